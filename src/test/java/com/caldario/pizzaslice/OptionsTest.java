/*
 * Tests the Options screen: the background and trail pickers, the sound toggle and both ways back
 * to Menu. setUp opens the same preferences that Options commits to, so saved values can be read
 * back.
 */
package com.caldario.pizzaslice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	private Options options;
	private SharedPreferences saved;

	@Before
	public void setUp() {
		Screens.reset();
		G.trailNum = 1;
		options = Robolectric.buildActivity(Options.class).setup().get();
		saved = options.getSharedPreferences("PIZZA_FIGHTER_2", 0);
	}

	/**
	 * Layer 1 holds four buttons from first on, and the chosen one must be opaque while the rest
	 * sit at 0.4 alpha. Backgrounds are entities 0 to 3, trails 4 to 7 and the speaker 8.
	 */
	private void assertHighlighted(int first, int chosen) {
		for (int i = 0; i < 4; i++) {
			assertEquals(i == chosen ? 1f : 0.4f, Screens.sprite(options, 1, first + i).getAlpha(), 0);
		}
	}

	@Test
	public void bannerAdIsRequested() {
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
	}

	@Test
	public void backgroundChoiceIsHighlightedAndSaved() {
		assertHighlighted(0, 0);
		Screens.tap(options, 355, 200);
		assertHighlighted(0, 3);
		assertTrue(Screens.played("newsword.ogg"));
		assertEquals(3, saved.getInt("backgroundNum", -1));
		assertEquals(3, G.backgroundNum);
	}

	@Test
	public void trailChoiceShowsItsParticlesAlone() {
		Layer particles = options.getEngine().getScene().getLayer(0);
		assertEquals(1, particles.getEntityCount());
		// x = 176 + 2*66 + 20 = 328 hits the third trail button, with buttons 66 units apart from
		// 176.
		Screens.tap(options, 176 + 2 * 66 + 20, 295);
		assertHighlighted(4, 2);
		assertEquals(2, saved.getInt("trailNum", -1));
		assertEquals(2, G.trailNum);
		// Layer 0 still holds a single particle system, so the new trail, here spark2, replaces
		// the old one.
		assertEquals(1, particles.getEntityCount());
		assertEquals("mdpi/spark2.png", ((ParticleSystem) particles.getEntity(0)).getTextureRegion().getAssetPath());
	}

	@Test
	public void soundTogglesOffAndOn() {
		MusicManager music = options.getEngine().getMusicManager();
		SoundManager sounds = options.getEngine().getSoundManager();
		TiledSprite speaker = (TiledSprite) Screens.sprite(options, 1, 8);
		assertEquals(1, speaker.getCurrentTileIndex());
		Screens.tap(options, 460, 295);
		assertEquals(0, G.volume);
		assertEquals(0, saved.getInt("volume", -1));
		assertEquals(0, speaker.getCurrentTileIndex());
		// Muting must set the music and both sounds to 0, and the newsword sound must not be
		// played.
		assertEquals(0, music.get(0).getVolume() + sounds.get(0).getVolume() + sounds.get(1).getVolume(), 0);
		assertFalse(Screens.played("newsword.ogg"));
		Screens.tap(options, 460, 295);
		assertEquals(1, G.volume);
		assertEquals(1, saved.getInt("volume", -1));
		assertEquals(1, speaker.getCurrentTileIndex());
		assertEquals(0.6f, music.get(0).getVolume(), 0.001);
		// Turning sound back on must restore the music to 0.6 and each sound to 1.
		assertEquals(2, sounds.get(0).getVolume() + sounds.get(1).getVolume(), 0);
		assertTrue(Screens.played("newsword.ogg"));
	}

	@Test
	public void backButtonOpensMenuAfterTheWaitAndIgnoresTouchesMeanwhile() throws Exception {
		Screens.tap(options, 75, 295);
		assertTrue(Screens.played("buttonmenu.ogg"));
		assertNull(shadowOf(options).getNextStartedActivity());
		// A tap on a background during the wait must change nothing.
		Screens.tap(options, 355, 200);
		assertHighlighted(0, 0);
		assertEquals(Menu.class.getName(), Screens.started(options).getComponent().getClassName());
		assertTrue(options.isFinishing());
	}

	@Test
	public void backKeyOpensMenuAtOnceAndOnlyOnce() throws Exception {
		Screens.tap(options, 75, 295);
		// The back key pressed after the back button opens Menu at once, and the pending Timer
		// must start nothing more.
		options.onBackPressed();
		assertEquals(Menu.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		assertTrue(options.isFinishing());
		assertNull(Screens.started(options));
	}
}
