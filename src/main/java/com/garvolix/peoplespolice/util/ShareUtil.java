/*
 * Wraps ShareSDK for third-party login and for sharing content. The login methods all go through
 * loginPlatForm, which clears the platform's saved account, authorizes, and passes the SDK result
 * through a Handler to an OnLoginPlatFormListener. The instance share methods send text and a
 * local image, and report to the PlatformActionListener given to getInstance. The static and
 * Wechat paths instead register setListener, which records the outcome in the shared ShareStatus
 * field; showShareToast later reads that field and resets it. showShare builds a OnekeyShare
 * dialog whose title and text are fitted per platform, with length limits applied for the two
 * weibo platforms.
 */
package com.garvolix.peoplespolice.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvolix.peoplespolice.R;

import java.util.HashMap;

public class ShareUtil {

    /**
     * Used by the instance share methods; it is null when the object came from the no-argument
     * getInstance.
     */
    private Context context;
    /**
     * Listener given to every instance share call (SinaWeibo, TencentWeibo, QZone, QQ, Douban); it
     * is null when the object came from the no-argument getInstance.
     */
    private PlatformActionListener paListener;
    /**
     * Holds the most recent instance built by either getInstance; each call replaces it instead of
     * reusing it.
     */
    private static ShareUtil shareUtil;

    /**
     * Message codes for the Handlers in loginPlatForm and setListener; the first three are also
     * stored in ShareStatus, while LOGIN_PLATFORM_OTHER means no result is pending.
     */
    private static final int LOGIN_PLATFORM_SUCCESS = 1;
    private static final int LOGIN_PLATFORM_ERROR = 2;
    private static final int LOGIN_PLATFORM_CANCEL = 3;
    private static final int LOGIN_PLATFORM_OTHER = 4;
    /**
     * Character limits applied by getSinaWeiboTitle, getSinaWeiboContent and
     * getTencentWeiboContent.
     */
    private static final int SINA_WEIBO_CONTENT_LENGTH = 140;
    private static final int TENCENT_WEIBO_CONTENT_LENGTH = 128;
    /**
     * Outcome of the last share started through setListener; it is written on the Handler's thread
     * and set back to LOGIN_PLATFORM_OTHER by both setListener and showShareToast.
     */
    public static int ShareStatus = LOGIN_PLATFORM_OTHER;

    private ShareUtil(Context context, PlatformActionListener paListener) {
        this.context = context;
        this.paListener = paListener;
    }

    private ShareUtil() {
    }

    /**
     * Each call creates a fresh instance; earlier instances keep their own context and listener.
     */
    public static ShareUtil getInstance(Context context,
                                        PlatformActionListener paListener) {
        shareUtil = new ShareUtil(context, paListener);
        return shareUtil;
    }

    /**
     * Leaves context and paListener null, so the result only suits methods that take their own
     * Context, such as the login methods, shareWechat and shareWechatMoments.
     */
    public static ShareUtil getInstance() {
        shareUtil = new ShareUtil();
        return shareUtil;
    }

    public void initShareSDK(Context context) {
        ShareSDK.initSDK(context);
    }

    public void stopShareSDK(Context context) {
        ShareSDK.stopSDK(context);
    }

    /**
     * Receives the result of loginPlatForm; a cancelled login is also reported through loginError.
     */
    public static interface OnLoginPlatFormListener {
        void loginSuccess(Platform platForm);

        void loginError(Platform platForm);
    }

    public void loginPlatformQQ(Context context,
                                OnLoginPlatFormListener loginPlatFormListener) {
        loginPlatForm(context, QQ.NAME, loginPlatFormListener);
    }

    public void loginPlatformSinaWeibo(Context context,
                                       OnLoginPlatFormListener loginPlatFormListener) {
        loginPlatForm(context, SinaWeibo.NAME, loginPlatFormListener);
    }

    public void loginPlatformRenren(Context context,
                                    OnLoginPlatFormListener loginPlatFormListener) {
        loginPlatForm(context, Renren.NAME, loginPlatFormListener);
    }

