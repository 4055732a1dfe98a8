/*
 * Abstract base of b that keeps a name, hands the client to the games.f constructor, and answers
 * a(Status) through c(Status), which builds a d from this object and the status.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;

abstract class c extends com.google.android.gms.games.f
{
    private final String b;

    public c(String name, k client)
    {
        super(client);
        b = name;
    }

    public com.google.android.gms.common.api.r a(Status status)
    {
        return c(status);
    }

    public com.google.android.gms.games.achievement.c c(Status status)
    {
        return new d(this, status);
    }
}
