/*
 * Share sheet dialog: callers set the share's title, content, link and image url, then show it.
 * onCreate docks the window at the bottom and sends all seven buttons to onClick, which maps the
 * tapped button to a platform name from the cn.sharesdk classes and passes the stored fields to
 * ShareUtil.showShare. Every tap, cancel included, dismisses the dialog.
 */
package com.garvolix.peoplespolice.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.util.ShareUtil;

/**
 * Bottom sheet of share platforms; a platform button shares the title, content, image url and
 * link set beforehand through ShareUtil.showShare, then dismisses.
 */
public class SharedDialog extends Dialog implements View.OnClickListener {

	/**
	 * Must be an Activity: ShareUtil.showShare casts it to one.
	 */
	private Context mContext;
	/**
	 * These fields are read only when a button is tapped, so the setters work before or after
	 * show.
	 */
	private String title;
	private String content;
	private String url;
	private String imageUrl;

	public SharedDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * The title of the share, not of the dialog window.
	 */
	public void setTitle(String title) {
		// Java picks this overload for a String argument, so Dialog's setTitle(CharSequence) is
		// not called.
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_layout);
		initWindowParams();
		int[] ids = { R.id.btn_sina, R.id.btn_tensent, R.id.btn_wechat, R.id.btn_friend,
				R.id.btn_renren, R.id.btn_qq, R.id.btn_cancel };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	private void initWindowParams() {
		Window w = getWindow();
		w.setBackgroundDrawableResource(R.drawable.photo_transparent);
		// Bottom gravity, full width and wrap-content height make the dialog a sheet along the
		// lower edge of the screen.
		w.setGravity(Gravity.BOTTOM);
		w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		String platform = null;
		switch (v.getId()) {
		case R.id.btn_sina:
			platform = SinaWeibo.NAME;
			break;
		case R.id.btn_tensent:
			platform = TencentWeibo.NAME;
			break;
		case R.id.btn_wechat:
			platform = Wechat.NAME;
			break;
		case R.id.btn_friend:
			platform = WechatMoments.NAME;
			break;
		case R.id.btn_renren:
			platform = Renren.NAME;
			break;
		case R.id.btn_qq:
			platform = QQ.NAME;
			break;
		}
		// The cancel button, and any id not in the switch, leaves platform null, so nothing is
		// shared but the dialog still closes.
		if (platform != null) {
			ShareUtil.showShare(mContext, platform, title, content, null, imageUrl, url);
		}
		dismiss();
	}
}
