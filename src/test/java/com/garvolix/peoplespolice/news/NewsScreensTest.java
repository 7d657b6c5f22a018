/*
 * Tests the news screens reached from the main screen, against the replacement news server: the
 * detail page, collecting for a logged-in user on the server and for a guest locally, sharing
 * through the share dialog, image news, the public-security links and a shared-link intent.
 * openImages reaches image-1 through the index tab's header pager, and openDetail (from AppTest)
 * reaches index-1. serverCollection reads the logged-in user's collection back from the server,
 * and tapAndWaitForToast waits for the toast each asynchronous collect or uncollect ends with.
 */
package com.garvolix.peoplespolice.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.database.CollectNewsInfoDB;
import com.garvolix.peoplespolice.main.MainActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * News detail, collecting, sharing, image news, public-security links and shared links, from the
 * main screen with the news server's replacement.
 */
public class NewsScreensTest extends AppTest {

	/**
	 * The application context, used for ApiClient calls and for local storage lookups.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** The index header's first image tapped: the image news image-1. */
	private static MenuActivity openImages(MainActivity main) {
		NewsFragment index = tab(main, 0);
		waitFor(() -> index.getModels().size() == 3);
		// The pager child tagged 0 is the first header image; follow then opens the activity that
		// the main screen started.
		index.getView().findViewById(R.id.pager).findViewWithTag(0).performClick();
		MenuActivity images = (MenuActivity) follow(main);
		// The page counter gets text only once the image news has loaded.
		waitFor(() -> ((TextView) images.findViewById(R.id.tv_news_page)).length() > 0);
		return images;
	}

	private static WebView webView(MenuActivity activity) {
		return (WebView) activity.findViewById(R.id.webview);
	}

	private static CheckBox collectBox(MenuActivity activity) {
		return (CheckBox) activity.findViewById(R.id.iv_right_left);
	}

	/** The uuids of the logged-in user's collection on the server. */
	private List<String> serverCollection() {
		Reply reply = new Reply();
		// Page 1 of the list whose type is the COLLECT type string.
		ApiClient.getInstance().httpNewsList(context, 1, NewsFragment.NewsType.COLLECT.getType(), reply);
		List<String> uuids = new ArrayList<String>();
		for (HttpNewsListModelData item : reply.await().<HttpNewsListModel>data().getNewModels()) {
			uuids.add(item.getUuid());
		}
		return uuids;
	}

	private static void tapAndWaitForToast(View view, String toast) {
		// Resetting first stops an earlier toast with the same text from satisfying the wait.
		ShadowToast.reset();
		view.performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aRowsDetailLoadsTheServersPageAtTheNormalSize() throws Exception {
		MenuActivity detail = openDetail(startMain());
		// A loading dialog covers the detail page until the page reports that it has finished.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		WebView webView = webView(detail);
		String url = shadowOf(webView).getLastLoadedUrl();
		// With preview mode off the URL ends in N, and the text zoom is the normal 100.
		assertEquals(server.getBaseUrl() + "/app/news/index-1/N", url);
		assertEquals(100, webView.getSettings().getTextZoom());
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The page itself is fetched, to check that it is the real article and not the preview
			// version.
			assertTrue(page.contains("全市公安机关开展夏季治安巡逻") && !page.contains("预览模式"));
		}
		// The WebView client's finish callback is invoked by hand, and it is what closes the
		// loading dialog.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
		assertFalse(loading.isShowing());
		png(detail, "news-detail");
	}

	@Test
	public void aLoggedInUserCollectsAndUncollectsOnTheServer() {
		login("collect@example.com", "pw");
		MenuActivity detail = openDetail(startMain());
		CheckBox box = collectBox(detail);
		assertFalse(box.isChecked());

		// With a user logged in, collecting goes to the server, which then lists index-1 alone.
		tapAndWaitForToast(box, detail.getString(R.string.collect_success_hint_text));
		assertEquals(List.of("index-1"), serverCollection());
		tapAndWaitForToast(box, detail.getString(R.string.collect_cancel_success_text));
		assertEquals(List.of(), serverCollection());
	}

