package com.talnevan.net.android.wordhunt;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener implements View.OnClickListener {
    private final Dialog  dialog ;
    private final Context context;

    RateClickListener( Context context , Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Opens this app's store page. The market: scheme needs an installed store app to handle it;
     * if none can, the prompt just closes.
     */
    public void onClick(View v) {
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app on this device.
        }
        dialog.dismiss();    
    }
}
