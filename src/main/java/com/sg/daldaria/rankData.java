package com.sg.daldaria;

public class rankData {
	/** Stars won per rank, 0 = not passed */
	public static byte[] rankPassData = new byte[82];
	public static int[] scoreMax = new int[82];
	/** Length of the current rank's score bar (its third star score) */
	public static int rankScore = 1;
	/**
	 * Scores above which stars 1..3 are won. A cleared bubble scores (combo + 1) * 10, a dropped one
	 * 10, so any pass beats the first; later ranks ask more.
	 */
	public static int[][] rankStarScore = new int[82][3];
	static {
		for (int r = 0; r < 82; r++) {
			rankStarScore[r][0] = 50 + 2 * r;
			rankStarScore[r][1] = 300 + 15 * r;
			rankStarScore[r][2] = 600 + 30 * r;
		}
	}
}
