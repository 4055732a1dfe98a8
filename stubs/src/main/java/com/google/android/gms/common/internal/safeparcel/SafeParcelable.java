/*
 * Stand-in for the games-services parcelable marker.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
