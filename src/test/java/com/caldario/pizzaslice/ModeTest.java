/*
 * Tests the mode screen. Each of its four buttons, tapped at its centre, must stay put while
 * another button flies off, then open its screen after the wait, and the back key must open Menu
 * only once.
 */
package com.caldario.pizzaslice;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	private Mode start() {
		Mode mode = Robolectric.buildActivity(Mode.class).setup().get();
		Screens.tick(1000);
		return mode;
	}

	@Test
	public void eachButtonFliesTheOthersOffAndOpensItsScreen() throws Exception {
		float[][] centres = { { 240, 35 }, { 100, 120 }, { 380, 120 }, { 75, 240 } };
		Class<?>[] targets = { Classic.class, Arcade.class, Time.class, Menu.class };
		for (int button = 0; button < 4; button++) {
			Mode mode = start();
			float tappedX = Screens.sprite(mode, 0, button + 1).getX();
			// (button + 1) % 4 + 1 names the next button, wrapping from sprite 4 back to 1, as one
			// that must fly off.
			float otherY = Screens.sprite(mode, 0, (button + 1) % 4 + 1).getY();
			Screens.tap(mode, centres[button][0], centres[button][1]);
			Screens.tick(300);
			assertEquals(tappedX, Screens.sprite(mode, 0, button + 1).getX(), 0.01);
			assertNotEquals(otherY, Screens.sprite(mode, 0, (button + 1) % 4 + 1).getY(), 1);
			assertEquals(targets[button].getName(), Screens.started(mode).getComponent().getClassName());
			assertTrue(mode.isFinishing());
		}
	}

	@Test
	public void backKeyOpensMenuAfterTheWaitOnce() throws Exception {
		Activity mode = start();
		mode.onBackPressed();
		// Pressing back twice must still start Menu only once.
		mode.onBackPressed();
		assertEquals(Menu.class.getName(), Screens.started(mode).getComponent().getClassName());
		assertNull(Screens.started(mode));
	}
}
