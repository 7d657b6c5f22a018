package com.garvolix.peoplespolice.view.loading.loadingeverywhere;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvolix.peoplespolice.R;

/**
 * Puts a loading overlay (layout view_loading) over a view: {@link #wrap(View)} takes the view's
 * place in its parent and holds the view under the overlay, which starts hidden.
 */
public class LoadingLayout extends FrameLayout {

    private final View loadingView;

    private LoadingLayout(Context context) {
        super(context);
        // Inflated without attaching, so it takes its layout params from this layout but is added
        // only in wrap, after the wrapped view.
        loadingView = LayoutInflater.from(context).inflate(R.layout.view_loading, this, false);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The view must have a parent; the returned layout takes its place and layout params.
     */
    public static LoadingLayout wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must leave its old parent first, because a view with a parent cannot be added
        // to another one.
        parent.removeViewAt(index);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the view so the overlay is drawn above it.
        layout.addView(layout.loadingView);
        // The same index and params put the layout exactly where the view was.
        parent.addView(layout, index, params);
        return layout;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
