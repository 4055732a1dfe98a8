package com.talnevan.net.android.wordhunt;

import java.util.ArrayList;

/**
 * Settings and scores shared by the board, the settings screen and the scores screen.
 */
class GameSettings {
	/** Saved high scores, highest first; the board keeps ten at most. */
	static ArrayList<Integer> highScores = new ArrayList<Integer>();

	/** The tiles' colour. */
	static int color;

	/**
	 * While false, SoundManager.playSound returns without playing anything.
	 */
	static boolean soundEnabled = true;
}
