/*
 * Stand-in for the games-services players API.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.k;

public interface p {
    /** The signed-in player, or null. */
    Player a(k client);
}
