/*
 * Base support fragment adding navigation helpers that act on its FragmentManager. These push a
 * fragment over the whole content area with slide animations and a back stack entry, replace a
 * container's contents, pop or remove entries, and find the shared action bar view in a layout. It
 * also carries an integer tag id for callers.
 */
package com.garvolix.peoplespolice.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.view.action.ActionBarView;

public class BaseFragment extends Fragment {
	private int tagId;

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public int getColor(int id) {
		return getResources().getColor(id);
	}

	public void finishFragment() {
		// Pops the top back stack entry asynchronously, removing whatever fragment that entry
		// added.
		getFragmentManager().popBackStack();
	}

	/**
	 * Pops back to and including the entry with this id, such as one returned by startFragment.
	 */
	public void finishFragment(int backStackId) {
		getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * 删除指定tag页面
	 */
	public void popBackStackImmediate(String tag) {
		Fragment fragment = getFragmentManager().findFragmentByTag(tag);
		if (fragment != null) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// Committed without addToBackStack, so the back key cannot undo the removal.
			transaction.remove(fragment);
			transaction.commit();
		}
	}

	/**
	 * 启动fragment 防止重复添加同一个fragment
	 */
	public int startFragment(String tag, BaseFragment fragment) {
		// Stays 0 when a fragment with the given tag already exists and nothing is added;
		// otherwise it takes the id returned by commit.
		int backStackId = 0;
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// The same animation pair is passed for push and pop transitions.
		transaction.setCustomAnimations(R.anim.open_from_right, R.anim.exit_from_left, R.anim.open_from_right, R.anim.exit_from_left);
		Fragment existing = getFragmentManager().findFragmentByTag(tag);
		if (existing == null) {
			transaction.add(android.R.id.content, fragment, fragment.getClass().getSimpleName());
			transaction.addToBackStack(null);
			backStackId = transaction.commit();
		}
		return backStackId;
	}

	/**
	 * 替换fragment
	 */
	public void replaceFragment(int palceId, BaseFragment fragment) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(palceId, fragment);
		transaction.commit();
	}

	/**
	 * 获得顶部ActionBarView
	 */
	public ActionBarView getActionBarView(View view) {
		// Returns null if the view has no child with the action bar id.
		return (ActionBarView) view.findViewById(R.id.action_bar_view);
	}

}
