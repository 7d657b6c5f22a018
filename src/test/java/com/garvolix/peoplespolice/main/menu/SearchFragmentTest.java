/*
 * Tests the search screen opened from the side menu. Pressing Enter with an empty field only
 * toasts. Searching for a word shows a loading text until the first page of 10 results arrives, a
 * pull-up adds a second page to reach 15, and tapping a row opens its detail.
 */
package com.garvolix.peoplespolice.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The search, from the side menu.
 */
public class SearchFragmentTest extends AppTest {

	@Test
	public void aWordSearchesBehindTheLoadingViewPagesAndOpensARow() {
		MenuActivity screen = openFromSideMenu(startMain(), R.id.action_item_search);
		EditText word = (EditText) screen.findViewById(R.id.et_search);
		// Enter on the empty field is rejected with the search_not_empty_text toast.
		word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(screen.getString(R.string.search_not_empty_text), ShadowToast.getTextOfLatestToast());

		word.setText("警");
		screen.findViewById(R.id.bt_search).performClick();
		View root = screen.getWindow().getDecorView();
		String loading = screen.getString(R.string.loading_text);
		// The loading text shows straight after the tap, before the reply arrives, and is gone
		// once the 10 rows are in.
		assertTrue(texts(root).contains(loading));
		PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_view);
		ListView list = refresh.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertFalse(texts(root).contains(loading));
		// The last row of the first page is selected so that the pull-up loads the next page,
		// which takes the count from 10 to 15.
		list.setSelection(9);
		idle();
		drag(refresh, -600);
		waitFor(() -> list.getAdapter().getCount() == 15);

		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals("NewsDetail", intent.getStringExtra(MenuActivity.KEY_MENU));
		assertEquals("index-1", ((HttpNewsListModelData) intent.getSerializableExtra("id")).getUuid());
	}
}
