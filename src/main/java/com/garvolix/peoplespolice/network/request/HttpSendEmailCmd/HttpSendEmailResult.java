/*
 * Send-email result with no fields of its own; all of its content comes from BaseHttpHeaderResult.
 */
package com.garvolix.peoplespolice.network.request.HttpSendEmailCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

public class HttpSendEmailResult extends BaseHttpHeaderResult {
}
