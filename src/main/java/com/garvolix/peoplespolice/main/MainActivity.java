/*
 * Hosts the tabbed news screen with a slide-in menu on the right, and routes the user to
 * MenuActivity screens chosen by a MenuType string. onCreate sets up the action bar and the drawer
 * (avatar, account name and four menu items), then fills a ViewPager with one fragment per title
 * and type pair. The query parameters of a launch URI are stored on BaseApplication together with
 * an open flag, and onStart consumes that flag once to open the shared item as a news image or
 * news detail. onResume refreshes the avatar and account name from the login state. Changing the
 * avatar is a chain through onActivityResult: pick or capture, crop, then upload, with
 * photoPicture and photoBitmap carrying state between the steps and updateUI applying the server
 * result.
 */
package com.garvolix.peoplespolice.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.base.BaseBackActivity;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.main.adapter.TabPageIndicatorAdapter;
import com.garvolix.peoplespolice.main.menu.MenuActivity;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd.HttpUploadHeaderModel;
import com.garvolix.peoplespolice.news.NewsDetailFragment;
import com.garvolix.peoplespolice.news.NewsImageFragment;
import com.garvolix.peoplespolice.util.PhotoUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.CircleImageView;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionItemView;
import com.garvolix.peoplespolice.view.menu.MenuDrawer;
import com.garvolix.peoplespolice.view.menu.Position;
import com.garvolix.peoplespolice.wedgit.PhotoDialog;
import com.viewpagerindicator.TabPageIndicator;

public class MainActivity extends BaseBackActivity {

    /**
     * Simple class name passed to BaseBackActivity's two-argument setContentView.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    private MenuDrawer mMenuDrawer;
    /**
     * Created on each avatar tap by a logged-in user; onActivityResult reads its image path after
     * a camera capture and clears its image name after a crop.
     */
    private PhotoDialog photoDialog;

    private ViewPager pager;
    /**
     * Bitmap returned by the crop step, kept until the upload callback so updateUI can show it as
     * the avatar.
     */
    private Bitmap photoBitmap;
    /**
     * Path of the picked or captured photo; it is set at that step and read again after the crop
     * as the file to upload.
     */
    private String photoPicture;

