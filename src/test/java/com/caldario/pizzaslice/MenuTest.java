package com.caldario.pizzaslice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void setUp() {
		Screens.reset();
	}

	private Menu launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caldario.pizzaslice");
		Menu menu = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Menu.class), launch).setup().get();
		Screens.tick(1000);
		return menu;
	}

	@Test
	public void start() throws Exception {
		Menu menu = launch();
		Sprite play = Screens.sprite(menu, 0, 1);
		assertEquals(G.getX(140), play.getX(), 0.01);
		assertEquals(G.getY(10), play.getY(), 0.01);
	}

	@Test
	public void playOpensMode() throws Exception {
		Menu menu = launch();
		Screens.tap(menu, 240, 35);
		Intent next = Screens.started(menu);
		assertEquals(Mode.class.getName(), next.getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}
}
