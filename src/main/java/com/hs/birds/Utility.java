package com.hs.birds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.revmob.ads.RevMobAdsListener;
import com.revmob.ads.fullscreen.Fullscreen;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * this is Utility class, it holds utility methods like 
 * zoom effect, button click audio alert
 */
public class Utility {
	
	private AssetManager assetManager;
	private BufferedInputStream buf;
	private Bitmap bitmap;
	public final static String REMOVE_ADDS = "RemoveAds";
	public static String currentItem;
	public static Map<String, String> requestIds = new HashMap<String, String>();
	public static long prevAdTime;
	public static boolean shouldDisplayAd;

	/**
	 * @param context
	 * @param v
	 * @param animationId
	 */
	public static void zoomEffect(Context context, View v, int animationId) {
		Animation scale = AnimationUtils.loadAnimation(context, animationId);
		v.startAnimation(scale);
	}

	/**
	 * @param activity
	 * 
	 * Button click event
	 */
	public static void clickAudioAlert(Activity activity) {
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

		// Writes back the current notification volume with flags 0, so no volume UI is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0);

		audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,
				(float) volume / audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
	}

	
	public Bitmap getBitmap(String path, Activity activity) {
		try {
			assetManager = activity.getAssets();
			buf = new BufferedInputStream(assetManager.open(path));
			bitmap = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		// If opening or decoding fails, this returns null.
		return bitmap;
	}
	
	public static String getCurrentUser(){
		return currentItem;
	}
	
	public static void setCurrentUser(String currentUser){
		currentItem = currentUser;
	}
	
	/*
	 * Storing the requestId with its key
	 * */
	public static void storeRequestId(String requestId , String key){
		// The request id is the map key; storing the same request id again replaces its earlier
		// key.
		requestIds.put(requestId, key);
	}
	
	/*
	 * Reads the RemoveAds flag from the current item's preferences
	 * */
	public static boolean isAdsFreeVersion(Context context){
		// The preferences file is named after currentItem, so setCurrentUser must have been called
		// first.
		SharedPreferences settings = context.getSharedPreferences(currentItem, 0);
		return settings.getBoolean(REMOVE_ADDS, false);
	}
	/*
	 * Returns true for large and xlarge screens,
	 * false for normal and small screens
	 * */
	
	public static boolean isLargeDevice(Activity activity){
		boolean size = false;
		// Only the masked size bits are compared; a size matching none of the four buckets returns
		// false.
		if (((activity.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) 
			    == Configuration.SCREENLAYOUT_SIZE_XLARGE)){
			size = true;
		}else if (((activity.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) 
			    == Configuration.SCREENLAYOUT_SIZE_LARGE)){
			size = true;
		}else if (((activity.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) 
			    == Configuration.SCREENLAYOUT_SIZE_NORMAL)){
			size = false;
		}else if (((activity.getResources().getConfiguration().screenLayout 
			    & Configuration.SCREENLAYOUT_SIZE_MASK) 
			    == Configuration.SCREENLAYOUT_SIZE_SMALL)){
			size = false;
		}
		
		return size;
	}
	

	/**
	 * If returnValue is true, the fullscreen ad is shown once as soon as it is received
	 * @param fs
	 * @param returnValue
	 */
	public static void shouldShowRevMob(final Fullscreen fs, boolean returnValue) {
		Utility.shouldDisplayAd = returnValue;
		if (returnValue) {
			RevMobAdsListener revmobListener = new RevMobAdsListener() {
				@Override
				public void onRevMobAdReceived() {
					// The flag is cleared before showing, so one call with true shows at most one
					// ad even if more are received.
					if (Utility.shouldDisplayAd) {
						Utility.shouldDisplayAd = false;
						fs.show();
					}
				}

				@Override
				public void onRevMobAdNotReceived(String message) {
				}

				@Override
				public void onRevMobAdDismiss() {
					// Dismissing or clicking stamps the time that shouldDisplayAds measures its
					// ten-minute gap from.
					Utility.prevAdTime = System.currentTimeMillis();
				}

				@Override
				public void onRevMobAdClicked() {
					Utility.prevAdTime = System.currentTimeMillis();
				}
			};
			fs.setRevMobListener(revmobListener);
		}
	}

	/**
	 * method calculate time difference between two times and return true if its >=10min else false
	 * @return
	 */
	public static boolean shouldDisplayAds() {
			long currentTime = System.currentTimeMillis();
			long timeSpan = currentTime - prevAdTime;
			// Integer division truncates, so 9 minutes 59 seconds gives 9 and returns false. While
			// prevAdTime is still 0, the span is measured from the epoch and is true.
			timeSpan = (timeSpan / 1000);
			timeSpan = (timeSpan / 60);
			return (timeSpan >= 10);
	}
}
