/*
 * Stand-in for the games-services sign-in helper: it starts a connection failure's resolution where
 * there is one and shows sign-in messages in dialogs. Not the real library: see README, "Stand-ins".
 */
package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.api.k;

public final class a {
    /**
     * Starts the failure's resolution and says whether it started; else shows the message.
     */
    public static boolean a(Activity activity, k client, com.google.android.gms.common.a result,
            int requestCode, String message) {
        if (result.a()) {
            try {
                activity.startIntentSenderForResult(result.c.getIntentSender(), requestCode, null, 0, 0, 0);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // shown as a failure below
            }
        }
        // A failed start shows the message here, whereas the sample helper reconnects the client
        // instead.
        b(activity, message).show();
        return false;
    }

    /** Shows the error of a sign-in that came back without success. */
    public static void a(Activity activity, int requestCode, int responseCode, int messageRes) {
        b(activity, activity.getString(messageRes)).show();
    }

    /** A dialog with the message and an OK button. */
    public static Dialog b(Activity activity, String message) {
        return new AlertDialog.Builder(activity).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /** Whether the named string resources are set. */
    public static boolean a(Activity activity, int... resIds) {
        for (int resId : resIds) {
            if (activity.getString(resId).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
