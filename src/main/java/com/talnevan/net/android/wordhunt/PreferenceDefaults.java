package com.talnevan.net.android.wordhunt;

import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;

/**
 * The preferences edited with the number picker, each with its default: the board colour, blue
 * as the board reads it.
 */
class PreferenceDefaults extends HashMap<String, Integer> {
	PreferenceDefaults(Context context) {
		// The key must match the colour preference's key; a fresh board's tiles show Color.BLUE.
		put("color_picker", Color.BLUE);
	}
}
