/*
 * Robolectric tests that check each of the three rhyme screens: every button plays its own raw
 * clip, the idExit button stops playback, and closing a screen releases its player. A @Before step
 * first gives the shadow player a length for every raw clip. launch then opens a screen through
 * the launcher intent. playsEach, stops and leaves tap views and read the screen's mp field
 * through a Supplier, so each check sees the player the screen holds after the tap.
 */
package com.brisaren.islamicrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RhymesTest {

	/**
	 * A clip's data source is this prefix plus its raw resource id as a number, and the assertions
	 * compare against that form.
	 */
	private static final String CLIP = "android.resource://com.brisaren.islamicrhymes/";

	// Robolectric decodes no audio: as the host, it is told each raw clip's length.
	@Before
	public void addClips() throws IllegalAccessException {
		for (Field clip : R.raw.class.getFields()) {
			// getInt(null) reads the static id field; MediaInfo(1000, 0) gives each clip a 1000 ms
			// length and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP + clip.getInt(null)), new MediaInfo(1000, 0));
		}
	}

	@Test
	public void arabicButtonsPlayTheirClips() {
		ArabicActivity screen = launch(ArabicActivity.class);
		// The two arrays are parallel: button i must play clip i, so both must keep the same order
		// and length.
		playsEach(screen, () -> screen.mp,
				new int[] {R.id.idAA, R.id.idAB, R.id.idAC, R.id.idAD, R.id.idAE, R.id.idAF, R.id.idAG},
				new int[] {R.raw.allahumma_salli_ala, R.raw.allahu_rabbi, R.raw.ana_tuhibbu, R.raw.asma_e_husna,
						R.raw.asma_e_surah, R.raw.bilquran, R.raw.hayati_kulluha_lillah});
	}

	@Test
	public void englishButtonsPlayTheirClips() {
		EnglishActivity screen = launch(EnglishActivity.class);
		playsEach(screen, () -> screen.mp,
				new int[] {R.id.idEA, R.id.idEB, R.id.idEC, R.id.idED, R.id.idEE, R.id.idEF, R.id.idEG},
				new int[] {R.raw.alhumdulillah, R.raw.allah_gave_me, R.raw.allah_made_the_apple, R.raw.assalamu_alaikum,
						R.raw.bee_hive, R.raw.bits_of_paper, R.raw.butterfly});
	}

	@Test
	public void urduButtonsPlayTheirClips() {
		UrduActivity screen = launch(UrduActivity.class);
		playsEach(screen, () -> screen.mp,
				new int[] {R.id.idA, R.id.idB, R.id.idC, R.id.idD, R.id.idE, R.id.idF, R.id.idG},
				new int[] {R.raw.yarubb, R.raw.kisnaybanaya, R.raw.meray_do_haath, R.raw.bara_mahinay,
						R.raw.ramadan_kai_rozay, R.raw.seherkaywaqt, R.raw.shaytan_ko_bhagain});
	}

	@Test
	public void stopHaltsTheClipOnEachScreenAndTheNextTapReleasesIt() {
		// Each screen holds its own mp field, so stops runs once per screen, using that screen's
		// first button.
		ArabicActivity arabic = launch(ArabicActivity.class);
		EnglishActivity english = launch(EnglishActivity.class);
		UrduActivity urdu = launch(UrduActivity.class);
		stops(arabic, () -> arabic.mp, R.id.idAA);
		stops(english, () -> english.mp, R.id.idEA);
		stops(urdu, () -> urdu.mp, R.id.idA);
	}

	@Test
	public void leavingEachScreenReleasesItsClip() {
		// The controller is kept rather than only the activity, so leaves can drive pause, stop
		// and destroy.
		var arabic = Robolectric.buildActivity(ArabicActivity.class).setup();
		var english = Robolectric.buildActivity(EnglishActivity.class).setup();
		var urdu = Robolectric.buildActivity(UrduActivity.class).setup();
		leaves(arabic, () -> arabic.get().mp, R.id.idAA);
		leaves(english, () -> english.get().mp, R.id.idEA);
		leaves(urdu, () -> urdu.get().mp, R.id.idA);
	}

	/** Starts a screen the way the launcher does, after checking that the manifest lists it there. */
	private <T extends Activity> T launch(Class<T> screen) {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<String> launchers = new ArrayList<>();
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			launchers.add(entry.activityInfo.name);
		}
		// Fails unless the manifest gives this activity a launcher intent filter within the app's
		// own package.
		assertTrue(launchers.contains(screen.getName()));
		// setClassName aims the same MAIN/LAUNCHER intent at this screen, so it starts as the
		// launcher would start it.
		return Robolectric.buildActivity(screen, main.setClassName(main.getPackage(), screen.getName())).setup().get();
	}

	private void playsEach(Activity screen, Supplier<MediaPlayer> mp, int[] buttons, int[] clips) {
		// previous holds the player from the last tap; after the next tap it must be in END
		// (released) while the new player is STARTED.
		MediaPlayer previous = null;
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			// mp.get() is read again after each click because the screen may hold a different
			// player by then.
			assertEquals(DataSource.toDataSource(CLIP + clips[i]), shadowOf(mp.get()).getDataSource());
			assertEquals(State.STARTED, shadowOf(mp.get()).getState());
			if (previous != null) {
				assertEquals(State.END, shadowOf(previous).getState());
			}
			previous = mp.get();
		}
	}

	private void stops(Activity screen, Supplier<MediaPlayer> mp, int play) {
		// Tapping idExit before anything has played must leave mp null, which shows the stop path
		// copes with having no player.
		screen.findViewById(R.id.idExit).performClick();
		assertNull(mp.get());
		screen.findViewById(play).performClick();
		MediaPlayer stopped = mp.get();
		screen.findViewById(R.id.idExit).performClick();
		// assertSame shows that stop keeps the same player instead of releasing it; the release
		// happens only on the next play tap, checked below.
		assertSame(stopped, mp.get());
		assertEquals(State.STOPPED, shadowOf(stopped).getState());
		screen.findViewById(play).performClick();
		assertEquals(State.END, shadowOf(stopped).getState());
		assertEquals(State.STARTED, shadowOf(mp.get()).getState());
	}

	private void leaves(ActivityController<? extends Activity> screen, Supplier<MediaPlayer> mp, int play) {
		screen.get().findViewById(play).performClick();
		// Runs the full teardown in lifecycle order; the player still reachable through the
		// activity must then be in END, that is released.
		screen.pause().stop().destroy();
		assertEquals(State.END, shadowOf(mp.get()).getState());
	}
}
