/*
 * Sends form-encoded POST requests through one lazily built Retrofit client whose base URL comes
 * from the base_url string resource. Each public method takes the params and subscriber from a
 * SubjectPost and builds the call from Api. The request then runs on an IO thread and its
 * callbacks arrive on the main thread.
 */
package com.taltetra.yupianz.http;

import com.common.net.entity.SubjectPost;
import com.google.gson.JsonObject;
import com.taltetra.yupianz.App;
import com.taltetra.yupianz.R;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {
	interface Api {
		@FormUrlEncoded
		@POST("getArticleMsg")
		Observable<JsonObject> getArticleMsg(@FieldMap Map<String, Object> params);

		@FormUrlEncoded
		@POST("delAccount")
		Observable<JsonObject> delAccount(@FieldMap Map<String, Object> params);
	}

	private static HttpManager instance;
	private final Api api;

	/**
	 * Needs App.onCreate to have run first, because the base URL is read through App.app.
	 */
	private HttpManager() {
		api = new Retrofit.Builder().baseUrl(App.app.getString(R.string.base_url))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build().create(Api.class);
	}

	/**
	 * Synchronized so that two first callers cannot each build a client.
	 */
	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void getArticleMsg(SubjectPost subjectPost) {
		post(api.getArticleMsg(subjectPost.params), subjectPost);
	}

	public void delAccount(SubjectPost subjectPost) {
		post(api.delAccount(subjectPost.params), subjectPost);
	}

	private void post(Observable<JsonObject> call, SubjectPost subjectPost) {
		// subscribeOn moves the network call off the main thread, and observeOn returns the
		// subscriber's callbacks to it.
		call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subjectPost.subscriber);
	}
}
