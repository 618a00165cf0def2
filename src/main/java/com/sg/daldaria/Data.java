package com.sg.daldaria;

public class Data {
	/** Rank nodes {unused, x, y} on the 500x1200 cake map (ranks 0..41) and candy map (42..81) */
	public static int[][] mapPosData = path(42, 6, 20, 76, 155, 40);
	public static int[][] mapPosData2 = path(40, 5, 30, 95, 135, 35);

	/**
	 * Effect steps {frame, trans, frames held, x offset, mirrored x offset, y offset}; the offsets
	 * centre a 48x48 image of pack 3 on the effect's point (Effect draws bottom-left anchored).
	 */
	static final byte[][] POP = { { 0, 0, 3, 24, 24, -24 }, { 0, 0, 3, 24, 24, -21 }, { 0, 0, 3, 24, 24, -18 } };
	static final byte[][] BURST = { { 0, 0, 3, 24, 24, -24 }, { 0, 1, 3, 24, 24, -24 }, { 0, 0, 4, 24, 24, -24 } };
	public static byte[][][][] effectMotionData = { { BURST }, { POP }, { BURST }, null, { BURST }, null, null, { POP },
			null, { POP }, { POP }, { POP }, { POP }, { POP }, { POP }, { POP } };
	/** Every effect image is drawn whole */
	public static short[][][] effectClipData = new short[16][][];
	public static byte[][][] effectFrameData = new byte[16][][];

	public static int getMotionValue(byte[] step, int col) {
		return step[col];
	}

	/** n nodes from the top down, perRow a row, each row the other way round, every other node lower */
	static int[][] path(int n, int perRow, int x0, int dx, int dy, int wave) {
		int[][] p = new int[n][3];
		for (int i = 0; i < n; i++) {
			int row = i / perRow, col = row % 2 == 0 ? i % perRow : perRow - 1 - i % perRow;
			p[i][1] = x0 + col * dx;
			p[i][2] = 100 + row * dy + col % 2 * wave;
		}
		return p;
	}
}
