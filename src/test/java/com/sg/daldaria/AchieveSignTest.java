package com.sg.daldaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchieveSignTest {
	@Before
	public void reset() {
		Arrays.fill(Sign.signData, (byte) 0);
		Arrays.fill(Sign.perSignData, (byte) 0);
		Arrays.fill(Sign.perSignReward, (byte) 0);
		Arrays.fill(Achieve.achieveIsGet, (byte) 0);
		Arrays.fill(rankData.rankPassData, (byte) 0);
		Arrays.fill(Teach.teach_isPlay, 1);
		Sign.signDayNum = 0;
		Sign.signYear_one = Sign.signCurMonth = -1;
		Sign.isShow = false;
		gameData.gold = 0;
		Achieve.firstUseItem = Achieve.first3Star = Achieve.onlyUseItem = Achieve.movey = 0;
	}

	/** Sets the row's first day to n days ago. */
	static void rowStarted(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -n);
		Sign.signYear_one = c.get(Calendar.YEAR);
		Sign.signMonth_one = c.get(Calendar.MONTH) + 1;
		Sign.signDay_one = c.get(Calendar.DAY_OF_MONTH);
	}

	/** Launch -> (today's card claimed beforehand) menu -> cake map. */
	static void toMap() {
		Sign.signData[0] = 1;
		rowStarted(0);
		Phone.launch();
		Phone.until(Game.ST_MENU, 2000);
		Phone.tap(150, 370);
		Phone.until(Game.ST_SELECTMAP, 300);
		Phone.tap(88, 260);
		Phone.until(Game.ST_MAP, 300);
	}

	/** The first launch shows the row; today's card pays 1000 gold once, a relaunch the same day shows no row; a later day's card pays the count it shows. */
	@Test
	public void todaysCardOncePerDay() {
		Phone.launch();
		Phone.until(Game.ST_MENU, 2000);
		assertTrue(Sign.isShow);
		Phone.tap(72, 355);
		assertEquals(1000, gameData.gold);
		assertEquals(1, Sign.signData[0]);
		assertFalse(Sign.isShow);

		Phone.launch();
		Phone.until(Game.ST_MENU, 2000);
		assertEquals(1000, gameData.gold);
		assertFalse(Sign.isShow);

		rowStarted(3);
		Arrays.fill(Sign.signData, 0, 3, (byte) 1);
		Record.writeDB(0, 0);
		Phone.launch();
		Phone.until(Game.ST_MENU, 2000);
		assertTrue(Sign.isShow);
		int rainbows = Item.item[6];
		Phone.drag(250, 355, 70, 355);
		Phone.tap(160, 355);
		assertEquals("day 4: three rainbows", rainbows + 3, Item.item[6]);
	}

	/** A new month clears the sheet; signing today counts, and the second signed day opens the 2-day box. */
	@Test
	public void monthlySheetSign() {
		rankData.rankPassData[0] = rankData.rankPassData[1] = rankData.rankPassData[2] = 1;
		toMap();
		int day = Sign.getDay(), gold = gameData.gold;
		Sign.signCurMonth = Sign.getMonth() % 12 + 1;
		Sign.perSignData[day] = 1;
		Sign.perSignReward[0] = 1;
		Sign.signDayNum = 9;
		Phone.tap(180, 490);
		assertEquals(Game.ST_SIGN, Game.gameStatus);
		assertEquals(Sign.getMonth(), Sign.signCurMonth);
		assertEquals(0, Sign.perSignData[day]);
		assertEquals(0, Sign.perSignReward[0]);

		Sign.signDayNum = 1;
		Phone.tap(165, 485);
		assertEquals(1, Sign.perSignData[day]);
		assertEquals(2, Sign.signDayNum);
		assertEquals(1, Sign.perSignReward[0]);
		assertEquals(gold + 3000, gameData.gold);
	}

	/** Passing rank 1 makes the first achievement claimable; its get button pays 500 gold once. */
	@Test
	public void passedRankAchievementPaysOnce() {
		rankData.rankPassData[0] = 1;
		toMap();
		assertEquals(1, Achieve.achieveIsGet[0]);
		assertTrue(Achieve.isGet);
		Phone.tap(110, 490);
		Phone.until(Game.ST_ACHIEVE, 300);
		int gold = gameData.gold;
		Phone.tap(250, 162);
		assertEquals(gold + 500, gameData.gold);
		assertEquals(2, Achieve.achieveIsGet[0]);
		Phone.tap(250, 162);
		assertEquals(gold + 500, gameData.gold);
		assertFalse(Achieve.isGet);
	}

	/** The row goes on from day to day; a missed day starts a new row; a full row is out of range (UI starts anew). */
	@Test
	public void rowDayRules() {
		rowStarted(1);
		Sign.signData[0] = 1;
		Sign.ContinueSignCheck();
		assertEquals(1, Sign.checkDay());
		assertEquals(1, Sign.signData[0]);

		rowStarted(2);
		Sign.ContinueSignCheck();
		assertEquals(0, Sign.signData[0]);
		assertEquals(0, Sign.checkDay());

		rowStarted(7);
		Arrays.fill(Sign.signData, (byte) 1);
		Sign.ContinueSignCheck();
		assertEquals(7, Sign.checkDay());
		rowStarted(6);
		assertEquals(100, Sign.checkDay());
	}

	/** An only-item achievement is reached on a win with that single start item, not with two items or a loss. */
	@Test
	public void onlyItemNeedsAWin() {
		Phone.launch();
		Achieve.onlyUseItem = 99;
		Game.setST(Game.ST_VICTORY);
		Achieve.ahcieveRun();
		assertEquals(0, Achieve.achieveIsGet[30]);
		Achieve.onlyUseItem = 14;
		Game.setST(Game.ST_FALUE);
		Achieve.ahcieveRun();
		assertEquals(0, Achieve.achieveIsGet[30]);
		Achieve.movey = -1000; // the list scrolled to rows 29 on
		Tools.queue.clear();
		Achieve.drawAchieveUI(0, 0, 100);
		Vector<Object> shown = new Vector<Object>();
		for (Object d : Tools.queue) {
			shown.add(((Tools.Draw) d).content);
		}
		assertTrue("reached once, not item-code times", shown.contains("0/1"));
		Game.setST(Game.ST_VICTORY);
		Achieve.ahcieveRun();
		assertEquals(1, Achieve.achieveIsGet[30]);
	}
}
