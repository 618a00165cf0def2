/*
 * Keeps the game's bitmaps in img, indexed by pack and image number, loading them from img/N.pack
 * assets. Once a frame, drawAll replays Tools' queue of draw commands onto the canvas and then
 * empties it. Anchors throughout use anchor / 3 for horizontal (0 left, 1 centre, 2 right) and
 * anchor % 3 for vertical (0 top, 1 middle, 2 bottom). It also opens game files from the assets
 * for the shared code.
 */
package com.sg.daldaria;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.sg.renmeto.BTools;
import com.sg.renmeto.Pack;

/** Images per pack (img/N.pack in the assets, image i = file "i"), game files, and drawing of Tools' queue. */
public class ATools implements BTools {
	/** Colours of the char codes 'A', 'B', ... in addChars. */
	static final int[] CHAR_COLOR = { 0x2f2b00, 0xd00000, 0x0040d0, 0x008000, 0xffffff };

	Context context;
	Bitmap[][] img = new Bitmap[64][];

	public ATools(GameCanvas canvas) {
		context = canvas.getContext();
	}

	/** Drawing is at design size and GameCanvas scales the canvas, so density needs nothing. */
	public static void setOption(int densityDpi, int option) {
	}

	public void drawAll(Canvas g, Paint p) {
		Vector q = Tools.queue;
		p.setTextSize(16);
		g.save();
		for (int i = 0; i < q.size(); i++) {
			Tools.Draw d = (Tools.Draw) q.elementAt(i);
			int[] v = d.args;
			if (d.kind == Tools.CLIP) {
				// Dropping the previous clip's save and saving again makes each clip replace the
				// last one rather than narrow it, and it holds for every later command.
				g.restore();
				g.save();
				g.clipRect(v[0], v[1], v[0] + v[2], v[1] + v[3]);
				continue;
			}
			// Each command saves and restores, so its transform and paint changes do not reach the
			// next one.
			g.save();
			if (d.transform != null)
				g.concat(d.transform);
			p.setStyle(Paint.Style.FILL);
			color(p, 0, d.alpha);
			draw(g, p, d, v);
			g.restore();
		}
		// Pops the clip save still open, so the next frame starts unclipped.
		g.restore();
		q.removeAllElements();
	}

