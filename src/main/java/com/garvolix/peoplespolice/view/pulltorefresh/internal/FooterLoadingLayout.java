/*
 * Footer of a pull-to-refresh container that shows each state the container sets as a hint text,
 * with the progress bar shown only while refreshing. The container measures it once, unbounded,
 * and uses getContentSize both as the pull-up threshold and as the negative bottom padding that
 * hides it.
 */
package com.garvolix.peoplespolice.view.pulltorefresh.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

/**
 * Footer shown below a pull-to-refresh view: a hint, and a progress bar while loading more.
 */
public class FooterLoadingLayout extends FrameLayout implements ILoadingLayout {

    private final View mContent;
    private final View mProgress;
    private final TextView mHint;
    private State mState = State.NONE;

    public FooterLoadingLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, this, true);
        mContent = findViewById(R.id.pull_to_load_footer_content);
        mProgress = findViewById(R.id.pull_to_load_footer_progressbar);
        mHint = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        // Shows the normal hint and hides the progress bar before the first pull.
        setState(State.RESET);
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        // Unlike the header, this applies the state even when it is unchanged, so each move of a
        // pull rewrites the hint.
        mState = state;
        mProgress.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
        if (state == State.REFRESHING) {
            mHint.setText(R.string.pull_to_refresh_header_hint_loading);
        } else if (state == State.RELEASE_TO_REFRESH) {
            mHint.setText(R.string.pull_to_refresh_footer_hint_ready);
        } else {
            // Any other state, PULL_TO_REFRESH and RESET among them, gets the normal hint.
            mHint.setText(R.string.refreshlistview_footer_hint_normal);
        }
    }

    /**
     * The pull amount is ignored, so the footer does not change as the pull grows.
     */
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
