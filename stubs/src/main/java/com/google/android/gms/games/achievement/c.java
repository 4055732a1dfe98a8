/*
 * Stand-in for the result of an achievement update.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games.achievement;

public interface c extends com.google.android.gms.common.api.r {
}
