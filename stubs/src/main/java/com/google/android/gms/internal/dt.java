/*
 * Stand-in for the parcel writer of hl$a. Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.internal;

import android.os.Parcel;

public final class dt {
    public static void a(hl$a holder, Parcel parcel, int flags) {
        parcel.writeInt(holder.a);
        parcel.writeParcelable(holder.b, flags);
    }
}
