/*
 * Shows the entry screen and wires two image views to start the quiz screen or the learn grid for
 * a result under request code 256. The main layout plays a scale animation unless
 * Constants.isSplashActivity is set. Pressing back opens a yes/no dialog, and a yes relaunches
 * this activity with CLEAR_TOP. onNewIntent finishes the activity and ends the process. Results
 * from either child update isViewAnimation only when they come back as RESULT_OK.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Entry screen with two image buttons that open the quiz or the learn grid, and it asks for
 * confirmation before quitting on back.
 */
public class SplashActivity extends Activity {
    
    public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	AssetManager assetManager;
	BufferedInputStream buf;
	
	Random generator;
	ArrayList<String> buttons;
	private ImageView quizImage;
	private ImageView learnImage;
	int currentlyAnimating;
	Bitmap bitmap;
	Animation kidsIconsAnimation;
	Boolean isVisibility;
	Boolean isViewAnimation;
	private ViewGroup splashImage;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		// These fields are reset on every creation, so a recreated activity starts with no
		// animation state and an empty buttons list.
		currentlyAnimating = 0;
		buttons = new ArrayList<String>();		
		isVisibility = false;
		isViewAnimation= false;
		// The layout must be set before the findViewById calls below; otherwise they return null
		// and the casts and listener setup fail.
		setContentView(R.layout.splash);
		assetManager = getAssets();
		quizImage = (ImageView) this.findViewById(R.id.guess);
		learnImage = (ImageView) this.findViewById(R.id.learnimage);
		splashImage = (ViewGroup)findViewById(R.id.layout_main);
		 Animation scaleAnim= AnimationUtils.loadAnimation(this,R.anim.splash_anim);
		   
			// When Constants.isSplashActivity is true, any pending animation on the layout is
			// cleared so it shows at rest. Otherwise splash_anim runs on the whole layout.
			if(Constants.isSplashActivity)
				splashImage.clearAnimation();
			else
				splashImage.startAnimation(scaleAnim);
		quizImage.setOnClickListener(guessimageListener);
		learnImage.setOnClickListener(learnimageListener);
	}
	@Override
	protected void onStart() {
		super.onStart();
				
	}
	
	   @Override
		public void onBackPressed() {
		        AlertDialog.Builder exitbuilder = new AlertDialog.Builder(SplashActivity.this);
		        // setCancelable(false) keeps back presses and outside touches from dismissing the
		        // dialog, so the user has to answer yes or no.
		        exitbuilder.setTitle(getResources().getString(R.string.app_quit_title)).setMessage(getResources().getString(R.string.app_quit_message)).setCancelable(false)
		                .setPositiveButton(getResources().getString(R.string.yes),
		                        new DialogInterface.OnClickListener() {
		                            public void onClick(DialogInterface dialog, int id) {
		            			    
		                             // Relaunching this activity with CLEAR_TOP delivers onNewIntent, which exits the app
		                             Intent finishApp = new Intent(SplashActivity.this, SplashActivity.class);
		                             finishApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					             
		                             startActivity(finishApp);
		            			      
		                            }
		                        }).setNegativeButton(getResources().getString(R.string.no),
		                        new DialogInterface.OnClickListener() {
		                            public void onClick(DialogInterface dialog, int id) {
		                                // Cancelling only closes the dialog and leaves this
		                                // activity running.
		                                dialog.cancel();
		                            }
		                        });
		        AlertDialog stopalert = exitbuilder.create();
		        stopalert.show();
		      

		}
	   @Override
	   protected void onNewIntent(Intent intent)
	
	   {
	     
		// Any intent delivered here ends the app, whatever it carries. finish closes the activity
		// and System.exit(0) then stops the process.
		finish();
	    System.exit(0);
	    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  
	    super.onActivityResult(requestCode, resultCode, data);

	    switch (requestCode) {
	    // Both click listeners use request code 256, so results from the quiz screen and the learn
	    // grid both arrive here. Only RESULT_OK updates isViewAnimation.
	    case 256: {
	      if (resultCode == Activity.RESULT_OK) {
	        // A RESULT_OK reply must carry an extras bundle. If the "isViewAnimation" key is
	        // missing, getBoolean yields false.
	        isViewAnimation = data.getExtras().getBoolean("isViewAnimation");
	        
	      }
	      break;
	    } 
	    }
	  }
	
	private View.OnClickListener learnimageListener = new View.OnClickListener() {
		public void onClick(View v) {
		     int activityID = 256;
             // This launches the learn grid. Its result is handled by the 256 case in
             // onActivityResult.
             Intent galleryintent  = new Intent(SplashActivity.this, GridViewActivity.class);
			 startActivityForResult(galleryintent,activityID );   
	    }
	};
	private View.OnClickListener guessimageListener = new View.OnClickListener() {
	     public void onClick(View v) {
		  
		 int activityID = 256;
	     // This launches the quiz. It shares request code 256 with the grid, so onActivityResult
	     // cannot tell the two results apart.
	     Intent quizintent = new Intent(SplashActivity.this, QuizActivity.class);
		 startActivityForResult(quizintent,activityID );   
        }
	};
	
}
