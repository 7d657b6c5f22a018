/*
 * Tests the settings screen opened from the side menu. Each setting is changed through its item
 * and then checked where it takes effect: the detail page's zoom, the preview URL, list pictures
 * on a mobile network, and JPush's stopped state. The cache item is measured against a disk-cache
 * entry of known size. The version shows on its own item and on the about page, and feedback is
 * checked against what the server records. item, onOff and page reach the parts of a setting, and
 * back closes the screen so that a later one can see the change.
 */
package com.garvolix.peoplespolice.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.main.MainActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.view.action.ActionItemView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import cn.jpush.android.api.JPushInterface;

/**
 * The settings screen, from the side menu: each setting, the cache, the version, feedback and
 * about.
 */
public class SettingScreenTest extends AppTest {

	private static MenuActivity settings(MainActivity main) {
		return openFromSideMenu(main, R.id.action_item_setting);
	}

	private static ActionItemView item(Activity settings, int id) {
		return (ActionItemView) settings.findViewById(id);
	}

	private static CheckBox onOff(Activity settings, int id) {
		// Each switch item holds its checkbox under cb_item_on_off.
		return (CheckBox) item(settings, id).findViewById(R.id.cb_item_on_off);
	}

	/** Opens a page of the settings screen from its item; returns the page's fragment. */
	private static Fragment page(MenuActivity settings, int id, Class<?> type) {
		item(settings, id).performClick();
		idle();
		// Pages are added under their class's simple name, so that name finds the page's fragment.
		return settings.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
	}

	@Test
	public void aBigFontIsShownOnItsItemAndEnlargesTheDetailPage() {
		MainActivity main = startMain();
		MenuActivity settings = settings(main);
		ActionItemView font = item(settings, R.id.action_item_font_view);
		font.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Choosing big closes the dialog and sets the item to the big label; a newly opened
		// settings screen shows the same label, so the choice is kept.
		dialog.findViewById(R.id.bt_big).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("大", font.getItemContentViewText());
		back(settings);
		settings = settings(main);
		assertEquals("大", item(settings, R.id.action_item_font_view).getItemContentViewText());
		back(settings);

		WebView page = (WebView) openDetail(main).findViewById(R.id.webview);
		// The big font raises the detail page's zoom from the normal 100 to 125.
		assertEquals(125, page.getSettings().getTextZoom());
	}

	@Test
	public void thePreviewModeMakesTheDetailPageAskForThePreview() {
		MainActivity main = startMain();
		MenuActivity settings = settings(main);
		CheckBox mode = onOff(settings, R.id.action_item_mode_view);
		assertFalse(mode.isChecked());
		mode.performClick();
		back(settings);

		WebView page = (WebView) openDetail(main).findViewById(R.id.webview);
		String url = shadowOf(page).getLastLoadedUrl();
		// With preview mode on, the detail URL ends in Y instead of N.
		assertTrue(url, url.endsWith("/app/news/index-1/Y"));
	}

	@Test
	public void imagesOnlyOnWifiKeepsAListRowsPictureOffAMobileNetworkUntilTurnedOff() {
		// A mobile network, while the images-only-on-Wi-Fi setting is on by default.
		network(ConnectivityManager.TYPE_MOBILE);
		// The image loader outlives a test's application: no picture is to be had from its caches.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		MainActivity main = startMain();
		NewsFragment index = tab(main, 0);
		waitFor(() -> index.getModels().size() == 3);
		assertEquals("index-1", index.getModels().get(0).getUuid());
		// The wait lasts 1.5 s, giving any download time to arrive before the check that no
		// picture is shown.
		long end = System.currentTimeMillis() + 1500; // time enough for a download to show
		waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(showsTheServersPicture(index));

		MenuActivity settings = settings(main);
		CheckBox wifi = onOff(settings, R.id.action_item_wifi_view);
		assertTrue(wifi.isChecked());
		wifi.performClick();
		back(settings);
		// Once the setting is off, a pull-down reloads the index so that the row can fetch its
		// picture.
		drag(index.getRefreshListView(), 600);
		waitFor(() -> showsTheServersPicture(index));
	}

