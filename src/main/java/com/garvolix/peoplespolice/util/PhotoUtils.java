package com.garvolix.peoplespolice.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Steps of choosing an avatar: the path of a picked photo, the crop request (answered with request
 * code 3000) and the cropped bitmap. A null Intent or path gives null or does nothing.
 */
public class PhotoUtils {

	/**
	 * The file path of the photo a gallery pick returned, or null.
	 */
	public static String getPhotoPicture(Activity activity, Intent data) {
		if (data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		// Kept when the resolver gives no row, as for a file uri whose path is already the file's
		// path.
		String path = uri.getPath();
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			// An empty cursor keeps the uri's own path.
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			// Closed whether or not a row was read.
			cursor.close();
		}
		return path;
	}

	/**
	 * Asks for a square crop of the photo at path, its bitmap returned in the result's extras.
	 */
	public static void startPhotoZoom(Activity activity, String path) {
		if (StringUtils.isEmpty(path)) {
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		// An aspect of 1:1 gives a square crop.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// The result is 200 by 200 pixels.
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		// Puts the bitmap in the result's "data" extra, where getCropPhoto reads it.
		intent.putExtra("return-data", true);
		// The caller's onActivityResult receives this request code.
		activity.startActivityForResult(intent, 3000);
	}

	/**
	 * The cropped bitmap of a crop result, or null.
	 */
	public static Bitmap getCropPhoto(Intent data) {
		if (data == null) {
			return null;
		}
		Bundle extras = data.getExtras();
		// Null when the result has no extras or no "data" extra.
		return extras == null ? null : (Bitmap) extras.getParcelable("data");
	}
}
