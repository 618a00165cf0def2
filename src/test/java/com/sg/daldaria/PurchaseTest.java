package com.sg.daldaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Before
	public void start() {
		SMSPurchase.setPaid(false);
		SMS.smsData[0] = 0;
		rankData.rankPassData[0] = 1;
		java.util.Arrays.fill(Teach.teach_isPlay, 1); // tutorials already seen
		Teach.teachIng = false;
		Phone.launch();
	}

	/** Taps, then lets the billing answer reach the game through the main looper. */
	static void tap(int x, int y) {
		Phone.tap(x, y);
		shadowOf(Looper.getMainLooper()).idle();
		Phone.frames(1);
	}

	/** Menu -> cake map. */
	static void toMap() {
		Phone.until(Game.ST_MENU, 2000);
		Sign.isShow = false; // today's sign-in card is not this test's matter
		Phone.tap(150, 370);
		Phone.until(Game.ST_SELECTMAP, 300);
		Phone.tap(88, 260);
		Phone.until(Game.ST_MAP, 300);
	}

	/** Map -> rank 1's start screen. */
	static void toRankOne() {
		toMap();
		Phone.tap(Data.mapPosData[1][1] + UI.map_setX + 30, Data.mapPosData[1][2] + UI.map_setY - 30);
		Phone.until(Game.ST_RANKSTART, 300);
	}

	/** Starting gated rank 1 asks to open the levels; unpaid changes nothing, paid grants sendSucess's gifts. */
	@Test
	public void gatedRankAsksForOpenLevels() {
		toRankOne();
		int gold = gameData.gold, bomb = Item.item[1];
		tap(155, 447);
		assertEquals(-1, Game.sendSta); // the unpaid answer reached sendfaile
		assertEquals(Game.ST_RANKSTART, Game.gameStatus);
		assertEquals(0, SMS.smsData[0]);
		assertEquals(gold, gameData.gold);
		assertEquals(bomb, Item.item[1]);

		SMSPurchase.setPaid(true);
		tap(155, 447);
		assertEquals(Game.ST_RANKSTART, Game.gameStatus);
		assertEquals(AMessage.FORMAT_CANBUY, SMS.smsData[0]);
		assertEquals(gold + 2000, gameData.gold);
		assertEquals(bomb + 2, Item.item[1]);
	}

	/** The shop's big item pack: unpaid returns to the shop with nothing, paid gives ten of each. */
	@Test
	public void shopPackOnlyWhenPaid() {
		SMS.smsData[0] = AMessage.FORMAT_CANBUY;
		toMap();
		Phone.tap(290, 500);
		Phone.until(Game.ST_SMS, 300);
		int aim = Item.item[4];
		tap(155, 209);
		assertEquals(Game.ST_SMS, Game.gameStatus);
		assertEquals(aim, Item.item[4]);

		SMSPurchase.setPaid(true);
		tap(155, 209);
		assertEquals(Game.ST_SMS, Game.gameStatus);
		assertEquals(aim + 10, Item.item[4]);
	}
}
