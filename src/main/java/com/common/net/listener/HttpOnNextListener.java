/*
 * Callbacks that ProgressSubscriber relays to: start, data on success, a failure message, and
 * completion.
 */
package com.common.net.listener;

public interface HttpOnNextListener {
	void onNext(Object o);

	void onFail(Object o);

	void onComplete();

	void onStart();
}
