package com.garvolix.peoplespolice.view.pulltorefresh.internal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.garvolix.peoplespolice.view.pulltorefresh.internal.ILoadingLayout.State;

/**
 * Vertical container of a header, a refreshable view and a footer. Header and footer sit outside
 * the bounds (negative padding) and come into sight as the content is scrolled by a pull: pulling
 * down at the top further than the header's height refreshes, pulling up at the bottom further
 * than the footer's height loads more. An empty list counts as being at both ends.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Told when a pull (or doPullRefreshing) starts a refresh or a load.
     */
    public interface OnRefreshListener<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int SCROLL_DURATION = 200;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final HeaderLoadingLayout mHeader;
    private final FooterLoadingLayout mFooter;
    private final T mRefreshableView;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    /**
     * On the main looper, so the delayed refresh of doPullRefreshing touches the views on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener<T> mListener;
    private boolean mPullRefreshEnabled = true;
    /**
     * Pull-up loading is off until enabled; pull-down refresh starts on.
     */
    private boolean mPullLoadEnabled;
    private int mPull = PULL_NONE;
    private float mDownY;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new HeaderLoadingLayout(context);
        mFooter = new FooterLoadingLayout(context);
        mRefreshableView = createRefreshableView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the refreshable view all the height the header and
        // footer leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header and footer have fixed heights, so one unbounded measure gives the thresholds.
        mHeader.measure(0, 0);
        mFooter.measure(0, 0);
        mHeaderHeight = mHeader.getContentSize();
        mFooterHeight = mFooter.getContentSize();
        // Pushes the header above and the footer below the bounds. With a 60 px header, top
        // padding is -60 and scrolling to y -60 shows the whole header.
        setPadding(0, -mHeaderHeight, 0, -mFooterHeight);
    }

    /**
     * Creates the view that is pulled, placed between the header and the footer.
     */
    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeader.setLastUpdatedLabel(label);
    }

    /**
     * Shows the header refreshing and tells the listener, after the delay; the listener is read
     * when that happens, so it may be set after this call.
     */
    public void doPullRefreshing(final boolean smooth, long delay) {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Always a pull-down refresh; it checks neither mPullRefreshEnabled nor a refresh
                // already running.
                startRefreshing(true, smooth);
            }
        }, delay);
    }

    /**
     * Hides the refreshing header; does nothing when no pull-down refresh is running.
     */
    public void onPullDownRefreshComplete() {
        complete(mHeader);
    }

    /**
     * Hides the loading footer; does nothing when no pull-up load is running.
     */
    public void onPullUpRefreshComplete() {
        complete(mFooter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true once a pull is recognised, so the children get a cancel and the rest of the
        // gesture comes here.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Always true, so the gesture keeps arriving here even when no child took the ACTION_DOWN.
        return true;
    }

    /**
     * Follows a gesture; returns true while it is a pull, which this view then takes over.
     */
    private boolean track(MotionEvent ev) {
        // Taken before ACTION_DOWN resets mDownY; the down case does not use it.
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            mPull = PULL_NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            // The direction is fixed once per gesture, and no pull starts while a refresh or load
            // runs.
            if (mPull == PULL_NONE && !isRefreshing()) {
                // Requires the view to be unable to scroll further up; an empty list cannot scroll
                // either way, so both pulls can start.
                if (dy > mTouchSlop && mPullRefreshEnabled && !canScroll(-1)) {
                    mPull = PULL_DOWN;
                } else if (dy < -mTouchSlop && mPullLoadEnabled && !canScroll(1)) {
                    mPull = PULL_UP;
                }
            }
            pull(dy);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (mPull != PULL_NONE) {
                pull(dy);
                boolean down = mPull == PULL_DOWN;
                ILoadingLayout layout = down ? mHeader : mFooter;
                // Cleared before the state changes, so later moves in this gesture cannot scroll
                // the view.
                mPull = PULL_NONE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && layout.getState() == State.RELEASE_TO_REFRESH) {
                    startRefreshing(down, true);
                } else {
                    layout.setState(State.RESET);
                    smoothScrollTo(0);
                }
                return true;
            }
            break;
        default:
            break;
        }
        return mPull != PULL_NONE;
    }

    private void pull(float dy) {
        if (mPull == PULL_NONE) {
            return;
        }
        // Stops a scroll-back that is still running, so the finger alone sets the position.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        boolean down = mPull == PULL_DOWN;
        // Clamped at 0, so dragging back past the start never scrolls the other way. Pulling down
        // 90 px with a 60 px header scrolls to y -90 and sets RELEASE_TO_REFRESH.
        int offset = (int) Math.max(down ? dy : -dy, 0);
        scrollTo(0, down ? -offset : offset);
        (down ? mHeader : mFooter).setState(offset > (down ? mHeaderHeight : mFooterHeight)
                ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
    }

    private void startRefreshing(boolean down, boolean smooth) {
        (down ? mHeader : mFooter).setState(State.REFRESHING);
        // Rests with the header or footer exactly in view: negative y for the header, positive for
        // the footer.
        int y = down ? -mHeaderHeight : mFooterHeight;
        if (smooth) {
            smoothScrollTo(y);
        } else {
            scrollTo(0, y);
        }
        // Without a listener the refresh still shows, until a complete call hides it.
        if (mListener != null) {
            if (down) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    private void complete(ILoadingLayout layout) {
        // Only a running refresh is ended, so a stray call leaves the scroll alone.
        if (layout.getState() == State.REFRESHING) {
            layout.setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    private boolean isRefreshing() {
        return mHeader.getState() == State.REFRESHING || mFooter.getState() == State.REFRESHING;
    }

    /**
     * Whether the refreshable view can still scroll its own content that way (-1 up, 1 down).
     */
    private boolean canScroll(int direction) {
        if (mRefreshableView instanceof AbsListView) {
            // Lists answer with canScrollList; other views with canScrollVertically.
            return ((AbsListView) mRefreshableView).canScrollList(direction);
        }
        return mRefreshableView.canScrollVertically(direction);
    }

    private void smoothScrollTo(int y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current scroll, so a pull or refresh that interrupts it continues from
        // where the view is.
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(SCROLL_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
