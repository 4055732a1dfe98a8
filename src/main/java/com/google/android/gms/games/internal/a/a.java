/*
 * Implements achievement.b: a(k) returns the Intent from c.a(client).h(), and a(k, String) passes
 * the client a new b holding the id.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.common.api.k;

public final class a
    implements com.google.android.gms.games.achievement.b
{

    public a()
    {
    }

    public Intent a(k client)
    {
        return com.google.android.gms.games.c.a(client).h();
    }

    public void a(k client, String id)
    {
        // The id goes in twice, once as the name kept by c and once as b's own field.
        client.a(new b(this, id, client, id));
    }
}
