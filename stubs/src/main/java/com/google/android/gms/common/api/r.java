/*
 * Stand-in for a games-services call result.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

public interface r {
    Status b();
}
