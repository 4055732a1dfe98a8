package com.talnevan.net.android.wordhunt;

import android.content.Context;
import android.media.SoundPool;

/**
 * Plays the game's sounds: 1 for a found word, 2 for a wrong letter, 3 for a click or a new board.
 * Nothing plays while GameSettings.soundEnabled is false.
 */
class SoundManager {
	private static final SoundManager instance = new SoundManager();

	SoundPool soundPool;
	/**
	 * Indexed by sound number 1 to 3; slot 0 is never loaded.
	 */
	private final int[] soundIds = new int[4];

	static SoundManager getInstance() {
		return instance;
	}

	void init(Context context) {
		// Each launch calls init again, so the old pool is released before a new one loads the
		// sounds.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool.Builder().setMaxStreams(3).build();
		soundIds[1] = soundPool.load(context, R.raw.found, 1);
		soundIds[2] = soundPool.load(context, R.raw.wrong, 1);
		soundIds[3] = soundPool.load(context, R.raw.click, 1);
	}

	void playSound(int sound) {
		if (GameSettings.soundEnabled) {
			// init must have run first, or soundPool is still null.
			soundPool.play(soundIds[sound], 1f, 1f, 1, 0, 1f);
		}
	}
}
