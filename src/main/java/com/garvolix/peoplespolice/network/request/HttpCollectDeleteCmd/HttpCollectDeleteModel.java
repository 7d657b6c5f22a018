package com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd;

/**
 * display data of a delete collect request.
 */
public class HttpCollectDeleteModel {
    /**
     * Carries no fields; a successful delete has no data to display.
     */
    public HttpCollectDeleteModel() {
    }
}