	/** Whether the index tab's first row shows the server's picture (160x120; the placeholder is smaller). */
	private static boolean showsTheServersPicture(NewsFragment index) {
		ListView list = index.getRefreshListView().getRefreshableView();
		// The child index of the first data row is the header count minus the first visible
		// position: with 1 header and position 0 visible, that is child 1.
		View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		Drawable picture = ((ImageView) row.findViewById(R.id.iv_news_photo)).getDrawable();
		if (!(picture instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) picture).getBitmap();
		return bitmap.getWidth() == 160 && bitmap.getHeight() == 120;
	}

	/** The settings screen's back arrow. */
	private static void back(MenuActivity settings) {
		settings.findViewById(R.id.iv_back).performClick();
		idle();
	}

	@Test
	public void thePushSwitchStopsAndResumesPush() {
		MainActivity main = startMain();
		CheckBox push = onOff(settings(main), R.id.action_item_push_view);
		// Push is on by default; switching it off stops JPush, and a newly opened screen shows it
		// off until it is switched on again.
		assertTrue(push.isChecked());
		push.performClick();
		assertTrue(JPushInterface.isPushStopped(main));

		push = onOff(settings(main), R.id.action_item_push_view);
		assertFalse(push.isChecked());
		push.performClick();
		assertFalse(JPushInterface.isPushStopped(main));
	}

	@Test
	public void theCacheItemShowsTheImageCacheAndATapClearsIt() throws Exception {
		// On a mobile network the images-only-on-Wi-Fi setting keeps downloads out of the cache,
		// so the cache holds only the entry saved below.
		network(ConnectivityManager.TYPE_MOBILE); // no image downloads into the cache meanwhile
		MainActivity main = startMain();
		ImageLoader.getInstance().clearDiskCache();
		// 20480 bytes divided by 1024 gives 20, so the item reads 20.00KB, the toast names the
		// amount cleared, and the item then reads 0.00KB.
		ImageLoader.getInstance().getDiskCache().save("http://cache/1", new ByteArrayInputStream(new byte[20480]), null);
		ActionItemView cache = item(settings(main), R.id.action_item_cache_view);
		assertEquals("当前缓存20.00KB", cache.getItemContentViewText());

		cache.performClick();
		assertEquals("您清理了当前缓存20.00KB内存！", ShadowToast.getTextOfLatestToast());
		assertEquals("当前缓存0.00KB", cache.getItemContentViewText());
	}

	@Test
	public void theVersionItemShowsThePackagesVersion() {
		MenuActivity settings = settings(startMain());
		// The item shows the package's version name; the about page shows it with a V in front.
		assertEquals("1.0", item(settings, R.id.action_item_version_view).getItemContentViewText());
	}

	@Test
	public void feedbackNeedsBothFieldsReachesTheServerAndCloses() {
		MenuActivity settings = settings(startMain());
		Fragment feedback = page(settings, R.id.action_item_feedback_view, FeedBackFragment.class);
		TextView commit = (TextView) feedback.getView().findViewById(R.id.tv_right);
		// An empty form toasts about the content first, and then, with content filled in, about
		// the contact.
		commit.performClick();
		assertEquals(settings.getString(R.string.feedback_empty_content_text), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.getView().findViewById(R.id.et_content)).setText("希望增加夜间模式");
		commit.performClick();
		assertEquals(settings.getString(R.string.feedback_empty_contact_text), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.getView().findViewById(R.id.et_email)).setText("reader@example.cn");
		// Feedback the server already holds is counted so that the new entry can be found at that
		// index.
		int before = server.feedback().size();
		commit.performClick();

		waitFor(() -> settings.getString(R.string.feedback_success_text).equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(new String[] { "希望增加夜间模式", "reader@example.cn" }, server.feedback().get(before));
		// Idling lets the page close itself after it reports success.
		idle();
		assertNull(settings.getSupportFragmentManager().findFragmentByTag(FeedBackFragment.class.getSimpleName()));
	}

	@Test
	public void aboutShowsTheVersion() {
		MenuActivity settings = settings(startMain());
		Fragment about = page(settings, R.id.action_item_about_view, AboutFragment.class);
		assertEquals("V1.0", ((TextView) about.getView().findViewById(R.id.tv_version)).getText().toString());
	}
}
