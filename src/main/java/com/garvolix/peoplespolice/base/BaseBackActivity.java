/*
 * Activity base where the first back press only shows a quit toast and a second press within about
 * 3.6 seconds finishes the activity. Setting isExit to false restores normal back handling.
 */
package com.garvolix.peoplespolice.base;

import android.view.KeyEvent;
import android.widget.Toast;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.util.ToastUtil;

/**
 * 返回键进入下次， 点击两次返回键退出程序 的Activity
 */
public class BaseBackActivity extends BaseActivity {
	/**
	 * Counts back presses in the current window: 1 means none yet, 2 means one already; volatile
	 * because the reset thread writes it.
	 */
	private volatile int exit = 1;
	public boolean isExit = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isExit){
				if (exit == 2) {
					finish();
					return super.onKeyDown(keyCode, event);
				}
				exit++;
				ToastUtil.showToast(this, getString(R.string.app_quit_text), Toast.LENGTH_SHORT);
				Thread thread = new Thread() {
					public void run() {
						try {
							Thread.sleep(3600L);
							exit = 1;
						} catch (InterruptedException expetion) {
							expetion.printStackTrace();
						}
					}
				};
				thread.start();
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
