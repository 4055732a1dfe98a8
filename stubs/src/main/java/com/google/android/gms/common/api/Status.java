/*
 * Stand-in for the status of a games-services call.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

public final class Status {
    public final int a;

    public Status(int statusCode) {
        a = statusCode;
    }
}
