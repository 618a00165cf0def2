package com.sg.daldaria;

import java.util.Vector;

/**
 * The 34 achievements. achieveIsGet[i]: 0 not reached, 1 reached with its reward waiting, 2 paid.
 */
public class Achieve {
	public static byte[] achieveIsGet = new byte[34];
	/** getStar: stars of all ranks; getNum: rewards waiting; movey: list scroll; space: row pitch */
	public static int getStar, getNum, movey, space = 34, onlyUseItem, firstUseItem, first3Star;
	public static boolean isGet, mustTouchAllGetButton, isShowAllGet = true, isShowAchiExit;

	static final int PASS = 0, STARS = 1, THREE = 2, FIRST3 = 3, USE = 4, ONLY = 5, GOLD = 6, SIGN = 7;

	/** {what is counted, target, reward (-1 gold, 99 gems, else an item), reward amount} */
	static final int[][] data = { { PASS, 1, -1, 500 }, { PASS, 3, -1, 1000 }, { PASS, 5, 4, 1 },
			{ PASS, 10, -1, 2000 }, { PASS, 15, 1, 2 }, { PASS, 20, -1, 3000 }, { PASS, 30, 5, 2 },
			{ PASS, 42, 99, 10 }, { PASS, 60, -1, 8000 }, { PASS, 82, 99, 30 }, { STARS, 10, -1, 1000 },
			{ STARS, 30, 4, 2 }, { STARS, 60, -1, 3000 }, { STARS, 100, 6, 2 }, { STARS, 150, -1, 6000 },
			{ STARS, 200, 99, 10 }, { STARS, 246, 99, 30 }, { FIRST3, 1, -1, 1000 }, { THREE, 5, 1, 2 },
			{ THREE, 10, -1, 3000 }, { THREE, 20, 6, 2 }, { THREE, 40, 99, 10 }, { THREE, 82, 99, 30 },
			{ USE, 1, -1, 500 }, { USE, 10, 4, 2 }, { USE, 30, 5, 2 }, { USE, 100, 99, 10 }, { ONLY, 10, -1, 1000 },
			{ ONLY, 12, -1, 1000 }, { ONLY, 13, -1, 1000 }, { ONLY, 14, -1, 1000 }, { GOLD, 20000, 1, 2 },
			{ GOLD, 100000, 99, 10 }, { SIGN, 7, 6, 2 } };

	/** Start items by onlyUseItem code - 10. */
	static final String[] startItem = { "额外泡泡", "", "双倍分数", "紫色熊头", "瞄准线" };

	/** Reached achievements whose notice is still to show, oldest first. */
	static Vector notice = new Vector();
	static int noticeTime;

	static String name(int i) {
		int t = data[i][1];
		switch (data[i][0]) {
		case PASS:
			return "通过" + t + "关";
		case STARS:
			return "收集" + t + "颗星";
		case THREE:
			return t + "关获得三星";
		case FIRST3:
			return "首次获得三星";
		case USE:
			return "使用道具" + t + "次";
		case ONLY:
			return "只用" + startItem[t - 10] + "过关";
		case GOLD:
			return "拥有" + t + "金币";
		}
		return "连续签到" + t + "天";
	}

	/** What the game counts now toward achievement i. */
	static int count(int i) {
		int n = 0;
		switch (data[i][0]) {
		case PASS:
		case THREE:
			for (int r = 0; r < rankData.rankPassData.length; r++) {
				if (rankData.rankPassData[r] >= (data[i][0] == PASS ? 1 : 3)) {
					n++;
				}
			}
			return n;
		case STARS:
			return getStar;
		case FIRST3:
			return first3Star > 0 ? 1 : 0;
		case USE:
			return firstUseItem;
		case ONLY:
			// a won rank whose only start item was this one
			return Game.gameStatus == Game.ST_VICTORY && onlyUseItem == data[i][1] ? onlyUseItem : 0;
		case GOLD:
			return gameData.gold;
		}
		return Sign.claimedInRow();
	}

	/** Pays achievement i's reward once and marks it paid. */
	public static void getReward(int i) {
		if (achieveIsGet[i] != 1) {
			return;
		}
		int type = data[i][2], num = data[i][3];
		if (type == -1) {
			gameData.gold += num;
		} else if (type == 99) {
			gameData.gem += num;
		} else {
			Item.item[type] += num;
		}
		achieveIsGet[i] = 2;
		Game.setSpInfo(type, num, false);
		getIsGet();
		Record.writeDB(0, 0);
	}

