/*
 * A base for fragments: when the view is created, it stores the host activity as mContext, calls
 * initPresenter and then returns what initView builds, so the presenter is ready before the view
 * is inflated. It also offers helpers to check and request one permission, and it declares
 * abstract hooks for progress, errors, lazy loading and key presses.
 */
package com.common.mvpbase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	protected View view;
	protected Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mContext = getActivity();
		initPresenter();
		return initView(inflater, container, savedInstanceState);
	}

	/**
	 * Returns true only for a granted permission. It needs onCreateView to have run first, because
	 * mContext is set there.
	 */
	public boolean checkPermission(String permission) {
		return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void requestPermission(String permission, String name) {
		// Request code 1 is sent every time, so the result arrives with requestCode 1.
		requestPermissions(new String[]{permission}, 1);
	}

	public abstract void initPresenter();

	public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

	protected abstract void lazyload();

	public abstract void showProgress();

	public abstract void hideProgress();

	public abstract void errorMsg(String msg);

	/**
	 * MainActivity calls this on its current fragment. Returning true skips the activity's default
	 * key handling.
	 */
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
