package com.garvolix.peoplespolice.util;

import android.content.Context;
import android.widget.Toast;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

/**
 * Short toasts from a string resource, a text, or a failed request's model binding.
 */
public class ToastUtil {

	public static void showToast(Context context, int resId) {
		// Resolves the resource here, so every overload ends in the one that takes a duration.
		showToast(context, context.getString(resId));
	}

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text, int duration) {
		// A toast needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * Shows the binding's display text; with no text (e.g. the request never reached the server)
	 * it shows R.string.toast_request_failed.
	 */
	public static void showToast(Context context, IModelBinding<?, ?> modelBinding) {
		// A null binding counts as having no text.
		Object text = modelBinding == null ? null : modelBinding.getDisplayData();
		// Display data that is not a String, or is empty, falls back to the generic message.
		if (text instanceof String && !StringUtils.isEmpty((String) text)) {
			showToast(context, (String) text);
		} else {
			showToast(context, R.string.toast_request_failed);
		}
	}
}
