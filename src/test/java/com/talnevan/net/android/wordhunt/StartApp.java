package com.talnevan.net.android.wordhunt;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a device would, with Robolectric as its host, prints what the screen shows and
 * saves a screenshot to target/wordhunt.png. A start, not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// visible attaches the window, so the decor view has a size to draw.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume()
				.visible().get();
		System.out.println(((TextView) activity.findViewById(R.id.hello)).getText());
		System.out.println(((TextView) activity.findViewById(R.id.words)).getText());
		// AlertDialogs print their message, other dialogs their title.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("Dialog: " + (dialog instanceof AlertDialog
					? shadowOf((AlertDialog) dialog).getMessage() : shadowOf(dialog).getTitle()));
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// Relative to the working directory; the target folder must already exist or opening the
		// stream fails.
		File file = new File("target/wordhunt.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
