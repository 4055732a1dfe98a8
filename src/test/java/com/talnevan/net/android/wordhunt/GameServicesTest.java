/*
 * Checks sign-in, sign-out and score upload against c.devicePlayer: a test sets it to a Player
 * before launching or signing in, then reads the greeting and the two bars, plus the bestScores
 * and unlockedAchievements that it reads from c.a of the activity's apiClient. Scores come from
 * solving a board with Play, so they reach GameSettings.highScores first.
 */
package com.talnevan.net.android.wordhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.c;
import com.google.android.gms.games.internal.c_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameServicesTest {
	@After
	public void noPlayer() {
		// Put back to null after every test, since the signed-out tests expect no player there.
		c.devicePlayer = null;
	}

	/**
	 * Signed in hides the sign-in bar and shows the sign-out bar; signed out is the reverse, and
	 * the greeting is checked either way.
	 */
	static void assertSignedIn(MainActivity activity, boolean signedIn, String greeting) {
		assertEquals(greeting, ((TextView) activity.findViewById(R.id.hello)).getText().toString());
		assertEquals(signedIn ? View.GONE : View.VISIBLE, activity.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(signedIn ? View.VISIBLE : View.GONE, activity.findViewById(R.id.sign_out_bar).getVisibility());
	}

	static MainActivity signedIn() {
		// Set before launching, so the player is already there during launch.
		c.devicePlayer = new Player("Alice");
		return Play.launchWithoutHelp();
	}

	@Test
	public void signInGreetsThePlayerAndUploadsTheScoreKeptWhileSignedOut() throws Exception {
		MainActivity activity = Play.launchWithoutHelp();
		BoardFragment board = activity.greetingFragment;
		// The board is solved while signed out, so its score is only kept locally; the sign-in
		// click must then send it, as a Long, under the leaderboard's string and show the upload
		// toast.
		Play.solve(board);
		int score = GameSettings.highScores.get(0);

		c.devicePlayer = new Player("Alice");
		activity.findViewById(R.id.sign_in_button).performClick();

		assertSignedIn(activity, true, "Hello, Alice");
		assertEquals(Long.valueOf(score),
				c.a(Play.client(activity)).bestScores.get(activity.getString(R.string.leaderboard_word_scavenger_hunt)));
		assertEquals(activity.getString(R.string.your_progress_will_be_uploaded), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startSignInConnectsTheDevicePlayer() {
		MainActivity activity = Play.launchWithoutHelp();
		c.devicePlayer = new Player("Bob");
		activity.startSignIn();
		assertSignedIn(activity, true, "Hello, Bob");
	}

	@Test
	public void withoutAnAccountTheSignInErrorShowsOnce() {
		ActivityController<MainActivity> controller = Play.launch();
		// A full background-and-back cycle runs the start path again; counting the error over
		// every dialog shown catches a second showing, and with no player set the activity must
		// stay signed out.
		controller.pause().stop().restart().resume();
		MainActivity activity = controller.get();

		int errors = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && activity.getString(R.string.signin_other_error)
					.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
				errors++;
			}
		}
		assertEquals(1, errors);
		assertSignedIn(activity, false, activity.getString(R.string.signed_out_greeting));
	}

	@Test
	public void signOutComesBackToTheSignedOutBoard() throws Exception {
		MainActivity activity = signedIn();
		activity.findViewById(R.id.sign_out_button).performClick();

		assertSignedIn(activity, false, activity.getString(R.string.signed_out_greeting));
		assertFalse(Play.client(activity).d());
		assertNull(c.a(Play.client(activity)).f());
	}

	@Test
	public void leaderboardAndAchievementsNeedSignIn() {
		MainActivity activity = Play.launchWithoutHelp();
		shadowOf(activity).clickMenuItem(R.id.action_leaderboard);
		assertEquals(activity.getString(R.string.leaderboards_not_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(activity).clickMenuItem(R.id.action_achievements);
		assertEquals(activity.getString(R.string.achievements_not_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Signed out, each menu item shows a dialog and starts no screen.
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity = signedIn();
		shadowOf(activity).clickMenuItem(R.id.action_leaderboard);
		// Taking the started intent removes it, so the achievements check reads the next one; the
		// leaderboard screen must use request code 5001.
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", screen.intent.getAction());
		assertEquals(5001, screen.requestCode);
		shadowOf(activity).clickMenuItem(R.id.action_achievements);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void aFinishedBoardGoesToTheLeaderboardAndEarnsItsTier() throws Exception {
		MainActivity activity = signedIn();
		c_2 games = c.a(Play.client(activity));
		Play.solve(activity.greetingFragment);
		assertEquals(Long.valueOf(GameSettings.highScores.get(0)),
				games.bestScores.get(activity.getString(R.string.leaderboard_word_scavenger_hunt)));

		// Each row pairs a submitted score with the one achievement it must unlock, or null for
		// none: 49 nothing, 50 and 59 the white ribbon, 60 bronze, 70 silver, 80 gold, 90 and 100
		// diamond, 0 nothing and -1 coal.
		Object[][] tiers = {{49, null}, {50, R.string.achievement_white_ribbon},
				{59, R.string.achievement_white_ribbon}, {60, R.string.achievement_bronze},
				{70, R.string.achievement_silver}, {80, R.string.achievement_gold},
				{90, R.string.achievement_diamond}, {100, R.string.achievement_diamond}, {0, null},
				{-1, R.string.achievement_coal}};
		for (Object[] tier : tiers) {
			// Clearing first limits the check to this submission, and the singleton means a score
			// unlocks only its own tier, not those below it.
			games.unlockedAchievements.clear();
			activity.submitScore((Integer) tier[0]);
			assertEquals("score " + tier[0], tier[1] == null ? Collections.emptySet()
					: Collections.singleton(activity.getString((Integer) tier[1])), games.unlockedAchievements);
		}
	}
}
