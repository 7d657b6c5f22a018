/*
 * Goes through the account screens as a person does, against the news server replacement, starting
 * from the main screen that startMain reaches. Each test opens a MenuActivity from the side menu
 * through open, which keeps its controller so closeScreens can take it down after the test. The
 * screens inside are found by container id or by fragment tag, then filled with type and tapped
 * with tap. Outcomes are checked through toasts, whether the menu finishes, the PreferenceConfig
 * values and direct ApiClient calls whose Reply is awaited.
 */
package com.garvolix.peoplespolice.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.main.MainActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.view.action.ActionInputView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The account jobs, from the side menu: login, third-party login, registration, password reset,
 * the avatar and log off.
 */
public class AccountTest extends AppTest {

	/**
	 * Controllers of the menu screens opened through open in the current test; closeScreens walks
	 * this list.
	 */
	private final List<ActivityController<MenuActivity>> screens = new ArrayList<ActivityController<MenuActivity>>();

	/** Closes the menu screens (the login fragment is shared while one lives). */
	@After
	public void closeScreens() {
		for (ActivityController<MenuActivity> screen : screens) {
			// Takes each screen through the rest of its lifecycle in the order Android uses, so no
			// menu screen outlives its test.
			screen.pause().stop().destroy();
		}
		// Clears the QQ account that the platform login test sets, so later tests start without
		// it.
		ShareSDK.setAccount(QQ.NAME, null, null, null);
	}

	private static PreferenceConfig prefs() {
		// Looked up on each call because ServerTest.startFresh clears the singleton before every
		// test, so this always reads the current test's preferences.
		return PreferenceConfig.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Opens the side menu and taps the avatar or an item; keeps the screen to close it after. */
	private MenuActivity open(MainActivity main, int viewId) {
		main.findViewById(R.id.iv_right).performClick();
		idle();
		main.findViewById(viewId).performClick();
		// Built from the started intent with setup(), taking it from create through resume, rather
		// than through follow(), so the controller is kept for teardown.
		ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		screens.add(screen);
		return screen.get();
	}

	/** The view of a screen pushed under that tag, or null. */
	private static View screen(MenuActivity menu, String tag) {
		// Idling first lets pending fragment transactions commit; the result is null when no
		// fragment has that tag or the fragment has no view.
		idle();
		Fragment fragment = menu.getSupportFragmentManager().findFragmentByTag(tag);
		return fragment == null ? null : fragment.getView();
	}

	/** The view of the screen shown in that container: the login or a register form. */
	private static View screen(MenuActivity menu, int containerId) {
		// Same idle as above, but with no null check: an empty container makes the call on the
		// next line throw.
		idle();
		return menu.getSupportFragmentManager().findFragmentById(containerId).getView();
	}

	/**
	 * Fills the input through setInputTitleViewText; no key events are sent.
	 */
	private static void type(View screen, int inputId, String text) {
		((ActionInputView) screen.findViewById(inputId)).setInputTitleViewText(text);
	}

	private static void tap(View screen, int id) {
		screen.findViewById(id).performClick();
		// The idle lets work posted by the click run, such as fragment changes, toasts and
		// validation, before the caller checks anything.
		idle();
	}

	private static void login(View screen, String account, String password) {
		// Empty strings go in unchanged; eachFormToastsItsFirstEmptyFieldAndGoesNoFurther uses
		// this to leave fields blank.
		type(screen, R.id.action_input_account_view, account);
		type(screen, R.id.action_input_password_view, password);
		tap(screen, R.id.btn_login);
	}

	private static void waitForToast(String text) {
		// Waits up to thirty seconds through waitFor, because these toasts come only after the
		// server replies.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ApiClient api() {
		return ApiClient.getInstance();
	}

	/**
	 * Registers through ApiClient, bypassing the UI, and fails the test unless the callback
	 * reports ok.
	 */
	private static void register(String account, String password) {
		Reply reply = new Reply();
		api().httpRegister(RuntimeEnvironment.getApplication(), account, password, reply);
		assertTrue(reply.await().ok);
	}

	private static boolean logsIn(String account, String password) {
		Reply reply = new Reply();
		api().httpLogin(RuntimeEnvironment.getApplication(), account, password, reply);
		// await only returns once ok is set, so unboxing the Boolean here cannot meet null.
		return reply.await().ok;
	}

	/** No loading dialog shows: the login and password forms show one while their request runs. */
	private static void assertNoRequest() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Passes when no dialog has been shown or when the latest one is closed.
		assertTrue(dialog == null || !dialog.isShowing());
	}