	void draw(Canvas g, Paint p, Tools.Draw d, int[] v) {
		switch (d.kind) {
		case Tools.IMAGE:
			image(g, p, get(v[0], v[1]), v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]);
			break;
		case Tools.NUM: {
			Bitmap b = get(v[1], v[2]);
			if (b == null)
				break;
			String s = String.valueOf(v[0]);
			// The bitmap is a strip of v[5] equal cells, digits 0-9 then '-' in cell 10. For 120
			// in a 110 px strip of 11 cells with gap 2: cw 10, step 12, width 3 * 12 - 2 = 34, so
			// a centred number starts 17 px left of v[3].
			int cw = b.getWidth() / v[5], step = cw + v[6], n = s.length();
			int x = v[3] - (n * step - v[6]) * (v[7] / 3) / 2;
			for (int i = 0; i < n; i++) {
				char c = s.charAt(i);
				// Each digit is placed with only the vertical part of the anchor, because the
				// horizontal shift is already applied to x.
				image(g, p, b, x + i * step, v[4], (c == '-' ? 10 : c - '0') * cw, 0, cw, b.getHeight(), v[7] % 3, 0);
			}
			break;
		}
		case Tools.SHAPE: {
			RectF r = new RectF(0, 0, v[2], v[3]);
			r.offset(v[0] - v[2] * (v[5] / 3) / 2, v[1] - v[3] * (v[5] % 3) / 2);
			color(p, v[6], d.alpha);
			p.setStyle(v[4] != 0 ? Paint.Style.FILL : Paint.Style.STROKE);
			if (v[7] == Tools.RECT)
				g.drawRect(r, p);
			else if (v[7] == Tools.ROUNDRECT)
				g.drawRoundRect(r, v[8] / 2f, v[9] / 2f, p);
			else
				g.drawArc(r, -v[8], -v[9], v[4] != 0, p);
			break;
		}
		// Falls through to STRING: the text is drawn first as a 2 px stroke in colour v[4], then
		// filled in v[3] on top.
		case Tools.OUTLINE:
			color(p, v[4], d.alpha);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(2);
			text(g, p, (String) d.content, v[0], v[1], v[2]);
			p.setStyle(Paint.Style.FILL);
			// Reset before the fill pass so the fill is not drawn as a stroke.
			p.setStrokeWidth(0);
		case Tools.STRING:
			color(p, v[3], d.alpha);
			text(g, p, (String) d.content, v[0], v[1], v[2]);
			break;
		case Tools.CHARS: {
			char[][] t = (char[][]) d.content;
			int n = v[5] - v[4], per = v[6];
			// t[0] holds the characters and t[1] their colour codes. Entries v[4] up to v[5] are
			// laid out per to a row in v[2] by v[3] cells, so 7 with per 5 make 2 rows, the block
			// 5 cells wide.
			int x = v[0] - Math.min(n, per) * v[2] * (v[7] / 3) / 2;
			int y = v[1] - (n + per - 1) / per * v[3] * (v[7] % 3) / 2;
			for (int i = 0; i < n; i++) {
				color(p, CHAR_COLOR[(t[1][v[4] + i] - 'A') % CHAR_COLOR.length], d.alpha);
				text(g, p, String.valueOf(t[0][v[4] + i]), x + i % per * v[2], y + i / per * v[3], 0);
			}
			break;
		}
		case Tools.PANE: {
			Bitmap b = get(v[0], v[1]);
			if (b != null)
				g.drawBitmap(b, null, new Rect(v[2], v[3], v[2] + v[4], v[3] + v[5]), p);
			break;
		}
		}
	}

	/** Colours are 0xRRGGBB (top byte ignored), alpha in percent. */
	static void color(Paint p, int color, int alpha) {
		p.setColor(0xff000000 | color);
		// Percent to 0-255: 50 gives 127.
		p.setAlpha(alpha * 255 / 100);
	}

	static void image(Canvas g, Paint p, Bitmap b, int x, int y, int sx, int sy, int sw, int sh, int anchor, int trans) {
		if (b == null)
			return;
		// A negative width means the whole bitmap.
		if (sw < 0) {
			sw = b.getWidth();
			sh = b.getHeight();
		}
		x -= sw * (anchor / 3) / 2;
		y -= sh * (anchor % 3) / 2;
		g.save();
		// Bit 1 mirrors left-right and bit 2 up-down, both about the centre of the destination.
		g.scale((trans & 1) != 0 ? -1 : 1, (trans & 2) != 0 ? -1 : 1, x + sw / 2f, y + sh / 2f);
		g.drawBitmap(b, new Rect(sx, sy, sx + sw, sy + sh), new Rect(x, y, x + sw, y + sh), p);
		g.restore();
	}

	static void text(Canvas g, Paint p, String s, int x, int y, int anchor) {
		float h = p.descent() - p.ascent();
		// Subtracting ascent, which is negative, puts the text's top at y rather than its
		// baseline.
		g.drawText(s, x - p.measureText(s) * (anchor / 3) / 2, y - h * (anchor % 3) / 2 - p.ascent(), p);
	}

	Bitmap get(int pack, int i) {
		Bitmap[] a = img[pack];
		// Null for a pack never loaded or an index past its end.
		return a == null || i >= a.length ? null : a[i];
	}

	/** imageNames[pack] = names of the images to load from that pack. */
	public void createImage(String[][] imageNames) {
		for (int i = 0; i < imageNames.length; i++) {
			if (imageNames[i] != null)
				loadImages(i, imageNames[i]);
		}
	}

	public void loadImages(int packIndex) {
		loadImages(packIndex, null);
	}

	/** Loads the named images of the pack (all when names is null); false if the pack can't be read. */
	public boolean loadImages(int packIndex, String[] names) {
		try {
			DataInputStream in = openFile("img/" + packIndex + ".pack");
			Pack pack = Pack.openPack(in);
			// Positions of the wanted files in pack order. The loop below loads a wanted file only
			// when it comes next in ascending order.
			int[] want = names == null ? null : Pack.strOrder(pack.files, names);
			if (img[packIndex] == null)
				img[packIndex] = new Bitmap[Pack.getPackLen(pack.files)];
			int pos = 0, k = 0;
			for (int i = 0; i < pack.length; i++) {
				if (want != null && (k >= want.length || want[k] != i))
					continue;
				k++;
				int start = i == 0 ? 0 : pack.offsetArray[i - 1];
				// The stream only moves forward, skipping the unwanted files between the last read
				// and this one. offsetArray[i] is where file i ends.
				in.skipBytes(start - pos);
				byte[] data = new byte[pack.offsetArray[i] - start];
				in.readFully(data);
				pos = pack.offsetArray[i];
				// The slot is the file's name read as a number, not its place in the pack.
				img[packIndex][Integer.parseInt(pack.files[i])] = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
			in.close();
			return true;
		} catch (Exception e) {
			// Images read before the failure stay loaded.
			return false;
		}
	}

	/** id is a pack, its image 0. */
	public int getImageWidth(int id) {
		return getImageWidth(id, 0);
	}

	public int getImageHeight(int id) {
		return getImageHeight(id, 0);
	}

	public int getImageWidth(int id, int index) {
		Bitmap b = get(id, index);
		return b == null ? 0 : b.getWidth();
	}

	public int getImageHeight(int id, int index) {
		Bitmap b = get(id, index);
		return b == null ? 0 : b.getHeight();
	}

	public void removeImage(int packIndex, int imageIndex) {
		if (img[packIndex] != null)
			img[packIndex][imageIndex] = null;
	}

	public void removeImageGroup(int packIndex) {
		img[packIndex] = null;
	}

	public void removeAllImage() {
		img = new Bitmap[64][];
	}

	/** As the menu's exit: finishing the activity runs GMIDlet.onDestroy, which ends the process. */
	public void exitGame() {
		GMIDlet.me.finish();
	}

	/** No SMS support screen on this host: purchases go through GMIDlet.sendMessage. */
	public void supSms() {
	}

	public boolean isSound() {
		return Sound.isPlayMusic;
	}

	public DataInputStream openFile(String fileName) {
		return new DataInputStream(open(fileName));
	}

	/** A game file from the assets; a leading "/" is dropped. Null if there is none. */
	public InputStream open(String fileName) {
		try {
			return context.getAssets().open(fileName.startsWith("/") ? fileName.substring(1) : fileName);
		} catch (Exception e) {
			return null;
		}
	}
}
