/*
 * Runs a looping slide show of illustrations read from the assets folder under Illustrations/,
 * each shown with its item's name. onCreate takes the item list and a 1-based start offset from
 * the launching intent. onStart posts a runnable that draws the current item, advances the offset
 * with wrap-around and reposts itself every 2000 ms. onStop removes that runnable.
 */
package com.hs.birds;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is used to show a slide show, it moves from one picture to the next
 * every 2 seconds
 */
public class SlideShowActivity extends Activity implements ViewSwitcher.ViewFactory{

	private ArrayList<Item> itemList;
	
	private int gallery_offset;
	
	Item selectedItem;
	
	private AssetManager am;
	
	private BufferedInputStream buf;
	
	private Bitmap bitmap;
	
	private ImageView slideImageView;
	
	private TextView nameText;
	
	private Handler handler;
	
	private Runnable runnable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slideshow);
		handler= new Handler();
		am = this.getAssets();
		slideImageView = (ImageView)findViewById(R.id.slideimageview);
		nameText = (TextView)findViewById(R.id.slidenametext);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The offset is 1-based, so 1 selects the first list entry, and it must lie between 1
			// and the list size.
			gallery_offset = extras.getInt("off_set");
			itemList = extras.getParcelableArrayList("listItems");
		}
	}
	
	@Override
	protected void onStart() {
		// Removing the earlier runnable before replacing it keeps a restart from leaving two loops
		// posting at once.
		handler.removeCallbacks(runnable);
		runnable = new Runnable() {
			@Override
			public void run() {
				// Converts the 1-based offset to a list index, e.g. offset 3 shows itemList index
				// 2.
				selectedItem = itemList.get(gallery_offset - 1);
				String imagePathInAssets = "Illustrations/"+
						selectedItem.getIllustration_path();
				try {
					buf = new BufferedInputStream(am
							.open(imagePathInAssets));
					bitmap = BitmapFactory.decodeStream(buf);
					slideImageView.setImageBitmap(bitmap);
					nameText.setText(selectedItem.getName());
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// offsets are 1-based; wrap around after the last item
				gallery_offset++;
				// With five items, offset 5 is shown, then becomes 6 and wraps back to 1.
				if (gallery_offset > itemList.size()) {
					gallery_offset = 1;
				}

				handler.postDelayed(this, 2000);
			}
		};

		handler.post(runnable);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The slides stop with the screen; onStart goes on from the current one.
		handler.removeCallbacks(runnable);
		super.onStop();
	}
	@Override
	public View makeView() {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView
				.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
		return imageView;
	}
}
