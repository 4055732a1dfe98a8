/*
 * Stand-in for a games-services player.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games;

public final class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    /** The display name. */
    public String c() {
        return displayName;
    }
}
