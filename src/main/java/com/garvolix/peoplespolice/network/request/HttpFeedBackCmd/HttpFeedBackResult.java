package com.garvolix.peoplespolice.network.request.HttpFeedBackCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

/**
 * request result create user add feedback data to HttpFeedBackResult.
 */

public class HttpFeedBackResult extends BaseHttpHeaderResult {
    /**
     * Adds nothing to the header result; success is judged only by the base fields.
     */
    public HttpFeedBackResult() {
    }
}
