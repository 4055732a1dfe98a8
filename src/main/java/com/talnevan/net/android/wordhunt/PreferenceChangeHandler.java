package com.talnevan.net.android.wordhunt;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;

/**
 * Stores the picked value under the preference's key and makes it the board colour, which the
 * board is rebuilt from when the settings screen returns.
 */
class PreferenceChangeHandler implements PreferenceListener {
	final Context context;

	PreferenceChangeHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onValueChosen(Preference preference, int value) {
		// commit writes at once, so a board built right after this reads the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(preference.getKey(), value).commit();
		// Set in memory as well, so the running board sees the colour without rereading
		// preferences.
		GameSettings.color = value;
	}
}
