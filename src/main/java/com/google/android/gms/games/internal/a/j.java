/*
 * Implements games.a.a by forwarding to c.a(client): a(k) returns its g() Intent, and both score
 * overloads reach its four-argument a with null first.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.common.api.k;

public final class j
    implements com.google.android.gms.games.a.a
{

    public j()
    {
    }

    public Intent a(k client)
    {
        return com.google.android.gms.games.c.a(client).g();
    }

    public void a(k client, String leaderboardId, long score)
    {
        // The three-argument form passes a null score tag.
        a(client, leaderboardId, score, null);
    }

    public void a(k client, String leaderboardId, long score, String scoreTag)
    {
        com.google.android.gms.games.c.a(client).a(null, leaderboardId, score, scoreTag);
    }
}
