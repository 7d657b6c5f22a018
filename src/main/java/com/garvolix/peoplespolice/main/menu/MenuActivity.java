/*
 * Hosts one of several screens in a single activity, chosen by the KEY_MENU string extra. Callers
 * put a MenuType name into the intent, and onCreate compares that name with each constant in turn
 * to place the matching fragment into the content layout.
 */
package com.garvolix.peoplespolice.main.menu;

import android.os.Bundle;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseBackFragmentActivity;
import com.garvolix.peoplespolice.login.LoginFragment;
import com.garvolix.peoplespolice.news.NewsDetailFragment;
import com.garvolix.peoplespolice.news.NewsImageFragment;
import com.garvolix.peoplespolice.news.NewsPublicSecurityLinkFragment;

public class MenuActivity extends BaseBackFragmentActivity {
	
	private static final String TAG = MenuActivity.class.getSimpleName();
	
	public final static String KEY_MENU = "menu";
	/**
	 * Each constant's toString, its name since none overrides it, is the value sent in KEY_MENU
	 * and matched in onCreate.
	 */
	public enum MenuType {
		Collect,
		Message,
		Setting,
		Login,
		NewsPublicSecurityLink,
		Search,
		NewsDetail,
		NewsImage
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before any replaceFragment call, so R.id.content_layout exists when a
		// fragment is placed into it.
		setContentView(R.layout.activity_menu_layout, TAG);
		// The KEY_MENU extra is required: if it is missing, equals throws. An unknown value
		// leaves the content area empty.
		String menuType = getIntent().getStringExtra(KEY_MENU);
		if (menuType.equals(MenuType.Message.toString())) {
			replaceFragment(R.id.content_layout, MessageFragment.getInstance());
		} else if (menuType.equals(MenuType.Collect.toString())) {
			replaceFragment(R.id.content_layout, CollectFragment.getInstance());
		} else if (menuType.equals(MenuType.Setting.toString())) {
			replaceFragment(R.id.content_layout, SettingFragment.getInstance());
		} else if (menuType.equals(MenuType.Login.toString())) {
			replaceFragment(R.id.content_layout, LoginFragment.getInstance());
		} else if (menuType.equals(MenuType.NewsPublicSecurityLink.toString())) {
			replaceFragment(R.id.content_layout, NewsPublicSecurityLinkFragment.getInstance());
		} else if (menuType.equals(MenuType.Search.toString())) {
			replaceFragment(R.id.content_layout, SearchFragment.getInstance());
		} else if (menuType.equals(MenuType.NewsDetail.toString())) {
			replaceFragment(R.id.content_layout, NewsDetailFragment.getInstance());
		} else if (menuType.equals(MenuType.NewsImage.toString())) {
			replaceFragment(R.id.content_layout, NewsImageFragment.getInstance());
		}
	}
	
}
