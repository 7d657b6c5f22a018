/*
 * A bottom sheet that lets the user take a photo or pick one from the gallery. Each choice
 * launches an external activity through the hosting Activity and then dismisses the dialog. The
 * camera uses request code 1000 and the gallery 2000, so the host's onActivityResult tells them
 * apart. getImagePath gives the file the camera was asked to write.
 */
package com.garvolix.peoplespolice.wedgit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.util.FileUtils;
import com.garvolix.peoplespolice.util.StringUtils;

import java.io.File;

public class PhotoDialog extends Dialog implements View.OnClickListener {
	/**
	 * Cast to Activity when launching intents, so the dialog must be created with an Activity
	 * context.
	 */
	private Context mContext;
	private String mImgPath;
	private String mImageName;

	public PhotoDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_photo_layout);
		initWindowParams();
		initView();
	}

	private void initWindowParams() {
		Window w = getWindow();
		w.setBackgroundDrawableResource(R.drawable.photo_transparent);
		w.setGravity(Gravity.BOTTOM);
		w.setWindowAnimations(R.style.PhotoStyle);
		w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void initView() {
		findViewById(R.id.bt_camera).setOnClickListener(this);
		findViewById(R.id.bt_album).setOnClickListener(this);
		findViewById(R.id.bt_cancel).setOnClickListener(this);
	}

	/**
	 * 打开相机
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File cameraPicFile = FileUtils.getCameraPicFile(getImageName());
		// Recorded before launch so the path is there when the camera result returns. Only this
		// method sets it, so it stays null if only the gallery was used.
		mImgPath = cameraPicFile.getAbsolutePath();
		Uri uri = Uri.fromFile(cameraPicFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		((Activity) mContext).startActivityForResult(intent,
				1000);
	}

	/**
	 * 打开相册
	 */
	public void openPhoto() {
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		((Activity) mContext).startActivityForResult(i,
				2000);
	}

	/**
	 * 获取图片地址
	 */
	public String getImagePath() {
		return mImgPath;
	}

	/**
	 * When StringUtils.isEmpty reports no name, it creates "camara_" plus the current millisecond
	 * time and keeps it. Later camera launches reuse that name until setImageName replaces it.
	 */
	public String getImageName() {
		if (StringUtils.isEmpty(mImageName))
		{
			mImageName = createFileName();
		}
		return mImageName;
	}

	public void setImageName(String imageName)
	{
		mImageName = imageName;
	}

	/**
	 * 生成文件名
	 */
	private String createFileName() {
		return "camara_" + System.currentTimeMillis();
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_camera:
			openCamera();
			dismiss();
			break;
		case R.id.bt_album:
			openPhoto();
			dismiss();
			break;
		case R.id.bt_cancel:
			dismiss();
			break;
		}
	}

	public void dismiss() {
		super.dismiss();
	}
}
