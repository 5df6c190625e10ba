/*
 * Reads the bundled database through QuizQuestionDao and checks that it has at least six birds in
 * strictly rising id order. Each bird's icon, illustration, call and spoken-name files must all be
 * present in assets.
 */
package com.hs.birds;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

public class QuizQuestionDaoTest extends BirdsTestBase {

	@Test
	public void readsTheBundledBirdsWhosePicturesAndSoundsExist() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		QuizQuestionDao dao = new QuizQuestionDao();
		ArrayList<Item> birds = dao.getAllItems(context);
		assertTrue(birds.size() >= 6);
		AssetManager assets = context.getAssets();
		for (int i = 0; i < birds.size(); i++) {
			Item bird = birds.get(i);
			assertTrue(i == 0 || birds.get(i - 1).getId() < bird.getId());
			assets.open(bird.getIcon_path()).close();
			assets.open("Illustrations/" + bird.getIllustration_path()).close();
			assets.openFd("Sounds/" + bird.getName() + ".mp3").close();
			assets.openFd("SoundsPronunciation/" + bird.getName() + ".mp3").close();
			// getImageName is called five times per bird, and every name it returns must be a file
			// in that bird's illustration folder.
			for (int pick = 0; pick < 5; pick++) {
				assets.open("Illustrations/" + bird.getName() + "/" + dao.getImageName(bird.getId(), context)).close();
			}
		}
	}
}
