package com.garvolix.peoplespolice.network.request.HttpFeedBackCmd;

/**
 * display data of a feedback request.
 */
public class HttpFeedBackModel {
    /**
     * Carries no fields; a successful feedback has no data to display.
     */
    public HttpFeedBackModel() {
    }
}
