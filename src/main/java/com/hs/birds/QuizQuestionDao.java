/*
 * Reads quiz data from the SQLite database opened through DataBaseHelper. getAllItems maps every
 * row of the item table into Item objects in id order, and getImageName picks one random
 * illustration file name for an item from item_illust. Each call creates the helper, makes sure
 * the database exists, and opens and closes it, so the calls need no set order. The cursor and
 * currentIllustrationList fields keep only the last call's results.
 */
package com.hs.birds;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class QuizQuestionDao {
	private SQLiteDatabase db;
	private  final String TABLE_NAME = "item";
	private  String[] COLUMN_NAMES={"id","name", "icon_path", "sound_path", "illustration_path", "background_type"};
	private String ORDER_BY = "id ASC";
	private Cursor cursor;
	private DataBaseHelper databaseHelper;
	private ArrayList<Illustration> currentIllustrationList; 


	public ArrayList<Item> getAllItems(Context context){
		ArrayList<Item> itemsList=new ArrayList<Item>();
		databaseHelper = new DataBaseHelper(context);
		try 
		{
			databaseHelper.createDataBase();
		}
		catch (IOException ioe)
		{
			// A failed database creation becomes an Error, so the calling screen cannot go on
			// without data.
			throw new Error("Unable to create database");
		}
		db= databaseHelper.openDataBase();
		
		// The column indexes below follow COLUMN_NAMES: 0 id, 1 name, 2 icon_path, 3 sound_path, 4
		// illustration_path, 5 background_type.
		Cursor cursor=db.query(TABLE_NAME, COLUMN_NAMES, null, null, null, null, ORDER_BY);
		cursor.moveToFirst();
		Item item;
		for(int i=0;i<cursor.getCount();i++)
		{
			item=new Item();
			item.setId(Integer.parseInt(cursor.getString(0)));
			item.setIcon_path(cursor.getString(2));
			item.setName(cursor.getString(1));
			item.setIllustration_path(cursor.getString(4));
			item.setSound_path(cursor.getString(3));
			// The id and background_type values must be numeric text, or parseInt throws.
			item.setBackground_type(Integer.parseInt(cursor.getString(5)));
			itemsList.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return itemsList;
	}
	public String getImageName(int id,Context context){
		databaseHelper = new DataBaseHelper(context);
		try 
		{
			databaseHelper.createDataBase();
		}
		catch (IOException ioe)
		{
			throw new Error("Unable to create database");
		}
		db= databaseHelper.openDataBase();
		String selectQuery = "SELECT id,item_id,illus_name from item_illust where "
				+ "item_id = " + id + " ORDER BY id ";
		cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		currentIllustrationList = new ArrayList<Illustration>();
		Illustration illustration;
		for(int i=0;i<cursor.getCount();i++)
		{
			illustration=new Illustration();
			illustration.setId(cursor.getInt(0));
			illustration.setItem_id(cursor.getInt(1));
			illustration.setPhoto_name(cursor.getString(2));
			currentIllustrationList.add(illustration);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		Random generator = new Random();
		// Needs at least one illustration row for the id, since nextInt(0) throws
		// IllegalArgumentException.
		int i = Math.abs(generator.nextInt(currentIllustrationList.size()));
		String imageIconsName = currentIllustrationList.get(i).getPhoto_name();
		// Adds ".png" unless the name already contains "png" anywhere, so "a" becomes "a.png" and
		// "a.png" is kept as is.
		if(!imageIconsName.contains("png")){
			imageIconsName = imageIconsName + ".png";
		}
		return imageIconsName;
	}
}
