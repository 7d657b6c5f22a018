package com.garvolix.peoplespolice.view.menu;

/**
 * The edge of the window the menu of a {@link MenuDrawer} slides in from.
 */
public enum Position {
    /**
     * LEFT and TOP push the content forward; RIGHT and BOTTOM push it back.
     */
    LEFT, RIGHT, TOP, BOTTOM
}