	@Test
	public void aGuestCollectsAndUncollectsAnImageNewsLocally() throws Exception {
		MenuActivity images = openImages(startMain());
		CheckBox box = collectBox(images);
		assertFalse(box.isChecked());

		tapAndWaitForToast(box, images.getString(R.string.collect_success_hint_text));
		// A guest's collect is stored twice over: a preference mark, and a CollectNewsInfoDB row
		// holding the title and the NEWS_IMAGES type.
		assertTrue(PreferenceConfig.getInstance(context).isCollect("image-1"));
		HttpNewsListModelData row = CollectNewsInfoDB.getInstance().findByPrimaryKey(context, "image-1");
		assertEquals("警营开放日", row.getTitle());
		assertEquals(NewsFragment.NewsType.NEWS_IMAGES.getType(), row.getType());
		png(images, "news-image-collected");

		tapAndWaitForToast(box, images.getString(R.string.collect_cancel_success_text));
		assertFalse(PreferenceConfig.getInstance(context).isCollect("image-1"));
		// Uncollecting removes both the mark and the row.
		assertNull(CollectNewsInfoDB.getInstance().findByPrimaryKey(context, "image-1"));
	}

	@Test
	public void aLoggedInUserSeesACollectedImageCheckedAndUncollectsIt() {
		login("images@example.com", "pw");
		Reply add = new Reply();
		ApiClient.getInstance().httpCollectAdd(context, "image-1", add);
		assertTrue(add.await().ok);
		// A local mark for a different item, used to show that uncollecting touches only this
		// item's mark.
		PreferenceConfig.getInstance(context).setCollect(true, "index-2");
		MenuActivity images = openImages(startMain());
		CheckBox box = collectBox(images);
		// The box starts out checked because the server already holds image-1 for this user.
		assertTrue(box.isChecked());

		tapAndWaitForToast(box, images.getString(R.string.collect_cancel_success_text));
		assertEquals(List.of(), serverCollection());
		// Only this item's stored mark goes.
		assertTrue(PreferenceConfig.getInstance(context).isCollect("index-2"));
	}

	@Test
	public void theShareDialogHandsTheItemToThePlatformPressedAndCloses() throws Exception {
		MenuActivity detail = openDetail(startMain());
		// iv_right opens the share dialog.
		detail.findViewById(R.id.iv_right).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(detail.getString(R.string.wechat)));

