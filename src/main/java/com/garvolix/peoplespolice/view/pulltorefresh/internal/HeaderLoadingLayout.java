/*
 * Header of a pull-to-refresh container that shows each state the container sets as visible
 * feedback: the progress bar or the arrow, the arrow's turn animation, and the hint text. setState
 * returns early when the state is unchanged, so the container can call it on every move without
 * restarting the arrow animation. The container measures it once, unbounded, and uses
 * getContentSize both as the pull-down threshold and as the negative top padding that hides it.
 */
package com.garvolix.peoplespolice.view.pulltorefresh.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

/**
 * Header shown above a pull-to-refresh view: an arrow that turns up once a release would refresh,
 * a progress bar while refreshing, a hint and the last update time.
 */
public class HeaderLoadingLayout extends FrameLayout implements ILoadingLayout {

    private final View mContent;
    private final View mArrow;
    private final View mProgress;
    private final TextView mHint;
    private final TextView mTime;
    /**
     * NONE differs from RESET, so the constructor's setState(RESET) gets past the equality check
     * and sets up the views.
     */
    private State mState = State.NONE;

    public HeaderLoadingLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, true);
        mContent = findViewById(R.id.pull_to_refresh_header_content);
        mArrow = findViewById(R.id.pull_to_refresh_header_arrow);
        mProgress = findViewById(R.id.pull_to_refresh_header_progressbar);
        mHint = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        mTime = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        setState(State.RESET);
    }

    /**
     * Shows the time of the last update under the hint.
     */
    public void setLastUpdatedLabel(CharSequence label) {
        mTime.setText(label);
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        if (state == mState) {
            return;
        }
        State old = mState;
        mState = state;
        boolean refreshing = state == State.REFRESHING;
        mProgress.setVisibility(refreshing ? VISIBLE : INVISIBLE);
        mArrow.setVisibility(refreshing ? INVISIBLE : VISIBLE);
        // Stops any turn still running before a new one starts, so a quick state change does not
        // leave the old animation playing.
        mArrow.clearAnimation();
        if (state == State.RELEASE_TO_REFRESH) {
            mArrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pull_arrow_up));
            mHint.setText(R.string.pull_to_refresh_header_hint_ready);
        } else if (refreshing) {
            mHint.setText(R.string.pull_to_refresh_header_hint_loading);
        } else {
            // The arrow turns back down only when leaving RELEASE_TO_REFRESH, for example when a
            // pull is dragged back under the threshold or cancelled. Going from REFRESHING to
            // RESET does not turn it.
            if (old == State.RELEASE_TO_REFRESH) {
                mArrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pull_arrow_down));
            }
            mHint.setText(R.string.pull_to_refresh_header_hint_normal);
        }
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    /**
     * Height of the content, known once the layout has been measured.
     */
    @Override
    public int getContentSize() {
        return mContent.getMeasuredHeight();
    }
}
