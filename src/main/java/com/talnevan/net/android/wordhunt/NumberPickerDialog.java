/*
 * Builds a colour chooser: the constructor reads board_colors into colors, shows board_color_names
 * in a NumberPicker whose values are indexes into that array, and preselects the index whose
 * colour equals value; onClick passes the colour at the picked index, with the preference, to the
 * listener.
 */
package com.talnevan.net.android.wordhunt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.widget.NumberPicker;

/**
 * Picks one of the board colours by name, starting at the current one; OK hands the chosen colour
 * to the listener, cancel changes nothing.
 */
class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	final NumberPicker picker;
	final int[] colors;
	final PreferenceListener listener;
	final Preference preference;

	NumberPickerDialog(Context context, PreferenceListener listener, Preference preference, int value) {
		super(context);
		this.listener = listener;
		this.preference = preference;
		TypedArray colorArray = context.getResources().obtainTypedArray(R.array.board_colors);
		colors = new int[colorArray.length()];
		picker = new NumberPicker(context);
		picker.setMaxValue(colors.length - 1);
		picker.setDisplayedValues(context.getResources().getStringArray(R.array.board_color_names));
		for (int i = 0; i < colors.length; i++) {
			colors[i] = colorArray.getColor(i, 0);
			// With duplicate colours the last match is selected; with no match the picker keeps
			// its starting value.
			if (colors[i] == value) {
				picker.setValue(i);
			}
		}
		colorArray.recycle();
		setTitle(preference.getTitle());
		setView(picker);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		// Cancel gets no listener, so it only dismisses and the listener hears nothing.
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button registers this object, so which needs no check.
		listener.onValueChosen(preference, colors[picker.getValue()]);
	}
}
