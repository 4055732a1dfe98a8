/*
 * Closes the rate dialog without writing anything, so the prompt can show again on a later launch.
 */
package com.talnevan.net.android.wordhunt;

import android.app.Dialog;
import android.view.View;

final class RemindClickListener implements View.OnClickListener {
    private final Dialog dialog;

    RemindClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
