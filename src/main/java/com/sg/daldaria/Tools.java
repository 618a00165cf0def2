package com.sg.daldaria;

import java.io.InputStream;
import java.util.Vector;

import android.graphics.Matrix;

import com.sg.renmeto.BTools;

/**
 * Static facade. Every add call queues one draw in a layer; ATools.drawAll draws the queue once a
 * frame, lower layers first and equal layers in call order, then clears it. Anchors 0..8:
 * horizontal anchor / 3 (left, centre, right), vertical anchor % 3 (top, centre, bottom).
 */
public class Tools {
	public static BTools tools;

	static final int IMAGE = 0, NUM = 1, SHAPE = 2, STRING = 3, OUTLINE = 4, CHARS = 5, PANE = 6, CLIP = 7;
	static final int RECT = 0, ROUNDRECT = 1, ARC = 2;

	/** This frame's draws, kept sorted by layer. */
	static Vector queue = new Vector();
	/** One-shot state for the next queued draw. */
	static int alpha = 100;
	static Matrix matrix;

	static class Draw {
		int kind, layer, alpha;
		int[] args;
		Object content;
		Matrix transform;
	}

	static void add(int kind, int layer, Object content, int[] args) {
		Draw d = new Draw();
		d.kind = kind;
		d.layer = layer;
		d.content = content;
		d.args = args;
		d.alpha = alpha;
		d.transform = matrix;
		alpha = 100;
		matrix = null;
		int i = queue.size();
		while (i > 0 && ((Draw) queue.elementAt(i - 1)).layer > layer)
			i--;
		queue.insertElementAt(d, i);
	}

	static Matrix matrix() {
		if (matrix == null)
			matrix = new Matrix();
		return matrix;
	}

	public static void loadImages(int pack) {
		tools.loadImages(pack);
	}

	public static boolean loadImages(int pack, String[] names) {
		return tools.loadImages(pack, names);
	}

	public static void removeImageGroup(int pack) {
		tools.removeImageGroup(pack);
	}

	public static int getImageWidth(int pack, int img) {
		return tools.getImageWidth(pack, img);
	}

	public static InputStream open(String name) {
		return tools.open(name);
	}

	public static int nextInt(int n) {
		return GMath.nextInt(n);
	}

	public static int nextInt(int a, int b) {
		return GMath.nextInt(a, b);
	}

	public static void setAlpha(int percent) {
		alpha = percent;
	}

	public static void setScale(int cx, int cy, int sx, int sy) {
		matrix().preScale(sx / 100f, sy / 100f, cx, cy);
	}

	public static void setRotate(int cx, int cy, int degrees) {
		matrix().preRotate(degrees, cx, cy);
	}

	/** Skews are in percent: 100 shifts one pixel across per pixel down. */
	public static void setSkew(int cx, int cy, int skewX, int skewY) {
		matrix().preSkew(skewX / 100f, skewY / 100f, cx, cy);
	}

	public static void addImage(int pack, int img, int x, int y, int anchor, int trans, int layer) {
		addImage(pack, img, x, y, 0, 0, -1, -1, anchor, trans, layer);
	}

	/** Draws the sub-rectangle sx, sy, sw, sh of the image; trans bit 0 mirrors, bit 1 flips. */
	public static void addImage(int pack, int img, int x, int y, int sx, int sy, int sw, int sh, int anchor, int trans, int layer) {
		add(IMAGE, layer, null, new int[] { pack, img, x, y, sx, sy, sw, sh, anchor, trans });
	}

	/** clip = {sx, sy, w, h}. */
	public static void addImage(int pack, int img, int x, int y, short[] clip, int anchor, int trans, int layer) {
		addImage(pack, img, x, y, clip[0], clip[1], clip[2], clip[3], anchor, trans, layer);
	}

	/**
	 * frame[frameIndex] holds parts {clip row, dx, dy, ...}: each part is that clip rectangle drawn
	 * at (x + dx, y + dy) with the anchor; mirror reflects the whole frame about x.
	 */
	public static void addFrame(int pack, int img, byte[][] frame, short[][] clip, int x, int y, int frameIndex, boolean mirror, int anchor, int layer) {
		byte[] f = frame[frameIndex];
		for (int i = 0; i + 2 < f.length; i += 3) {
			addImage(pack, img, x + (mirror ? -f[i + 1] : f[i + 1]), y + f[i + 2], clip[f[i]],
					mirror ? 6 - anchor / 3 * 3 + anchor % 3 : anchor, mirror ? 1 : 0, layer);
		}
	}

	/**
	 * Digits cut from a strip of `cells` equal cells (0..9, an 11th cell stands for '-'), gap pixels
	 * apart (negative overlaps); the anchor places the whole number.
	 */
	public static void addNum(int num, int pack, int img, int x, int y, int cells, int gap, int anchor, int layer) {
		add(NUM, layer, null, new int[] { num, pack, img, x, y, cells, gap, anchor });
	}

	public static void addNum2(int num, int pack, int img, int x, int y, int cells, int gap, int anchor, int layer) {
		addNum(num, pack, img, x, y, cells, gap, anchor, layer);
	}

	public static void addRect(int x, int y, int w, int h, boolean fill, int anchor, int color, int layer) {
		add(SHAPE, layer, null, new int[] { x, y, w, h, fill ? 1 : 0, anchor, color, RECT, 0, 0 });
	}

	public static void addRoundRect(int x, int y, int w, int h, int arcW, int arcH, boolean fill, int anchor, int color, int layer) {
		add(SHAPE, layer, null, new int[] { x, y, w, h, fill ? 1 : 0, anchor, color, ROUNDRECT, arcW, arcH });
	}

	/** Angles in degrees, counter-clockwise from three o'clock. */
	public static void addARC(int x, int y, int w, int h, int startAngle, int arcAngle, boolean fill, int anchor, int color, int layer) {
		add(SHAPE, layer, null, new int[] { x, y, w, h, fill ? 1 : 0, anchor, color, ARC, startAngle, arcAngle });
	}

	public static void addString(String str, int x, int y, int anchor, int color, int layer) {
		add(STRING, layer, str, new int[] { x, y, anchor, color });
	}

	public static void addColorString(String str, int x, int y, int anchor, int color, int outline, int layer) {
		add(OUTLINE, layer, str, new int[] { x, y, anchor, color, outline });
	}

	public static void addChars(char[][] text, int x, int y, int charW, int lineH, int perLine, int anchor, int layer) {
		addChars(text, x, y, charW, lineH, 0, text[0].length, perLine, anchor, layer);
	}

	/**
	 * Chars text[0][start..end-1], perLine a line, charW and lineH apart; text[1] holds each char's
	 * colour code ('A' the default, see UI.changeString).
	 */
	public static void addChars(char[][] text, int x, int y, int charW, int lineH, int start, int end, int perLine, int anchor, int layer) {
		add(CHARS, layer, text, new int[] { x, y, charW, lineH, start, end, perLine, anchor });
	}

	/** The image stretched to w x h, top-left at x, y. */
	public static void addPane(int pack, int img, int x, int y, int w, int h, boolean fill, int layer) {
		add(PANE, layer, null, new int[] { pack, img, x, y, w, h });
	}

	/** Clips every later draw of this frame (in draw order) to the rectangle, until the next clip. */
	public static void addClip(int x, int y, int w, int h, int layer) {
		add(CLIP, layer, null, new int[] { x, y, w, h });
	}
}
