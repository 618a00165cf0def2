package com.sg.daldaria;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sg.renmeto.Pack;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN, BLACK = Color.BLACK, WHITE = Color.WHITE;

	static Bitmap solid(int w, int h, int c) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(c);
		return b;
	}

	static int px(int x, int y) {
		return Phone.screen.getPixel(x, y);
	}

	@Before
	public void setUp() {
		Phone.launch();
		Bitmap corner = solid(10, 10, BLUE), digits = solid(44, 6, 0);
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 5; y++)
				corner.setPixel(x, y, RED);
		// 11 cells 4 px wide, cell k coloured (20 k, 0, 255)
		for (int x = 0; x < 44; x++)
			for (int y = 0; y < 6; y++)
				digits.setPixel(x, y, Color.rgb(x / 4 * 20, 0, 255));
		((ATools) Tools.tools).img[40] = new Bitmap[] { solid(20, 10, RED), solid(10, 10, BLUE), solid(10, 10, GREEN), corner, digits };
		// black ground over whatever the game draws; colour 0 with a zero top byte is opaque
		Tools.addRect(0, 0, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0, 30000);
	}

	/** Queued images land at their anchors, lower layers under higher, equal layers in call order. */
	@Test
	public void imagesByLayerAnchorAndTrans() {
		Tools.addImage(40, 0, 100, 100, 8, 0, 30002); // red, bottom-right at 100,100: 80..99 x 90..99
		Tools.addImage(40, 1, 100, 100, 4, 0, 30001); // blue, centred: 95..104, under the red
		Tools.addImage(40, 2, 90, 90, 0, 0, 30002); // green, top-left at 90,90, over the red
		Tools.addImage(40, 3, 200, 100, 0, 1, 30001); // red corner mirrored to the top-right
		Tools.addImage(40, 3, 220, 100, 0, 2, 30001); // flipped to the bottom-left
		Tools.addImage(40, 9, 0, 0, 0, 0, 30001); // not loaded: nothing
		Tools.setScale(150, 300, 200, 200);
		Tools.addImage(40, 2, 150, 300, 0, 0, 30001);
		Phone.frames(1);
		assertEquals(RED, px(85, 95));
		assertEquals(BLACK, px(79, 95));
		assertEquals(GREEN, px(97, 97));
		assertEquals(BLUE, px(102, 102));
		assertEquals(RED, px(208, 101));
		assertEquals(BLUE, px(201, 101));
		assertEquals(RED, px(221, 108));
		assertEquals(BLUE, px(221, 101));
		assertEquals(GREEN, px(168, 318));
		// the queue is cleared after each frame
		Phone.frames(1);
		assertEquals(BLACK, px(85, 95));
	}

	/** Clips hold for later draws until the next clip; alpha is one-shot; colours ignore the top byte. */
	@Test
	public void clipAlphaAndColour() {
		Tools.addClip(0, 300, 50, 50, 30003);
		Tools.addRect(0, 280, 100, 100, true, 0, WHITE, 30003);
		Tools.addClip(0, 0, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, 30004);
		Tools.addRect(60, 400, 10, 10, true, 0, 0xffffff, 30004);
		Tools.setAlpha(50);
		Tools.addRect(100, 300, 10, 10, true, 0, 0xffffffff, 30004);
		Tools.addRect(120, 300, 10, 10, true, 0, 0x00ffffff, 30004);
		Tools.addRoundRect(200, 300, 20, 20, 4, 4, true, 8, 0xff0000, 30004);
		Tools.addARC(250, 300, 20, 20, 0, 360, true, 4, 0x00ff00, 30004);
		Tools.addColorString("载入中", 160, 450, 4, 0xffffff, 0xff0000, 30004);
		Phone.frames(1);
		assertEquals(WHITE, px(10, 310));
		assertEquals(BLACK, px(60, 310));
		assertEquals(BLACK, px(10, 290));
		assertEquals(WHITE, px(65, 405));
		assertEquals(127, Color.red(px(105, 305)), 1);
		assertEquals(WHITE, px(125, 305));
		assertEquals(RED, px(190, 290));
		assertEquals(GREEN, px(250, 300));
		int white = 0, red = 0;
		for (int x = 120; x < 200; x++)
			for (int y = 430; y < 470; y++) {
				white += px(x, y) == WHITE ? 1 : 0;
				red += px(x, y) == RED ? 1 : 0;
			}
		assertTrue(white > 30 && red > 30);
	}

	/** Digits are cut from equal cells, gap px apart, the 11th cell for '-'; frames are parts of clip rows. */
	@Test
	public void numbersAndFrames() {
		Tools.addNum(-305, 40, 4, 10, 200, 11, 1, 0, 30001);
		Tools.addNum2(305, 40, 4, 100, 200, 11, 1, 6, 30001); // right-aligned: 86..99
		short[][] clip = { { 0, 0, 4, 6 }, { 4, 0, 4, 6 } };
		byte[][] frame = { {}, { 0, 0, 0, 1, 10, 0 } };
		Tools.addFrame(40, 4, frame, clip, 250, 200, 1, false, 0, 30001);
		Tools.addFrame(40, 4, frame, clip, 300, 220, 1, true, 0, 30001);
		Phone.frames(1);
		int[][] want = { { 11, 200 }, { 16, 60 }, { 21, 0 }, { 26, 100 }, { 87, 60 }, { 99, 100 }, { 251, 0 }, { 261, 20 }, { 299, 0 }, { 289, 20 } };
		for (int[] w : want)
			assertEquals(Color.rgb(w[1], 0, 255), px(w[0], w[0] > 280 ? 221 : 201));
		assertEquals(BLACK, px(14, 201));
		assertEquals(BLACK, px(100, 201));
		assertEquals(BLACK, px(285, 221));
	}

	/** A stream that hands out one byte a read and skips one a call, as a stream may. */
	static DataInputStream trickle(byte[] b) {
		return new DataInputStream(new ByteArrayInputStream(b) {
			public int read(byte[] d, int off, int len) {
				return super.read(d, off, Math.min(len, 1));
			}

			public long skip(long n) {
				return super.skip(Math.min(n, 1));
			}
		});
	}

	/** Packs load whole or by name from assets/img, draw, and are dropped per pack; a pack's table and files read whole from any stream. */
	@Test
	public void packsLoadDrawAndDrop() throws Exception {
		((ATools) Tools.tools).removeAllImage();
		assertFalse(Tools.loadImages(99, new String[] { "0" }));
		assertTrue(Tools.loadImages(11, new String[] { "5", "1" }));
		assertEquals(0, Tools.getImageWidth(11, 2));
		assertTrue(Tools.getImageWidth(11, 1) > 0);
		Tools.loadImages(11);
		assertTrue(Tools.getImageWidth(11, 2) > 0);
		Tools.addImage(11, 5, 100, 100, 0, 0, 28, 28, 4, 0, 30001);
		Phone.frames(1);
		assertEquals(((ATools) Tools.tools).img[11][5].getPixel(14, 14), px(100, 100));
		Tools.removeImageGroup(11);
		assertEquals(0, Tools.getImageWidth(11, 5));

		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeShort('A');
		o.writeShort(2);
		for (String name : new String[] { "10", "11" }) {
			o.writeByte(2);
			o.writeBytes(name);
		}
		o.writeInt(3);
		o.writeInt(7);
		o.write(new byte[] { 1, 2, 3, 4, 5, 6, 7 });
		Pack pack = Pack.openPack(trickle(b.toByteArray()));
		assertEquals("11", pack.files[1]);
		assertEquals(7, pack.offsetArray[1]);
		DataInputStream in = trickle(b.toByteArray());
		assertEquals(4, Pack.searchFile(in, "11"));
		assertEquals(4, in.read());
	}

	/** The menu's exit button ends the game: the activity finishes (its onDestroy then ends the process). */
	@Test
	public void menuExitFinishes() {
		Phone.until(Game.ST_MENU, 2000);
		Sign.isShow = false; // today's card already claimed
		Phone.tap(288, 28);
		assertTrue(GMIDlet.me.isFinishing());
	}
}
