/*
 * Interface whose two a overloads take a k client; j implements it.
 */
package com.google.android.gms.games.a;

import android.content.Intent;

import com.google.android.gms.common.api.k;

public interface a
{
    Intent a(k client);

    void a(k client, String leaderboardId, long score);
}
