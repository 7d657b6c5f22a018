package com.garvolix.peoplespolice.util;

import android.os.Environment;

import java.io.File;

/**
 * Files the app writes on external storage.
 */
public class FileUtils {

	/**
	 * The jpg file a camera capture named imageName is written to, in the app's folder of
	 * external storage (made if missing).
	 */
	public static File getCameraPicFile(String imageName) {
		File dir = new File(Environment.getExternalStorageDirectory(), "peoplespolice");
		// Does nothing when the folder already exists.
		dir.mkdirs();
		// E.g. the name "avatar" gives peoplespolice/avatar.jpg.
		return new File(dir, imageName + ".jpg");
	}
}
