/*
 * Shows short toasts through one shared instance, using the context that init stored, which App
 * calls at startup. A null message shows as "null".
 */
package com.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static final ToastUtil instance = new ToastUtil();
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static ToastUtil getInstance() {
		return instance;
	}

	public void showErrorMsg(String msg) {
		Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
	}
}
