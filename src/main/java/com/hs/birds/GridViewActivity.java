/*
 * Loads every bird from the database once into allItems and shows them in a grid that binds an
 * icon bitmap and a name for each position. A tap starts SlideShowActivity with the whole list and
 * the tapped position. The same list backs both the adapter and the intent, so grid position p is
 * list index p.
 */
package com.hs.birds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Learn screen: every bird's icon and name; a tap starts the slide show at that bird
 */
public class GridViewActivity extends Activity {

	private ArrayList<Item> allItems;
	private Utility utility = new Utility();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gridview);
		allItems = new QuizQuestionDao().getAllItems(this);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ArrayAdapter<Item>(this, R.layout.gridview_item, allItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused and only a missing one is inflated. Every bind sets
				// both the icon and the name, so no bird from an earlier position stays visible.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
				}
				Item item = getItem(position);
				ImageView icon = (ImageView) convertView.findViewById(R.id.icon_image);
				// The bitmap is loaded again on every bind, including when a recycled cell scrolls
				// back into view.
				icon.setImageBitmap(utility.getBitmap(item.getIcon_path(), GridViewActivity.this));
				TextView name = (TextView) convertView.findViewById(R.id.icon_text);
				name.setText(item.getName());
				return convertView;
			}
		});
		gridView.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent slideShowIntent = new Intent(GridViewActivity.this, SlideShowActivity.class);
			// SlideShowActivity counts its offset from 1
			slideShowIntent.putExtra("off_set", position + 1);
			// The full list can travel as an extra because Item implements Parcelable.
			slideShowIntent.putParcelableArrayListExtra("listItems", allItems);
			startActivity(slideShowIntent);
		}
	};
}
