/*
 * Opens Matisse's image picker, allowing up to maxSelectable images. The result comes back under
 * requestCode.
 */
package com.taltetra.yupianz.util;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

public class SelectPicUtil {
	public static void selectPic(Activity activity, int maxSelectable, int requestCode) {
		Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(maxSelectable).forResult(requestCode);
	}
}
