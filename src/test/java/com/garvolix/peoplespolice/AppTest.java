package com.garvolix.peoplespolice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvolix.peoplespolice.lunch.GuideActivity;
import com.garvolix.peoplespolice.main.MainActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.main.menu.NewsFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests that go through the app as a person does: from the launcher, with the news
 * server's replacement.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest extends ServerTest {

	/** The device is on Wi-Fi, so images load with the setting "images only on Wi-Fi" on. */
	@Before
	public void onWifi() {
		network(ConnectivityManager.TYPE_WIFI);
	}

	/** Makes a network of the type (ConnectivityManager.TYPE_*) the connected one. */
	protected static void network(int type) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The launcher's guide, on its last page. */
	protected static GuideActivity guideOnLastPage() {
		// setup runs create, start and resume. The pager then goes to index 2, the last of its
		// three pages, with no smooth scroll so that no animation is pending.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		idle();
		return guide;
	}

	/** Through the guide to the main screen, with the index tab loaded. */
	protected static MainActivity startMain() {
		GuideActivity guide = guideOnLastPage();
		// Under Robolectric the click only queues the started intent; follow builds the main
		// screen from it.
		guide.findViewById(R.id.entry_layout).performClick();
		MainActivity main = (MainActivity) follow(guide);
		NewsFragment index = tab(main, 0);
		// The index tab loads from the server over the network, so its models arrive only after
		// the looper has run for a while.
		waitFor(() -> !index.getModels().isEmpty());
		return main;
	}

	/** Starts the activity the given one asked for last. */
	protected static Activity follow(Activity from) {
		// Takes the intent off Robolectric's queue, so each follow needs a start of its own.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		try {
			// The intent names its screen by class name. A name that is not an Activity class
			// fails the test with an AssertionError.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// The screen is built with the intent, so extras such as the menu type reach it.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The news tab at a position of the main screen, shown. */
	protected static NewsFragment tab(MainActivity main, int position) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// No smooth scroll; the idle attaches and shows the fragment of that page.
		pager.setCurrentItem(position, false);
		idle();
		// The cast holds only while the pager's adapter is a FragmentPagerAdapter of
		// NewsFragments.
		return (NewsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
	}

	/** The index tab's first row tapped: the detail of index-1. */
	protected static MenuActivity openDetail(MainActivity main) {
		NewsFragment index = tab(main, 0);
		// The server sends three rows on the index list.
		waitFor(() -> index.getModels().size() == 3);
		ListView list = index.getRefreshListView().getRefreshableView();
		// Position 0 is the list header, so position 1 is the first news row, index-1.
		list.performItemClick(null, 1, 0);
		return (MenuActivity) follow(main);
	}

	/** Opens the side menu and taps one of its views; returns the screen that opened. */
	protected static MenuActivity openFromSideMenu(MainActivity main, int viewId) {
		main.findViewById(R.id.iv_right).performClick();
		idle();
		main.findViewById(viewId).performClick();
		return (MenuActivity) follow(main);
	}

	/** A vertical drag over a view: positive dy pulls down, negative pulls up. */
	protected static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		// The drag starts at the view's centre. Ten moves follow, a tenth of dy each and 10 ms
		// apart. With dy -600, move 5 is at y - 300 and the last at y - 600. Steps let the list
		// see a drag, not a jump.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		// UP comes at t + 120, after the last move at t + 100.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
		idle();
	}

	protected static void idle() {
		// Runs the tasks already due on the main looper. It does not move the looper's clock
		// forward.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The texts of the shown TextViews below a view, in drawing order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Draws what the activity shows into target/NAME.png. */
	protected static File png(Activity activity, String name) throws IOException {
		View view = activity.getWindow().getDecorView();
		// Sized from the decor view, so the activity must be laid out. A width or height of 0
		// makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		// The directory target, relative to the working directory, must already exist. An earlier
		// file of that name is overwritten.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
