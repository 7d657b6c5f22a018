/*
 * Goes through the launcher's guide and the main screen against the server replacement. Tests
 * cover the guide's paging, the loading and paging of the news tabs, row and header taps, the side
 * menu, swipes, quitting on back and a server that does not answer. The last test checks that the
 * ids in R.java match the compiled resources and that every resource under src/main/res has a
 * field in R.java.
 */
package com.garvolix.peoplespolice.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.lunch.GuideActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first screens, from the launcher: the guide, the news tabs, the side menu and quitting.
 */
public class MainScreenTest extends AppTest {

	/**
	 * Titles in the order of the tab's models, which follows the server's list.
	 */
	private static List<String> titles(NewsFragment tab) {
		List<String> titles = new ArrayList<String>();
		for (HttpNewsListModelData item : tab.getModels()) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	/**
	 * Builds the guide directly instead of with guideOnLastPage, to watch the entry before and
	 * after the last page.
	 */
	@Test
	public void theGuideShowsItsEntryOnTheLastPageOnlyAndOpensTheMainScreen() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		View entry = guide.findViewById(R.id.entry_layout);
		assertEquals(3, pager.getAdapter().getCount());
		// The entry is hidden on the first page, shown on page 2 (the last of three) and hidden
		// again on page 1.
		assertNotEquals(View.VISIBLE, entry.getVisibility());
		pager.setCurrentItem(2, false);
		assertEquals(View.VISIBLE, entry.getVisibility());
		pager.setCurrentItem(1, false);
		assertNotEquals(View.VISIBLE, entry.getVisibility());
		pager.setCurrentItem(2, false);

		entry.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Tapping the entry starts MainActivity and finishes the guide.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void theIndexTabLoadsItsNewsAndHeaderImages() {
		MainActivity main = startMain();
		NewsFragment index = tab(main, 0);
		waitFor(() -> index.getModels().size() == 3);
		assertEquals("全市公安机关开展夏季治安巡逻", index.getModels().get(0).getTitle());
		// ll_page must hold three children.
		assertEquals(3, ((android.view.ViewGroup) index.getView().findViewById(R.id.ll_page)).getChildCount());
		assertTrue(texts(index.getView()).contains("警营开放日"));

		// Paused, the header pager scrolls by itself no more, not even after a drag of it.
		new Instrumentation().callActivityOnPause(main);
		idle();
		TextView title = (TextView) index.getView().findViewById(R.id.tv_news_title);
		String shown = title.getText().toString();
		View pager = index.getView().findViewById(R.id.pager);
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 50, 0));
		for (int i = 1; i <= 4; i++) { // past the touch slop, short of a page turn
			// The x values are 389, 378, 367 and 356: a 44 px drag in all, which the up event at
			// 356 ends.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - 11 * i, 50, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 356, 50, 0));
		long end = System.currentTimeMillis() + 3500; // longer than a turn of its timer
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(shown, title.getText().toString());
	}

	@Test
	public void aTabLoadsItsTypeAndPullsPages() {
		MainActivity main = startMain();
		// Position 1 serves ten items per page; the second page adds two, reaching 12.
		NewsFragment cases = tab(main, 1);
		waitFor(() -> cases.getModels().size() == 10);
		assertEquals("警方破获一起网络诈骗案", titles(cases).get(0));

		ListView list = cases.getRefreshListView().getRefreshableView();
		// With the last row selected, dragging up 600 px asks for the next page.
		list.setSelection(9);
		idle();
		drag(cases.getRefreshListView(), -600);
		waitFor(() -> cases.getModels().size() == 12);
		assertEquals("案例：文物盗窃追回", titles(cases).get(11));

		list.setSelection(0);
		idle();
		// From the top, dragging down 600 px reloads the first page, so the list drops back to
		// ten.
		drag(cases.getRefreshListView(), 600);
		waitFor(() -> cases.getModels().size() == 10);
	}

	@Test
	public void aRowOpensItsDetailAndTheHeaderIsNoRow() {
		MainActivity main = startMain();
		NewsFragment index = tab(main, 0);
		waitFor(() -> index.getModels().size() == 3);
		ListView list = index.getRefreshListView().getRefreshableView();
		// Position 0 is the header, which is not enabled; the first news row is at position 1.
		assertFalse(list.getAdapter().isEnabled(0));

		list.performItemClick(null, 1, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MenuActivity.MenuType.NewsDetail.toString(), intent.getStringExtra("menu"));
		// The detail gets the whole model as a Serializable under "id", and the screen kind under
		// "menu".
		assertEquals("index-1", ((HttpNewsListModelData) intent.getSerializableExtra("id")).getUuid());
	}

