/*
 * Stand-in for an API or an OAuth scope that the games-services client is built with.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

public final class a {
    public a(String name) {
    }
}
