package com.garvolix.peoplespolice.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: sizes, the current time as text, the soft keyboard and the version name.
 */
public class Tools {

	/**
	 * Converts pixels to density-independent pixels, rounded; e.g. 20px at density 2 gives 10.
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest whole number; 15px at
		// density 2 gives 8.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * The current time as "yyyy-MM-dd HH:mm:ss", e.g. for a list's last update label.
	 */
	public static String getCurrentTime() {
		// A new formatter on each call, since SimpleDateFormat is not thread-safe. The fixed
		// locale keeps the output the same on every device.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/**
	 * Hides the soft keyboard of the activity's window.
	 */
	public static void closeKeyBoard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With nothing focused, the decor view still gives the window token.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * The app's version name from its manifest.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is installed, so this empty result is not expected.
			return "";
		}
	}

	/**
	 * The given fraction of the screen width in pixels; e.g. 0.8f of 1080px gives 864.
	 */
	public static int getMetricViewWidth(Activity activity, float scale) {
		// The cast truncates: 0.75f of 1081px is 810.75, which gives 810.
		return (int) (activity.getResources().getDisplayMetrics().widthPixels * scale);
	}
}