	/**
	 * Draws the screen to target/NAME.png. Robolectric runs a view's slide to its end without telling
	 * the parent, which would keep drawing a screen that slid away; those are cleared first.
	 */
	private static void shot(Activity activity, String name) throws IOException {
		((ViewGroup) activity.findViewById(android.R.id.content)).clearDisappearingChildren();
		// clearDisappearingChildren must run before png draws the decor view.
		png(activity, name);
	}

	/** Returns to the main screen as a person does when a menu screen closes. */
	private static void back(MainActivity main) {
		// Only resumes main again; the tests then read its side menu texts and expect them to
		// match the new login state.
		new Instrumentation().callActivityOnResume(main);
		idle();
	}

	/**
	 * Marks index-1 as a guest collection, logs in with a wrong and then the right password, and
	 * checks that the guest collection ends up on the server under the account.
	 */
	@Test
	public void aGuestLogsInWithTheServersMemoForAWrongPasswordAndTheGuestCollectionGoesUp() throws Exception {
		register("li@example.com", "secret1");
		prefs().setCollect(true, "index-1");
		MainActivity main = startMain();
		MenuActivity menu = open(main, R.id.iv_avatar);
		View form = screen(menu, R.id.content_layout);
		shot(menu, "account-login");

		login(form, "li@example.com", "wrong");
		// The text the server's replacement returns for a wrong password; the menu must stay open.
		waitForToast("账号密码错误");
		assertFalse(menu.isFinishing());

		login(form, "li@example.com", "secret1");
		waitFor(menu::isFinishing);
		assertEquals(menu.getString(R.string.login_success_text), ShadowToast.getTextOfLatestToast());
		waitFor(() -> prefs().getCollect().isEmpty());
		Reply collect = new Reply();
		api().httpNewsList(main, 1, "collect", collect);
		// Asks the server for the account's collect list: its first entry must be the item that
		// was collected as a guest.
		assertEquals("index-1", collect.await().<HttpNewsListModel>data().getNewModels().get(0).getUuid());
		back(main);
		assertTrue(texts(main.findViewById(R.id.iv_avatar).getRootView()).contains("li@example.com"));
	}

	/**
	 * Sina has no account set and QQ has one, so the two taps cover both branches.
	 */
	@Test
	public void aPlatformWithAnAccountLogsInUnderItsNameAndOneWithoutLeavesTheScreen() {
		ShareSDK.setAccount(QQ.NAME, "qq-1001", "小王", "http://qq.example/icon.png");
		MainActivity main = startMain();
		MenuActivity menu = open(main, R.id.iv_avatar);
		View form = screen(menu, R.id.content_layout);

		tap(form, R.id.action_icon_sina_view);
		assertFalse(menu.isFinishing());
		// Tapping a platform without an account neither closes the screen nor starts a request.
		assertNoRequest();

		tap(form, R.id.action_icon_qq_view);
		waitFor(menu::isFinishing);
		assertTrue(prefs().isPlatForm());
		// The platform's icon URL becomes the stored header.
		assertEquals("http://qq.example/icon.png", prefs().getHeader());
		back(main);
		assertTrue(texts(main.findViewById(R.id.iv_avatar).getRootView()).contains("小王"));
	}

	/**
	 * Taps register on the login form to reach the email form, registers, then checks the
	 * activation screen and that the account can log in at once.
	 */
	@Test
	public void registeringByEmailShowsTheActivationScreenNamingTheAddress() throws Exception {
		MainActivity main = startMain();
		MenuActivity menu = open(main, R.id.iv_avatar);
		tap(screen(menu, R.id.content_layout), R.id.btn_register);
		View form = screen(menu, R.id.register_frameLayout);
		shot(menu, "account-register-email");
		type(form, R.id.action_input_account_view, "zhao@example.com");
		type(form, R.id.action_input_password_view, "pw1234");
		tap(form, R.id.btn_register);

		waitFor(() -> screen(menu, "RegisterActivationFragment") != null);
		assertEquals(menu.getString(R.string.register_activation_1_text) + "zhao@example.com",
				text(screen(menu, "RegisterActivationFragment"), R.id.tv_email));
		// The register form is gone once the activation screen shows.
		assertNull(screen(menu, "RegisterFragment"));
		assertTrue(logsIn("zhao@example.com", "pw1234"));
		shot(menu, "account-register-activation");
	}

