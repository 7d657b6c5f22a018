/*
 * Runs a once-per-second countdown on a background thread, shows the remaining seconds in a
 * TextView, then restores a string resource when the count ends or is cancelled. The worker only
 * changes the counter and posts messages; the Handler applies the text changes. setTimeoutPeriod
 * must be called before start, and setExit(true) ends the count early.
 */
package com.garvolix.peoplespolice.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class CaptchaThread extends Thread {
    static final int TIMEOUT = 0;
    static final int REFRESHING = 1;
    static final int COMPLETE = 2;

    private int currentTime = 0;
    private TextView textView;
    /**
     * Volatile because it is set from another thread and polled by the loop about once per second.
     */
    private volatile boolean isExit;
    private boolean isTimeout;
    private int timeoutPeriod;
    private int resId;
    private Activity activity;

    public CaptchaThread(Context context) {
        activity = (Activity) context;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public int getTimeoutPeriod() {
        return timeoutPeriod;
    }

    public void setTimeoutPeriod(int timeoutPeriod) {
        this.timeoutPeriod = timeoutPeriod;
        // Also resets the counter; if this is never called, currentTime stays 0 and run sends
        // TIMEOUT at once.
        currentTime = timeoutPeriod;
    }

    public boolean isTimeout() {
        return isTimeout;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so it
     * must be created on the UI thread for the setText calls to be legal.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case TIMEOUT:
                    isTimeout = true;
                    if (textView != null)
                        textView.setText(resId);
                    break;
                case REFRESHING:
                    if (textView != null)
                        textView.setText(currentTime + "秒");
                    break;
                case COMPLETE:
                    if (textView != null)
                        textView.setText(resId);
                    break;
            }
        }
    };

    @Override
    public void run() {
        super.run();
        boolean stopped = false;

        try {
            // With timeoutPeriod 3 the text shows 2秒, 1秒 and 0秒 one second apart, then TIMEOUT
            // restores resId and sets isTimeout.
            while (currentTime > 0) {
                // A finishing activity stops the loop without sending any message, leaving the
                // text as last shown.
                if (activity.isFinishing()) {
                    stopped = true;
                    break;
                }
                if (isExit) {
                    stopped = true;
                    Message message = new Message();
                    message.what = COMPLETE;
                    handler.sendMessage(message);
                    break;
                }

                sleep(1000);

                currentTime--;

                Message message = new Message();
                message.what = REFRESHING;
                handler.sendMessage(message);
            }

            if (!stopped) {
                Message message = new Message();
                message.what = TIMEOUT;
                handler.sendMessage(message);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
