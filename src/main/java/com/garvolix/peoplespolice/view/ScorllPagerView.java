/*
 * Pages a horizontal strip of equal-width views one screen at a time. setAdapter builds a single
 * horizontal row sized to the page count times the display width. It fills the row with the
 * adapter's views, each forced to that width and to 180 dp in height. On release, a touch snaps to
 * the neighbouring page when the drag passes offsetX pixels, and back to the current page
 * otherwise. When auto scroll is on, a Timer posts a message every timeLength ms to the handler,
 * which moves one page on the thread that built the view. currentPage is shared by touch, timer
 * and setCurrentPage, and leftScroll and rightScroll report each move to the listener.
 */
package com.garvolix.peoplespolice.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class ScorllPagerView extends HorizontalScrollView {

    /**
     * X of the last ACTION_DOWN. It is also recorded in onInterceptTouchEvent, because
     * onTouchEvent does not see the down when a child handles it.
     */
    private float startX;
    /**
     * Minimum drag in pixels (set to 50) that turns a release into a page change; shorter drags
     * snap back.
     */
    private float offsetX;
    /**
     * Page width and scroll step, taken from the full display width rather than this view's own
     * width, so page n starts at n * pageWidth.
     */
    private int pageWidth;
    private int pageHeight;
    /**
     * Page count from the adapter; it is 0 until setAdapter runs, and then neither timer branch
     * moves off page 0.
     */
    private int pageSize;
    private int currentPage = 0;
    private OnPageChageListener onPageChageListener;
    private ScrollPagerAdapter scrollPagerAdapter;

    private boolean isAutokineticScroll;

    private Timer timer;
    /**
     * Delay before the first auto step and also the period between steps, in milliseconds.
     */
    private int timeLength = 3000;
    /**
     * Auto scroll direction: true moves to higher pages and false moves back toward page 0.
     */
    private boolean isLeftScroll;

    public interface OnPageChageListener {
        void pageChage(int currentPage);
    }

    public ScorllPagerView(Context context) {
        super(context);
        initAttributeValue(context);
    }

    public ScorllPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeValue(context);
    }

    public ScorllPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributeValue(context);
    }

    public void setOnPageChageListener(OnPageChageListener onPageChageListener) {
        this.onPageChageListener = onPageChageListener;
    }

    public OnPageChageListener getOnPageChageListener() {
        return onPageChageListener;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    /**
     * Turning this on starts a timer only if none is running; turning it off cancels the running
     * timer.
     */
    public void setAutokineticScroll(boolean isAutokineticScroll) {
        this.isAutokineticScroll = isAutokineticScroll;
        if (this.isAutokineticScroll) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private void initAttributeValue(Context context) {
        pageWidth = getDisplayWidth(context);
        offsetX = 50;
        // 180 dp in pixels; for example, at density 2.0 this is 360.
        pageHeight = dip2px(getContext(), 180);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * A null adapter is ignored and the old one is kept. currentPage is reset to 0 without
     * scrolling and without notifying the listener.
     */
    public void setAdapter(ScrollPagerAdapter scrollPagerAdapter) {
        if (scrollPagerAdapter != null) {
            this.scrollPagerAdapter = scrollPagerAdapter;
            // Each call adds another root row; a scroll view holds one child, so a caller that
            // sets a new adapter removes the old row first (removeAllViews).
            LinearLayout rootView = getScrollPagerRootView(this.scrollPagerAdapter.getCount());
            addView(rootView);
            currentPage = 0;
            pageSize = this.scrollPagerAdapter.getCount();
            for (int i = 0; i < this.scrollPagerAdapter.getCount(); i++) {
                View view = scrollPagerAdapter.getView(i);
                rootView.addView(view);
                // 设置布局对应的参数
                LinearLayout.LayoutParams layoutParams;
                if (view.getLayoutParams() == null) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                }
                // Width and height are overwritten whatever the view's own layout, so every page
                // is exactly pageWidth by pageHeight.
                layoutParams.width = pageWidth;
                layoutParams.height = pageHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to nearest:
     * 180 dp at density 1.33 is 239.4, and 239.9 truncates to 239.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The row is pageWidth * count wide, so 3 pages on a 1080-pixel display give 3240. The
     * unqualified LayoutParams here is FrameLayout's, the type the scroll view gives its child.
     */
    private LinearLayout getScrollPagerRootView(int count) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(pageWidth * count,
                LayoutParams.MATCH_PARENT);
        layoutParams.height = pageHeight;
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    private void pageChage() {
        if (onPageChageListener != null) {
            onPageChageListener.pageChage(currentPage);
        }
    }

    /**
     * Stops auto scroll as soon as a finger goes down anywhere in the view; the decision to
     * intercept is left to the superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();

            stopTimer();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Down only records startX, and moves go to the superclass so the content follows the finger.
     * Any other action (up, cancel) restarts the timer and picks the page from endX - startX.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        } else if (ev.getAction() != MotionEvent.ACTION_MOVE) {

            startTimer();

            float endX = ev.getX();
            float endOffsetX = endX - startX;
            // A drag right of at least offsetX goes back one page; for example, startX 300 and
            // endX 380 give 80, which is at least 50. On page 0 the release falls through to the
            // superclass.
            if (endOffsetX >= offsetX) {
                if (currentPage > 0) {
                    rightScroll();
                    return true;
                } else {
                    currentPage = 0;
                }

            } else if (endOffsetX < -offsetX) {
                if (currentPage < (pageSize - 1)) {
                    leftScroll();
                    return true;
                } else {
                    currentPage = pageSize - 1;
                }

            } else if (endOffsetX < offsetX && endOffsetX > 0) {
                myScrollTo(currentPage * pageWidth);
                return true;
            } else if (endOffsetX > -offsetX && endOffsetX < 0) {
                myScrollTo(currentPage * pageWidth);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void myScrollTo(int x) {
        smoothScrollTo(x, 0);
    }

    /**
     * Jumps without animation or a listener call; callers pass 0 to pageSize - 1, because the
     * value is not range-checked.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        scrollTo(this.currentPage * pageWidth, 0);
    }

    /**
     * Only getCount and getView are called here: getCount sizes the row and getView(i) supplies
     * page i.
     */
    public interface ScrollPagerAdapter {
        View getView(int position);

        int getItemId();

        int getCount();

        Object getItem();
    }

    private int getDisplayWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // Auto scroll bounces between the first and the last page
    private Handler handler = new Handler() {

        // Each timer tick moves one page in the current direction and flips the direction on
        // reaching an end, so 3 pages go 0, 1, 2, 1, 0, 1. With one page nothing moves and
        // isLeftScroll toggles on each tick.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isLeftScroll) {
                if (currentPage < (pageSize - 1)) {
                    leftScroll();
                }

                if (currentPage == (pageSize - 1)) {
                    isLeftScroll = false;
                }
            } else {
                if (currentPage > 0) {
                    rightScroll();
                }

                if (currentPage == 0) {
                    isLeftScroll = true;
                }
            }
        }
    };

    /**
     * Runs only where the caller has auto scroll on, so a gesture or an attach never turns it on.
     */
    private void startTimer() {
        if (timer == null && isAutokineticScroll) {
            // Every new timer starts by moving toward higher pages.
            isLeftScroll = true;
            timer = new Timer();
            // The task runs on the Timer's own thread, which is why it hands off to the handler
            // before any view is touched.
            timer.schedule(new ScrollTimerTask(), timeLength, timeLength);
        }

    }

    /**
     * Auto scroll that is on runs while the view is attached: the timer stops when the view is
     * detached (its screen closed) and starts again when it is attached once more.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is dropped here and startTimer creates a
     * new one.
     */
    private void stopTimer() {
        if (timer != null) {
            isLeftScroll = false;
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Callers check the upper bound first. The target is page times width, so page 2 on a
     * 1080-pixel display scrolls to 2160; then the listener is told.
     */
    private void leftScroll() {
        currentPage += 1;
        myScrollTo(currentPage * pageWidth);
        pageChage();
    }

    private void rightScroll() {
        currentPage -= 1;
        myScrollTo(currentPage * pageWidth);
        pageChage();
    }

    /**
     * Sends an empty message each tick; handleMessage reads none of its fields.
     */
    private class ScrollTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }
}
