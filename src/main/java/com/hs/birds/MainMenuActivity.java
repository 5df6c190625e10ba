/*
 * Runs the app's main menu screen: it starts the ad libraries, wires the learn, quiz, more-apps
 * and remove-ads image buttons, and asks before the app quits. Whether ads and the remove-ads
 * option appear is decided again each time from Constants.isGooglePlay and
 * Utility.isAdsFreeVersion, so onCreate, onStart, onResume, onPause, update and upDateAdds all
 * branch on the same two checks. The learn and quiz screens are opened for a result under request
 * code 256, and onActivityResult reads an isViewAnimation flag from what they return. A remove-ads
 * purchase goes through PurchasingManager, and its request id is kept in Utility.requestIds.
 */
package com.hs.birds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.chartboost.sdk.Chartboost;
import com.revmob.ads.fullscreen.Fullscreen;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Random;

public class MainMenuActivity extends Activity {

	/**
	 * Set by ChartboostSetup.init in onCreate and used by the more-apps button, so it is null
	 * until onCreate has run.
	 */
	public Chartboost chartboost;
	private ImageView learnImage;
	private ImageView quizImage;
	private ImageView removeAddsImage;
	private ImageView moreImage;
	private AdwhirlLayer adWhirl;
	public static int screenWidth;
	public static int screenHeight;

	AssetManager assetManager;
	Bitmap bitmap;
	BufferedInputStream buf;
	Random generator;
	Animation scaleAnim;
	Animation kidsIconsAnimation;
	/**
	 * Built again on each onResume when ads should show and passed to Utility.shouldShowRevMob
	 * with true; onPause passes the same field back with false.
	 */
	Fullscreen revmobFullScreenAd;

	int currentlyAnimating = 0;

	ArrayList<String> buttons = new ArrayList<String>();

