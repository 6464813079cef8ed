/*
 * Pairs the form parameters of one request with the subscriber that receives its reply.
 * HttpManager sends params and subscribes subscriber.
 */
package com.common.net.entity;

import com.common.net.subscribers.ProgressSubscriber;

import java.util.Map;

public class SubjectPost {
	public final ProgressSubscriber subscriber;
	public final Map<String, Object> params;

	public SubjectPost(ProgressSubscriber subscriber, Map<String, Object> params) {
		this.subscriber = subscriber;
		this.params = params;
	}
}
