package com.talnevan.net.android.wordhunt;

import android.preference.Preference;

/**
 * Takes the value chosen for a preference in the number picker.
 */
interface PreferenceListener {
	/**
	 * Called only on OK; value is the chosen colour as an ARGB int.
	 */
	void onValueChosen(Preference preference, int value);
}
