/*
 * Click handler for No, thanks: it stores dontshowagain, which AppRater.showIfDue checks first,
 * then closes the dialog.
 */
package com.talnevan.net.android.wordhunt;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class NoThanksClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;

    NoThanksClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.dialog = dialog;
        this.editor = editor;
    }

    public void onClick(View v) {
        // With a null editor the dialog still closes, but nothing is stored.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
