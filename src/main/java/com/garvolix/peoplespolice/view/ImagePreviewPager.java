package com.garvolix.peoplespolice.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the image preview screens; a plain ViewPager, one image a page.
 */
public class ImagePreviewPager extends ViewPager {

    public ImagePreviewPager(Context context) {
        super(context);
    }

    /**
     * Used when the pager is inflated from a layout.
     */
    public ImagePreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
