/*
 * Stand-in for the parcel writer of hl$b. Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.internal;

import android.os.Parcel;

public final class du {
    public static void a(hl$b holder, Parcel parcel, int flags) {
        parcel.writeInt(holder.c);
        parcel.writeValue(holder.a == null ? null : holder.a.a);
        parcel.writeList(holder.b);
    }
}
