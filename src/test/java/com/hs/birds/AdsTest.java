/*
 * Drives MainMenuActivity through Robolectric to check its ads and its rating prompt. The ad tests
 * cover the banner and a full-screen ad that appears only once ten minutes have passed since the
 * last one. The prompt tests cover how launches are counted and what each button does.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends BirdsTestBase {

	private static final long MINUTE = 60 * 1000;

	@Test
	public void bannerAndAFullscreenAdTenMinutesAfterTheLast() {
		// With nine minutes since the last ad, the banner is added but no full-screen ad appears
		// yet.
		Utility.prevAdTime = System.currentTimeMillis() - 9 * MINUTE;
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		LinearLayout banner = (LinearLayout) controller.get().findViewById(R.id.adwhirl_layout);
		assertTrue(banner.getChildAt(0) instanceof AdWhirlLayout);
		assertNull(ShadowDialog.getLatestDialog());

		// Moving prevAdTime back one more minute makes the gap ten minutes, so the next resume
		// shows the ad.
		Utility.prevAdTime -= MINUTE;
		controller.pause().resume();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		idleFor(0);
		// The test expects no second ad from a resume right after the first one has been
		// dismissed.
		controller.pause().resume();
		assertSame(ad, ShadowDialog.getLatestDialog());
	}

	@Test
	public void ratePromptAfterAFewLaunchesOpensTheStorePage() {
		Constants.isGooglePlay = true;
		// Four launches store counts 1 to 4, below the prompt's threshold of five.
		for (int launch = 1; launch <= 4; launch++) {
			Robolectric.buildActivity(MainMenuActivity.class).setup();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.hs.birds", store.getDataString());
		// Rate set the never-again flag, so this launch adds no dialog and only one dialog was
		// ever shown.
		AppRater.app_launched(menu);
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void laterAsksAgainAfterMoreLaunchesAndNoThanksNever() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		AlertDialog prompt = launches(menu, 5);
		// Later sets the count to 0, so the next four launches (counts 1 to 4) show nothing new
		// and the fifth prompts again.
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idleFor(0);
		assertSame(prompt, launches(menu, 4));
		prompt = launches(menu, 1);
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		// No thanks ends the prompts for good: ten more launches add nothing.
		assertSame(prompt, launches(menu, 10));
	}

	/**
	 * Calls app_launched directly, so count launches are added without building new activities. It
	 * returns whichever prompt was shown last.
	 */
	private static AlertDialog launches(MainMenuActivity menu, int count) {
		for (int launch = 0; launch < count; launch++) {
			AppRater.app_launched(menu);
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
