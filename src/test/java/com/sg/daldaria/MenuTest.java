/*
 * Robolectric tests that drive the game through Phone from launch to the menu, then open setup,
 * help and about, press Back and enter the map selection. They check Game.gameStatus and the
 * static flags each step changes. The @Before method launches, waits for the opening movie state
 * and then the menu, and hides the sign-in row. tapButton finds a button by type in
 * gameButton.curButton and taps its centre, failing when no such button is on screen.
 */
package com.sg.daldaria;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launch to the menu, the menu's screens and settings, the map selection. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void toMenu() {
		Phone.launch();
		Phone.until(Game.ST_OPENMOV2, 2000);
		Phone.until(Game.ST_MENU, 2000);
		Sign.isShow = false; // the day's sign-in card put aside
	}

	static void tapButton(int type) {
		for (gameButton b : gameButton.curButton) {
			if (b.buttonType == type) {
				Phone.tap(b.x + b.w / 2, b.y + b.h / 2);
				Phone.frames(2);
				return;
			}
		}
		fail("no button " + type);
	}

	@Test
	public void setupHelpAboutMusicAndSoundEffects() {
		tapButton(gameButton.BUTTON_TYPE_OPEN_SETUP);
		// Frames are painted after opening setup, since tapButton finds only buttons already in
		// curButton.
		Phone.frames(20);
		tapButton(gameButton.BUTTON_TYPE_OPEN_MUSIC);
		assertFalse(Sound.isPlayMusic);
		tapButton(gameButton.BUTTON_TYPE_OPEN_MUSIC);
		assertTrue(Sound.isPlayMusic);
		tapButton(gameButton.BUTTON_TYPE_OPEN_SE);
		assertFalse(Sound.isPlaySE);

		tapButton(gameButton.BUTTON_TYPE_OPEN_HELP);
		Phone.until(Game.ST_HELP, 100);
		Phone.drag(300, 250, 100, 250);
		assertTrue("pages drag", UI.helpx < 0);
		tapButton(gameButton.BUTTON_TYPE_HELP_RETURN);
		Phone.until(Game.ST_MENU, 100);

		tapButton(gameButton.BUTTON_TYPE_OPEN_SETUP);
		Phone.frames(20);
		tapButton(gameButton.BUTTON_TYPE_OPEN_ABOUT);
		Phone.until(Game.ST_ABOUT, 100);
		tapButton(gameButton.BUTTON_TYPE_HELP_RETURN);
		Phone.until(Game.ST_MENU, 100);
	}

	@Test
	public void backAsksAndCancelKeepsPlaying() {
		// Back goes to the activity, not the view, and must open a confirm dialog.
		Phone.controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Phone.frames(1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue("shown", dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Phone.frames(1);
		assertFalse("dismissed", dialog.isShowing());
		assertFalse(Phone.controller.get().isFinishing());
		Phone.frames(2);
		assertEquals(Game.ST_MENU, Game.gameStatus);
	}

	@Test
	public void candyMapLockedUntilRank41() {
		Phone.tap(150, 370);
		Phone.until(Game.ST_SELECTMAP, 300);
		Phone.tap(230, 260);
		// At 230, 260 the candy map stays locked while rank 41 has no stars: a locked notice is
		// queued in spVector and the state stays.
		assertEquals(Game.SPINFO_未解锁, ((int[]) Game.spVector.elementAt(0))[0]);
		assertEquals(Game.ST_SELECTMAP, Game.gameStatus);
		// The notice and its system event are cleared before the map is tapped again.
		Game.spVector.clear();
		Game.systemEvent = Game.SYS_NULL;
		rankData.rankPassData[41] = 1;
		Phone.tap(230, 260);
		Phone.until(Game.ST_MAP, 300);
		assertEquals(Game.map_糖果, Game.mapIndex);
	}
}
