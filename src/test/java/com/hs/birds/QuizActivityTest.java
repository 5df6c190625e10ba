/*
 * Plays the quiz through Robolectric. It checks for four distinct options with icons and a banner,
 * a cross for a wrong pick, and a tick followed by a new question one second after the right pick.
 * It also checks the sound file each button plays and that leaving the quiz silences it, matching
 * sounds through the records BirdsTestBase keeps.
 */
package com.hs.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adwhirl.AdWhirlLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashSet;

public class QuizActivityTest extends BirdsTestBase {

	private static final int[] SLOTS = { R.id.first, R.id.second, R.id.third, R.id.fourth };

	@Test
	public void rightAnswerIsTickedAndMovesOnWrongOneIsCrossed() {
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		// itemsInOptions holds four different bird indexes into allItems, and correctItem is one
		// of them.
		assertEquals(4, new HashSet<Integer>(quiz.itemsInOptions).size());
		for (int slot : SLOTS) {
			assertNotNull(icon(quiz, slot).getDrawable());
		}
		assertTrue(((ViewGroup) quiz.findViewById(R.id.adwhirl_layout)).getChildAt(0) instanceof AdWhirlLayout);

		int answer = quiz.itemsInOptions.indexOf(quiz.correctItem);
		// The wrong pick is the slot after the answer, wrapping round: if the answer is in slot 3,
		// slot 0 is picked.
		int wrong = (answer + 1) % 4;
		icon(quiz, SLOTS[wrong]).performClick();
		assertMark(quiz, SLOTS[wrong], R.drawable.wrong);
		// A wrong pick locks nothing, so the answer can still be tapped.
		assertTrue(icon(quiz, SLOTS[answer]).isClickable());

		Integer answered = quiz.correctItem;
		icon(quiz, SLOTS[answer]).performClick();
		assertMark(quiz, SLOTS[answer], R.drawable.right);
		for (int slot : SLOTS) {
			assertFalse(icon(quiz, slot).isClickable());
		}
		// One second after the right answer the quiz moves to a new question, hides the mark and
		// unlocks the icons.
		idleFor(1000);
		assertNotEquals(answered, quiz.correctItem);
		assertEquals(View.INVISIBLE, mark(quiz, SLOTS[answer]).getVisibility());
		assertTrue(icon(quiz, SLOTS[answer]).isClickable());
		// stops the new question's sound, which would play into the next test
		quiz.onBackPressed();
	}

	@Test
	public void soundsNameAndNextPlayTheAnswersFiles() throws Exception {
		ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class).setup();
		// Window focus starts the first spoken name, so it has to be given before the first
		// assertPlayed.
		QuizActivity quiz = controller.windowFocusChanged(true).get();
		assertPlayed(quiz, 1, "SoundsPronunciation/");
		quiz.findViewById(R.id.sound_button).performClick();
		assertPlayed(quiz, 2, "Sounds/");
		quiz.findViewById(R.id.namesound_button).performClick();
		assertPlayed(quiz, 3, "SoundsPronunciation/");

		Integer asked = quiz.correctItem;
		View next = quiz.findViewById(R.id.nextitem_button);
		next.performClick();
		assertNotEquals(asked, quiz.correctItem);
		// Next stays disabled until a second has passed.
		assertFalse(next.isEnabled());
		assertPlayed(quiz, 4, "SoundsPronunciation/");
		idleFor(1000);
		assertTrue(next.isEnabled());

		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void closingTheQuizAnyOtherWayStopsItsSounds() throws Exception {
		ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class).setup();
		QuizActivity quiz = controller.windowFocusChanged(true).get();
		Integer asked = quiz.correctItem;
		icon(quiz, SLOTS[quiz.itemsInOptions.indexOf(asked)]).performClick();
		controller.pause().stop().destroy();
		// Real time lets any timer the quiz started fire, if it still would, before the looper
		// runs what it posted.
		Thread.sleep(200);
		idleFor(1000);
		// only the applause, cut short: no name is spoken and no new question comes
		assertEquals(1, played.size());
		assertEquals(asked, quiz.correctItem);
	}

	/* the sound, played after the quiz's short delay, is the answer's file in the folder */
	private static void assertPlayed(QuizActivity quiz, int count, String folder) throws Exception {
		// Polls for up to 100 × 20 ms, two seconds of real time, idling the main looper each time
		// so a play posted by a timer gets to run. It stops as soon as count sounds have been
		// recorded.
		for (int wait = 0; wait < 100 && played.size() < count; wait++) {
			Thread.sleep(20);
			idleFor(0);
		}
		// correctItem indexes allItems, and sound files are named after the bird.
		String file = folder + quiz.allItems.get(quiz.correctItem).getName() + ".mp3";
		assertEquals(count, played.size());
		// Players must be set up on the main thread, which Back and the buttons also use.
		assertFalse(playedOffMainThread);
		assertEquals(source(quiz, file), played.get(count - 1));
	}

	private static DataSource source(QuizActivity quiz, String file) throws IOException {
		// Uses the same offset naming that BirdsTestBase gives each played source.
		return DataSource.toDataSource(String.valueOf(quiz.getAssets().openFd(file).getStartOffset()));
	}

	private static ImageView icon(QuizActivity quiz, int slot) {
		return (ImageView) quiz.findViewById(slot).findViewById(R.id.icon);
	}

	private static ImageView mark(QuizActivity quiz, int slot) {
		return (ImageView) quiz.findViewById(slot).findViewById(R.id.option);
	}

	private static void assertMark(QuizActivity quiz, int slot, int drawable) {
		ImageView mark = mark(quiz, slot);
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(drawable, shadowOf(mark.getDrawable()).getCreatedFromResId());
	}
}
