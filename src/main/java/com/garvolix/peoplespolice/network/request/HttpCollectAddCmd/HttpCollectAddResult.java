package com.garvolix.peoplespolice.network.request.HttpCollectAddCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

/**
 * request result create user add collect data to HttpCollectAddResult.
 */

public class HttpCollectAddResult extends BaseHttpHeaderResult {
    /**
     * Adds nothing to the header result; success is judged only by the base fields.
     */
    public HttpCollectAddResult() {
    }
}