    private CircleImageView avatarView;
    private TextView accountNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout, MainActivity.TAG);
        this.initActionBarView();
        // The drawer must exist before the pager is set up, because the tab listener calls
        // setTouchMode on mMenuDrawer.
        this.initMenuView();
        // Titles and types are parallel arrays: index i of each describes the same tab, so their
        // orders must match.
        this.initFragmentAdapter(getTitles(), getNewsTypes());
        // A shared link (HttpConfig.SHARE_URL) names the item that onStart opens.
        Uri link = getIntent().getData();
        if (link != null) {
            BaseApplication application = BaseApplication.getApplication();
            // getQueryParameter returns null for a parameter the link lacks, so any of these share
            // fields can be null.
            application.setShareUUID(link.getQueryParameter(HttpConfig.KEY_UUID));
            application.setShareType(link.getQueryParameter(HttpConfig.KEY_TYPE));
            application.setShareTitle(link.getQueryParameter(HttpConfig.KEY_TITLE));
            application.setShareMode(link.getQueryParameter(HttpConfig.KEY_MODE));
            // parseBoolean gives false for a missing value or for any text other than "true" (case
            // ignored), so a link without this parameter marks the item as not collected.
            application.setCollect(Boolean.parseBoolean(link.getQueryParameter(HttpConfig.KEY_COLLECT)));
            // The flag tells onStart that a shared item is waiting; onStart clears it before
            // opening the item.
            application.setOpen(true);
        }
    }

    private String[] getNewsTypes() {
        // The order must match getTitles, index for index.
        return new String[] {
                NewsFragment.NewsType.INDEX.getType(),
                NewsFragment.NewsType.CASE.getType(),
                NewsFragment.NewsType.MASTER.getType(),
                NewsFragment.NewsType.NOTES.getType(),
                NewsFragment.NewsType.WINDOWS.getType(),
                NewsFragment.NewsType.HOTSPOT.getType(),
                NewsFragment.NewsType.QINHEART.getType()
        };
    }

    private String[] getTitles() {
        return new String[] {
                this.getResources().getString(R.string.item_index_text),
                this.getResources().getString(R.string.item_case_text),
                this.getResources().getString(R.string.item_master_text),
                this.getResources().getString(R.string.item_notes_text),
                this.getResources().getString(R.string.item_windows_text),
                this.getResources().getString(R.string.item_hotspot_text),
                this.getResources().getString(R.string.item_qinheart_text)
        };
    }

    private void initFragmentAdapter(String[] titles, String[] newsTypes) {
        pager = (ViewPager) this.findViewById(R.id.pager);
        // The adapter receives both arrays and builds one page per entry.
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(this
                .getSupportFragmentManager(), titles, newsTypes);
        pager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) this
                .findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The indicator is bound to the pager just above, and this listener is registered on the
        // indicator rather than on the pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Drawer can be swiped open only on the last tab
                if (position == titles.length - 1) {
                    mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
                } else {
                    mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    private void initActionBarView() {
        ActionBarView actionBarView = (ActionBarView) this
                .findViewById(R.id.action_bar_view);
        // The text title and right-hand text are hidden; the image views below take their places.
        actionBarView.findViewById(R.id.tv_right).setVisibility(View.GONE);
        actionBarView.findViewById(R.id.tv_title).setVisibility(View.GONE);

        ImageView leftView = (ImageView) actionBarView
                .findViewById(R.id.iv_back);
        leftView.setVisibility(View.VISIBLE);
        leftView.setImageResource(R.drawable.icon_news_index_left);
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The left icon opens MenuActivity with the NewsPublicSecurityLink menu type.
                MainActivity.this
                        .startMenuActivity(MenuActivity.MenuType.NewsPublicSecurityLink
                                .toString());
            }
        });

        ImageView titleView = (ImageView) actionBarView
                .findViewById(R.id.iv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setImageResource(R.drawable.icon_news_title);

        ImageView rightView = (ImageView) actionBarView
                .findViewById(R.id.iv_right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setImageResource(R.drawable.icon_news_index_right);
        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The right icon opens the drawer by code, which works even while TOUCH_MODE_NONE
                // blocks swiping.
                mMenuDrawer.openMenu();
            }
        });
    }

    private void initMenuView() {
        // The drawer is attached to this activity on the right edge.
        mMenuDrawer = MenuDrawer.attach(this,
                MenuDrawer.MENU_DRAG_WINDOW, Position.RIGHT);
        // Touch starts off so that swiping the first tabs does not pull out the menu; the tab
        // listener turns it on only for the last tab.
        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        mMenuDrawer.setMenuView(R.layout.side_menu_layout);
        // menuView is inflated from side_menu_layout, and each init call below looks up its own
        // child views inside it.
        View menuView = mMenuDrawer.getMenuView();
        this.initMenuAvatar(menuView);
        this.initMenuItemCollectView(menuView);
        this.initMenuItemMessageView(menuView);
        this.initMenuItemSearchView(menuView);
        this.initMenuItemSettingView(menuView);
    }

    private void initMenuAvatar(View menuView) {
        avatarView = (CircleImageView)menuView.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the avatar opens login when nobody is logged in; a logged-in user's tap
                // offers a new photo from the camera or the album.
                if (!PreferenceConfig.getInstance(MainActivity.this).isLogin()) {
                    MainActivity.this.startMenuActivity(MenuActivity.MenuType.Login.toString());
                } else {
                    (photoDialog = new PhotoDialog(MainActivity.this)).show();
                }
            }
        });
        // Filled in by updateAccount on every resume.
        accountNameView = (TextView)menuView.findViewById(R.id.tv_account_name);
    }

    private void initMenuItemCollectView(View menuView) {
        ActionItemView menuItemCollect = (ActionItemView) menuView
                .findViewById(R.id.action_item_collect);
        menuItemCollect.setItemTitleViewText(R.string.collect_title_text);
        menuItemCollect.setItemTitleViewTextColor(this.getResources()
                .getColor(R.color.menu_title_color));
        menuItemCollect.setItemTitleIconViewVisible(View.VISIBLE);
        menuItemCollect
                .setItemTitleIconViewImageResId(R.drawable.icon_menu_collect);
        menuItemCollect.setItemContentIconViewVisible(View.VISIBLE);
        // Opens MenuActivity on the Collect screen.
        menuItemCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MainActivity.this
                        .startMenuActivity(MenuActivity.MenuType.Collect
                                .toString());
            }
        });
    }

    private void initMenuItemMessageView(View menuView) {
        ActionItemView menuItemMessage = (ActionItemView) menuView
                .findViewById(R.id.action_item_message);
        menuItemMessage.setItemTitleViewText(R.string.message_title_text);
        menuItemMessage.setItemTitleViewTextColor(this.getResources()
                .getColor(R.color.menu_title_color));
        menuItemMessage.setItemTitleIconViewVisible(View.VISIBLE);
        menuItemMessage
                .setItemTitleIconViewImageResId(R.drawable.icon_menu_message);
        menuItemMessage.setItemContentIconViewVisible(View.VISIBLE);
        // Same setup as the collect item, but opens the Message screen.
        menuItemMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MainActivity.this
                        .startMenuActivity(MenuActivity.MenuType.Message
                                .toString());
            }
        });
    }

    private void initMenuItemSearchView(View menuView) {
        ActionItemView menuItemSearch = (ActionItemView) menuView
                .findViewById(R.id.action_item_search);
        menuItemSearch.setItemTitleViewText(R.string.search_title_text);
        menuItemSearch.setItemTitleViewTextColor(this.getResources().getColor(
                R.color.menu_title_color));
        menuItemSearch.setItemTitleIconViewVisible(View.VISIBLE);
        menuItemSearch
                .setItemTitleIconViewImageResId(R.drawable.icon_menu_search);
        menuItemSearch.setItemContentIconViewVisible(View.VISIBLE);
        // Same setup as the collect item, but opens the Search screen.
        menuItemSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MainActivity.this
                        .startMenuActivity(MenuActivity.MenuType.Search
                                .toString());
            }
        });
    }

    private void initMenuItemSettingView(View menuView) {
        ActionItemView menuItemSetting = (ActionItemView) menuView
                .findViewById(R.id.action_item_setting);
        menuItemSetting.setItemTitleViewText(R.string.setting_title_text);
        menuItemSetting.setItemTitleViewTextColor(this.getResources()
                .getColor(R.color.menu_title_color));
        menuItemSetting.setItemTitleIconViewVisible(View.VISIBLE);
        menuItemSetting
                .setItemTitleIconViewImageResId(R.drawable.icon_menu_setting);
        menuItemSetting.setItemContentIconViewVisible(View.VISIBLE);
        // Same setup as the collect item, but opens the Setting screen.
        menuItemSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MainActivity.this
                        .startMenuActivity(MenuActivity.MenuType.Setting
                                .toString());
            }
        });

    }

    /**
     * Every menu screen goes through MenuActivity; the KEY_MENU extra carries the MenuType name
     * that selects which one is shown.
     */
    private void startMenuActivity(String menuType) {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra(MenuActivity.KEY_MENU, menuType);
        this.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication application = BaseApplication.getApplication();
        // onStart runs on each return to this activity, but the flag is cleared first, so a shared
        // link opens its item only once.
        if (application.isOpen()) {
            application.setOpen(false);
            Intent intent = new Intent(this, MenuActivity.class);
            // equals is called on the constant, so a null share type (a link without that
            // parameter) falls through to the news detail branch.
            if (NewsFragment.NewsType.NEWS_IMAGES.getType().equals(
                    application.getShareType())) {
                HttpNewsIndexModel.HttpNewsIndexModelImage modelImage = new HttpNewsIndexModel.HttpNewsIndexModelImage();
                modelImage.setCollect(true);
                modelImage.setTitle(application.getShareTitle());
                modelImage.setUuid(application.getShareUUID());
                modelImage.setUrl("");
                modelImage.setCollect(application.isCollect());
                intent.putExtra(MenuActivity.KEY_MENU,
                        MenuActivity.MenuType.NewsImage.toString());
                intent.putExtra(NewsImageFragment.KEY_NEWS_IMAGE, modelImage);
            } else {
                HttpNewsListModel.HttpNewsListModelData modelData = new HttpNewsListModel.HttpNewsListModelData();
                modelData.setUuid(application.getShareUUID());
                modelData.setTitle(application.getShareTitle());
                modelData.setCollect(application.isCollect());
                intent.putExtra(MenuActivity.KEY_MENU,
                        MenuActivity.MenuType.NewsDetail.toString());
                intent.putExtra(NewsDetailFragment.KEY_NEWS, modelData);
                // Only the detail path sets KEY_IS_REQUEST; the image path passes just the model.
                intent.putExtra(NewsDetailFragment.KEY_IS_REQUEST, true);
            }
            this.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means a login or logout made on another screen shows up as
        // soon as the user comes back.
        this.updateAccount();
    }

    private void updateAccount(){
        // When logged in, the stored email replaces the login prompt text and the avatar switches
        // to the logged-in icon.
        if (PreferenceConfig.getInstance(this).isLogin()) {
            accountNameView.setText(PreferenceConfig.getInstance(this).getEmail());
            avatarView.setImageResource(R.drawable.icon_menu_login);
        } else {
            avatarView.setImageResource(R.drawable.icon_menu_not_login);
            accountNameView.setText(R.string.login_text);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000: picked from gallery, 1000: taken with camera, 3000: cropped
        if (requestCode == 2000) {
            // For a gallery pick, the path comes from the returned intent and the crop step starts
            // from it.
            photoPicture = PhotoUtils.getPhotoPicture(this, data);
            PhotoUtils.startPhotoZoom(this, photoPicture);
        }
        else if (requestCode == 1000) {
            // For a camera capture, the path comes from the dialog rather than from the returned
            // intent.
            photoPicture = photoDialog.getImagePath();
            PhotoUtils.startPhotoZoom(this, photoPicture);
        }
        else if (requestCode == 3000) {
            photoBitmap = PhotoUtils.getCropPhoto(data);
            // The dialog's image name is cleared after each crop result, whether or not a bitmap
            // came back.
            photoDialog.setImageName(null);
            // Uploading happens only when the crop produced a bitmap; the file sent is the one at
            // photoPicture, while the bitmap is kept for display.
            if (photoBitmap != null) {
                uploadHeader(photoPicture);
            }
        }
    }
    
    private void uploadHeader(String path) {
        // The callback hands the binding and the success flag straight to updateUI.
        ApiClient.getInstance().httpUploadHeader(this, path,
            new ApiClient.HttpCallback() {

                @Override
                public void callback(IModelBinding<?, ?> modelBinding,
                        boolean isHttpSuccess) {
                    MainActivity.this.updateUI(modelBinding, isHttpSuccess);
                }
            });
    }
    
    private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
        if (isHttpSuccess) {
            // On success, the cropped bitmap becomes the avatar and the header value returned by
            // the server is saved in PreferenceConfig.
            avatarView.setImageBitmap(photoBitmap);
            // The cast relies on the upload call putting an HttpUploadHeaderModel in the display
            // data.
            HttpUploadHeaderModel headerResult = (HttpUploadHeaderModel)modelBinding.getDisplayData();
            PreferenceConfig.getInstance(this).setHeader(headerResult.getHeader());
            ToastUtil.showToast(this, R.string.upload_header_success_text);
        } else {
            // On failure, the toast is built from the binding itself.
            ToastUtil.showToast(this, modelBinding);
        }
    }

}
