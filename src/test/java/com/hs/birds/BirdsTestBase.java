/*
 * Base class for the app's Robolectric tests. Before each test it resets the static state the app
 * keeps between screens and installs a media info provider that records every sound played. It
 * also offers helpers for the looper clock, for started screens and for the quit dialog.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.amazon.inapp.purchasing.PurchasingManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts each test on a freshly installed app; the app's static state outlives a test otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BirdsTestBase {

	/* every sound the app has played, named by its file's offset in the package */
	static final List<DataSource> played = new CopyOnWriteArrayList<DataSource>();
	/* set when a sound is set up off the main thread, where Back and the buttons use the player */
	static volatile boolean playedOffMainThread;

	@Before
	public void freshApp() {
		// Clears what the store's answers left behind: the current user and the request ids still
		// waiting for a purchase response.
		Utility.setCurrentUser(null);
		Utility.requestIds.clear();
		// The last full-screen ad counts as just shown, so no ad dialog appears unless a test
		// moves this back ten minutes.
		Utility.prevAdTime = System.currentTimeMillis();
		Constants.isGooglePlay = false;
		// Purchases are answered as unpaid until a test switches this.
		PurchasingManager.answerPurchasesPaid(false);
		played.clear();
		playedOffMainThread = false;
		// Asset sounds are opened by file descriptor. Naming each source by its start offset lets
		// a test compare it with openFd(file).getStartOffset().
		DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
		// Runs whenever a player gets a data source. It records the source, notes whether this
		// happened off the main looper, and reports a 1000 ms sound that prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			playedOffMainThread |= Looper.myLooper() != Looper.getMainLooper();
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
	}

	/**
	 * Advances the main looper's clock by millis and runs each task due by then. With 0 it runs
	 * only the tasks already due.
	 */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Takes the oldest started intent not yet read, so each call consumes one.
	 */
	static String nextStartedScreen(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/* Back asks first: No keeps the screen; Yes starts it again with CLEAR_TOP, which ends the app */
	static void assertBackAsksBeforeQuitting(Activity activity) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_quit_title), shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(dialog.isShowing());
		// No must leave the activity running and start nothing.
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		Intent quit = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getClass().getName(), quit.getComponent().getClassName());
		assertTrue((quit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
