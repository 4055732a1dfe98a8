/*
 * Stand-in for the result that a queued achievement call builds from its status.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class d implements com.google.android.gms.games.achievement.c {
    final c a;
    private final Status status;

    d(c call, Status status) {
        a = call;
        this.status = status;
    }

    @Override
    public Status b() {
        return status;
    }
}
