/*
 * Stand-in for the games-services connection-failed listener.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

public interface n {
    void a(com.google.android.gms.common.a result);
}
