/*
 * Supplies gallery thumbnails for the photos listed in the item_photo table. The constructor loads
 * all rows, ordered by all_sequence, into photoImageNames through getAllPhoto; getCount and
 * getView then read that list by position. Each view is a new ImageView whose bitmap getBitmap
 * decodes from the app assets, using a path built from the photo name.
 */
package com.hs.birds;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoGalleryImageAdapter extends BaseAdapter {
	private Context mContext;
	Bitmap bitmap;
	Drawable backgroundFrame;
	AssetManager am;
	BufferedInputStream buf;
	String imageName;
	private DataBaseHelper databaseHelper;
	private static final String TABLE_NAME = "item_photo";
	/**
	 * Order matters: getAllPhoto reads cursor columns 0, 1 and 2 as id, photo_name and
	 * all_sequence.
	 */
	private static String[] COLUMN_NAMES = {"id", "photo_name", "all_sequence" };
	private static String ORDER_BY = "all_sequence ASC";
	private SQLiteDatabase db;
	private ItemPhoto myPhoto;
	private ItemPhoto item;
	private Cursor cursor;
	/**
	 * Filled from the constructor; an index into this list is the adapter position.
	 */
	public ArrayList<ItemPhoto> photoImageNames = new ArrayList<ItemPhoto>();

	public PhotoGalleryImageAdapter(Context c, int screenWidth,
			int screenHeight, AssetManager assetManager) {
		mContext = c;
		// Runs before am is set, which works because getAllPhoto reads the database and not the
		// assets.
		getAllPhoto(c);
		am = assetManager;
	}

	public int getCount() {

		return photoImageNames.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the ItemPhoto; callers index photoImageNames for the
		// data.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		myPhoto = photoImageNames.get(position);

		String myImageName = myPhoto.getPhoto_name();
		// The folder is the photo name minus its last character, so a name like robin1 gives
		// Thumbnails/robin/robin1_t.jpg; an empty name makes substring throw.
		String folderName = myImageName.substring(0,
				myImageName.length() - 1);
		
		System.out.println(folderName);
		
		String imagePathInAssets = "Thumbnails/" + folderName
				+ "/" + myImageName + "_t.jpg";

		// A new ImageView is built for every call; convertView is not reused.
		ImageView iconPhotoImageView = new ImageView(mContext);
		iconPhotoImageView.setLayoutParams(new Gallery.LayoutParams(85, 85));
		iconPhotoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iconPhotoImageView.setPadding(2, 2, 2, 2);
		iconPhotoImageView.setImageBitmap(getBitmap(imagePathInAssets));
		iconPhotoImageView.setLayoutParams(new Gallery.LayoutParams(60, 70));
		iconPhotoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iconPhotoImageView.setPadding(2, 2, 2, 2);
		return iconPhotoImageView;
	}

	/* Read images from assets */
	public Bitmap getBitmap(String lastImageIcon) {

		try {
			// If opening or decoding fails, the method returns null.
			buf = new BufferedInputStream(am.open(lastImageIcon));
			bitmap = BitmapFactory.decodeStream(buf);
			buf.close();

		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;

	}
	/* load all photos ordered by sequence */
    public  ArrayList<ItemPhoto> getAllPhoto(Context context) {

    	databaseHelper = new DataBaseHelper(context);

    	try {
			databaseHelper.createDataBase();
		} catch (IOException e) {
			// A failure to create the database becomes an Error, which callers catching Exception
			// do not catch.
			throw new Error("Unable to create database");
		}

		db = databaseHelper.openDataBase();
		cursor = db
				.query(TABLE_NAME, COLUMN_NAMES, null, null, null, null,
						ORDER_BY);
		// For an empty table getCount is 0, so the loop does not run and the list stays empty.
		cursor.moveToFirst();

		for (int count = 0; count < cursor.getCount(); count++) {
			item = new ItemPhoto();
			// Values are read as strings and parsed, so a non-numeric id or sequence throws
			// NumberFormatException.
			item.setId(Integer.parseInt(cursor.getString(0)));
			item.setPhoto_name(cursor.getString(1));
			item.setAll_sequence(Integer.parseInt(cursor.getString(2)));
			// Each call appends to the same list, so a second call would add every row again.
			photoImageNames.add(item);
			cursor.moveToNext();

		}

		cursor.close();
		db.close();
		return photoImageNames;

    }
}
