/*
 * Opens the Scores screen as the menu does and reads the first cell of each table row, checking
 * the header alone when nothing is saved, then the saved scores with a solved board's score added.
 */
package com.talnevan.net.android.wordhunt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoresTest {
	/** The rows that the menu's Scores screen shows. */
	static List<String> scoresScreen(MainActivity board) {
		shadowOf(board).clickMenuItem(R.id.action_scores);
		// The Scores activity is built from the intent the menu item started, so it starts as the
		// board launched it.
		Scores scores = Robolectric.buildActivity(Scores.class, shadowOf(board).getNextStartedActivity()).setup().get();
		TableLayout table = (TableLayout) scores.findViewById(R.id.tablevw);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			rows.add(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString());
		}
		return rows;
	}

	@Test
	public void scoresListsTheSavedScoresHighestFirst() {
		assertEquals(Arrays.asList("Top 10 scores"), scoresScreen(Play.launchWithoutHelp()));

		RuntimeEnvironment.getApplication().getSharedPreferences("WORDHUNT_GRID", Context.MODE_PRIVATE)
				.edit().putString("SCORE1", "75\n40\n").commit();
		MainActivity activity = Play.launchWithoutHelp();
		Play.solve(activity.greetingFragment);
		String score = String.valueOf(GameSettings.highScores.get(0));
		// Seeded with 75 and 40, the list must put the solved board's score first, so the test
		// relies on that score exceeding 75; the header is always the first row.
		assertEquals(Arrays.asList("Top 10 scores", score, "75", "40"), scoresScreen(activity));
	}
}
