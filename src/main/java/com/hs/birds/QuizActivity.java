/*
 * Runs a four-choice picture quiz. Each round, showNewQuizItems picks an item not yet used as an
 * answer, plus three other items from the list the DAO loads, and shows one random illustration of
 * each in four tappable slots. It also records which slot holds the answer. playSound plays the
 * answer's pronunciation or its sound from the assets after a short timer, and enables the next
 * button when the clip ends. A tap on a slot plays applause or a buzzer and marks the slot right
 * or wrong. A right answer locks the controls until the applause ends and the next round starts.
 * Back and onDestroy stop the timer and release both players.
 */
package com.hs.birds;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class QuizActivity extends Activity {
	private ImageView firstItemImageView , secondItemImageView,
	thirdItemImageView,fourthItemImageView,nameSoundBtn,nextBtn,soundBtn;
	private ImageView firstOptionImageView,secondOptionImageView,
	thirdOptionImageView,fourthOptionImageView;
	private LinearLayout firstRowLinearLayout,secondRowLinearLayout;
	private AdwhirlLayer adwhirlLayer;
	private Animation buttonPress;
	/**
	 * Scale animation played on the right/wrong marker each time one is shown.
	 */
	Animation optionsIconsAnimation;
	/**
	 * Scratch fields reused by getBitmap on every call.
	 */
	private BufferedInputStream buf;
	private Bitmap bitmap;
	/**
	 * soundPlayer lives for the whole screen and is reset for each clip. rightWrongSoundPlayer is
	 * built for each tap and released when it finishes or is replaced.
	 */
	private MediaPlayer soundPlayer,rightWrongSoundPlayer;
	private AssetFileDescriptor assetFileDescriptor = null;
	Timer timer;
	ArrayList<Item> allItems;
	/**
	 * Only read in onCreate, where it is still 0, so selectedItem starts as the first loaded item.
	 */
	int position;
	AssetManager assetManager;
	Random generator ;
	/**
	 * Index into allItems of the current round's answer; playSound reads it to pick the clip.
	 */
	Integer correctItem;
	private Item selectedItem;
	/**
	 * itemsTraversed holds the answers asked since the last reset; itemsInOptions holds the four
	 * allItems indexes on screen this round.
	 */
	ArrayList<Integer> itemsTraversed,itemsInOptions;
	private QuizQuestionDao quizQuestionDao;
	/**
	 * Slot number 1 to 4 of the answer, matching the tags set on the slot icons in onCreate.
	 */
	private int correctAnswerIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		View itemView =null;
		assetManager = getAssets();
		adwhirlLayer = new AdwhirlLayer(this);
		// Each slot icon gets a tag from 1 to 4, which chooseOptionClickListener compares with
		// correctAnswerIndex.
		for (int i = 1; i <=4; i++){
			// cases fall through, so every slot is wired up on each pass
			switch (i) {
			case 1:
				itemView = findViewById(R.id.first);
				itemView.setBackgroundResource(R.raw.tape1);
				firstItemImageView=(ImageView) itemView.findViewById(R.id.icon);
				firstOptionImageView = (ImageView)itemView.findViewById(R.id.option);
				firstItemImageView.setOnClickListener(chooseOptionClickListener);
				firstItemImageView.setTag(Integer.valueOf(1));

			case 2:
				itemView = findViewById(R.id.second);
				itemView.setBackgroundResource(R.raw.tape2);
				secondItemImageView=(ImageView) itemView.findViewById(R.id.icon);
				secondOptionImageView=(ImageView) itemView.findViewById(R.id.option);
				secondItemImageView.setOnClickListener(chooseOptionClickListener);
				secondItemImageView.setTag(Integer.valueOf(2));

			case 3:
				itemView = findViewById(R.id.third);
				itemView.setBackgroundResource(R.raw.tape12);
				thirdItemImageView=(ImageView) itemView.findViewById(R.id.icon);
				thirdOptionImageView=(ImageView) itemView.findViewById(R.id.option);
				thirdItemImageView.setOnClickListener(chooseOptionClickListener);
				thirdItemImageView.setTag(Integer.valueOf(3));

			case 4:
				itemView = findViewById(R.id.fourth);
				itemView.setBackgroundResource(R.raw.tape3);
				fourthItemImageView=(ImageView) itemView.findViewById(R.id.icon);
				fourthOptionImageView=(ImageView) itemView.findViewById(R.id.option);
				fourthItemImageView.setOnClickListener(chooseOptionClickListener);
				fourthItemImageView.setTag(Integer.valueOf(4));
				break;

			default:
				break;
			}
		}
		nameSoundBtn =(ImageView)findViewById(R.id.namesound_button);
		soundBtn =(ImageView)findViewById(R.id.sound_button);
		nextBtn =(ImageView)findViewById(R.id.nextitem_button);
		firstRowLinearLayout =(LinearLayout)findViewById(R.id.fistRowlayout);
		secondRowLinearLayout =(LinearLayout)findViewById(R.id.secondRowlayout);
		optionsIconsAnimation =AnimationUtils.loadAnimation(this, R.anim.scale);
		buttonPress = AnimationUtils.loadAnimation(this, R.anim.buttonpress);
		nameSoundBtn.setOnClickListener(nameSoundItemClickListener);
		nextBtn.setOnClickListener(nextItemClickListener);
		soundBtn.setOnClickListener(soundItemClickListener);
		// Created once here; playSound reuses it through reset() for every clip.
		soundPlayer = new MediaPlayer();
		// These calls touch the views found above, so they must come after the lookups.
		setBackgroundTransparent();
		setIcon();
		quizQuestionDao = new QuizQuestionDao();
		// Must load before showNewQuizItems, which indexes allItems and needs at least four
		// entries.
		allItems = quizQuestionDao.getAllItems(this);
		itemsTraversed = new ArrayList<Integer>();
		itemsInOptions = new ArrayList<Integer>();
		selectedItem = allItems.get(position);
		generator = new Random();
		// Shows the first round; its sound starts from onWindowFocusChanged once the window has
		// focus.
		showNewQuizItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Replays the answer's pronunciation every time the window regains focus, not only on
		// first display.
		if(hasFocus){
			playSound(".mp3");
		}
	}

	private OnClickListener soundItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Cancels a clip still waiting in playSound's 100 ms delay, so two clips do not start.
			timer.cancel();
			if(soundPlayer.isPlaying()){
				soundPlayer.stop();
			}
			// Any type other than ".mp3" makes playSound load the clip from the Sounds folder
			// instead of SoundsPronunciation.
			playSound(".caf");

		}
	};
	private OnClickListener nameSoundItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			timer.cancel();
			if(soundPlayer.isPlaying()){
				soundPlayer.stop();
			}
			playSound(".mp3");
		}
	};
	private OnClickListener nextItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			view.startAnimation(buttonPress);
			timer.cancel();
			if(soundPlayer.isPlaying()){
				soundPlayer.stop();
			}
			// Stopping and releasing the feedback player here keeps the applause completion
			// handler from starting a second round on top of this one.
			if(rightWrongSoundPlayer !=null){
				rightWrongSoundPlayer.stop();
				rightWrongSoundPlayer.release();
				rightWrongSoundPlayer =null;
			}
			clearAnimation();
			setVisibilityGone();
			showNewQuizItems();
			playSound(".mp3");
			// Runs before the delayed playback begins, so the button stays disabled until the new
			// clip's completion listener enables it again.
			nextBtn.setEnabled(false);
		}
	};
	private OnClickListener chooseOptionClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			int soundFile;
			// A new tap cuts off the previous applause or buzzer, so the null checks below always
			// pass.
			if(rightWrongSoundPlayer != null){
				rightWrongSoundPlayer.release();
				rightWrongSoundPlayer = null;
			}
			// Tag is 1 to 4, set in onCreate.
			int tagOfViewTapped = Integer.parseInt(view.getTag().toString());
			if(correctAnswerIndex == tagOfViewTapped){
				soundFile =R.raw.applause;
				if(rightWrongSoundPlayer == null){
					rightWrongSoundPlayer = MediaPlayer.create(QuizActivity.this,soundFile);
					rightWrongSoundPlayer.start();

					// After the applause ends, the next round starts and its pronunciation plays
					// on its own, without the next button.
					OnCompletionListener myListener = new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							rightWrongSoundPlayer.release();
							rightWrongSoundPlayer = null;
							clearAnimation();
							setVisibilityGone();
							showNewQuizItems();
							playSound(".mp3");
						}
					};
					rightWrongSoundPlayer.setOnCompletionListener(myListener);
				}
			}
			else{
				soundFile =R.raw.buzzer;
				if(rightWrongSoundPlayer == null){
					rightWrongSoundPlayer = MediaPlayer.create(QuizActivity.this,soundFile);
					rightWrongSoundPlayer.start();

					// A wrong answer only frees the player; the round stays open, so the user can
					// tap another slot.
					OnCompletionListener myListener = new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							rightWrongSoundPlayer.release();
							rightWrongSoundPlayer = null;

						}
					};
					rightWrongSoundPlayer.setOnCompletionListener(myListener);
				}
			}
			// Right: the marker shows right and every tap is locked until the applause handler
			// calls showNewQuizItems, which unlocks them. Wrong: only that slot gets a wrong
			// marker, and earlier wrong markers stay visible.
			switch (tagOfViewTapped)
			{
			case 1:
				if(correctAnswerIndex == 1){
					clearAnimation();
					firstOptionImageView.startAnimation(optionsIconsAnimation);
					firstOptionImageView.setVisibility(View.VISIBLE);
					firstOptionImageView.setImageResource(R.drawable.right);
					firstItemImageView.setClickable(false);
					secondItemImageView.setClickable(false);
					thirdItemImageView.setClickable(false);
					fourthItemImageView.setClickable(false);
					nameSoundBtn.setClickable(false);
					soundBtn.setClickable(false);
					nextBtn.setClickable(false);
				}
				else{
					clearAnimation();
					firstOptionImageView.startAnimation(optionsIconsAnimation);
					firstOptionImageView.setVisibility(View.VISIBLE);
					firstOptionImageView.setImageResource(R.drawable.wrong);

				}
				break;
			case 2:
				if(correctAnswerIndex == 2){
					clearAnimation();
					secondOptionImageView.startAnimation(optionsIconsAnimation);
					secondOptionImageView.setVisibility(View.VISIBLE);
					secondOptionImageView.setImageResource(R.drawable.right);
					firstItemImageView.setClickable(false);
					secondItemImageView.setClickable(false);
					thirdItemImageView.setClickable(false);
					fourthItemImageView.setClickable(false);
					nameSoundBtn.setClickable(false);
					soundBtn.setClickable(false);
					nextBtn.setClickable(false);
				}
				else{
					clearAnimation();
					secondOptionImageView.startAnimation(optionsIconsAnimation);
					secondOptionImageView.setVisibility(View.VISIBLE);
					secondOptionImageView.setImageResource(R.drawable.wrong);
				}
				break;
			case 3:
				if(correctAnswerIndex == 3){
					clearAnimation();
					thirdOptionImageView.startAnimation(optionsIconsAnimation);
					thirdOptionImageView.setVisibility(View.VISIBLE);
					thirdOptionImageView.setImageResource(R.drawable.right);
					secondItemImageView.setClickable(false);
					firstItemImageView.setClickable(false);
					thirdItemImageView.setClickable(false);
					fourthItemImageView.setClickable(false);
					nameSoundBtn.setClickable(false);
					soundBtn.setClickable(false);
					nextBtn.setClickable(false);

				}
				else{
					clearAnimation();
					thirdOptionImageView.startAnimation(optionsIconsAnimation);
					thirdOptionImageView.setVisibility(View.VISIBLE);
					thirdOptionImageView.setImageResource(R.drawable.wrong);
				}
				break;
			case 4:
				if(correctAnswerIndex == 4){
					clearAnimation();
					fourthOptionImageView.startAnimation(optionsIconsAnimation);
					fourthOptionImageView.setVisibility(View.VISIBLE);
					fourthOptionImageView.setImageResource(R.drawable.right);
					secondItemImageView.setClickable(false);
					thirdItemImageView.setClickable(false);
					firstItemImageView.setClickable(false);
					fourthItemImageView.setClickable(false);
					nameSoundBtn.setClickable(false);
					soundBtn.setClickable(false);
					nextBtn.setClickable(false);
				}
				else{
					clearAnimation();
					fourthOptionImageView.startAnimation(optionsIconsAnimation);
					fourthOptionImageView.setVisibility(View.VISIBLE);
					fourthOptionImageView.setImageResource(R.drawable.wrong);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * On IOException this returns null, so the slot shows no image.
	 */
	public Bitmap getBitmap(String lastImageIcon){
		try {
			// Asset path is relative to the assets root, for example
			// "Illustrations/<name>/<image>.png" as built in showNewQuizItems.
			buf = new BufferedInputStream(assetManager.open(lastImageIcon));
			bitmap = BitmapFactory.decodeStream(buf);
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;	
	}
	/**
	 * Stops the marker animations only; the markers keep their visibility and image.
	 */
	public void clearAnimation(){

		firstOptionImageView.clearAnimation();
		secondOptionImageView.clearAnimation();
		thirdOptionImageView.clearAnimation();
		fourthOptionImageView.clearAnimation();
	}
	public void setBackgroundTransparent(){
		firstRowLinearLayout.setBackgroundColor(Color.TRANSPARENT);
		firstItemImageView.setBackgroundColor(Color.TRANSPARENT);
		secondItemImageView.setBackgroundColor(Color.TRANSPARENT);
		thirdItemImageView.setBackgroundColor(Color.TRANSPARENT);
		fourthItemImageView.setBackgroundColor(Color.TRANSPARENT);
		secondRowLinearLayout.setBackgroundColor(Color.TRANSPARENT);
	}
	/**
	 * Uses INVISIBLE, which hides the markers but keeps their space, so the slot layout does not
	 * shift between rounds.
	 */
	public void setVisibilityGone(){

		firstOptionImageView.setVisibility(View.INVISIBLE);
		secondOptionImageView.setVisibility(View.INVISIBLE);
		thirdOptionImageView.setVisibility(View.INVISIBLE);
		fourthOptionImageView.setVisibility(View.INVISIBLE);
	}
	public void setIcon(){
		// The sound button is shown only when Constants.isSound is set; the name button is always
		// shown.
		if(Constants.isSound){
			soundBtn.setVisibility(View.VISIBLE);
		}
		else{
			soundBtn.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Starts a round by unlocking every control that a right answer locked, then choosing four
	 * items and the answer's slot.
	 */
	public void showNewQuizItems(){
		firstItemImageView.setClickable(true);
		secondItemImageView.setClickable(true);
		thirdItemImageView.setClickable(true);
		fourthItemImageView.setClickable(true);
		nextBtn.setClickable(true);
		soundBtn.setClickable(true);
		nameSoundBtn.setClickable(true);

		itemsInOptions.removeAll(itemsInOptions);

		// Once every item has been an answer, the history is cleared, so answers begin to repeat.
		if(itemsTraversed.size() == allItems.size()){
			itemsTraversed.removeAll(itemsTraversed);
		}

		int randomInt;
		// Redraws until the index has not been an answer yet. The clear above guarantees at least
		// one such index remains.
		do {
			randomInt = Math.abs(generator.nextInt());
			correctItem = randomInt % allItems.size();
		} while (itemsTraversed.contains(correctItem));

		itemsInOptions.add(correctItem);
		itemsTraversed.add(correctItem);

		// Adds three distractors, distinct from each other and from the answer; they may be
		// earlier answers. This needs at least four items, or the loop cannot finish.
		for(int i = 0; i<3 ; i++){
			Integer item;
			do {
				randomInt = Math.abs(generator.nextInt());
				item = randomInt % allItems.size();
			} while (itemsInOptions.contains(item));
			itemsInOptions.add(item);
		}
		// Slots follow ascending index order, so the answer's slot is its sorted position. For
		// example, options 7, 2, 9, 4 with answer 9 sort to 2, 4, 7, 9, and correctAnswerIndex
		// becomes 4.
		Collections.sort(itemsInOptions);
		int index= itemsInOptions.get(0);
		if(index == correctItem){
			correctAnswerIndex =1;
		}
		selectedItem = allItems.get(index);
		// Each slot shows a random illustration of its item, picked by getImageName, from
		// Illustrations/<item name>/.
		String lastImageIcon = selectedItem.getName()+"/"+quizQuestionDao.getImageName(selectedItem.getId(), this);
		String lastImageIconPath = "Illustrations/"+lastImageIcon;
		firstItemImageView.setImageBitmap(getBitmap(lastImageIconPath));

		index= itemsInOptions.get(1);
		if(index == correctItem){
			correctAnswerIndex =2;
		}
		selectedItem = allItems.get(index);
		lastImageIcon = selectedItem.getName()+"/"+quizQuestionDao.getImageName(selectedItem.getId(), this);
		lastImageIconPath = "Illustrations/"+lastImageIcon;
		secondItemImageView.setImageBitmap(getBitmap(lastImageIconPath));

		index= itemsInOptions.get(2);
		if(index == correctItem){
			correctAnswerIndex =3;
		}
		selectedItem = allItems.get(index);
		lastImageIcon = selectedItem.getName()+"/"+quizQuestionDao.getImageName(selectedItem.getId(), this);
		lastImageIconPath = "Illustrations/"+lastImageIcon;
		thirdItemImageView.setImageBitmap(getBitmap(lastImageIconPath));

		index= itemsInOptions.get(3);
		if(index == correctItem){
			correctAnswerIndex =4;
		}
		selectedItem = allItems.get(index);
		lastImageIcon = selectedItem.getName()+"/"+quizQuestionDao.getImageName(selectedItem.getId(), this);
		lastImageIconPath = "Illustrations/"+lastImageIcon;
		fourthItemImageView.setImageBitmap(getBitmap(lastImageIconPath));
	}
	public void playSound(final String filetType){
		if(timer !=null){
			timer.cancel();
		}
		final Runnable mediaPlayerTask = new Runnable() {

			@Override
			public void run() {
				// Runs on the UI thread, where Back and the buttons use the player too; the player
				// is gone once the screen is closed.
				if(soundPlayer == null){
					return;
				}
				// Points selectedItem back at the answer, which showNewQuizItems left on the fourth
				// slot.
				selectedItem = allItems.get(correctItem);
				String soundPathInAssets = null;
				// ".mp3" selects the pronunciation folder; any other type uses Sounds, and both
				// load a file ending in .mp3.
				if(filetType.equals(".mp3")){
					soundPathInAssets= "SoundsPronunciation/" + selectedItem.getName() + ".mp3";
				}
				else{
					soundPathInAssets= "Sounds/" + selectedItem.getName() + ".mp3";
				}
				try
				{
					assetFileDescriptor = assetManager.openFd(soundPathInAssets);
					long start = assetFileDescriptor.getStartOffset();
					// Holds the asset's length, which is what setDataSource's third argument
					// expects, not an end offset.
					long end = assetFileDescriptor.getLength();
					soundPlayer.reset();
					soundPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),start,end);
					assetFileDescriptor.close();
					soundPlayer.prepare();
					soundPlayer.start();
					soundPlayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {

							// The next button becomes usable only after a clip plays through.
							nextBtn.setEnabled(true);
						}
					});

				}
				catch (IOException e) 
				{	
					e.printStackTrace();
				}
			}
		};
		// A cancelled Timer cannot schedule tasks again, so each call makes a new one; playback
		// starts on the UI thread after 100 ms.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(mediaPlayerTask);
			}
		}, 100);
	}

	@Override
	public void onBackPressed() {
		// Releasing and nulling soundPlayer also makes any task still queued by playSound return
		// without playing.
		timer.cancel();
		if(soundPlayer != null){
			soundPlayer.stop();
			soundPlayer.release();
			soundPlayer = null;
		}
		if(rightWrongSoundPlayer != null){
			rightWrongSoundPlayer.stop();
			rightWrongSoundPlayer.release();
			rightWrongSoundPlayer = null;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adwhirlLayer.destory();
		// Closed without Back (by the system, or on rotation): the sounds end with the screen.
		if(timer != null){
			timer.cancel();
		}
		if(soundPlayer != null){
			soundPlayer.release();
			soundPlayer = null;
		}
		if(rightWrongSoundPlayer != null){
			rightWrongSoundPlayer.release();
			rightWrongSoundPlayer = null;
		}
		// Walks the whole view tree from the root, detaching drawable callbacks and removing
		// children, so backgrounds no longer hold on to the views.
		unbindDrawables(findViewById(R.id.parentLayout));
		System.gc();
	}
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}
