/*
 * Tests of the collection screen opened from the side menu, driven through the AppTest helpers. A
 * guest's collection is seeded through ApiDataBase with models from the index tab, so each guest
 * test first waits for that tab to load its three rows. A logged-in user's collection is seeded on
 * the server with httpCollectAdd and afterwards checked there with httpNewsList. Loads are
 * asynchronous, so every step waits on a list or adapter count rather than on time. Deleting needs
 * edit mode, entered with tv_right, before tv_action_delete does anything but toast.
 */
package com.garvolix.peoplespolice.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.database.ApiDataBase;
import com.garvolix.peoplespolice.main.MainActivity;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel.HttpNewsIndexModelImage;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The collection, from the side menu: a guest's from the local table, a user's from the server.
 */
public class CollectFragmentTest extends AppTest {

	/**
	 * Clicks the view and then drains the main looper, so the click's effects are visible to the
	 * next assertion; MessageFragmentTest uses it as well.
	 */
	static void tap(MenuActivity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	@Test
	public void aGuestsCollectionComesFromTheTableOpensItsRowsAndDeletesTheChosen() {
		MainActivity main = startMain();
		NewsFragment index = tab(main, 0);
		// Only models the index tab has loaded can be collected; get(1) is the row checked further
		// down as index-2.
		waitFor(() -> index.getModels().size() == 3);
		ApiDataBase db = ApiDataBase.getInstance();
		db.setCollectNews(main, true, index.getModels().get(1));
		// The image news goes through its own setter, so the screen must show two rows: one news
		// row and one image row.
		db.setCollectNewsImage(main, true, new HttpNewsIndexModelImage("警营开放日", "", "image-1", false));

		MenuActivity screen = openFromSideMenu(main, R.id.action_item_collect);
		PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_view);
		ListView list = refresh.getRefreshableView();
		waitFor(() -> list.getChildCount() == 2);
		// Position 0 is the news row and opens NewsDetail with the row under "id"; position 1 is
		// the image row and opens NewsImage with the image under "news".
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals("NewsDetail", detail.getStringExtra(MenuActivity.KEY_MENU));
		assertEquals("index-2", ((HttpNewsListModelData) detail.getSerializableExtra("id")).getUuid());
		list.performItemClick(null, 1, 0);
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals("NewsImage", image.getStringExtra(MenuActivity.KEY_MENU));
		assertEquals("image-1", ((HttpNewsIndexModelImage) image.getSerializableExtra("news")).getUuid());

		// In edit mode, deleting with nothing ticked only toasts cellect_info_text and leaves
		// every row in place, while each row now shows its checkbox.
		tap(screen, R.id.tv_right);
		tap(screen, R.id.tv_action_delete);
		assertEquals(screen.getString(R.string.cellect_info_text), ShadowToast.getTextOfLatestToast());
		View box = list.getChildAt(0).findViewById(R.id.cb_news_item);
		assertTrue(box.isShown());
		box.performClick();
		tap(screen, R.id.tv_action_delete);
		assertEquals(screen.getString(R.string.delete_cellect_info_text), ShadowToast.getTextOfLatestToast());
		// The adapter drops the ticked row at once, but the table removal completes later and has
		// to be waited on; the image entry is kept.
		assertEquals(1, list.getAdapter().getCount());
		waitFor(() -> !db.isCollectNews(main, "index-2"));
		assertTrue(db.isCollectNews(main, "image-1"));
	}

	@Test
	public void aGuestsPullUpReloadsTheTableAndEndsTheFooter() {
		MainActivity main = startMain();
		NewsFragment index = tab(main, 0);
		waitFor(() -> index.getModels().size() == 3);
		ApiDataBase db = ApiDataBase.getInstance();
		db.setCollectNews(main, true, index.getModels().get(0));
		MenuActivity screen = openFromSideMenu(main, R.id.action_item_collect);
		PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_view);
		ListView list = refresh.getRefreshableView();
		waitFor(() -> list.getChildCount() == 1);
		// This row is added after the screen has loaded, so it can only appear through the reload
		// that the pull-up below triggers.
		db.setCollectNews(main, true, index.getModels().get(2));
		// A negative distance pulls up from the footer; the scroll returning to 0 shows the footer
		// has closed.
		drag(refresh, -600);
		waitFor(() -> list.getAdapter().getCount() == 2);
		waitFor(() -> refresh.getScrollY() == 0);
	}

	@Test
	public void aUsersCollectionPagesFromTheServerRestartsOnPullDownAndDeletesThere() {
		login("collector@example.com", "pw");
		Reply add = new Reply();
		ApiClient.getInstance().httpCollectAdd(RuntimeEnvironment.getApplication(),
				"case-1,case-2,case-3,case-4,case-5,case-6,case-7,case-8,case-9,case-10,case-11,case-12", add);
		assertTrue(add.await().ok);
		MenuActivity screen = openFromSideMenu(startMain(), R.id.action_item_collect);
		PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_view);
		ListView list = refresh.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 10);
		// The last row is selected first so that the pull-up starts from the end of the list.
		list.setSelection(9);
		idle();
		drag(refresh, -600);
		waitFor(() -> list.getAdapter().getCount() == 12);
		list.setSelection(0);
		idle();
		// A pull-down restarts from page 1, so the count falls back from 12 to 10; case-12 comes
		// first because the server lists ids in the reverse of the order they were given.
		drag(refresh, 600);
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("case-12", ((HttpNewsListModelData) list.getAdapter().getItem(0)).getUuid());

		tap(screen, R.id.tv_right);
		// tv_action_selected ticks all 10 rows shown, so deleting empties the list and shows the
		// empty view.
		tap(screen, R.id.tv_action_selected);
		tap(screen, R.id.tv_action_delete);
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(screen.getString(R.string.delete_cellect_info_text), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.action_empty_view).isShown());
		assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.collect_empty_text)));
		Reply left = new Reply();
		// Only the 2 ids never loaded onto the screen should be left on the server.
		ApiClient.getInstance().httpNewsList(screen, 1, "collect", left);
		assertEquals(2, left.await().<HttpNewsListModel>data().getNewModels().size());
	}
}
