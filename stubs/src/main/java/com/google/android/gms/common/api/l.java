/*
 * Stand-in for the builder of the games-services API client.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class l {
    private final List<m> connectionCallbacks = new ArrayList<m>();
    private final List<n> failedListeners = new ArrayList<n>();

    public l(Context context) {
    }

    public l a(m callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    public l a(n listener) {
        failedListeners.add(listener);
        return this;
    }

    /** Asks for an API or a scope; the stand-in serves the games API for all of them. */
    public l a(a api) {
        return this;
    }

    public k b() {
        return new k(connectionCallbacks, failedListeners);
    }
}
