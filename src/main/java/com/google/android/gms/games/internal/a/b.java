/*
 * Made by a.a(k, String); its a(c_2) calls the service's a with null and the stored id, and b
 * forwards to it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.k;
import com.google.android.gms.games.internal.c_2;

class b extends c
{
    final a c;
    final String b;

    b(a owner, String name, k client, String id)
    {
        super(name, client);
        c = owner;
        b = id;
    }

    public void a(c_2 service)
    {
        service.a(null, b);
    }

    public void b(com.google.android.gms.common.api.b client)
    {
        // The argument must be a c_2, or this cast throws ClassCastException.
        a((c_2) client);
    }
}
