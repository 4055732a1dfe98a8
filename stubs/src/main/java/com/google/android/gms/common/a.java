/*
 * Stand-in for the games-services connection result, in the obfuscated name the app calls.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class a {
    /** The device has no signed-in games account. */
    public static final int SIGN_IN_REQUIRED = 4;

    public final int b;
    public final PendingIntent c;

    /**
     * @param errorCode why the connection failed
     * @param resolution what the user can do about it, or null when nothing can be done
     */
    public a(int errorCode, PendingIntent resolution) {
        b = errorCode;
        c = resolution;
    }

    /** Whether a resolution can be started. */
    public boolean a() {
        return c != null;
    }
}
