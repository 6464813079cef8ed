/*
 * At startup it exposes itself through the static app field and gives ToastUtil the application
 * context.
 */
package com.taltetra.yupianz;

import android.app.Application;

import com.common.util.ToastUtil;

public class App extends Application {
	public static App app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		ToastUtil.init(this);
	}
}
