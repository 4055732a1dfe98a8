package com.talnevan.net.android.wordhunt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener implements View.OnClickListener {
    private final Dialog  dialog ;
    private final Context context;

    RateClickListener( Context mContext , Dialog dialog) {
        this.context = mContext;
        this.dialog = dialog;
    }

    /**
     * The market: scheme needs an installed store app to handle it; if none can, startActivity
     * throws ActivityNotFoundException.
     */
    public void onClick(View v) {
        context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "com.example.wordhunt")));
        dialog.dismiss();    
    }
}
