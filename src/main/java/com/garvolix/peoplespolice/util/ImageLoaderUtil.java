/*
 * Wraps the Universal Image Loader singleton. It provides a one-time configuration step, display
 * calls that first decide from a stored preference and the current network type whether network
 * downloads are allowed, and lazily built display options that differ only in their placeholder
 * drawable. Further helpers clear or measure the disk cache. The class is a lazily created
 * singleton, and its display and cache calls go to the shared ImageLoader, so initImageLoader must
 * have run first.
 */
package com.garvolix.peoplespolice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.config.PreferenceConfig;

import java.io.File;

public class ImageLoaderUtil {
    private DisplayImageOptions headerOptions;
    private DisplayImageOptions newsListOptions;
    private DisplayImageOptions newsIndexOptions;
    private DisplayImageOptions newsPublicSecurityLinkOptions;
    private DisplayImageOptions newsImageOptions;

    /**
     * Held for the life of the process after the first getInstance call.
     */
    private static ImageLoaderUtil imageLoaderUtil;

    private ImageLoaderUtil() {
        initImageLoaderOptions();
    }

    public static ImageLoaderUtil getInstance() {
        if (imageLoaderUtil == null) {
            imageLoaderUtil = new ImageLoaderUtil();
        }
        return imageLoaderUtil;
    }

    /**
     * Builds a default configuration with debug logging and hands it to the shared ImageLoader;
     * the display and cache calls need this to have run.
     */
    public void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .writeDebugLogs() // Remove for release app
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void initImageLoaderOptions() {

    }

    /**
     * The shorter overloads pass null for options and listeners, so the loader falls back to its
     * configured default display options.
     */
    public void displayImage(Context context, String imageUrl, ImageView imageView) {
        displayImage(context, imageUrl, imageView, null);
    }

    public void displayImage(Context context, String imageUrl, ImageView imageView, DisplayImageOptions options) {
        displayImage(context, imageUrl, imageView, options, null, null);
    }

    public void displayImage(Context context, String imageUrl, ImageView imageView, DisplayImageOptions options,
                             ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // The deny-network setting is global on the shared loader and is rewritten on every call
        // from the current preference and network.
        PreferenceConfig preferenceConfig = PreferenceConfig.getInstance(context);
        boolean isDownload = preferenceConfig.isDownloadImage();
        // When the preference is on, network downloads are allowed only on Wi-Fi, so on mobile
        // data only cached images show; when it is off, downloads are allowed on any network.
        if (isDownload) {
            if (isWifi(context)) {
                ImageLoader.getInstance().denyNetworkDownloads(false);
            } else {
                ImageLoader.getInstance().denyNetworkDownloads(true);
            }
        } else {
            ImageLoader.getInstance().denyNetworkDownloads(false);
        }
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options, listener, progressListener);
    }

    /**
     * Built on first request and then reused. All five option getters share the same settings:
     * EXIF orientation applied, memory and disk caching on, and RGB_565 decoding, which uses 2
     * bytes per pixel instead of 4. Only the empty-URI and loading placeholder changes.
     */
    public DisplayImageOptions getNewsListOptions() {
        if (newsListOptions == null) {
            newsListOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon_news_item_default)
                    .showImageOnLoading(R.drawable.icon_news_item_default)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return newsListOptions;
    }

    public DisplayImageOptions getNewsIndexOptions() {
        if (newsIndexOptions == null) {
            newsIndexOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon_news_item_big_default)
                    .showImageOnLoading(R.drawable.icon_news_item_big_default)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return newsIndexOptions;
    }

    public DisplayImageOptions getPublicSecurityLinkOptions() {
        if (newsPublicSecurityLinkOptions == null) {
            newsPublicSecurityLinkOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon_news_public_security_link_default)
                    .showImageOnLoading(R.drawable.icon_news_public_security_link_default)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return newsPublicSecurityLinkOptions;
    }

    public DisplayImageOptions getNewsImageOptions() {
        if (newsImageOptions == null) {
            newsImageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon_news_image_default)
                    .showImageOnLoading(R.drawable.icon_news_image_default)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return newsImageOptions;
    }

    public DisplayImageOptions getHeaderOptions() {
        if (headerOptions == null) {
            headerOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon_menu_login)
                    .showImageOnLoading(R.drawable.icon_menu_login)
                    .considerExifParams(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return headerOptions;
    }

    /**
     * Returns true only when the active network reports TYPE_WIFI; no active network, a mobile
     * network and any other type all give false.
     */
    public boolean isWifi(Context context) {
        boolean isWifi = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 检查网络连接
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return isWifi;
        }

        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            isWifi = false;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        }

        return isWifi;
    }

    /**
     * Only the disk cache is cleared; images already held in the memory cache can still be shown.
     */
    public void clearCache() {
        ImageLoader.getInstance().getDiskCache().clear();
    }

    /**
     * Sums the byte length of each file directly in the cache directory and formats the total with
     * two decimals, as kilobytes under 1 MB and as megabytes otherwise.
     */
    public String getCacheSize() {
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();

            long count = 0;

            for (int index = 0; index < files.length; index++) {
                count += files[index].length();
            }

            // For example 524288 bytes is 0.5 MB, below 1, so the method returns "512.00KB";
            // 3145728 bytes returns "3.00M".
            if ((count / 1024.0 / 1024.0) < 1) {
                return String.format("%.2f", count / 1024.0) + "KB";
            } else {
                return String.format("%.2f", count / 1024.0 / 1024.0) + "M";
            }
        } else {
            // A missing cache directory is reported as "0M", not in the KB format.
            return "0M";
        }
    }
}
