/*
 * Checks the launch screen and the rate prompt. Rate-prompt tests seed launch_count and
 * date_firstlaunch in the apprater preferences, launch with Play, and find prompts by title among
 * every dialog shown in the test, so each prompting launch adds one to the list, in order.
 */
package com.talnevan.net.android.wordhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
	 */
	static final long DAY = 86400000L;

	@Test
	public void launchShowsTheBoardUnderAColouredActionBar() {
		MainActivity activity = Play.launchWithoutHelp();

		assertSame(activity.greetingFragment,
				activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
		// action_bar_container is a platform id, so it is looked up by name in the android
		// package.
		View bar = activity.getWindow().getDecorView().findViewById(
				activity.getResources().getIdentifier("action_bar_container", "id", "android"));
		Bitmap shown = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(shown));
		// Drawing the bar into a bitmap and reading pixel (1, 1) checks the colour actually
		// painted.
		assertEquals(0xFFD54937, shown.getPixel(1, 1));
	}

	static SharedPreferences raterPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	static List<Dialog> ratePrompts() {
		List<Dialog> prompts = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if ("Rate word scavenger hunt".equals(shadowOf(dialog).getTitle())) {
				prompts.add(dialog);
			}
		}
		return prompts;
	}

	static void click(Dialog prompt, String text) {
		// The buttons are the children of the first view in the prompt's content; every Button
		// whose text equals text is clicked, and no match clicks nothing without failing.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View child = buttons.getChildAt(i);
			if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
				child.performClick();
			}
		}
	}

	@Test
	public void ratePromptWaitsForTheSeventhLaunchADayAfterTheFirst() {
		// Many launches, but the first only half a day ago: no prompt yet.
		raterPrefs().edit().putLong("launch_count", 20)
				.putLong("date_firstlaunch", System.currentTimeMillis() - DAY / 2).commit();
		Play.launchWithoutHelp();
		assertEquals(0, ratePrompts().size());

		// Two days after the first launch with 5 stored launches, the next launch shows no prompt
		// and the one after does.
		raterPrefs().edit().putLong("launch_count", 5)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
		Play.launchWithoutHelp();
		assertEquals(0, ratePrompts().size());
		Play.launchWithoutHelp();
		assertEquals(1, ratePrompts().size());
		assertTrue(ratePrompts().get(0).isShowing());
	}

	@Test
	public void ratePromptButtons() {
		raterPrefs().edit().putLong("launch_count", 6)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
		MainActivity activity = Play.launchWithoutHelp();
		click(ratePrompts().get(0), "Rate word scavenger hunt");
		assertFalse(ratePrompts().get(0).isShowing());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.talnevan.net.android.wordhunt", store.getData().toString());

		Play.launchWithoutHelp();
		// With activity checking on, starting an intent that no installed activity handles throws
		// ActivityNotFoundException; the second rate click must still close its prompt without
		// failing the test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(ratePrompts().get(1), "Rate word scavenger hunt");
		assertFalse(ratePrompts().get(1).isShowing());

		Play.launchWithoutHelp();
		click(ratePrompts().get(2), "Remind me later");
		assertFalse(ratePrompts().get(2).isShowing());
		// Remind me later closes the prompt but leaves dontshowagain false, so prompts go on.
		assertFalse(raterPrefs().getBoolean("dontshowagain", false));

		Play.launchWithoutHelp();
		click(ratePrompts().get(3), "No, thanks");
		assertFalse(ratePrompts().get(3).isShowing());
		// After No, thanks a further launch adds no prompt, keeping the count at four.
		Play.launchWithoutHelp();
		assertEquals(4, ratePrompts().size());
	}
}
