/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.garvolix.peoplespolice;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.garvolix.peoplespolice.permission.JPUSH_MESSAGE";
    }
}
