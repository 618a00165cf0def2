package com.sg.daldaria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Plays the phone's part for tests: launches the game, paints frames, hands on touches. */
public class Phone {
	public static ActivityController<GMIDlet> controller;
	public static Bitmap screen;
	static Canvas canvas;

	/** Launches GMIDlet as the phone does. */
	public static void launch() {
		// A phone starts each launch in a new process; statics left by an earlier launch are reset.
		Game.gameStatus = Game.ST_M;
		Game.systemEvent = Game.SYS_NULL;
		Game.spVector.clear();
		UI.changing = false;
		UI.changeIndex = 0;
		controller = Robolectric.buildActivity(GMIDlet.class).setup();
		screen = Bitmap.createBitmap(Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.save();
			GameCanvas.me.paint(canvas);
			canvas.restore();
			ShadowLooper.idleMainLooper();
		}
	}

	/** Paints frames until the game is in the given state; fails after max frames. */
	public static void until(int state, int max) {
		for (int i = 0; i < max && Game.gameStatus != state; i++) {
			frames(1);
		}
		if (Game.gameStatus != state) {
			throw new AssertionError("state " + Game.gameStatus + " after " + max + " frames, wanted " + state);
		}
	}

	static void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * GameCanvas.scaleWidthPercent, y * GameCanvas.scaleHeightPercent, 0);
		GameCanvas.me.onTouch(GameCanvas.me, e);
		e.recycle();
	}

	public static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** A key pressed and let go; as on a phone, a key other than Back first gives the game view focus. */
	public static void key(int code) {
		if (code != KeyEvent.KEYCODE_BACK) {
			GameCanvas.me.requestFocusFromTouch();
		}
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	public static void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}
}
