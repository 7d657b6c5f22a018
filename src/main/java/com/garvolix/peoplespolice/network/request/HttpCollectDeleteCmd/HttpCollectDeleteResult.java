package com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

/**
 * request result create user delete collect data to HttpCollectDeleteResult.
 */

public class HttpCollectDeleteResult extends BaseHttpHeaderResult {
    /**
     * Adds nothing to the header result; success is judged only by the base fields.
     */
    public HttpCollectDeleteResult() {
    }
}
