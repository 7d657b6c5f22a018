/*
 * A centred, full-width dialog that pages through photos given as one comma-separated string. Set
 * photos, and optionally the start position, before the first show. onCreate then builds the list,
 * hands it with the page-indicator layout to ImagePreviewAdapter, and attaches the pager. Page
 * changes go to the adapter so it can track the current page, and each show jumps back to
 * currentPosition.
 */
package com.garvolix.peoplespolice.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.view.ImagePreviewPager;
import com.garvolix.peoplespolice.wedgit.adpter.ImagePreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewDialog extends Dialog implements View.OnClickListener,ViewPager.OnPageChangeListener{
    /**
     * Kept so the adapter is built with the context passed to the constructor.
     */
    private Context context;
    /**
     * Comma-separated photo entries; for example "a.jpg,b.jpg" gives two pages. It must be
     * non-null before the first show because initView splits it.
     */
    private String photos;
    private int currentPosition;
    private Bitmap bitmap;


    public int getCurrentPosition() {
        return currentPosition;
    }
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
    public String getPhotos() {
        return photos;
    }
    public void setPhotos(String photos) {
        this.photos = photos;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private ImagePreviewPager previewPager;
    private LinearLayout pageLL;
    private ImagePreviewAdapter imageAdapter;

    public ImagePreviewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context,cancelable,cancelListener);
        this.context = context;
    }

    public ImagePreviewDialog(Context context,int theme){
        super(context,theme);
        this.context = context;
    }

    public ImagePreviewDialog(Context context){
        super(context);
        this.context = context;
    }

    public void initParams() {
        Window w = getWindow();
        w.setBackgroundDrawableResource(R.drawable.photo_transparent);
        w.setGravity(Gravity.CENTER);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_preview_layout);
        initParams();
        initView();
    }

    /**
     * String.split drops trailing empty strings, so "a,b," yields two pages. An empty photos
     * string still yields one page holding an empty entry.
     */
    public void initView(){
        List<String> list = new ArrayList<String>();
        String[] photosStrings = photos.split(",");
        for(String photo : photosStrings){
            list.add(photo);
        }
        previewPager = (ImagePreviewPager) findViewById(R.id.vp_advertisement);
        pageLL = (LinearLayout) findViewById(R.id.ll_page);
        imageAdapter = new ImagePreviewAdapter(context, pageLL,list);
        previewPager.setAdapter(imageAdapter);
        previewPager.setOnPageChangeListener(this);
        // Applies the start position when the pager is first built; show() applies it again on
        // later displays.
        previewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so previewPager exists by the next line.
        // Later shows reuse the pager and re-select currentPosition, which onPageSelected does not
        // update.
        super.show();
        previewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        imageAdapter.setCurrentPage(page);
    }
}
