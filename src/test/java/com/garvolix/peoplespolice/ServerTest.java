package com.garvolix.peoplespolice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginModel;
import com.garvolix.peoplespolice.stubserver.NewsServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the news server's replacement on this machine, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	/**
	 * Shared by all tests of a class: started once before them and stopped after them.
	 */
	protected static NewsServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = NewsServer.start();
	}

	/**
	 * Each test starts from its own application's preferences, as a fresh install does, and with
	 * the app pointed at the server.
	 */
	@Before
	public void startFresh() throws Exception {
		// The field is found by its name as a string, so renaming mInstance fails this step.
		// Clearing it stops getInstance from handing back an instance kept from an earlier test.
		Field instance = PreferenceConfig.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Set again for each test, because serverDoesNotAnswer overwrites it.
		System.setProperty("peoplespolice.server", server.getBaseUrl());
	}

	/** Points the app at a port of this machine where nothing answers. */
	protected static void serverDoesNotAnswer() throws IOException {
		// Port 0 lets the system choose a free port. The socket closes at the end of the block, so
		// nothing listens there afterwards.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("peoplespolice.server", "http://127.0.0.1:" + socket.getLocalPort() + "/police");
		}
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// Cleared so that no later class reads the address of a stopped server.
		System.clearProperty("peoplespolice.server");
	}

	/** Registers an account and logs in with it through the app's client, storing it as a login does. */
	protected static HttpLoginModel login(String name, String password) {
		Context context = RuntimeEnvironment.getApplication();
		Reply register = new Reply();
		ApiClient.getInstance().httpRegister(context, name, password, register);
		assertTrue(register.await().ok);
		Reply login = new Reply();
		ApiClient.getInstance().httpLogin(context, name, password, login);
		assertTrue(login.await().ok);
		HttpLoginModel model = login.data();
		BaseApplication.getApplication().login(false, model);
		return model;
	}

	/**
	 * Runs the main looper until the condition holds, for at most thirty seconds: the first test of
	 * a run loads and instruments the app's classes meanwhile.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		// 30000 ms, measured on the wall clock, not the looper's clock.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round moves the looper's clock 50 ms, so the app's timers fire. A 1 s timer
			// fires after 20 rounds. The 20 ms sleep gives the network threads real time.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** What one ApiClient call handed to its callback. */
	public static class Reply implements ApiClient.HttpCallback {
		public IModelBinding<?, ?> binding;
		/**
		 * Boxed so it stays null until the callback runs; await waits on that.
		 */
		public Boolean ok;

		@Override
		public void callback(IModelBinding<?, ?> binding, boolean isOk) {
			this.binding = binding;
			this.ok = isOk;
		}

		public Reply await() {
			waitFor(() -> ok != null);
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T data() {
			// The cast is unchecked. A wrong T fails at the caller's assignment, not here.
			return (T) binding.getDisplayData();
		}
	}
}
