/*
 * Stand-in for the RevMob ad SDK's listener, which no registry serves.
 */
package com.revmob.ads;

public interface RevMobAdsListener {

	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdDismiss();

	void onRevMobAdClicked();
}
