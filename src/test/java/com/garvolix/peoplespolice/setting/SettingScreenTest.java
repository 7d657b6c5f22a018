package com.garvolix.peoplespolice.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.peoplespolice.AppTest;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.main.MainActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;
import com.garvolix.peoplespolice.view.action.ActionItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import cn.jpush.android.api.JPushInterface;

/**
 * The settings screen, from the side menu: each setting, the cache, the version, feedback and
 * about. Each test leaves the settings as it found them (the defaults).
 */
public class SettingScreenTest extends AppTest {

	private static MenuActivity settings(MainActivity main) {
		return openFromSideMenu(main, R.id.action_item_setting);
	}

	private static ActionItemView item(Activity settings, int id) {
		return (ActionItemView) settings.findViewById(id);
	}

	private static CheckBox onOff(Activity settings, int id) {
		return (CheckBox) item(settings, id).findViewById(R.id.cb_item_on_off);
	}

	/** Opens a page of the settings screen from its item; returns the page's fragment. */
	private static Fragment page(MenuActivity settings, int id, Class<?> type) {
		item(settings, id).performClick();
		idle();
		return settings.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
	}

	@Test
	public void theFontSizeIsKeptAndShownOnItsItem() {
		MainActivity main = startMain();
		MenuActivity settings = settings(main);
		ActionItemView font = item(settings, R.id.action_item_font_view);
		font.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bt_big).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("大", font.getItemContentViewText());
		PreferenceConfig config = PreferenceConfig.getInstance(settings);
		assertEquals(R.string.setting_font_big_text, config.getFontType());
		assertEquals(125, config.getFontSize());

		font = item(settings(main), R.id.action_item_font_view);
		assertEquals("大", font.getItemContentViewText());
		font.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_center).performClick();
		idle();
		assertEquals(100, config.getFontSize());
	}

	@Test
	public void thePreviewModeIsKeptForTheDetailPage() {
		MenuActivity settings = settings(startMain());
		CheckBox mode = onOff(settings, R.id.action_item_mode_view);
		assertFalse(mode.isChecked());
		mode.performClick();
		assertTrue(PreferenceConfig.getInstance(settings).isPreviewMode());
		mode.performClick();
		assertFalse(PreferenceConfig.getInstance(settings).isPreviewMode());
	}

	@Test
	public void imagesOnlyOnWifiKeepsTheListsFromDownloadingOnAMobileNetwork() {
		MenuActivity settings = settings(startMain());
		CheckBox wifi = onOff(settings, R.id.action_item_wifi_view);
		assertTrue(wifi.isChecked());
		network(ConnectivityManager.TYPE_MOBILE);
		Drawable failed = new ColorDrawable(0xFFFF0000);
		assertSame(failed, load(settings, failed));

		wifi.performClick();
		assertFalse(PreferenceConfig.getInstance(settings).isDownloadImage());
		assertNotSame(failed, load(settings, failed));
		wifi.performClick();
	}

	/** What an image of the server shows, through the call every list makes. */
	private static Drawable load(Activity activity, Drawable failed) {
		ImageView view = new ImageView(activity);
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(failed).build();
		String url = server.getBaseUrl() + "/images/link-0.png?" + System.nanoTime();
		ImageLoaderUtil.getInstance().displayImage(activity, url, view, options);
		waitFor(() -> view.getDrawable() != null);
		return view.getDrawable();
	}

	@Test
	public void thePushSwitchStopsAndResumesPush() {
		MainActivity main = startMain();
		CheckBox push = onOff(settings(main), R.id.action_item_push_view);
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
		network(ConnectivityManager.TYPE_MOBILE); // no image downloads into the cache meanwhile
		MainActivity main = startMain();
		ImageLoader.getInstance().clearDiskCache();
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
		assertEquals("1.0", item(settings, R.id.action_item_version_view).getItemContentViewText());
	}

	@Test
	public void feedbackNeedsBothFieldsReachesTheServerAndCloses() {
		MenuActivity settings = settings(startMain());
		Fragment feedback = page(settings, R.id.action_item_feedback_view, FeedBackFragment.class);
		TextView commit = (TextView) feedback.getView().findViewById(R.id.tv_right);
		commit.performClick();
		assertEquals(settings.getString(R.string.feedback_empty_content_text), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.getView().findViewById(R.id.et_content)).setText("希望增加夜间模式");
		commit.performClick();
		assertEquals(settings.getString(R.string.feedback_empty_contact_text), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.getView().findViewById(R.id.et_email)).setText("reader@example.cn");
		int before = server.feedback().size();
		commit.performClick();

		waitFor(() -> settings.getString(R.string.feedback_success_text).equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(new String[] { "希望增加夜间模式", "reader@example.cn" }, server.feedback().get(before));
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