	@Test
	public void theSideMenuShowsTheGuestAndOpensEachItem() {
		MainActivity main = startMain();
		View menu = main.findViewById(R.id.action_item_collect);
		// Hidden until the iv_right button opens the side menu.
		assertFalse(menu.isShown());
		main.findViewById(R.id.iv_right).performClick();
		idle();
		assertTrue(menu.isShown());
		assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.login_text)));

		int[] items = { R.id.iv_avatar, R.id.action_item_collect, R.id.action_item_message,
				R.id.action_item_search, R.id.action_item_setting };
		String[] menus = { "Login", "Collect", "Message", "Search", "Setting" };
		for (int i = 0; i < items.length; i++) {
			main.findViewById(items[i]).performClick();
			// getNextStartedActivity consumes each intent, so each pass reads the one its own
			// click started.
			assertEquals(menus[i], shadowOf(main).getNextStartedActivity().getStringExtra("menu"));
		}
	}

	@Test
	public void aSwipeOpensTheSideMenuOnTheLastTabOnly() {
		MainActivity main = startMain();
		View menu = main.findViewById(R.id.action_item_collect);
		View content = main.findViewById(R.id.pager);
		swipeLeft(content);
		assertFalse(menu.isShown());

		// Position 6 is the tab that the test name calls the last; on the first tab the pager
		// takes the swipe instead.
		tab(main, 6);
		swipeLeft(content);
		assertTrue(menu.isShown());
	}

	private static void swipeLeft(View view) {
		// Events go to the root view, so every container above the pager sees them.
		View root = view.getRootView();
		long t = SystemClock.uptimeMillis();
		// At w360dp and xhdpi the root is 720 px wide: x starts at 700 and moves 50 px per step to
		// 200.
		float y = root.getHeight() / 2f, x = root.getWidth() - 20;
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - 50 * i, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 500, y, 0));
		idle();
	}

	@Test
	public void backAsksAgainBeforeQuitting() {
		MainActivity main = startMain();
		// Calls onKeyDown directly: the first back only shows app_quit_text, and the second
		// finishes.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.app_quit_text), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aTabWhoseServerDoesNotAnswerSaysTheRequestFailed() throws Exception {
		// Points the app at a port that was just closed, and goes through the guide by hand
		// because startMain would wait for models that never load.
		serverDoesNotAnswer();
		GuideActivity guide = guideOnLastPage();
		guide.findViewById(R.id.entry_layout).performClick();
		follow(guide);
		waitFor(() -> guide.getString(R.string.toast_request_failed).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void everyResourceHasTheIdOfRJava() throws Exception {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Non-int fields, and the styleable class, are skipped.
				if (field.getType() != int.class || type.getSimpleName().equals("styleable")) {
					continue;
				}
				int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.garvolix.peoplespolice");
				// An id of 0 means the name was not found among the resources, so it is skipped
				// rather than compared.
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					checked++;
				}
			}
		}
		// Requires more than 200 matches, so an empty or unmatched scan cannot pass.
		assertTrue(checked > 200);

		// and every resource written under res is one that R.java names
		Pattern values = Pattern.compile("<(?:item type=\"(\\w+)\" |(string|color|dimen|style|attr|declare-styleable|bool|integer) )name=\"([\\w.]+)\"");
		// The path is relative to the working directory, which must be the module root.
		for (File dir : new File("src/main/res").listFiles()) {
			// The kind is the directory name before its first dash, e.g. values-zh gives values
			// and drawable-xhdpi gives drawable.
			String kind = dir.getName().split("-")[0];
			for (File file : dir.listFiles()) {
				if (!kind.equals("values")) {
					// Outside values, the file name before its first dot is the resource name.
					assertInRJava(kind, file.getName().split("\\.")[0]);
					continue;
				}
				Matcher m = values.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				while (m.find()) {
					// Group 1 is an item's type; otherwise group 2 is the tag, with
					// declare-styleable reduced to styleable. For example, <string
					// name="app_name"> checks string/app_name.
					assertInRJava(m.group(1) != null ? m.group(1) : m.group(2).replace("declare-", ""), m.group(3));
				}
			}
		}
	}

	private static void assertInRJava(String type, String name) {
		try {
			// Dots become underscores, as in R.java, so a style named A.B is looked up as A_B; a
			// missing class or field both land in the catch.
			Class.forName(R.class.getName() + "$" + type).getField(name.replace('.', '_'));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError("not in R.java: " + type + "/" + name);
		}
	}
}
