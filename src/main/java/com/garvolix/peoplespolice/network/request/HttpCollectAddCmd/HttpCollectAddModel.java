package com.garvolix.peoplespolice.network.request.HttpCollectAddCmd;

/**
 * display data of an add collect request.
 */
public class HttpCollectAddModel {
    /**
     * Carries no fields; a successful add has no data to display.
     */
    public HttpCollectAddModel() {
    }
}
