/*
 * Implements games.p; a(k) returns the Player from c.a(client).f().
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.k;
import com.google.android.gms.games.Player;

public final class m
    implements com.google.android.gms.games.p
{

    public m()
    {
    }

    public Player a(k client)
    {
        return com.google.android.gms.games.c.a(client).f();
    }
}
