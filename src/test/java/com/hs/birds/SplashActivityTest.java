/*
 * Checks that the splash screen's main layout has an animation right after creation, that its
 * Guess and Learn buttons start the quiz and the grid, and that Back confirms before quitting.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends BirdsTestBase {

	@Test
	public void animatesAndItsButtonsOpenTheirScreens() {
		// Only create runs here, so the animation is checked before the rest of the lifecycle.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		SplashActivity splash = controller.get();
		assertNotNull(splash.findViewById(R.id.layout_main).getAnimation());
		controller.start().postCreate(null).resume().visible();
		splash.findViewById(R.id.guess).performClick();
		assertEquals(QuizActivity.class.getName(), nextStartedScreen(splash));
		splash.findViewById(R.id.learnimage).performClick();
		assertEquals(GridViewActivity.class.getName(), nextStartedScreen(splash));
	}

	@Test
	public void backAsksBeforeQuitting() {
		assertBackAsksBeforeQuitting(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}
}
