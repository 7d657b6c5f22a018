/*
 * Password-update result made only of the fields from BaseHttpHeaderResult.
 */
package com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

public class HttpResetPasswordResult extends BaseHttpHeaderResult {
}
