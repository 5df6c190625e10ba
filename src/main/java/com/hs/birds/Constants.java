package com.hs.birds;

/**
 * Build switches read by the screens
 */
public class Constants {

	/* false: this build sells the ad removal through the Amazon store */
	public static boolean isGooglePlay = false;

	/* shows the quiz's Sound button, which plays the bird's call */
	public static boolean isSound = true;

	/* true shows the splash screen without its scale animation */
	public static boolean isSplashActivity = false;
}
