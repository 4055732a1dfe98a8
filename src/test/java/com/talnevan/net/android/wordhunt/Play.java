package com.talnevan.net.android.wordhunt;

import android.content.Context;

import com.google.android.gms.common.api.k;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Plays the app as a person would: launches it and taps the board's tiles.
 */
final class Play {
	static ActivityController<MainActivity> launch() {
		// setup runs create, start, postCreate, resume and visible in turn.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Marks the help as read, so that it does not open by itself. */
	static void skipHelp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("WORDHUNT_GRID", Context.MODE_PRIVATE)
				.edit().putBoolean("HELP", false).commit();
	}

	static MainActivity launchWithoutHelp() {
		skipHelp();
		return launch().get();
	}

	/** An unchosen tile that carries the letter, or null. */
	static CircleButton tileWith(BoardFragment board, char letter) {
		// Walks positions 0 to 19 in order, so the lowest unchosen position with the letter wins.
		for (int i = 0; i < 20; i++) {
			for (LetterTile lt : board.letterTiles) {
				if (lt.tile == board.tileAt(i) && !board.tileSelected.get(i) && lt.letter.charAt(0) == letter) {
					return lt.tile;
				}
			}
		}
		return null;
	}

	static void type(BoardFragment board, String word) {
		for (char letter : word.toCharArray()) {
			// Throws NullPointerException if no unchosen tile carries the letter.
			tileWith(board, letter).performClick();
		}
	}

	/** The words still to find; a found word's field is blanked. */
	static String shortestWordLeft(BoardFragment board) {
		String shortest = null;
		for (String word : new String[] {board.word1, board.word2, board.word3, board.word4}) {
			// On a tie the earlier of word1 to word4 is kept.
			if (!word.isEmpty() && (shortest == null || word.length() < shortest.length())) {
				shortest = word;
			}
		}
		return shortest;
	}

	/** Finds every word, shortest first, so that no word is typed through a shorter one. */
	static void solve(BoardFragment board) {
		// Recomputed after each word, as a found word's field is blanked.
		for (String word = shortestWordLeft(board); word != null; word = shortestWordLeft(board)) {
			type(board, word);
		}
	}

	static int color(CircleButton tile) throws Exception {
		return (Integer) field(CircleButton.class, "color").get(tile);
	}

	static k client(MainActivity activity) throws Exception {
		return (k) field(MainActivity.class, "apiClient").get(activity);
	}

	/**
	 * Reads private fields by reflection; renaming color or apiClient breaks these helpers only at
	 * run time.
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
