/*
 * Stand-in for the games-services API client. It connects when the device has a games player
 * (com.google.android.gms.games.c.devicePlayer, which only a test sets) and fails with
 * SIGN_IN_REQUIRED otherwise. Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.internal.c_2;

import java.util.List;

public final class k {
    private final List<m> connectionCallbacks;
    private final List<n> failedListeners;
    /** The games client, which keeps the player's scores and achievements across connections. */
    public final c_2 gamesClient = new c_2();
    private boolean connected;

    k(List<m> connectionCallbacks, List<n> failedListeners) {
        this.connectionCallbacks = connectionCallbacks;
        this.failedListeners = failedListeners;
    }

    /** Connects, then calls the callbacks or the failed listeners. */
    public void b() {
        // Connects at once and calls the listeners before returning, whereas the library's client
        // connects asynchronously and calls them later.
        Player player = com.google.android.gms.games.c.devicePlayer;
        if (player == null) {
            for (n listener : failedListeners) {
                listener.a(new com.google.android.gms.common.a(com.google.android.gms.common.a.SIGN_IN_REQUIRED, null));
            }
            return;
        }
        connected = true;
        gamesClient.player = player;
        for (m callbacks : connectionCallbacks) {
            callbacks.a((Bundle) null);
        }
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** Whether it is connected. */
    public boolean d() {
        return connected;
    }

    /**
     * Runs a queued call on the games client; when not connected the call is not run and its
     * failed result is returned.
     */
    public r a(com.google.android.gms.games.f call) {
        if (!connected) {
            return call.a(new Status(com.google.android.gms.common.a.SIGN_IN_REQUIRED));
        }
        call.b(gamesClient);
        return null;
    }
}
