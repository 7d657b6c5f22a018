package com.garvolix.peoplespolice.base;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

public class BackFragment extends BaseFragment implements Observer {

	/**
	 * The observable that was in place before this fragment's own, put back at onDestroy.
	 */
	private OnBackPressedObservable previousObservable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new BackFragment replaces the application-wide observable, so observers registered
		// on the previous one no longer receive back presses.
		previousObservable = BaseApplication.getApplication().getOnBackPressedObservable();
		BaseApplication.getApplication().setOnBackPressedObservable(new OnBackPressedObservable());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		OnBackPressedObservable observable = BaseApplication.getApplication().getOnBackPressedObservable();
		// Registers only while resumed; onStop removes it, so a stopped fragment never handles the
		// back key.
		observable.addObserver(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		OnBackPressedObservable observable = BaseApplication.getApplication().getOnBackPressedObservable();
		observable.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		onKeyBack(true);
	}
	
	public void onKeyBack(boolean backKey) {
		if (backKey) {
			finishFragment();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Puts back the observable of the BackFragment below, if any, so that one still has it.
		BaseApplication.getApplication().setOnBackPressedObservable(previousObservable);
	}

	public static class OnBackPressedObservable extends Observable {
		public void onBackPressed() {
			setChanged();
			notifyObservers(this);
		}
	}
}
