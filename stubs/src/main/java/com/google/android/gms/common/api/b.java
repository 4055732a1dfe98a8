/*
 * Stand-in for the type of a service client that queued calls run on.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

public interface b {
}
