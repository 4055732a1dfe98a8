/*
 * Checks the settings screen reached from the board: the helper opens it from the menu, clicks
 * preferences by list position (these tests use 0 for sound and 1 for the colour picker), runs a
 * step inside any dialog and returns, and the tests then check the tiles' colour and the sounds.
 */
package com.talnevan.net.android.wordhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	/**
	 * The colour the tests expect at index 1 of the picker.
	 */
	static final int GREEN = 0xFF2E7D32;

	/**
	 * Opens Settings from the board's menu, clicks the preferences at the given positions, calls
	 * the dialog step if any, and comes back to the board.
	 */
	static void settings(ActivityController<MainActivity> board, Runnable inDialog, int... positions) {
		shadowOf(board.get()).clickMenuItem(R.id.action_settings);
		Intent request = shadowOf(board.get()).getNextStartedActivityForResult().intent;
		// The board is paused while settings is open and resumed after the result arrives, as when
		// another activity covers it.
		board.pause();
		MyPreferenceActivity settings = Robolectric.buildActivity(MyPreferenceActivity.class, request).setup().get();
		for (int position : positions) {
			shadowOf(settings.getListView()).performItemClick(position);
		}
		if (inDialog != null) {
			inDialog.run();
			// Idling lets work posted by the dialog click run before settings finishes.
			shadowOf(Looper.getMainLooper()).idle();
		}
		settings.finish();
		// The cancelled result carries no data, so a new colour can only come from what the picker
		// stored.
		shadowOf(board.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
		board.resume();
	}

	/**
	 * index is a position in the board_colors array, as NumberPickerDialog maps it.
	 */
	static void pick(int index, int button) {
		NumberPickerDialog picker = (NumberPickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		picker.picker.setValue(index);
		picker.getButton(button).performClick();
	}

	static void assertTilesColoured(BoardFragment board, int color) throws Exception {
		for (LetterTile lt : board.letterTiles) {
			assertEquals(color, Play.color(lt.tile));
		}
	}

	@Test
	public void thePickedBoardColourStaysAndCancelKeepsIt() throws Exception {
		Play.skipHelp();
		ActivityController<MainActivity> board = Play.launch();

		settings(board, () -> pick(1, AlertDialog.BUTTON_POSITIVE), 1);
		assertTilesColoured(board.get().greetingFragment, GREEN);

		settings(board, () -> {
			// Reopening preselects index 1 because the dialog starts at the entry matching the
			// current colour; cancel then leaves green in place.
			assertEquals(1, ((NumberPickerDialog) ShadowAlertDialog.getLatestAlertDialog()).picker.getValue());
			pick(2, AlertDialog.BUTTON_NEGATIVE);
		}, 1);
		assertTilesColoured(board.get().greetingFragment, GREEN);

		// A fresh launch is still green, so the pick was saved, not only held in memory.
		assertTilesColoured(Play.launch().get().greetingFragment, GREEN);
	}

	@Test
	public void untickingSoundStopsTheSounds() {
		Play.skipHelp();
		ActivityController<MainActivity> board = Play.launch();
		// Clicking position 0 turns sound off; clearing the played list leaves only the wrong
		// tap's sound to check.
		settings(board, null, 0);

		BoardTest.sounds().clearPlayed();
		BoardTest.tapAWrongLetter(board.get().greetingFragment);
		assertFalse(BoardTest.sounds().wasResourcePlayed(R.raw.wrong));
	}
}
