/*
 * Holds an Account and a version code as a SafeParcelable; parceling is handed to dt, whose
 * instance is the CREATOR.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hl$a implements SafeParcelable {
    public static final dt CREATOR = new dt();
    final int a;

    public final Account b;

    /**
     * Chains to the Account constructor, giving version 1 and a null account.
     */
    public hl$a() {
        this(null);
    }

    hl$a(int versionCode, Account account) {
        this.a = versionCode;
        this.b = account;
    }

    public hl$a(Account account) {
        this(1, account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        dt.a(this, parcel, flags);
    }
}
