package com.sg.daldaria;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as a phone does, with Robolectric as the phone: paints a frame every
 * GameCanvas.sleepTime ms and reads the player's input from the file named by -Dinput, a command a
 * line: "tap X Y", "drag X1 Y1 X2 Y2", "wait N" (frames), "key NAME" (BACK, DPAD_UP, ...),
 * "dialog ok|cancel", "shot FILE.png". After each line it prints the game state.
 * Run it with the README's start command; the tests leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void play() throws Exception {
		Phone.launch();
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("input")));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("tap")) {
				Phone.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("drag")) {
				Phone.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			} else if (w[0].equals("wait")) {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					Phone.frames(1);
					Thread.sleep(GameCanvas.sleepTime);
				}
			} else if (w[0].equals("key")) {
				Phone.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
			} else if (w[0].equals("dialog")) {
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(w[1].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			} else if (w[0].equals("shot")) {
				FileOutputStream out = new FileOutputStream(w[1]);
				Phone.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} else {
				continue;
			}
			System.out.println(line + " -> state " + Game.gameStatus);
		}
	}
}
