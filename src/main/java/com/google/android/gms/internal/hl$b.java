/*
 * Holds a Status and a List as a parcelable result: b() returns the status for interface r, and
 * parceling is handed to du, whose instance is the CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements r, SafeParcelable {
    public static final du CREATOR = new du();
    final int c;
    public List b;
    public Status a;

    public hl$b() {
        // Only the version is set here; the status and list stay null until they are assigned.
        this.c = 1;
    }

    hl$b(int versionCode, Status status, List items) {
        this.c = versionCode;
        this.a = status;
        this.b = items;
    }

    @Override
    public Status b() {
        return this.a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        du.a(this, parcel, flags);
    }
}
