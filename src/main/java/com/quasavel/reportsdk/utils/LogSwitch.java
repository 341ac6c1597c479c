/*
 * Gives other utilities named trace hooks for setup, query, update and error points; each hook
 * tests the single static enabled flag, which starts as true.
 */
package com.quasavel.reportsdk.utils;

/**
 * Util for log switching.
 */
public final class LogSwitch {

    private static boolean enabled = true;

    public static void traceSetup() {
        if (enabled) {
        }
    }

    public static void traceQuery() {
        if (enabled) {
        }
    }

    public static void traceUpdate() {
        if (enabled) {
        }
    }

    public static void traceError() {
        if (enabled) {
        }
    }

}
