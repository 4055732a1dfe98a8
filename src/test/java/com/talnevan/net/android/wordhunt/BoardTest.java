/*
 * Drives the board through Play's taps and checks what it shows and stores: a fresh board's
 * letters and colour, spelling and its penalty, found words, the ten best scores saved under
 * SCORE1, new boards, the help dialog, sound, fragment switching and blank tiles. Helpers read the
 * WORDHUNT_GRID preferences, which hold the HELP flag and the scores, and the shadow of
 * SoundManager's pool to see which sounds played.
 */
package com.talnevan.net.android.wordhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {
	static SharedPreferences grid() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("WORDHUNT_GRID", Context.MODE_PRIVATE);
	}

	/**
	 * Reads whatever pool the singleton's last init built.
	 */
	static ShadowSoundPool sounds() {
		return shadowOf(SoundManager.getInstance().soundPool);
	}

	/**
	 * Sorting lets two letter sets be compared with counts included: aab and aba sort equal, ab
	 * and abb do not.
	 */
	static char[] sorted(String letters) {
		char[] chars = letters.toCharArray();
		Arrays.sort(chars);
		return chars;
	}

	/** Chooses the first letter of a word, then taps a tile whose letter continues no word. */
	static CircleButton tapAWrongLetter(BoardFragment board) {
		Play.tileWith(board, board.word1.charAt(0)).performClick();
		for (LetterTile lt : board.letterTiles) {
			// typedWord already holds the first letter, so typed is a two-letter prefix; a letter
			// is wrong only when no word starts with it, and tileWith skips the tile already
			// chosen.
			String typed = board.typedWord + lt.letter;
			if (Play.tileWith(board, lt.letter.charAt(0)) != null && !board.word1.startsWith(typed)
					&& !board.word2.startsWith(typed) && !board.word3.startsWith(typed)
					&& (board.word4.isEmpty() || !board.word4.startsWith(typed))) {
				CircleButton wrong = Play.tileWith(board, lt.letter.charAt(0));
				wrong.performClick();
				return wrong;
			}
		}
		// Reached only when every unchosen letter continues some word.
		throw new AssertionError("no wrong letter on the board");
	}

	@Test
	public void aBoardCarriesTheLettersOfItsWordsInTheTilesColour() throws Exception {
		MainActivity activity = Play.launchWithoutHelp();
		BoardFragment board = activity.greetingFragment;

		List<String> words = new ArrayList<String>(Arrays.asList(board.word1, board.word2, board.word3));
		if (!board.word4.isEmpty()) {
			words.add(board.word4);
		}
		// Three or four words hold twenty letters between them, one for each of the twenty
		// distinct tiles counted below, and every word still to find counts in wordsLeft.
		assertEquals(20, String.join("", words).length());
		assertEquals(words.size(), board.wordsLeft);
		String shown = ((TextView) activity.findViewById(R.id.words)).getText().toString();
		assertEquals("Words to find: " + String.join(", ", words), shown);

		StringBuilder letters = new StringBuilder();
		HashSet<CircleButton> tiles = new HashSet<CircleButton>();
		for (LetterTile lt : board.letterTiles) {
			letters.append(lt.letter);
			tiles.add(lt.tile);
			// No colour has been picked in this test, so each tile should carry blue, the
			// colour_picker default in PreferenceDefaults.
			assertEquals(Color.BLUE, Play.color(lt.tile));
		}
		assertEquals(20, tiles.size());
		// Equal sorted arrays mean the tiles carry exactly the words' letters, duplicates
		// included.
		assertTrue(Arrays.equals(sorted(String.join("", words)), sorted(letters.toString())));
	}

	@Test
	public void spelling() throws Exception {
		BoardFragment board = Play.launchWithoutHelp().greetingFragment;
		int orange = board.getResources().getColor(R.color.dark_orange);

		CircleButton wrong = tapAWrongLetter(board);
		// After the wrong tap the first tile stays chosen and orange, the wrong tile stays blue,
		// and the tap costs 10 penalty points and plays the wrong sound.
		CircleButton first = board.selectedTile;
		assertEquals(orange, Play.color(first));
		assertEquals(board.word1.substring(0, 1), board.typedWord);
		assertEquals(Color.BLUE, Play.color(wrong));
		assertEquals(10, board.penalty);
		assertTrue(sounds().wasResourcePlayed(R.raw.wrong));

		// Tapping the chosen tile again takes its letter back, emptying typedWord and turning the
		// tile blue.
		first.performClick();
		assertEquals("", board.typedWord);
		assertEquals(Color.BLUE, Play.color(first));
	}

	@Test
	public void aFoundWordIsTickedAndTakesNoMoreTaps() throws Exception {
		BoardFragment board = Play.launchWithoutHelp().greetingFragment;
		// With the shortest word typed, no other word can be completed part way through its
		// letters.
		String word = Play.shortestWordLeft(board);
		List<CircleButton> tiles = new ArrayList<CircleButton>();
		for (char letter : word.toCharArray()) {
			tiles.add(Play.tileWith(board, letter));
			tiles.get(tiles.size() - 1).performClick();
		}

		Bitmap tick = ((BitmapDrawable) board.getResources().getDrawable(R.drawable.ic_action_tick)).getBitmap();
		for (CircleButton tile : tiles) {
			// sameAs compares pixel by pixel, so each used tile must show the tick image itself,
			// and it no longer takes taps.
			assertTrue(tick.sameAs(((BitmapDrawable) tile.getDrawable()).getBitmap()));
			assertFalse(tile.isClickable());
		}
		assertTrue(sounds().wasResourcePlayed(R.raw.found));
		assertEquals("", board.typedWord);
		// A tap on a ticked tile must not start a new word.
		tiles.get(0).performClick();
		assertEquals("", board.typedWord);
	}

	@Test
	public void completingABoardKeepsTheTenBestScores() {
		// Ten saved scores, highest first, one per line; once the board is solved the new best
		// pushes 5 off the end, leaving ten.
		grid().edit().putString("SCORE1", "90\n80\n70\n60\n50\n40\n30\n20\n10\n5\n").commit();
		BoardFragment board = Play.launchWithoutHelp().greetingFragment;
		Play.solve(board);

		// The test relies on a solved board scoring above 90, so the new score leads both the list
		// and the saved string.
		int score = GameSettings.highScores.get(0);
		assertTrue(score > 90);
		assertEquals(Arrays.asList(score, 90, 80, 70, 60, 50, 40, 30, 20, 10), GameSettings.highScores);
		assertEquals(score + "\n90\n80\n70\n60\n50\n40\n30\n20\n10\n", grid().getString("SCORE1", null));
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(result).getMessage().toString();
		assertTrue(message, message.contains("new high score") && message.contains("Your score: " + score));

		List<LetterTile> oldTiles = board.letterTiles;
		// OK starts a new board; idling the main looper lets posted work run before checking for a
		// new tile list and clickable tiles.
		result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(oldTiles, board.letterTiles);
		assertTrue(board.wordsLeft > 0);
		assertTrue(board.tile1.isClickable());

		// Clearing the static list and launching again shows the list is reloaded from SCORE1 at
		// start.
		GameSettings.highScores = new ArrayList<Integer>();
		Play.launch();
		assertEquals(Arrays.asList(score, 90, 80, 70, 60, 50, 40, 30, 20, 10), GameSettings.highScores);
	}

	@Test
	public void newBoardFromTheMenu() {
		MainActivity activity = Play.launchWithoutHelp();
		BoardFragment board = activity.greetingFragment;
		List<LetterTile> oldTiles = board.letterTiles;
		// A letter is chosen first, so the empty typedWord afterwards shows the new board also
		// drops a half-typed word.
		Play.tileWith(board, board.word1.charAt(0)).performClick();

		shadowOf(activity).clickMenuItem(R.id.action_newboard1);
		assertNotSame(oldTiles, board.letterTiles);
		assertEquals("", board.typedWord);
		assertEquals(20, board.letterTiles.size());
	}

	/**
	 * Picks help dialogs out of every dialog shown during the test by how the message starts; the
	 * list grows with each showing.
	 */
	static List<AlertDialog> helpDialogs() {
		List<AlertDialog> help = new ArrayList<AlertDialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog
					&& shadowOf((AlertDialog) dialog).getMessage().toString().startsWith("How to play")) {
				help.add((AlertDialog) dialog);
			}
		}
		return help;
	}

	@Test
	public void helpOpensOnTheFirstStartUntilClosedAndFromTheMenu() {
		Play.launch();
		AlertDialog help = helpDialogs().get(0);
		assertTrue(help.isShowing());
		// Closing with the negative button, after idling, stores HELP as false; the next launch
		// adds no help dialog and only the menu adds the second.
		help.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(grid().getBoolean("HELP", true));

		MainActivity activity = Play.launch().get();
		assertEquals(1, helpDialogs().size());
		shadowOf(activity).clickMenuItem(R.id.action_help);
		assertEquals(2, helpDialogs().size());
	}

	@Test
	public void noSoundWhenSoundIsOff() {
		// Written before launch, so sound is off from the start; the penalty still applies.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prefSound", false).commit();
		BoardFragment board = Play.launchWithoutHelp().greetingFragment;
		tapAWrongLetter(board);
		assertEquals(10, board.penalty);
		assertFalse(sounds().wasResourcePlayed(R.raw.wrong));
		assertFalse(sounds().wasResourcePlayed(R.raw.click));
	}

	@Test
	public void showMainFragmentPutsTheBoardBack() {
		MainActivity activity = Play.launchWithoutHelp();
		// Each fragment swap is committed only when the main looper is idled, so both steps idle
		// before the check.
		activity.showFragment(new StatusFragment());
		shadowOf(Looper.getMainLooper()).idle();
		activity.showMainFragment();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(activity.greetingFragment,
				activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
	}

	@Test
	public void aTileWithoutTextShowsNoText() {
		Context context = RuntimeEnvironment.getApplication();
		// Both constructors, with and without attributes, must draw a fully transparent image when
		// no text is set.
		for (CircleButton tile : new CircleButton[] { new CircleButton(context),
				new CircleButton(context, Robolectric.buildAttributeSet().build()) }) {
			Bitmap image = ((BitmapDrawable) tile.getDrawable()).getBitmap();
			int[] pixels = new int[image.getWidth() * image.getHeight()];
			image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
			for (int pixel : pixels) {
				assertEquals(0, Color.alpha(pixel));
			}
		}
	}
}
