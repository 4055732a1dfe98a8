/*
 * Stand-in for the games-services achievements API.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.k;

public interface b {
    /** The achievements screen. */
    Intent a(k client);

    /** Unlocks the achievement with the given id. */
    void a(k client, String id);
}