		dialog.findViewById(R.id.btn_wechat).performClick();
		// Pressing a platform closes the dialog, and its parameters are read from the last
		// OnekeyShare that was shown.
		assertFalse(dialog.isShowing());
		java.util.Map<String, Object> shared = OnekeyShare.getLastShown().getParams();
		assertEquals(Wechat.NAME, shared.get("platform"));
		// The title is the bracketed headline followed by the summary, the image is the item's
		// first picture on the server, and the link is SHARE_URL with the uuid and type.
		assertEquals("【全市公安机关开展夏季治安巡逻】夜间巡逻力量增加，重点区域见警率明显提升。", shared.get("title"));
		assertEquals(server.getBaseUrl() + "/images/index-1-0.png", shared.get("imageUrl"));
		assertEquals(HttpConfig.SHARE_URL + "?uuid=index-1&type=news", shared.get("url"));
	}

	@Test
	public void sharingToTencentWeiboHandsTheTitleFollowedByTheLink() {
		MenuActivity detail = openDetail(startMain());
		detail.findViewById(R.id.iv_right).performClick();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_tensent).performClick();
		java.util.Map<String, Object> shared = OnekeyShare.getLastShown().getParams();
		assertEquals(TencentWeibo.NAME, shared.get("platform"));
		// Tencent Weibo receives a single text: the same title with the share link appended.
		assertEquals("【全市公安机关开展夏季治安巡逻】夜间巡逻力量增加，重点区域见警率明显提升。"
				+ HttpConfig.SHARE_URL + "?uuid=index-1&type=news", shared.get("text"));
	}

	@Test
	public void imagePagesTurnWithTheirCountAndDescription() throws Exception {
		MenuActivity images = openImages(startMain());
		List<String> shown = texts(images.getWindow().getDecorView());
		// The first page shows the title, the counter 1/2 and its own description.
		assertTrue(shown.containsAll(List.of("警营开放日", "1/2", "市民参观指挥中心")));
		png(images, "news-images");

		((ViewPager) images.findViewById(R.id.viewpager)).setCurrentItem(1, false);
		// The pager was turned to page 2 without animation; idling lets the counter and
		// description update to 2/2.
		idle();
		assertTrue(texts(images.getWindow().getDecorView()).containsAll(List.of("2/2", "警用装备展示")));
	}

	@Test
	public void theLeftIconListsLinksAndARowOpensItsPageOnceThenBackGoesBack() throws Exception {
		MainActivity main = startMain();
		// The main screen's left icon opens the links list.
		main.findViewById(R.id.iv_back).performClick();
		MenuActivity links = (MenuActivity) follow(main);
		PullToRefreshListView refresh = (PullToRefreshListView) links.findViewById(R.id.pull_refresh_view);
		ListView list = refresh.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() >= 3);
		assertTrue(texts(list).containsAll(List.of("公安部", "交通安全综合服务平台", "出入境管理局")));
		png(links, "news-links");
		// The links come in one list: a pull-up loads it again in place of the shown one.
		drag(refresh, -600);
		waitFor(() -> refresh.getScrollY() == 0);
		assertEquals(3, list.getAdapter().getCount());

		// The row is tapped twice, but the back stack holds one entry, so the second tap does not
		// push another page.
		list.performItemClick(null, 0, 0);
		idle();
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals(1, links.getSupportFragmentManager().getBackStackEntryCount());
		View page = links.getSupportFragmentManager()
				.findFragmentByTag(NewsPublicSecurityLinkDetailFragment.TAG).getView();
		WebView webView = (WebView) page.findViewById(R.id.webview);
		// Row 0 loads /links/0 and shows its title on the page.
		assertEquals(server.getBaseUrl() + "/links/0", shadowOf(webView).getLastLoadedUrl());
		assertTrue(texts(page).contains("公安部"));

		// While the WebView has history, Back steps back inside it; once it has none, Back removes
		// the page but leaves the activity running.
		shadowOf(webView).setCanGoBack(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		links.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		shadowOf(webView).setCanGoBack(false);
		links.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertNull(links.getSupportFragmentManager().findFragmentByTag(NewsPublicSecurityLinkDetailFragment.TAG));
		assertFalse(links.isFinishing());
	}

	@Test
	public void aSharedLinkOpensTheMainScreenAndThenItsItem() {
		// The share link is a VIEW intent that resolves to MainActivity.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConfig.SHARE_URL + "?uuid=index-2&type=news"));
		assertEquals(MainActivity.class.getName(),
				context.getPackageManager().resolveActivity(view, 0).activityInfo.name);

		// Starting the main screen with that intent launches NewsDetail with isRequest set, and
		// the detail page then loads index-2.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
		Intent opened = shadowOf(main).peekNextStartedActivity();
		assertEquals(MenuActivity.MenuType.NewsDetail.toString(), opened.getStringExtra("menu"));
		assertTrue(opened.getBooleanExtra("isRequest", false));
		MenuActivity detail = (MenuActivity) follow(main);
		waitFor(() -> shadowOf(webView(detail)).getLastLoadedUrl() != null);
		assertEquals(server.getBaseUrl() + "/app/news/index-2/N", shadowOf(webView(detail)).getLastLoadedUrl());
	}
}
