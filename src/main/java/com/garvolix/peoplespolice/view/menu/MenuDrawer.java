package com.garvolix.peoplespolice.view.menu;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * A sliding menu: the activity's content and a menu view side by side. Opening slides the
 * content aside by the menu's size and shows the menu from the edge given by {@link Position};
 * a tap on the content that stays visible closes it again.
 */
public class MenuDrawer extends FrameLayout {

    /** The drawer holds the activity's content view only. */
    public static final int MENU_DRAG_CONTENT = 0;
    /** The drawer holds the whole window's content, the title or action bar included. */
    public static final int MENU_DRAG_WINDOW = 1;

    /** No swipe opens the menu. */
    public static final int TOUCH_MODE_NONE = 0;
    /** A swipe anywhere on the content away from the menu's edge opens it. */
    public static final int TOUCH_MODE_FULLSCREEN = 2;

    /** The menu takes this share of the drawer's width (or height for TOP and BOTTOM). */
    private static final float MENU_SIZE = 0.8f;

    /**
     * Milliseconds for each open or close slide.
     */
    private static final int DURATION = 250;

    private final Position position;

    private final FrameLayout menuContainer;

    private final FrameLayout contentContainer;

    private View menuView;

    /**
     * No swipe opens the menu until setTouchMode is called.
     */
    private int touchMode = TOUCH_MODE_NONE;

    private boolean menuOpen;

    /**
     * True once the current gesture belongs to the drawer (a closing tap or an opening swipe);
     * every ACTION_DOWN resets it.
     */
    private boolean swallowGesture;

    private float downX;

    private float downY;

    private final int touchSlop;

    private MenuDrawer(Activity activity, Position position) {
        super(activity);
        this.position = position;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        boolean horizontal = isHorizontal();
        menuContainer = new FrameLayout(activity);
        // INVISIBLE rather than GONE, so the menu is still measured and laid out and openMenu can
        // read its size.
        menuContainer.setVisibility(View.INVISIBLE);
        int gravity = position == Position.LEFT ? Gravity.LEFT
                : position == Position.RIGHT ? Gravity.RIGHT
                : position == Position.TOP ? Gravity.TOP : Gravity.BOTTOM;
        // Zero along the sliding axis here; onMeasure sets the real size before each measure.
        addView(menuContainer, new LayoutParams(horizontal ? 0 : LayoutParams.MATCH_PARENT,
                horizontal ? LayoutParams.MATCH_PARENT : 0, gravity));
        contentContainer = new FrameLayout(activity);
        // The content slides over the menu, so it gets the window's background to hide it.
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.windowBackground });
        contentContainer.setBackground(a.getDrawable(0));
        a.recycle();
        // Added after the menu, so the content is drawn over it.
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts a drawer into the activity, after its setContentView. With {@link #MENU_DRAG_WINDOW}
     * the decor view's content child moves into the drawer, otherwise the content view does.
     */
    public static MenuDrawer attach(Activity activity, int dragMode, Position position) {
        MenuDrawer drawer = new MenuDrawer(activity, position);
        ViewGroup parent = dragMode == MENU_DRAG_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the first child moves, so this must run after setContentView has filled the parent.
        View content = parent.getChildAt(0);
        // Removed first, because a view can have only one parent.
        parent.removeView(content);
        drawer.contentContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        parent.addView(drawer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        return drawer;
    }

    /**
     * {@link #TOUCH_MODE_NONE} or {@link #TOUCH_MODE_FULLSCREEN}.
     */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setMenuView(int layoutResId) {
        menuContainer.removeAllViews();
        menuView = LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, false);
        menuContainer.addView(menuView);
    }

    public View getMenuView() {
        return menuView;
    }

    public void openMenu() {
        menuOpen = true;
        menuContainer.setVisibility(View.VISIBLE);
        // Zero before the first layout, so opening that early slides the content by nothing.
        int size = isHorizontal() ? menuContainer.getWidth() : menuContainer.getHeight();
        // LEFT and TOP menus push the content right or down, RIGHT and BOTTOM push it left or up.
        // With a 1000 px drawer and a LEFT menu of 800 px, translationX becomes 800 and 200 px of
        // content stay in view.
        int offset = position == Position.LEFT || position == Position.TOP ? size : -size;
        animateContent(offset, null);
    }

    private void closeMenu() {
        menuOpen = false;
        animateContent(0, new Runnable() {
            @Override
            public void run() {
                // The menu may have been opened again before this close ended; hiding it then
                // would leave an open menu invisible.
                if (!menuOpen) {
                    menuContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void animateContent(int offset, Runnable endAction) {
        ViewPropertyAnimator animator = contentContainer.animate();
        // Drops a running open or close before the new target is set.
        animator.cancel();
        if (isHorizontal()) {
            animator.translationX(offset);
        } else {
            animator.translationY(offset);
        }
        animator.setDuration(DURATION).withEndAction(endAction);
    }

    private boolean isHorizontal() {
        return position == Position.LEFT || position == Position.RIGHT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = (LayoutParams) menuContainer.getLayoutParams();
        if (isHorizontal()) {
            // Set before super.onMeasure so the menu is measured at this size; a 1080 px width
            // gives a menu of 864 px.
            params.width = (int) (MeasureSpec.getSize(widthMeasureSpec) * MENU_SIZE);
        } else {
            params.height = (int) (MeasureSpec.getSize(heightMeasureSpec) * MENU_SIZE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swallowGesture = false;
            // getX and getY in isOnContent include the translation, so only the part of the
            // content still in view counts.
            if (menuOpen && isOnContent(downX, downY)) {
                // A tap on the content left in view closes the menu.
                closeMenu();
                // Makes onInterceptTouchEvent return true, so the children lose the rest of this
                // gesture.
                swallowGesture = true;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkSwipe(event);
        }
        return swallowGesture;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkSwipe(event);
        }
        // A gesture no child takes is kept while a swipe may still open the menu.
        return swallowGesture || (touchMode == TOUCH_MODE_FULLSCREEN && !menuOpen)
                || super.onTouchEvent(event);
    }

    /**
     * In {@link #TOUCH_MODE_FULLSCREEN}, a move from the gesture's start away from the menu's
     * edge (a right menu opens on a swipe to the left) opens the closed menu.
     */
    private void checkSwipe(MotionEvent event) {
        if (menuOpen || touchMode != TOUCH_MODE_FULLSCREEN) {
            return;
        }
        float along = isHorizontal() ? event.getX() - downX : event.getY() - downY;
        float across = isHorizontal() ? event.getY() - downY : event.getX() - downX;
        float opening = position == Position.LEFT || position == Position.TOP ? along : -along;
        // The move must pass the touch slop and run more along the sliding axis than across it.
        // For a RIGHT menu with a slop of 16, a move of x -30 and y 10 gives opening 30, so the
        // menu opens.
        if (opening > touchSlop && Math.abs(along) > Math.abs(across)) {
            openMenu();
            swallowGesture = true;
        }
    }

    private boolean isOnContent(float x, float y) {
        float left = contentContainer.getX();
        float top = contentContainer.getY();
        // Right and bottom edges are exclusive.
        return x >= left && x < left + contentContainer.getWidth() && y >= top
                && y < top + contentContainer.getHeight();
    }
}
