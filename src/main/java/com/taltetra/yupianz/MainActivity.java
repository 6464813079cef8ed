/*
 * Hosts fragments in R.id.container, starting with IndexFragment unless a restored fragment is
 * already there, and tracks the visible fragment in current. switchFragments hides current, adds
 * the new fragment and returns the uncommitted transaction for the caller to commit. Key presses
 * go first to current when it is a BaseFragment, and activity results go to every fragment the
 * manager holds.
 */
package com.taltetra.yupianz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.common.mvpbase.BaseFragment;
import com.taltetra.yupianz.fragment.ui.IndexFragment;

public class MainActivity extends FragmentActivity {
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		current = getSupportFragmentManager().findFragmentById(R.id.container);
		// After the activity is recreated, the manager already holds the fragment, so adding a
		// second one would stack it over the first.
		if (current == null) {
			current = new IndexFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, current).commit();
		}
	}

	public FragmentTransaction switchFragments(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(current).add(R.id.container, fragment);
		current = fragment;
		return transaction;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return current instanceof BaseFragment && ((BaseFragment) current).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
