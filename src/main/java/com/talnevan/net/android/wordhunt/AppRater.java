/*
 * Counts launches in the apprater preferences and shows a rate dialog once both thresholds are
 * met. showRatePrompt builds the dialog and gives the same editor to NoThanksClickListener, whose
 * dontshowagain flag makes showIfDue return at once on later calls.
 */
package com.talnevan.net.android.wordhunt;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {    
    public static void showIfDue( Context context )
    {
        final SharedPreferences prefs = context.getSharedPreferences(
                "apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) { 
            return ;
        }
        
        final SharedPreferences.Editor editor = prefs.edit();

        // The count is stored on every call, even when no prompt follows.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means no first-launch time is stored yet, so the time is set only on the first counted
        // call.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for 7 launches and at least 1 day before opening
        if (launch_count >= 7) {
            // 86400000 ms is 24 hours. With a first call at T, a seventh call at T plus 2 hours
            // shows nothing, while an eighth at T plus 25 hours shows the prompt. Every later call
            // shows it too, until No, thanks is chosen.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    86400000L) {
                showRatePrompt( context , editor );
            }
        }

        // commit runs after show returns, so the count is saved whether or not the prompt appears.
        editor.commit();
    }

    public static void showRatePrompt(Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate word scavenger hunt");

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText("If you enjoy using word scavenger hunt, please take a moment to rate it. Thanks for your support!");
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(context);
        b1.setText("Rate word scavenger hunt");
        b1.setOnClickListener( new RateClickListener ( context , dialog ) );
        ll.addView(b1);

        Button b2 = new Button(context);
        b2.setText("Remind me later");
        b2.setOnClickListener(new RemindClickListener(dialog));
        ll.addView(b2);
        
        Button b3 = new Button(context);
        b3.setText("No, thanks");
        b3.setOnClickListener(new NoThanksClickListener(editor, dialog));
        ll.addView(b3);
        
        dialog.setContentView(ll);        
        dialog.show();        
    }
}