    /**
     * The Handler is created on the calling thread, so it binds to that thread's Looper and the
     * listener runs there, whichever thread ShareSDK reports on; the calling thread therefore
     * needs a Looper. Success, error and cancel each become a message whose obj is the Platform.
     */
    @SuppressLint("HandlerLeak")
    private void loginPlatForm(Context context, String platFormName,
                               OnLoginPlatFormListener loginPlatFormListener) {
        final OnLoginPlatFormListener loginPfListener = loginPlatFormListener;
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Platform platform = (Platform) msg.obj;
                switch (msg.what) {
                    case LOGIN_PLATFORM_SUCCESS:
                        loginPfListener.loginSuccess(platform);
                        break;
                    case LOGIN_PLATFORM_ERROR:
                        loginPfListener.loginError(platform);
                        break;
                    // Cancel goes to loginError as well, so the callbacks alone cannot tell it
                    // apart from a failure.
                    case LOGIN_PLATFORM_CANCEL:
                        loginPfListener.loginError(platform);
                        break;
                }
            }
        };
        final Handler mHandler = handler;
        Platform platform = ShareSDK.getPlatform(context, platFormName);
        // Drops any saved account for this platform first, so authorize() begins without stored
        // credentials.
        platform.removeAccount();
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_PLATFORM_ERROR;
                message.obj = platform;
                mHandler.sendMessage(message);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_PLATFORM_SUCCESS;
                message.obj = platform;
                mHandler.sendMessage(message);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_PLATFORM_CANCEL;
                message.obj = platform;
                mHandler.sendMessage(message);
            }
        });
        // Starts the login; the result arrives later through the listener set above, not as a
        // return value.
        platform.authorize();
    }

    /**
     * Picks the instance method by platform name. A Wechat or WechatMoments name, or any unknown
     * name, shares nothing here; those two have shareWechat and shareWechatMoments, which take a
     * Context. plat must not be null, because equals is called on it.
     */
    public void share(String plat, String text, String imagePath) {
        if (plat.equals(SinaWeibo.NAME)) {
            shareSinaWeibo(text, imagePath);
        } else if (plat.equals(TencentWeibo.NAME)) {
            shareTencentWeibo(text, imagePath);
        } else if (plat.equals(QZone.NAME)) {
            shareQZone(text, imagePath);
        } else if (plat.equals(QQ.NAME)) {
            shareQQ(text, imagePath);
        } else if (plat.equals(Douban.NAME)) {
            shareDouban(text, imagePath);
        } else if (plat.equals(Wechat.NAME)) {
        } else if (plat.equals(WechatMoments.NAME)) {
        }
    }

    /**
     * Shares text plus a local image file path and reports to paListener, so the instance must
     * come from getInstance(Context, PlatformActionListener).
     */
    public void shareSinaWeibo(String text, String imagePath) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.text = text;
        sp.imagePath = imagePath;
        Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        weibo.setPlatformActionListener(paListener);
        weibo.share(sp);
    }

    /**
     * Static variant that sends a remote image URL and text fitted by getSinaWeiboContent; its
     * outcome goes into ShareStatus through setListener, not to a caller listener.
     */
    public static void shareSinaWeibo(Context c, String title, String imageUrl, String shareUrl) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.text = getSinaWeiboContent(title,shareUrl);
        sp.imageUrl = imageUrl;
        Platform weibo = ShareSDK.getPlatform(c, SinaWeibo.NAME);
        setListener(weibo);
        weibo.share(sp);
    }

    /**
     * Shows a toast for the recorded ShareStatus, then resets it so the same result is not shown
     * twice. If the share callback has not arrived yet, the status is still LOGIN_PLATFORM_OTHER
     * and nothing is shown.
     */
    public static void showShareToast(Context context) {
        switch (ShareStatus) {
            case LOGIN_PLATFORM_SUCCESS:
                ToastUtil.showToast(context, "分享成功！");
                break;
            case LOGIN_PLATFORM_ERROR:
                ToastUtil.showToast(context, "分享失败！");
                break;
            case LOGIN_PLATFORM_CANCEL:
                ToastUtil.showToast(context, "取消分享！");
                break;
            default:
                break;
        }
        ShareStatus = LOGIN_PLATFORM_OTHER;
    }

    /**
     * Resets ShareStatus, then registers a listener that sends each SDK callback to a Handler made
     * on the calling thread. That Handler stores the matching code in ShareStatus. It has to run
     * before share() so the callback reaches this listener.
     */
    private static void setListener(Platform platform) {
        ShareStatus = LOGIN_PLATFORM_OTHER;
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOGIN_PLATFORM_SUCCESS:
                        ShareStatus = LOGIN_PLATFORM_SUCCESS;
                        break;
                    case LOGIN_PLATFORM_ERROR:
                        ShareStatus = LOGIN_PLATFORM_ERROR;
                        break;
                    case LOGIN_PLATFORM_CANCEL:
                        ShareStatus = LOGIN_PLATFORM_CANCEL;
                        break;
                }
            }
        };
        final Handler mHandler = handler;
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_PLATFORM_ERROR;
                message.obj = platform;
                mHandler.sendMessage(message);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_PLATFORM_SUCCESS;
                message.obj = platform;
                mHandler.sendMessage(message);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message message = mHandler.obtainMessage();
                message.what = LOGIN_PLATFORM_CANCEL;
                message.obj = platform;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same flow as shareSinaWeibo(String, String), but for TencentWeibo; the text is not fitted to
     * any length.
     */
    public void shareTencentWeibo(String text, String imagePath) {
        TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
        sp.text = text;
        sp.imagePath = imagePath;
        Platform weibo = ShareSDK.getPlatform(context, TencentWeibo.NAME);
        weibo.setPlatformActionListener(paListener);
        weibo.share(sp);
    }

    public void shareQZone(String text, String imagePath) {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.text = text;
        sp.imagePath = imagePath;
        Platform platform = ShareSDK.getPlatform(context, QZone.NAME);
        platform.setPlatformActionListener(paListener);
        platform.share(sp);
    }

    /**
     * The text is also used as the title.
     */
    public void shareQQ(String text, String imagePath) {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.text = text;
        sp.imagePath = imagePath;
        sp.title = text;
        Platform platform = ShareSDK.getPlatform(context, QQ.NAME);
        platform.setPlatformActionListener(paListener);
        platform.share(sp);
    }

    public void shareDouban(String text, String imagePath) {
        Douban.ShareParams sp = new Douban.ShareParams();
        sp.text = text;
        sp.imagePath = imagePath;
        Platform platform = ShareSDK.getPlatform(context, Douban.NAME);
        platform.setPlatformActionListener(paListener);
        platform.share(sp);
    }

    /**
     * Shares a title, text and remote image URL without using instance state; the result goes into
     * ShareStatus through setListener.
     */
    public void shareWechat(Context c, String text, String title, String imageUrl) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.text = text;
        sp.title = title;
        sp.imageUrl = imageUrl;
        Platform platform = ShareSDK.getPlatform(c, Wechat.NAME);
        setListener(platform);
        platform.share(sp);
    }

    /**
     * WechatMoments counterpart of shareWechat, with the same parameters and result handling.
     */
    public void shareWechatMoments(Context c, String text, String title, String imageUrl) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.text = text;
        sp.title = title;
        sp.imageUrl = imageUrl;
        Platform platform = ShareSDK.getPlatform(c, WechatMoments.NAME);
        setListener(platform);
        platform.share(sp);
    }

    /**
     * context must be an Activity, since it is cast for the width calculation below. Each platform
     * gets its own mix of title, text, URLs and image; any other name falls back to the title as
     * both title and text.
     */
    public static void showShare(Context context, String platform, String title, String content,
                                 String imagePath, String imageUrl, String shareUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.ic_launcher,
                context.getString(R.string.app_name));
        oks.setInstallUrl("http://www.download-site.example:8080/police/download.html");
        if (platform.equals(QZone.NAME)) {
            // Keeps the text between the first character and the first 】, so 【Notice】body gives
            // Notice; the title must contain a 】 after index 0, or substring throws.
            oks.setTitle(title.substring(1, title.indexOf("】")));
            oks.setSite(context.getString(R.string.app_name));
            oks.setText(content);
            oks.setTitleUrl(shareUrl);
            oks.setImageUrl(imageUrl);
            oks.setSiteUrl(shareUrl);
        } else if (platform.equals(SinaWeibo.NAME)) {
            // The title is cut to 140 characters, while the text gets the combined title-plus-link
            // fitting.
            String sinaWeiboTitle = getSinaWeiboTitle(title);
            oks.setTitle(sinaWeiboTitle);
            oks.setText(getSinaWeiboContent(title, shareUrl));
            oks.setImageUrl(imageUrl);
        } else if (platform.equals(WechatMoments.NAME)) {
            oks.setTitle(title);
            oks.setText(title);
            oks.setImageUrl(imageUrl);
            oks.setUrl(shareUrl);
            oks.setExecuteUrl(shareUrl);
        } else if (platform.equals(Wechat.NAME)) {
            oks.setTitle(title);
            oks.setText(title);
            oks.setImageUrl(imageUrl);
            oks.setUrl(shareUrl);
        } else if (platform.equals(TencentWeibo.NAME)) {
            oks.setTitle(title);
            // The text is title and link fitted to 128 characters.
            oks.setText(getTencentWeiboContent(title, shareUrl));
            oks.setImageUrl(imageUrl);
        } else {
            oks.setTitle(title);
            oks.setText(title);
        }
        oks.setSilent(false);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        View bgView = new View(context);
        // The edit page gets a square white background whose side is the width
        // Tools.getMetricViewWidth returns for 0.8f on this Activity.
        int viewWidth = Tools.getMetricViewWidth((Activity) context, 0.8f);
        bgView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewWidth));
        bgView.setBackgroundColor(Color.WHITE);
        oks.setEditPageBackground(bgView);
        oks.show(context);
    }

    /**
     * Returns null, and any title of up to 140 characters, unchanged; a 150-character title yields
     * its first 140.
     */
    private static String getSinaWeiboTitle(String title) {
        if (title != null && title.length() > SINA_WEIBO_CONTENT_LENGTH) {
            return title.substring(0, SINA_WEIBO_CONTENT_LENGTH);
        }
        return title;
    }

    /**
     * Keeps the link whole at the end and trims only the title. With a 150-character title and a
     * 30-character link, 180 exceeds 140, so count is 110 and the result is 110 + 30 = 140
     * characters. If either argument is null, the plain concatenation is returned, where Java
     * writes null as the text null.
     */
    private static String getSinaWeiboContent(String title, String shareUrl) {
        if (title != null && shareUrl != null) {
            StringBuffer shareContent = new StringBuffer(title);
            shareContent.append(shareUrl);
            if (shareContent.length() > SINA_WEIBO_CONTENT_LENGTH) {
                shareContent.delete(0, shareContent.length());
                int count = SINA_WEIBO_CONTENT_LENGTH - shareUrl.length();
                shareContent.append(title.substring(0, count));
                shareContent.append(shareUrl);
                return shareContent.toString();
            }
        }
        return title + shareUrl;
    }

    /**
     * Same fitting as getSinaWeiboContent, at 128 characters. A 120-character title plus a
     * 20-character link gives count 108 and a 128-character result. A null title returns null, and
     * combined text within the limit is returned as it is.
     */
    private static String getTencentWeiboContent(String title, String shareUrl) {
        if (title != null) {
            StringBuffer shareContent = new StringBuffer(title);
            shareContent.append(shareUrl);
            if (shareContent.length() > TENCENT_WEIBO_CONTENT_LENGTH) {
                shareContent.delete(0, shareContent.length());
                int count = TENCENT_WEIBO_CONTENT_LENGTH - shareUrl.length();
                shareContent.append(title.substring(0, count));
                shareContent.append(shareUrl);
                return shareContent.toString();
            }
            return shareContent.toString();
        }
        return title;
    }
}
