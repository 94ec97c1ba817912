/*
 * Robolectric tests of the main menu as the launcher starts it. They cover the fly-in of its
 * buttons, the music and banner, each button's target, the back dialog, the interstitial, saved
 * settings and the offline path of the Feint button. Taps are in 480x320 layout units through
 * Screens. Screens.tick advances the Looper clock for animations, while Screens.started waits out
 * the screens' real-time 1.5 s Timer before reading the started intent.
 */
package com.caldario.pizzaslice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private ActivityController<Menu> controller;

	@Before
	public void setUp() {
		Screens.reset();
	}

	/** Starts Menu as the launcher does, from the manifest's launcher entry. */
	private Menu launch() throws Exception {
		// Going through the launch intent also checks that the manifest names Menu as the
		// launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caldario.pizzaslice");
		assertEquals(Menu.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(Menu.class, launch).setup();
		return controller.get();
	}

	private static void assertAt(Sprite sprite, float x, float y) {
		assertEquals(G.getX(x), sprite.getX(), 0.01);
		assertEquals(G.getY(y), sprite.getY(), 0.01);
	}

	@Test
	public void start() throws Exception {
		Menu menu = launch();
		Sprite play = Screens.sprite(menu, 0, 1);
		// Play starts off-screen at x -1000 and must reach (140, 10) after a second of ticks.
		assertEquals(-1000, play.getX(), 0);
		Screens.tick(1000);
		assertAt(play, 140, 10);
		assertAt(Screens.sprite(menu, 0, 2), 0, 95);
		assertAt(Screens.sprite(menu, 0, 3), 280, 95);
		assertEquals(G.getX(200), play.getWidth(), 0.01);
		Music music = menu.getEngine().getMusicManager().get(0);
		assertTrue(music.isPlaying() && music.isLooping());
		assertEquals(0.6f, music.getVolume(), 0.001);
		// Four 100 ms ticks must show three different tiles of the animated Play sprite.
		HashSet<Integer> tiles = new HashSet<Integer>();
		for (int i = 0; i < 4; i++) {
			Screens.tick(100);
			tiles.add(((TiledSprite) play).getCurrentTileIndex());
		}
		assertEquals(3, tiles.size());
		// The banner must be the second child of the frame that holds the render surface, pinned
		// to the bottom centre.
		FrameLayout frame = (FrameLayout) Screens.surface(menu.getWindow().getDecorView()).getParent();
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) frame.getChildAt(1).getLayoutParams();
		assertTrue(frame.getChildAt(1) instanceof AdView);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
	}

	@Test
	public void playFliesTheOthersOffAndOpensModeOnce() throws Exception {
		Menu menu = launch();
		Screens.tick(1000);
		// The second tap, on Options, comes after Play was chosen and must be ignored, so only
		// Mode is started.
		Screens.tap(menu, 240, 35);
		Screens.tap(menu, 100, 120);
		Screens.tick(300);
		assertAt(Screens.sprite(menu, 0, 1), 140, 10);
		assertNotEquals(G.getY(95), Screens.sprite(menu, 0, 2).getY(), 1);
		assertNotEquals(G.getY(95), Screens.sprite(menu, 0, 3).getY(), 1);
		assertTrue(Screens.played("buttonmenu.ogg"));
		// Nothing starts at once, because the start waits for the Timer.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(Mode.class.getName(), Screens.started(menu).getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// Waiting again shows that Mode was started only once.
		Thread.sleep(300);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void optionsOpensOptions() throws Exception {
		Menu menu = launch();
		Screens.tick(1000);
		Screens.tap(menu, 100, 120);
		Screens.tick(300);
		assertAt(Screens.sprite(menu, 0, 2), 0, 95);
		// The tapped Options button stays in place while Play flies away.
		assertNotEquals(G.getY(10), Screens.sprite(menu, 0, 1).getY(), 1);
		assertEquals(Options.class.getName(), Screens.started(menu).getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void feintViewsTheDeveloperPage() throws Exception {
		Menu menu = launch();
		Screens.tick(1000);
		// The right-hand button must open a view intent for the developer's store page.
		Screens.tap(menu, 380, 120);
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", view.getDataString());
	}

	@Test
	public void backAsksBeforeExitAndNoKeepsTheMenu() throws Exception {
		Menu menu = launch();
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		// Pressing No must dismiss the dialog and leave the menu open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(menu.isFinishing());
	}

	@Test
	public void interstitialShowsOnlyWhileMenuIsInFront() throws Exception {
		Menu menu = launch();
		// The interstitial logs one line per show. One shows at launch, and after pause the music
		// stops and showADS must add no other.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		controller.pause();
		assertFalse(menu.getEngine().getMusicManager().get(0).isPlaying());
		menu.showADS();
		Screens.tick(10);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void savedSettingsAreLoadedAtStart() throws Exception {
		// The settings are committed before launch, so Menu must load them into G at start; volume
		// 0 also mutes the music.
		RuntimeEnvironment.getApplication().getSharedPreferences("PIZZA_FIGHTER_2", 0).edit()
				.putInt("volume", 0).putInt("backgroundNum", 2).putInt("trailNum", 3).commit();
		Menu menu = launch();
		assertEquals(0, G.volume);
		assertEquals(2, G.backgroundNum);
		assertEquals(3, G.trailNum);
		assertEquals(0, menu.getEngine().getMusicManager().get(0).getVolume(), 0);
	}

	@Test
	public void feintDashboardOfflineToastsAndResetsTheButtons() throws Exception {
		Menu menu = launch();
		Screens.tick(1000);
		// iniDelay(2) with the network off must start nothing and show a toast, and a later tap on
		// Options still works, so the buttons were reset.
		menu.iniDelay(2);
		assertNull(Screens.started(menu));
		assertEquals("You are offline. Feint requires an active network connection", ShadowToast.getTextOfLatestToast());
		Screens.tap(menu, 100, 120);
		assertEquals(Options.class.getName(), Screens.started(menu).getComponent().getClassName());
	}
}
