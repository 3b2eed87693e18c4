/*
 * Builds a file URI for a local file and returns it as percent-decoded text.
 */
package com.ms.chebixia.store.utils;

import android.net.Uri;

import java.io.File;

public class CovertUriUtils {
	public static String getUriFormLocalFile(File photoFile) {
		Uri uri = Uri.fromFile(photoFile);

		return Uri.decode(uri.toString());
	}
}
