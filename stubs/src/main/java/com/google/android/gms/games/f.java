/*
 * Stand-in for the base of a queued games-services call, which the client runs.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.r;

public abstract class f {
    /**
     * @param client the client that runs the call
     */
    public f(k client) {
    }

    /** The result of a call that failed with the given status. */
    public abstract r a(Status status);

    /** Runs the call on a connected service client. */
    public abstract void b(com.google.android.gms.common.api.b client);
}
