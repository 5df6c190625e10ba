/*
 * Checks the learn grid against the database's bird list, then follows a tap into the slide show
 * and uses the looper clock to step through its two-second slides.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class GridViewActivityTest extends BirdsTestBase {

	@Test
	public void gridListsEveryBirdAndATapStartsTheSlideShowThere() {
		GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class).setup().get();
		// Runs the posted layout work so the grid creates its cells.
		idleFor(0);
		ArrayList<Item> birds = new QuizQuestionDao().getAllItems(grid);
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(birds.size(), gridView.getAdapter().getCount());
		// Only cells the grid has laid out are its children, so this checks the visible ones.
		for (int i = 0; i < gridView.getChildCount(); i++) {
			View cell = gridView.getChildAt(i);
			assertEquals(birds.get(i).getName(), ((TextView) cell.findViewById(R.id.icon_text)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.icon_image)).getDrawable());
		}

		gridView.performItemClick(gridView.getChildAt(2), 2, 2);
		Intent slideShow = shadowOf(grid).getNextStartedActivity();
		assertEquals(SlideShowActivity.class.getName(), slideShow.getComponent().getClassName());
		// Position 2 is sent as offset 3, since the slide show counts from one.
		assertEquals(3, slideShow.getIntExtra("off_set", 0));

		ActivityController<SlideShowActivity> controller = Robolectric.buildActivity(SlideShowActivity.class, slideShow).setup();
		SlideShowActivity show = controller.get();
		TextView name = (TextView) show.findViewById(R.id.slidenametext);
		idleFor(0);
		assertEquals(birds.get(2).getName(), name.getText().toString());
		assertNotNull(((ImageView) show.findViewById(R.id.slideimageview)).getDrawable());
		// Each slide lasts 2000 ms, so one step moves from bird 2 to bird 3.
		idleFor(2000);
		assertEquals(birds.get(3).getName(), name.getText().toString());
		// From index 3, size minus 3 further steps reach index size, which wraps to 0. With 8
		// birds, for example, five steps go 4, 5, 6, 7, 0.
		idleFor(2000 * (birds.size() - 3));
		assertEquals(birds.get(0).getName(), name.getText().toString());

		// a stopped slide show stands still, and goes on from there when it starts again
		controller.pause().stop();
		// Four seconds would be two slides if the show were still running.
		idleFor(4000);
		assertEquals(birds.get(0).getName(), name.getText().toString());
		controller.restart().resume();
		idleFor(0);
		// Restarting shows the next slide at once.
		assertEquals(birds.get(1).getName(), name.getText().toString());
	}
}
