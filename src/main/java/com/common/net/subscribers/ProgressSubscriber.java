/*
 * Turns the server's JSON replies into listener calls. A code of 1 passes the data element to
 * onNext, while any other code passes the msg string to onFail. A stream error also reaches
 * onFail, carrying the exception's message.
 */
package com.common.net.subscribers;

import android.content.Context;

import com.common.net.listener.HttpOnNextListener;
import com.google.gson.JsonObject;

import rx.Subscriber;

public class ProgressSubscriber extends Subscriber<JsonObject> {
	private final HttpOnNextListener listener;

	public ProgressSubscriber(HttpOnNextListener listener, Context context, boolean showProgress, boolean cancelable, String message) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		listener.onStart();
	}

	@Override
	public void onNext(JsonObject answer) {
		if (answer.get("code").getAsInt() == 1) {
			listener.onNext(answer.get("data"));
		} else {
			listener.onFail(answer.get("msg").getAsString());
		}
	}

	@Override
	public void onError(Throwable e) {
		listener.onFail(e.getMessage());
	}

	@Override
	public void onCompleted() {
		listener.onComplete();
	}
}
