package com.sg.daldaria;

import java.util.Calendar;

/**
 * Sign-in. The menu's row of 7 day cards: signData[i] is 1 once card i is claimed; the row began on
 * signYear_one/signMonth_one/signDay_one and card n belongs to the n-th day after it, so one card
 * a day in a row; a missed day starts a new row. The monthly sheet (state 31): perSignData[day]
 * is 1 for each signed day of signCurMonth, signDayNum counts them and perSignReward[k] is 1 once
 * the box for 2, 7, 15 or 28 signed days is paid.
 */
public class Sign {
	public static byte[] signData = new byte[7];
	public static byte[] perSignData = new byte[32];
	public static byte[] perSignReward = new byte[4];
	public static int signDayNum, signx, signDay_one = -1, signMonth_one = -1, signYear_one = -1, signCurMonth = -1;
	public static boolean isShow, isShowSign, isShowExit;

	/** Days from the row's first day to today. */
	static int rowDay() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 12);
		long today = c.getTimeInMillis();
		c.set(signYear_one, signMonth_one - 1, signDay_one);
		return (int) Math.round((today - c.getTimeInMillis()) / 86400000.0);
	}

	/** Today's card, or 100 when today's card is claimed; out of 0..6 when the row is used up. */
	public static int checkDay() {
		int d = rowDay();
		if (d < 0 || d > 6 || signData[d] == 0) {
			return d;
		}
		return 100;
	}

	/** Starts a new row when a day was missed (the cards before today's are not all claimed). */
	public static void ContinueSignCheck() {
		int d = rowDay();
		if (signYear_one == -1 || d < 0 || d > claimedInRow()) {
			initSignData();
		}
	}

	/** Cards claimed in a row from the first. */
	static int claimedInRow() {
		int n = 0;
		while (n < signData.length && signData[n] != 0) {
			n++;
		}
		return n;
	}

	/** A new row starting today. */
	public static void initSignData() {
		for (int i = 0; i < signData.length; i++) {
			signData[i] = 0;
		}
		signDay_one = getDay();
		signMonth_one = getMonth();
		signYear_one = getYear();
		signx = 0;
	}

	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** Days of this month up to today not signed. */
	public static int getUnSignDayNum() {
		int n = 0;
		for (int d = 1; d <= getDay(); d++) {
			if (perSignData[d] == 0) {
				n++;
			}
		}
		return n;
	}

	/** After the 28-day box: the boxes start again. */
	public static void initSignPer() {
		for (int i = 0; i < perSignReward.length; i++) {
			perSignReward[i] = 0;
		}
		signDayNum = 0;
	}

	/** A new month: a blank sheet. */
	public static void initSignPer2() {
		initSignPer();
		for (int i = 0; i < perSignData.length; i++) {
			perSignData[i] = 0;
		}
	}

	/** Icon of a sign reward (Game.sign_Item code): pack 9 gold, gem or item cell. */
	static void drawReward(int code, int x, int y, int layer) {
		if (code == -1) {
			Tools.addImage(9, 9, x, y, 4, 0, layer);
		} else if (code == 99) {
			Tools.addImage(9, 10, x, y, 4, 0, layer);
		} else {
			Tools.addImage(9, 8, x, y, code * 53, 0, 53, 53, 4, 0, layer);
		}
	}

	/** The menu's card row; card i at x + i * 90 + 32 + signx, its claim button at y 341-369 (Game.touch_sign). */
	public static void drawSignInContinue(int x, int y, int layer) {
		Tools.setAlpha(60);
		Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0, layer);
		Tools.addRoundRect(x + 14, y + 150, 292, 235, 20, 20, true, 0, 0xf5deb3, layer);
		Tools.addString("每日签到", x + 160, y + 172, 4, 0x6b3a10, layer);
		Tools.addClip(x + 22, y + 190, 276, 190, layer + 1);
		int today = checkDay();
		for (int i = 0; i < 7; i++) {
			int cx = x + i * 90 + 32 + signx;
			Tools.addImage(2, 4, cx, y + 195, 0, 0, layer + 1);
			Tools.addString("第" + (i + 1) + "天", cx + 40, y + 210, 4, 0x6b3a10, layer + 1);
			drawReward(Game.sign_Item[i], cx + 40, y + 260, layer + 1);
			Tools.addString("x" + Game.sign_Item_num[i], cx + 40, y + 305, 4, 0x8b4513, layer + 1);
			if (signData[i] != 0) {
				Tools.addImage(2, 5, cx + 40, y + 260, 4, 0, layer + 1);
			} else if (today == i) {
				Tools.addRoundRect(cx + 8, y + 341, 64, 28, 12, 12, true, 0, 0x3cb043, layer + 1);
				Tools.addString("领取", cx + 40, y + 355, 4, 0xffffff, layer + 1);
			}
		}
		Tools.addClip(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, layer + 1);
	}

	/** The monthly sheet of state 31; the boxes sit where Game.signPer hits them. */
	public static void drawSignInPerDay(int x, int y, int layer) {
		Tools.setAlpha(50);
		Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0, layer);
		Tools.addImage(2, 0, x + 10, y + 85, 0, 0, layer);
		Tools.addString(getMonth() + "月签到", x + 160, y + 112, 4, 0x6b3a10, layer);
		Tools.addString("已签" + signDayNum + "天  漏签" + getUnSignDayNum() + "天", x + 160, y + 138, 4, 0x6b3a10, layer);
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int first = c.get(Calendar.DAY_OF_WEEK) - 1;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int today = getDay();
		for (int d = 1; d <= days; d++) {
			int cx = x + 40 + (first + d - 1) % 7 * 40;
			int cy = y + 172 + (first + d - 1) / 7 * 36;
			if (d == today) {
				Tools.addRect(cx - 18, cy - 16, 36, 32, false, 0, 0xe04000, layer + 1);
			}
			Tools.addString("" + d, cx, cy, 4, 0x000000, layer + 1);
			if (perSignData[d] != 0) {
				Tools.addImage(2, 1, cx, cy, 4, 0, layer + 2);
			}
		}
		int[][] box = Game.me.signPer;
		for (int k = 0; k < 4; k++) {
			int[] b = box[k + 1];
			Tools.addImage(2, perSignReward[k] == 0 ? 2 : 3, x + b[0] + b[2] / 2, y + b[1] + b[3] / 2, 4, 0, layer + 1);
			Tools.addString(new int[] { 2, 7, 15, 28 }[k] + "天", x + b[0] + b[2] / 2, y + b[1] + b[3] + 8, 4, 0x6b3a10, layer + 1);
		}
		int bob = Game.gameTime % 8 / 4 * 3;
		if (isShowSign) {
			Tools.addImage(13, 25, x + 165, y + 456 - bob, 5, 0, 12010);
		}
		if (isShowExit) {
			Tools.addImage(13, 25, x + 283, y + 91 - bob, 5, 0, 12010);
		}
	}
}
