/*
 * Base FragmentActivity that other screens extend; its lifecycle overrides only call through to
 * the superclass. It adds a logging setContentView and two helpers that place BaseFragment
 * instances through the support FragmentManager: startFragment overlays a fragment on the whole
 * content area with a back stack entry, while replaceFragment swaps a container's contents without
 * one.
 */
package com.garvolix.peoplespolice.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

public class BaseActivity extends FragmentActivity {

	// 首次请求网络数据延迟时间
	public final int FIRST_RQUEST_DATA_DELAY = 100;
	// 分割线高度
	public final int DIVIDER_HEIGHT = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Logs the subclass's simple name under the caller's tag before inflating, so each screen
	 * start shows in logcat.
	 */
	public void setContentView(int layoutResID, String TAG) {
		Log.i(TAG, "start--" + getClass().getSimpleName());
		setContentView(layoutResID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 启动fragment 
	 */
	public void startFragment(BaseFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Fragments are tagged with their class's simple name, so a second instance of the same
		// class is not added while the first is still present; the unused transaction is then
		// never committed.
		Fragment existing = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
		if (existing == null) {
			transaction.add(android.R.id.content, fragment, fragment.getClass().getSimpleName());
			transaction.addToBackStack("");
			transaction.commit();
		}
	}

	/**
	 * 替换fragment 
	 */
	public void replaceFragment(int palceId, BaseFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Not added to the back stack, so the back key does not undo the replacement.
		transaction.replace(palceId, fragment);
		transaction.commit();
	}

}
