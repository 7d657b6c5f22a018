/*
 * Tests of the messages screen opened from the side menu, an expandable list whose
 * MessageListAdapter groups messages under three day labels. open() stores the screen, its refresh
 * view, its list and its adapter in fields, and it waits for the first page of 10 messages. One
 * test checks that paging with a pull-up keeps the same groups and that child rows open either a
 * detail page or an image page. The other test logs in and deletes a message from edit mode, then
 * confirms the deletion on the server.
 */
package com.garvolix.peoplespolice.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.main.adapter.MessageListAdapter;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel.HttpNewsIndexModelImage;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.view.pulltorefresh.DefaultExpandableListView;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The messages, from the side menu: grouped by day, paged, opened and deleted.
 */
public class MessageFragmentTest extends AppTest {

	/**
	 * These fields are set only by open(), so each test has to call it before using them.
	 */
	private MenuActivity screen;
	private PullToRefreshExpandableListView refresh;
	private DefaultExpandableListView list;
	private MessageListAdapter adapter;

	private void open() {
		screen = openFromSideMenu(startMain(), R.id.action_item_message);
		refresh = (PullToRefreshExpandableListView) screen.findViewById(R.id.pull_refresh_view);
		list = refresh.getRefreshableView();
		adapter = (MessageListAdapter) list.getExpandableListAdapter();
		waitFor(() -> adapter.getCount() == 10);
	}

	@Test
	public void messagesAreGroupedByDayKeepTheirDaysOverAPullUpAndOpenTheirItems() {
		open();
		// The group labels are expected in exactly this order: today, yesterday, history.
		List<String> days = List.of(screen.getString(R.string.message_today_text),
				screen.getString(R.string.message_yesterday_text), screen.getString(R.string.message_history_text));
		assertEquals(days, adapter.getGroupList());
		// Flat positions count the 3 group headers as well as the 10 children, so 12 is the last
		// of 13 positions and the pull-up starts from the end.
		list.setSelection(12);
		idle();
		drag(refresh, -600);
		// The test waits for any change in the count, then requires exactly 11: the second page
		// adds one message and no new group.
		waitFor(() -> adapter.getCount() != 10);
		assertEquals(days, adapter.getGroupList());
		assertEquals(11, adapter.getCount());
		assertEquals(2, adapter.getChildList().get(0).size());

		// Flat position 0 is the first group header, so positions 1 and 2 are the first two
		// children of the today group: a news message, then an image message.
		list.performItemClick(null, 1, 0);
		Intent news = shadowOf(screen).getNextStartedActivity();
		assertEquals("NewsDetail", news.getStringExtra(MenuActivity.KEY_MENU));
		assertEquals("index-1", ((HttpNewsListModelData) news.getSerializableExtra("id")).getUuid());
		list.performItemClick(null, 2, 0);
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals("NewsImage", image.getStringExtra(MenuActivity.KEY_MENU));
		assertEquals("image-1", ((HttpNewsIndexModelImage) image.getSerializableExtra("news")).getUuid());
	}

	@Test
	public void theEditButtonSelectsAndDeletesMessagesOnTheServer() {
		login("reader@example.com", "pw");
		open();
		assertTrue(screen.findViewById(R.id.tv_right).isShown());
		CollectFragmentTest.tap(screen, R.id.tv_right);
		CollectFragmentTest.tap(screen, R.id.tv_action_delete);
		assertEquals(screen.getString(R.string.cellect_info_text), ShadowToast.getTextOfLatestToast());
		// Child 0 of the list is the first group header, so child 1 is the first message row.
		View box = list.getChildAt(1).findViewById(R.id.cb_news_item);
		assertTrue(box.isShown());
		box.performClick();
		CollectFragmentTest.tap(screen, R.id.tv_action_delete);
		waitFor(() -> adapter.getCount() == 9);
		assertEquals(screen.getString(R.string.delete_cellect_info_text), ShadowToast.getTextOfLatestToast());
		// image-1 is now first in the today group, so the removed message was the one before it;
		// the server's page 1 then holds the 10 that remain.
		assertEquals("image-1", adapter.getChildList().get(0).get(0).getUuid());
		Reply left = new Reply();
		ApiClient.getInstance().httpMessageList(screen, 1, left);
		assertEquals(10, left.await().<HttpMessageListModel>data().getSize());
	}
}
