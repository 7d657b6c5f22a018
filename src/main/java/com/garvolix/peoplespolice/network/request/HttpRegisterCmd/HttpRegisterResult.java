/*
 * Registration result made only of the fields from BaseHttpHeaderResult.
 */
package com.garvolix.peoplespolice.network.request.HttpRegisterCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

public class HttpRegisterResult extends BaseHttpHeaderResult {
}
