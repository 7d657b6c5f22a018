/*
 * Routes the back key to the BackFragment currently observing the application's shared observable,
 * falling back to normal handling when none is registered.
 */
package com.garvolix.peoplespolice.base;

import android.view.KeyEvent;

/**
 * 返回键交给当前注册的Fragment处理的Activity
 */
public class BaseBackFragmentActivity extends BaseActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BackFragment.OnBackPressedObservable onBackPressedObservable = BaseApplication.getApplication().getOnBackPressedObservable();
			// Observers exist only between a BackFragment's onResume and onStop, so a stopped
			// fragment never consumes the back key.
			if (onBackPressedObservable != null && onBackPressedObservable.countObservers() > 0) {
				onBackPressedObservable.onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
