/*
 * Starts the main menu and checks that Learn and Guess start the grid and the quiz, that More
 * opens a dialog titled More apps, and that Back confirms before quitting.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuActivityTest extends BirdsTestBase {

	@Test
	public void buttonsOpenTheirScreens() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.learnimage).performClick();
		assertEquals(GridViewActivity.class.getName(), nextStartedScreen(menu));
		menu.findViewById(R.id.guess).performClick();
		assertEquals(QuizActivity.class.getName(), nextStartedScreen(menu));
		menu.findViewById(R.id.more).performClick();
		assertEquals("More apps", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void backAsksBeforeQuitting() {
		// The menu is fully set up before Back is pressed.
		assertBackAsksBeforeQuitting(Robolectric.buildActivity(MainMenuActivity.class).setup().get());
	}
}
