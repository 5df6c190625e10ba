/*
 * Opens one screen, chosen by the activity system property, with an intent like the one the app
 * would send. It lets the screen's first timers run, prints its visible view tree, and then prints
 * any dialog showing over it.
 */
package com.hs.birds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts one screen of the app in Robolectric and prints what it shows: each visible view's id
 * name, class and text. Not part of the test run; the README's start command runs it:
 * mvn -q test -Dtest=Start [-Dactivity=com.hs.birds.QuizActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Every sound reports 1000 ms and no preparation delay, so players work without real
		// audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Class<? extends Activity> screen = Class.forName(
				System.getProperty("activity", MainMenuActivity.class.getName())).asSubclass(Activity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// The slide show reads its list and offset from the intent, so only it gets extras.
		if (screen == SlideShowActivity.class) {
			// what the learn grid hands on when its first bird is tapped
			intent.putExtra("off_set", 1).putParcelableArrayListExtra("listItems",
					new QuizQuestionDao().getAllItems(RuntimeEnvironment.getApplication()));
		}
		Activity activity = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
		// the quiz speaks its first name from a timer, 100 ms after the window gets focus
		Thread.sleep(300);
		// The main looper then runs what the timer posted, along with any work due in the next 500
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println(screen.getSimpleName() + " shows:");
		print(activity.findViewById(android.R.id.content), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("and a dialog over it:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	private static void print(View view, String indent) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an id prints as "-", and others print by resource entry name, for example
		// "gridview GridView".
		String line = indent + (view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId()))
				+ " " + view.getClass().getSimpleName();
		// Buttons are TextViews too, so they print their label. Other views fall back to their
		// content description.
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		} else if (view.getContentDescription() != null) {
			line += " [" + view.getContentDescription() + "]";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