	/**
	 * Switches the register form to its mobile tab and taps the get-code text inside the code
	 * input.
	 */
	@Test
	public void registeringByMobileCountsDownOnTheGetCodeTextAndRegisters() throws Exception {
		MainActivity main = startMain();
		MenuActivity menu = open(main, R.id.iv_avatar);
		tap(screen(menu, R.id.content_layout), R.id.btn_register);
		tap(screen(menu, "RegisterFragment"), R.id.tabs_register_mobile);
		View form = screen(menu, R.id.register_frameLayout);
		TextView getCode = (TextView) form.findViewById(R.id.action_input_code_view).findViewById(R.id.tv_input_content);
		getCode.performClick();
		// Waits until the countdown on that same text reads 59秒.
		waitFor(() -> "59秒".equals(getCode.getText().toString()));
		shot(menu, "account-register-mobile");

		type(form, R.id.action_input_mobile_view, "13800000001");
		type(form, R.id.action_input_code_view, "123456");
		type(form, R.id.action_input_password_view, "pw1234");
		tap(form, R.id.btn_register);
		waitFor(menu::isFinishing);
		assertEquals(menu.getString(R.string.register_success_text), ShadowToast.getTextOfLatestToast());
		assertTrue(logsIn("13800000001", "pw1234"));
	}

	/**
	 * The password input's tv_input_content opens ForgetPwdFragment; the flow goes through
	 * ForgetPwdEmailFragment to ResetPwdFragment.
	 */
	@Test
	public void aForgottenPasswordIsResetWithTheMailedCodeAndOnlyTheNewOneLogsIn() throws Exception {
		register("qian@example.com", "old111");
		MainActivity main = startMain();
		MenuActivity menu = open(main, R.id.iv_avatar);
		View login = screen(menu, R.id.content_layout);
		tap(login.findViewById(R.id.action_input_password_view), R.id.tv_input_content);
		View forget = screen(menu, "ForgetPwdFragment");
		type(forget, R.id.action_input_account_view, "qian@example.com");
		tap(forget, R.id.btn_submit);
		waitFor(() -> screen(menu, "ForgetPwdEmailFragment") != null);
		View mail = screen(menu, "ForgetPwdEmailFragment");
		assertEquals("qian@example.com", text(mail, R.id.tv_email));
		tap(mail, R.id.btn_submit);

		View reset = screen(menu, "ResetPwdFragment");
		shot(menu, "account-reset-password");
		// The code is read from the server replacement's outbox for that address, as a person
		// would read it from the mail.
		type(reset, R.id.action_input_code_view, server.outbox("qian@example.com"));
		type(reset, R.id.action_input_password_view, "new222");
		tap(reset, R.id.btn_submit);
		waitForToast(menu.getString(R.string.reset_pwd_success_text));
		// Both password screens are gone after the reset, leaving the login form.
		assertNull(screen(menu, "ForgetPwdFragment"));
		assertNull(screen(menu, "ResetPwdFragment"));

		// The old password now gets the wrong-password text, and only the new one finishes the
		// menu.
		login(login, "qian@example.com", "old111");
		waitForToast("账号密码错误");
		login(login, "qian@example.com", "new222");
		waitFor(menu::isFinishing);
	}

