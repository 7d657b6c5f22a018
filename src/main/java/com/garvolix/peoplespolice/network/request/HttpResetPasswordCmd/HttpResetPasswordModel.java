/*
 * Empty model, because a successful password update has nothing to display.
 */
package com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd;

public class HttpResetPasswordModel {
}
