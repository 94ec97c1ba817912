/*
 * Robolectric tests of the game screens. Each test builds the activity, reads its scene through
 * Screens and sends touches in layout units, then checks the trail, the back key, and the hdpi
 * asset path and sizes.
 */
package com.caldario.pizzaslice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Before
	public void setUp() {
		// G and Menu.m_Val_Ad are static, so each test starts from the defaults, including hdpi
		// false.
		Screens.reset();
	}

	@Test
	public void gameScreensShowTheChosenBackgroundAndTrailUnderTheFinger() {
		G.backgroundNum = 2;
		G.trailNum = 3;
		// Arcade and Time inherit everything from Classic, so all three must behave alike.
		for (Class<? extends Classic> screen : new Class[] { Classic.class, Arcade.class, Time.class }) {
			Classic game = Robolectric.buildActivity(screen).setup().get();
			// The path starts with mdpi/ because reset set hdpi false, and back2 and spark3 follow
			// the numbers set above.
			assertEquals("mdpi/back2.png", Screens.sprite(game, 0, 0).getTextureRegion().getAssetPath());
			ParticleSystem trail = (ParticleSystem) game.getEngine().getScene().getLayer(1).getEntity(0);
			assertEquals("mdpi/spark3.png", trail.getTextureRegion().getAssetPath());
			PointParticleEmitter emitter = trail.getParticleEmitter();
			// Screens.touch turns layout units into view pixels and the engine maps those to
			// camera units, so the emitter should land on G.getX(100), G.getY(200) within one unit
			// of rounding.
			Screens.touch(game, MotionEvent.ACTION_DOWN, 100, 200);
			assertEquals(G.getX(100), emitter.getCenterX(), 1);
			assertEquals(G.getY(200), emitter.getCenterY(), 1);
			assertTrue(trail.isParticlesSpawnEnabled());
			Screens.touch(game, MotionEvent.ACTION_MOVE, 300, 50);
			assertEquals(G.getX(300), emitter.getCenterX(), 1);
			// Lifting the finger must stop spawning.
			Screens.touch(game, MotionEvent.ACTION_UP, 300, 50);
			assertFalse(trail.isParticlesSpawnEnabled());
			game.onBackPressed();
			Intent back = shadowOf(game).getNextStartedActivity();
			assertEquals(Mode.class.getName(), back.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
			assertTrue(game.isFinishing());
		}
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void hdpiDisplayLoadsEveryScreenFromHdpiAtTheDisplaySize() {
		// G.hdpi is set by hand, since it is a static field that reset put to false.
		G.hdpi = true;
		int width = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
		for (Class<? extends BaseGameActivity> screen : new Class[] { Menu.class, Mode.class, Options.class, Classic.class }) {
			BaseGameActivity game = Robolectric.buildActivity(screen).setup().get();
			// Options keeps its first sprite in layer 1, 200 layout units wide, while the others
			// start with a full-width background in layer 0.
			Sprite first = Screens.sprite(game, screen == Options.class ? 1 : 0, 0);
			assertTrue(first.getTextureRegion().getAssetPath().startsWith("hdpi/"));
			assertEquals(screen == Options.class ? width * 200 / 480f : width, first.getWidth(), 0.01);
		}
	}
}
