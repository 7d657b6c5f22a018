/*
 * Builds a paged banner of news images for ScorllPagerView: one clickable ImageView per image
 * item, a row of page dots, and a header title that follows the current page. The constructor runs
 * in a fixed order: it initializes the image loader, builds the page views and shows the first
 * title, and makes the dots from the number of views. Only then does it attach the page-change
 * listener, which updates dots and title. Clicking a page opens MenuActivity with that item's
 * model.
 */
package com.garvolix.peoplespolice.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.main.menu.MenuActivity.MenuType;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel.HttpNewsIndexModelImage;
import com.garvolix.peoplespolice.news.NewsImageFragment;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.ScorllPagerView;
import com.garvolix.peoplespolice.view.ScorllPagerView.OnPageChageListener;
import com.garvolix.peoplespolice.view.ScorllPagerView.ScrollPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsScrollAdapter implements ScrollPagerAdapter {

    /**
     * Used as a scratch reference while building page views and dots, so after construction it
     * holds whichever view was made last.
     */
    private ImageView imageView = null;

    private ImageLoader imageLoader;

    private List<View> views;

    private Context context;

    private ScorllPagerView viewPager;

    private List<HttpNewsIndexModelImage> childList;

    private LinearLayout pageLL;

    private TextView headerTitleView;

    public NewsScrollAdapter(Context context, ScorllPagerView view,
            List<HttpNewsIndexModelImage> adsItemsChildList, LinearLayout pageLL, TextView headerTitleView) {
        this.context = context;
        this.viewPager = view;
        this.childList = adsItemsChildList;
        this.views = new ArrayList<View>();
        this.pageLL = pageLL;
        this.headerTitleView = headerTitleView;
        initOptions();
        createAdvertisement();
        createPage(pageLL);
        setListener();
    }

    @Override
    public int getCount() {
        return childList.size();
    }

    /**
     * getItem and getItemId always return 0; pages are reached only through getView by position.
     */
    @Override
    public Object getItem() {
        return 0;
    }

    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public View getView(int position) {
        // Returns the prebuilt view for the page; views gets one entry per item, matching
        // getCount.
        return views.get(position);
    }

    /**
     * Initializes the library's ImageLoader singleton with a default configuration before
     * createAdvertisement displays any images.
     */
    public void initOptions() {
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    public void createAdvertisement() {
        for (int i = 0; i < childList.size(); i++) {
            HttpNewsIndexModel.HttpNewsIndexModelImage promotionItem = childList.get(i);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ScaleType.CENTER_CROP);
            // The tag holds the item position used when the image is clicked
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes back from the view's tag, read as text and parsed to an
                    // int, rather than from the loop variable.
                    toDetail(Integer.parseInt(view.getTag().toString()));
                }
            });
            views.add(imageView);
            ImageLoaderUtil.getInstance().displayImage(context, promotionItem.getUrl(), imageView,
                    ImageLoaderUtil.getInstance().getNewsIndexOptions());
        }
        // The first page is shown first, so its title goes into the header; with no items the
        // header text is left unchanged.
        if (childList.size() > 0) {
            String title = childList.get(0).getTitle();
            headerTitleView.setText(title);
        }
    }

    public void createPage(LinearLayout layout) {
        // Dots are drawn only for two or more pages; with one page the dot row is left untouched.
        // The context is cast to Activity for the pixel conversion, so it must be an Activity when
        // this runs.
        if (views.size() > 1) {
            layout.removeAllViews();
            int dotMargin = Tools.px2dip((Activity) context, 20.0F);
            for (int i = 0; i < views.size(); i++) {
                imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = dotMargin;
                params.rightMargin = dotMargin;
                // The first dot starts checked, matching the first page.
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.icon_news_index_page_checked);
                } else {
                    imageView.setBackgroundResource(R.drawable.icon_news_index_page_normal);
                }
                imageView.setLayoutParams(params);
                layout.addView(imageView);
            }
        }
    }

    private void setListener() {
        viewPager.setOnPageChageListener(new OnPageChageListener() {
            @Override
            public void pageChage(int currentPage) {
                // Dots and title follow the page reported by the pager; currentPage indexes
                // childList directly.
                setCurrentPage(currentPage);
                HttpNewsIndexModelImage modelImage = childList.get(currentPage);
                if (modelImage != null) {
                    headerTitleView.setText(modelImage.getTitle());
                }
            }
        });
    }

    public void setCurrentPage(int page) {
        // Every child of the dot row is treated as an ImageView, and only the dot at page is
        // marked checked. For example, page 2 of 4 checks dot 2 and clears dots 0, 1 and 3.
        for (int i = 0; i < pageLL.getChildCount(); i++) {
            ImageView imageView = (ImageView) pageLL.getChildAt(i);
            if (page == i) {
                imageView.setBackgroundResource(R.drawable.icon_news_index_page_checked);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_news_index_page_normal);
            }
        }
    }

    /**
     * Opens MenuActivity with the menu type for news images and the clicked item's model as an
     * extra.
     */
    private void toDetail(int position) {
        HttpNewsIndexModelImage modelImage = childList.get(position);
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra(MenuActivity.KEY_MENU, MenuType.NewsImage.toString());
        intent.putExtra(NewsImageFragment.KEY_NEWS_IMAGE, modelImage);
        context.startActivity(intent);
    }
}
