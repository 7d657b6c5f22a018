/*
 * Empty model, because a successful registration has nothing to display.
 */
package com.garvolix.peoplespolice.network.request.HttpRegisterCmd;

public class HttpRegisterModel {
}
