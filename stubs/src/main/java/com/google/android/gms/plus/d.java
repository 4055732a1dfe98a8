/*
 * Stand-in for the Google+ entry point: its API and scope.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.plus;

public final class d {
    public static final com.google.android.gms.common.api.a c = new com.google.android.gms.common.api.a("plus");
    public static final com.google.android.gms.common.api.a d = new com.google.android.gms.common.api.a("plus scope");
}
