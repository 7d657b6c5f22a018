package com.garvolix.peoplespolice.view.pulltorefresh.internal;

public interface ILoadingLayout {

    /**
     * Lifecycle of a header or footer loading view; setState is expected to move between these
     * values.
     */
    public enum State {

        /**
         * Initialized the Footer View or Header View
         */
        NONE,

        /**
         * Unlike NONE, which marks a freshly created view, RESET is entered to return the layout
         * to its idle look after a pull or refresh.
         */
        RESET,

        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        PULL_TO_REFRESH,

        /**
         * When the UI is in a state which means that the user has pulled on the
         * Pull-to-Refresh view to trigger a "call to action".
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        /**
         * @deprecated When the UI is currently refreshing
         */
        @Deprecated
        LOADING,

        /**
         * no more data
         */
        NO_MORE_DATA
    }

    /**
     * Get the current state that the Loading Layout is in
     */
    public State getState();

    /**
     * Set the state of this Layout
     */
    public void setState(State state);

    /**
     * Call to signify to the Loading Layout to update it's content. This is
     * used so that the view can, if implemented, represent the currently pulled
     * amount.
     *
     * @param scaleOfLayout the pulled amount
     */
    public void onPull(float scaleOfLayout);

    /**
     * Get the Height of the Layout.
     *
     * @return The Height of the Layout.
     */
    public int getContentSize();
}
