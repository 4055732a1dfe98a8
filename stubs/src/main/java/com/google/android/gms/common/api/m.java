/*
 * Stand-in for the games-services connection callbacks.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface m {
    /** Connected; the hint may be null. */
    void a(Bundle connectionHint);

    /** The connection was suspended. */
    void a(int cause);
}
