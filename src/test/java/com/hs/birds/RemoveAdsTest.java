/*
 * Follows the remove-ads button on the main menu through its confirmation dialog and both purchase
 * answers. It checks the banner and the button's layout before and after, and that a new menu
 * after a paid purchase shows neither kind of ad.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.inapp.purchasing.PurchasingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RemoveAdsTest extends BirdsTestBase {

	@Test
	public void onlyAPaidPurchaseRemovesTheAdsForGood() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		idleFor(0);
		AlertDialog dialog = askToPurchase(menu);
		assertEquals("Purchase ads free version!", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(dialog.isShowing());
		// No thanks sends no purchase request.
		assertTrue(Utility.requestIds.isEmpty());

		purchase(menu);
		// The unpaid attempt still records its request under RemoveAds, yet the ads stay.
		assertEquals("RemoveAds", Utility.requestIds.values().iterator().next());
		assertAds(menu, true);

		PurchasingManager.answerPurchasesPaid(true);
		purchase(menu);
		// The paid answer hides both layouts on the menu that is already open.
		assertEquals(View.GONE, menu.findViewById(R.id.adwhirl_layout).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.removeaddslayout).getVisibility());

		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// Zero puts the last full-screen ad far in the past, so an install with ads would show one
		// now. assertSame then shows that none appeared.
		Utility.prevAdTime = 0;
		MainMenuActivity next = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		idleFor(0);
		assertAds(next, false);
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	private static AlertDialog askToPurchase(MainMenuActivity menu) {
		menu.findViewById(R.id.removeAdds).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void purchase(MainMenuActivity menu) {
		askToPurchase(menu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
	}

	/**
	 * Checks the banner by the layout's child count and the button by its visibility.
	 */
	private static void assertAds(MainMenuActivity menu, boolean shown) {
		assertEquals(shown ? 1 : 0, ((ViewGroup) menu.findViewById(R.id.adwhirl_layout)).getChildCount());
		assertEquals(shown, menu.findViewById(R.id.removeaddslayout).getVisibility() == View.VISIBLE);
	}
}