	/**
	 * Runs the same round twice, once for the album and once for the camera. Each round writes a
	 * 40×40 photo, returns it, then answers the crop request (code 3000) with a 20×20 bitmap.
	 */
	@Test
	public void aLoggedInAvatarTapUploadsTheCroppedAlbumOrCameraPhoto() throws Exception {
		login("sun@example.com", "pw1234");
		MainActivity main = startMain();
		main.findViewById(R.id.iv_right).performClick();
		idle();
		ImageView avatar = (ImageView) main.findViewById(R.id.iv_avatar);

		for (int button : new int[] { R.id.bt_album, R.id.bt_camera }) {
			avatar.performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(button).performClick();
			IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
			// For the camera the app names the output file in EXTRA_OUTPUT and gets no result
			// data; for the album the test makes a temp file and returns its Uri as data.
			File photo = button == R.id.bt_camera
					? new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
					: File.createTempFile("album", ".png");
			Bitmap taken = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
			// Different colours give the two rounds different bytes, so the second upload cannot
			// be mistaken for the first.
			taken.eraseColor(button == R.id.bt_camera ? 0xFF2E7D32 : 0xFF1565C0);
			try (FileOutputStream out = new FileOutputStream(photo)) {
				taken.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
					button == R.id.bt_album ? new Intent().setData(Uri.fromFile(photo)) : null);

			IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(3000, crop.requestCode);
			assertEquals(Uri.fromFile(photo), crop.intent.getData());
			Bitmap cropped = Bitmap.createScaledBitmap(taken, 20, 20, false);
			// Taken fresh in each round, so the wait below needs a new header URL from this
			// round's upload.
			String before = prefs().getHeader();
			shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
			waitFor(() -> !prefs().getHeader().equals(before));
			// The avatar shows the very bitmap the crop returned.
			assertSame(cropped, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
			try (InputStream in = new URL(prefs().getHeader()).openStream()) {
				// The file served at the new header URL holds the same bytes as the photo file.
				assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
			}
		}
		png(main, "account-avatar");
	}

	@Test
	public void theSettingsLogOffButtonShowsWhileLoggedInAndLogsOff() throws Exception {
		MainActivity main = startMain();
		// As a guest the settings screen keeps the log off button hidden; this first settings
		// screen is kept in screens and closed after the test.
		assertNotEquals(View.VISIBLE, open(main, R.id.action_item_setting).findViewById(R.id.btn_log_off).getVisibility());

		// Logs in through the API, not the UI; back then lets the side menu show the account.
		login("zhou@example.com", "pw1234");
		back(main);
		assertTrue(texts(main.findViewById(R.id.iv_avatar).getRootView()).contains("zhou@example.com"));
		MenuActivity settings = open(main, R.id.action_item_setting);
		shot(settings, "account-settings");
		View logOff = settings.findViewById(R.id.btn_log_off);
		assertTrue(logOff.isShown());
		logOff.performClick();
		// Checked without idling: the click finishes the screen and clears the login at once.
		assertTrue(settings.isFinishing());
		assertFalse(prefs().isLogin());
		back(main);
		// After logging off, the side menu shows the login text again.
		assertTrue(texts(main.findViewById(R.id.iv_avatar).getRootView()).contains(main.getString(R.string.login_text)));
	}

	/**
	 * Tests the validation order on each form: login (account, password), email register (email,
	 * password), mobile register (mobile, code, password), forgotten password (email) and reset
	 * (code, password).
	 */
	@Test
	public void eachFormToastsItsFirstEmptyFieldAndGoesNoFurther() {
		// Registered so that the forgotten-password step later has an existing address to submit.
		register("wu@example.com", "pw1234");
		MainActivity main = startMain();
		MenuActivity menu = open(main, R.id.iv_avatar);
		View login = screen(menu, R.id.content_layout);

		login(login, "", "");
		assertEquals(menu.getString(R.string.account_hint_text), ShadowToast.getTextOfLatestToast());
		login(login, "wu@example.com", "");
		assertEquals(menu.getString(R.string.password_hint_text), ShadowToast.getTextOfLatestToast());
		assertNoRequest();

		tap(login, R.id.btn_register);
		View email = screen(menu, R.id.register_frameLayout);
		tap(email, R.id.btn_register);
		assertEquals(menu.getString(R.string.email_hint_text), ShadowToast.getTextOfLatestToast());
		type(email, R.id.action_input_account_view, "x@example.com");
		tap(email, R.id.btn_register);
		assertEquals(menu.getString(R.string.password_hint_text), ShadowToast.getTextOfLatestToast());
		// Failed validation pushes no activation screen.
		assertNull(screen(menu, "RegisterActivationFragment"));

		tap(screen(menu, "RegisterFragment"), R.id.tabs_register_mobile);
		View mobile = screen(menu, R.id.register_frameLayout);
		tap(mobile, R.id.btn_register);
		assertEquals(menu.getString(R.string.mobile_hint_text), ShadowToast.getTextOfLatestToast());
		type(mobile, R.id.action_input_mobile_view, "13800000009");
		tap(mobile, R.id.btn_register);
		assertEquals(menu.getString(R.string.code_hint_text), ShadowToast.getTextOfLatestToast());
		type(mobile, R.id.action_input_code_view, "1234");
		tap(mobile, R.id.btn_register);
		assertEquals(menu.getString(R.string.password_hint_text), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());

		// The back arrow on the register screen returns to the login form that login still holds.
		tap(screen(menu, "RegisterFragment"), R.id.iv_back);
		tap(login.findViewById(R.id.action_input_password_view), R.id.tv_input_content);
		View forget = screen(menu, "ForgetPwdFragment");
		tap(forget, R.id.btn_submit);
		assertEquals(menu.getString(R.string.email_hint_text), ShadowToast.getTextOfLatestToast());
		assertNoRequest();
		type(forget, R.id.action_input_account_view, "wu@example.com");
		tap(forget, R.id.btn_submit);
		// The one valid submission here goes to the server, hence the wait.
		waitFor(() -> screen(menu, "ForgetPwdEmailFragment") != null);
		tap(screen(menu, "ForgetPwdEmailFragment"), R.id.btn_submit);
		View reset = screen(menu, "ResetPwdFragment");
		tap(reset, R.id.btn_submit);
		assertEquals(menu.getString(R.string.code_hint_text), ShadowToast.getTextOfLatestToast());
		type(reset, R.id.action_input_code_view, "000000");
		tap(reset, R.id.btn_submit);
		assertEquals(menu.getString(R.string.password_hint_text), ShadowToast.getTextOfLatestToast());
		assertNoRequest();
	}
}
