/*
 * Empty display model: a successful forget-password reply has no fields to show.
 */
package com.garvolix.peoplespolice.network.request.HttpForgetPasswordCmd;

public class HttpForgetPasswordModel {

}