	Boolean isVisibility = false;
	Boolean isViewAnimation = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);

		/* Initialize ad SDKs */ 
		chartboost = ChartboostSetup.init(this);
		// Runs before onResume, which builds the fullscreen ad from RevMobSetup.revMob.
		RevMobSetup.init(this);

		/* AppRater */
		if (Constants.isGooglePlay) {
			AppRater.app_launched(MainMenuActivity.this);
		}

		/* Initialize AdWhirl and activate Ads */
		if (Utility.isAdsFreeVersion(MainMenuActivity.this) == false) {
			adWhirl = new AdwhirlLayer(this);
		}

		assetManager = getAssets();

		/* Remove adds option */
		if (Constants.isGooglePlay == false
				&& Utility.isAdsFreeVersion(MainMenuActivity.this) == false) {
			// The remove-ads button is only wired outside the Google Play build and while ads are
			// still on; otherwise its whole layout is hidden. upDateAdds repeats this same choice
			// when update is called.
			removeAddsImage = (ImageView) findViewById(R.id.removeAdds);
			removeAddsImage.setOnClickListener(removeAddsListener);
		} else {
			/* hide remove ads layout */
			LinearLayout removeAdsLayout = (LinearLayout) findViewById(R.id.removeaddslayout);
			removeAdsLayout.setVisibility(View.GONE);
		}

		/* Initialize the animation */
		scaleAnim = AnimationUtils.loadAnimation(this, R.anim.buttonpress);

		/* Initialize buttons */
		quizImage = (ImageView) findViewById(R.id.guess);
		learnImage = (ImageView) findViewById(R.id.learnimage);
		moreImage = (ImageView) findViewById(R.id.more);

		/* Assign Listeners to buttons */
		quizImage.setOnClickListener(guessimageListener);
		learnImage.setOnClickListener(learnimageListener);
		moreImage.setOnClickListener(moreListener);

	}

	protected void onStart() {
		super.onStart();

		if (Constants.isGooglePlay == false
				&& Utility.isAdsFreeVersion(MainMenuActivity.this) == false) {
			// A new observer bound to this activity is registered on every onStart, and only in
			// the non-Google Play build that still shows ads.
			PurchaseObserver myObserver = new PurchaseObserver(this);
			PurchasingManager.registerObserver(myObserver);
		}
	}

	protected void onPause() {
		super.onPause();
		if (Utility.isAdsFreeVersion(MainMenuActivity.this) == false) {
			Utility.shouldShowRevMob(revmobFullScreenAd, false);
		}
	}

	protected void onResume() {
		super.onResume();

		if (Utility.isAdsFreeVersion(MainMenuActivity.this) == false
				&& Utility.shouldDisplayAds()) {
			// The fullscreen ad is created on every resume, and only when the build is not
			// ads-free and Utility.shouldDisplayAds allows it.
			revmobFullScreenAd = RevMobSetup.revMob.createFullscreen(this);
			Utility.shouldShowRevMob(revmobFullScreenAd, true);
		}
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
		/* AdWhirl: release ads when activity is destroyed */
		if (adWhirl != null) {
			// adWhirl is only created in onCreate when ads are on, so in the ads-free version it
			// stays null and this release is skipped.
			adWhirl.destory();
		}
		System.gc();
	}

	/* Call back listener methods */
	private View.OnClickListener learnimageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// 256 is the request code shared by the learn and quiz screens; onActivityResult acts
			// on this code alone.
			int activityID = 256;
			/* Animate button clicks */
			v.startAnimation(scaleAnim);
			Intent galleryintent = new Intent(MainMenuActivity.this,
					GridViewActivity.class);
			startActivityForResult(galleryintent, activityID);

		}
	};

	private View.OnClickListener guessimageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int activityID = 256;
			/* Animate button clicks */
			v.startAnimation(scaleAnim);
			Intent quizintent = new Intent(MainMenuActivity.this,
					QuizActivity.class);
			startActivityForResult(quizintent, activityID);

		}
	};

	private View.OnClickListener removeAddsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			generateSubscribeDialog();
		}
	};
	private View.OnClickListener moreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			/* Animate button clicks */
			v.startAnimation(scaleAnim);

			/* Chartboost - show more apps */
			chartboost.showMoreApps();
		}
	};

	/* Dialog methods */
	private void generateSubscribeDialog() {
		// The purchase only starts from the positive button, and the ads-free state is checked
		// again at that moment, so an already bought version sends no new purchase request.
		DialogCommandWrapper.createConfirmationDialog(
				MainMenuActivity.this,
				"Purchase ads free version!",
				"Purchase",
				"No Thanks",
				/* Positive action */
				new Runnable() {
					public void run() {
						if (Utility.isAdsFreeVersion(MainMenuActivity.this) == false) {
							String adFreeVersionRequest = PurchasingManager
									.initiatePurchaseRequest("com.hs.birds.removeads");
							storeRequestId(adFreeVersionRequest, "RemoveAds");
						}
					}
				}).show();
	}

	/**
	 * Static, so it can be called without an activity instance; it stores the key under the
	 * request id in Utility.requestIds, here RemoveAds for the ads-free purchase.
	 */
	public static void storeRequestId(String requestId, String key) {
		Utility.requestIds.put(requestId, key);
	}

	/* Refreshes the ad related views */
	public void update() {
		// In the ads-free version the AdWhirl layout is hidden first; in both branches upDateAdds
		// then decides again whether the remove-ads option is shown.
		if (Utility.isAdsFreeVersion(MainMenuActivity.this) == true) {
			/* hide adwhirl layout */
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adwhirl_layout);
			adLayout.setVisibility(View.GONE);

			/* remove from display */
			upDateAdds();
		} else {
			/* remove from display */
			upDateAdds();

		}
	}

	/* helper method */
	/* remove ads options from display */
	private void upDateAdds() {

		if (Constants.isGooglePlay == false
				&& Utility.isAdsFreeVersion(MainMenuActivity.this) == false) {
			removeAddsImage = (ImageView) findViewById(R.id.removeAdds);
			removeAddsImage.setOnClickListener(removeAddsListener);
		} else {
			/* hide remove ads layout */
			LinearLayout removeAdsLayout = (LinearLayout) findViewById(R.id.removeaddslayout);
			removeAdsLayout.setVisibility(View.GONE);
		}
	}

	/* Handle back button */
	/* Overriding onBackPressed to include dialog prompt */
	@Override
	public void onBackPressed() {

		// Back never leaves directly: setCancelable(false) keeps the dialog from being dismissed
		// without a choice, and only the yes button leads toward exit.
		AlertDialog.Builder exitbuilder = new AlertDialog.Builder(this);
		exitbuilder
				.setTitle(getResources().getString(R.string.app_quit_title))
				.setMessage(getResources().getString(R.string.app_quit_message))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// Relaunches this activity with CLEAR_TOP, removing screens above
								// it in the task; onNewIntent turns a new intent arriving at this
								// instance into a full exit.
								Intent finishApp = new Intent(
										MainMenuActivity.this,
										MainMenuActivity.class);
								finishApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(finishApp);
							}
						})
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
		AlertDialog stopalert = exitbuilder.create();
		stopalert.show();
	}

	/* For force exit */
	@Override
	protected void onNewIntent(Intent intent) {
		// Ends not just this screen but the whole process through System.exit, for any new intent
		// delivered to this instance.
		finish();
		System.exit(0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 256:
			// Only a RESULT_OK reply is read, so a canceled return leaves isViewAnimation
			// unchanged.
			if (resultCode == RESULT_OK) {
				Bundle returnIntentbundle = data.getExtras();
				isViewAnimation = returnIntentbundle
						.getBoolean("isViewAnimation");
			}
			break;
		default:
			break;
		}

	}
}