	public static void getAllStar() {
		getStar = 0;
		for (int i = 0; i < rankData.rankPassData.length; i++) {
			getStar += rankData.rankPassData[i];
		}
	}

	public static void getIsGet() {
		getNum = 0;
		for (int i = 0; i < achieveIsGet.length; i++) {
			if (achieveIsGet[i] == 1) {
				getNum++;
			}
		}
		isGet = getNum > 0;
	}

	/** Once a frame: marks the achievements reached since the last frame. */
	public static void ahcieveRun() {
		getAllStar();
		for (int i = 0; i < data.length; i++) {
			if (achieveIsGet[i] == 0 && count(i) >= data[i][1]) {
				achieveIsGet[i] = 1;
				notice.addElement(new Integer(i));
				getIsGet();
			}
		}
	}

	static String reward(int i) {
		int type = data[i][2];
		return (type == -1 ? "金币" : type == 99 ? "水晶" : gameButton.str[type]) + "x" + data[i][3];
	}

	/** The list Game.touch_achieve hits: row i centred at y + 162 + movey + i * space, get button at x 227-281. */
	public static void drawAchieveUI(int x, int y, int layer) {
		if (!Engine.isSmallScreen) {
			Tools.setAlpha(50);
			Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0, layer);
		}
		Tools.addRoundRect(x + 10, y + 50, 300, 470, 20, 20, true, 0, 0xf5deb3, layer);
		Tools.addString("成就", x + 160, y + 80, 4, 0x6b3a10, layer);
		Tools.addString("星星 " + getStar + "/246   可领取 " + getNum, x + 160, y + 115, 4, 0x6b3a10, layer);
		Tools.addClip(x + 10, y + 140, 300, 306, layer + 1);
		for (int i = 0; i < data.length; i++) {
			int cy = y + 162 + movey + i * space;
			if (cy < y + 120 || cy > y + 470) {
				continue;
			}
			Tools.addRoundRect(x + 18, cy - 16, 284, 32, 10, 10, true, 0, 0xfff8e7, layer + 1);
			Tools.addString(name(i), x + 24, cy, 1, 0x000000, layer + 1);
			Tools.addString(reward(i), x + 140, cy, 1, 0x8b4513, layer + 1);
			if (achieveIsGet[i] == 0) {
				// an only-item row's target is its item code: it is reached once
				int t = data[i][0] == ONLY ? 1 : data[i][1];
				Tools.addString(Math.min(count(i), t) + "/" + t, x + 254, cy, 4, 0x808080, layer + 1);
			} else {
				Tools.addRoundRect(x + 228, cy - 12, 52, 24, 10, 10, true, 0, achieveIsGet[i] == 1 ? 0x3cb043 : 0xa0a0a0, layer + 1);
				Tools.addString(achieveIsGet[i] == 1 ? "领取" : "已领", x + 254, cy, 4, 0xffffff, layer + 1);
			}
		}
		Tools.addClip(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, layer + 1);
		// drawMap drew the exit and get-all buttons under the panel (the small screen not at all)
		gameButton.drawButton();
		if (!isShowAllGet) {
			Tools.addImage(13, 25, x + 165, y + 446 - Game.gameTime % 8 / 4 * 3, 5, 0, layer + 10);
		} else if (isShowAchiExit) {
			Tools.addImage(13, 25, x + 270, y + 63 - Game.gameTime % 8 / 4 * 3, 5, 0, layer + 10);
		}
	}

	public static void drawAchiEff() {
		drawNotice(true);
	}

	public static void drawAchiEff_smallScreen() {
		drawNotice(false);
	}

	/** A banner slides down from the top for each newly reached achievement. */
	static void drawNotice(boolean translucent) {
		if (notice.isEmpty()) {
			return;
		}
		if (noticeTime == 0) {
			Sound.playSE(46, 0, 10);
		}
		int i = ((Integer) notice.firstElement()).intValue();
		int y = Map.setOffY + Math.min(noticeTime, 50 - noticeTime) * 6 - 40;
		if (y > Map.setOffY + 8) {
			y = Map.setOffY + 8;
		}
		if (translucent) {
			Tools.setAlpha(85);
		}
		Tools.addRoundRect(Map.setOffX + 40, y, 240, 36, 14, 14, true, 0, 0x4a2a0a, 15000);
		Tools.addString("达成成就：" + name(i), Map.setOffX + 160, y + 18, 4, 0xffe060, 15000);
		if (++noticeTime >= 50) {
			noticeTime = 0;
			notice.removeElementAt(0);
		}
	}
}
