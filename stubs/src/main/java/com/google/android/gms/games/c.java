/*
 * Stand-in for the games-services entry point. devicePlayer is the games player of this device:
 * null, so sign-in fails, until a test's own call sets it.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.k;
import com.google.android.gms.games.internal.c_2;

public final class c {
    /** The games API and its scope. */
    public static final com.google.android.gms.common.api.a c = new com.google.android.gms.common.api.a("games");
    public static final com.google.android.gms.common.api.a b = new com.google.android.gms.common.api.a("games scope");

    public static final com.google.android.gms.games.achievement.b g = new com.google.android.gms.games.internal.a.a();
    public static final com.google.android.gms.games.a.a j = new com.google.android.gms.games.internal.a.j();
    public static final p o = new com.google.android.gms.games.internal.a.m();

    public static Player devicePlayer;

    /** The client's games client. */
    public static c_2 a(k client) {
        return client.gamesClient;
    }

    /** Signs the player out of the client. */
    public static void c(k client) {
        a(client).player = null;
    }
}
