package com.sg.daldaria;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ranks played as a player does, then the rules of play the engine joins. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Before
	public void reset() {
		Arrays.fill(Teach.teach_isPlay, 1);
		Teach.teachIng = false;
		Arrays.fill(rankData.rankPassData, (byte) 0);
		Arrays.fill(Item.itemUse, (short) 0);
		SMS.smsData[0] = 0;
	}

	/** Menu -> cake map -> rank 0 -> start -> ready -> play. */
	static void fromMap() {
		toRankStart();
		Phone.tap(155, 447);
		Phone.until(Game.ST_PLAY, 600);
		Phone.frames(12);
	}

	/** Menu -> cake map -> rank 0's start screen. */
	static void toRankStart() {
		Phone.launch();
		Phone.until(Game.ST_MENU, 2000);
		Sign.isShow = false; // the day's sign-in card put aside
		Phone.tap(150, 370);
		Phone.until(Game.ST_SELECTMAP, 300);
		Phone.tap(88, 260);
		Phone.until(Game.ST_MAP, 300);
		tapRank(0);
		Phone.until(Game.ST_RANKSTART, 300);
		Phone.frames(60);
	}

	/** The gold shows; an open item costs its price, a second tap or the return refunds it, a locked one says so; the start costs a life. */
	@Test
	public void rankStartItemsAndLife() {
		Item.itemLock[0] = 1;
		gameData.gold = 3000;
		toRankStart();
		assertEquals(3000, UI.showGold);
		int gold = gameData.gold = 5000;
		Phone.tap(135, 327);
		assertEquals(gold - gameButton.price[0], gameData.gold);
		assertEquals(1, Item.itemUse[0]);
		Phone.tap(135, 327);
		assertEquals(gold, gameData.gold);
		Phone.tap(261, 327);
		assertEquals(Game.SPINFO_未解锁, ((int[]) Game.spVector.elementAt(0))[0]);
		Game.spVector.clear();
		Game.systemEvent = Game.SYS_NULL;
		Phone.tap(135, 327);
		Phone.tap(296, 91); // return: the chosen item is refunded
		Phone.until(Game.ST_MAP, 300);
		assertEquals(gold, gameData.gold);
		tapRank(0);
		Phone.until(Game.ST_RANKSTART, 300);
		Phone.frames(60);
		SMS.smsData[0] = 1;
		Phone.tap(155, 447);
		assertEquals(4, gameData.life);
		Phone.until(Game.ST_PLAY, 600);
	}

	static void tapRank(int r) {
		Phone.tap(Data.mapPosData[r][1] + UI.map_setX + 30, Data.mapPosData[r][2] + UI.map_setY - 30);
	}

	/** A rank set up as sourceManager(4, 15) does, straight into play. */
	static void play(int rank) {
		Phone.launch();
		Phone.until(Game.ST_MENU, 2000);
		Engine.gameRank = rank;
		Engine.me.initRank();
		gameButton.initButton(gameButton.play_pointer, (short) 10000);
		Game.setST(Game.ST_PLAY);
		Phone.frames(20);
	}

	static int id(int r, int c) {
		return (int) PPMatrixData.changeMatrix[r][c][2];
	}

	/** Empties the grid but for its top row. */
	static void emptyBelowTop() {
		for (int r = 1; r < PPMatrixData.matrix_height; r++) {
			for (int c = 0; c < 11; c++) {
				remove(r, c);
			}
		}
	}

	static void remove(int r, int c) {
		if (id(r, c) >= 0) {
			Engine.sprite[id(r, c)].x = -100;
			Engine.sprite[id(r, c)].setSta(Sprite.ST_DEAD);
			PPMatrixData.setMatrixData(-1, r, c);
		}
	}

	/** A bubble of model m put in cell (r, c), or the cell's bubble recoloured. */
	static void put(int r, int c, int m) {
		int i = id(r, c) >= 0 ? id(r, c) : Engine.getDeadSpriteID();
		Sprite s = Engine.sprite[i];
		s.modle = m;
		s.x = s.correctX = PPMatrixData.changeMatrix[r][c][0];
		s.y = s.correctY = PPMatrixData.changeMatrix[r][c][1];
		s.setSta(Sprite.ST_STOP);
		PPMatrixData.setMatrixData(i, r, c);
	}

	/** Fires a ball of model m straight up from the launcher and waits for it to settle. */
	static void shoot(int m) {
		Engine.sprite[Engine.fire_Sprite].modle = m;
		Phone.tap(160, 250);
		for (int i = 0; i < 100 && Game.gameStatus == Game.ST_PLAY && (Engine.fire_Sprite == -1 || Engine.isSpriteMove()); i++) {
			Phone.frames(1);
		}
	}

	/** A rank started from the map plays; a shot at a pair of its colour clears three and scores. */
	@Test
	public void rankFromMapPlaysAndAPairShotClearsThree() {
		fromMap();
		assertEquals(0, Engine.gameRank);
		assertTrue(Engine.fire_Sprite >= 0 && Engine.nextFire_Sprite >= 0);
		assertEquals("26 shots, two of them in hand", 24, Engine.fireNum);
		// colour 0 only in the bottom row's pair above the launcher
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 11; c++) {
				if (id(r, c) >= 0 && Engine.sprite[id(r, c)].modle == 0) {
					put(r, c, 1);
				}
			}
		}
		put(3, 4, 0);
		put(3, 5, 0);
		int live = Engine.getCurLivePPnum();
		shoot(0);
		assertEquals(-1, id(3, 4));
		assertEquals(-1, id(3, 5));
		assertEquals(live - 2, Engine.getCurLivePPnum());
		assertEquals("3 bubbles at 10, and 10 as each goes", 60, gameData.gameScore);
		assertEquals("a clear brings a drum", 1, Engine.getMaoQiuNum());
		assertEquals(23, Engine.fireNum);
		assertTrue(Ball.scoreVector.size() > 0);
		Phone.frames(20);
		assertEquals(0, Ball.scoreVector.size());
	}

	/** Leaves six bubbles in the top row and shoots three of them away: the rank is passed. */
	static void passByAShot() {
		emptyBelowTop();
		for (int c = 0; c < 11; c++) {
			if (c < 3 || c > 8) {
				remove(0, c);
			} else {
				put(0, c, c < 7 ? 0 : 1);
			}
		}
		shoot(0);
	}

	/** The top row cleared below five passes: pass panel, victory, map with rank 1 open, whose first start unlocks an aim-line item once and shows the gold. */
	@Test
	public void topRowClearedPassesTheRank() {
		fromMap();
		passByAShot();
		assertEquals(Game.ST_PASSRANK, Game.gameStatus);
		assertEquals(2, PPMatrixData.getPassRank());
		assertTrue(rankData.rankPassData[0] > 0);
		Phone.until(Game.ST_VICTORY, 300);
		Phone.frames(80);
		Phone.tap(158, 431);
		Phone.until(Game.ST_MAP, 300);
		Phone.frames(30);
		Teach.teach_isPlay[Teach.teach_瞄准线教学2] = 0; // its tutorial on the start screen gives gold and an aim line
		int aimLines = Item.item[4];
		for (int visit = 0; visit < 2; visit++) {
			tapRank(1);
			Phone.until(Game.ST_RANKSTART, 300);
			Phone.frames(40);
			assertEquals(1, Engine.gameRank);
			assertEquals(gameData.gold, UI.showGold);
			assertEquals(1, UI.isUnLockData[0]);
			assertEquals("one from the tutorial, one from the unlock", aimLines + 2, Item.item[4]);
			Game.spVector.clear(); // the tutorial's reward panel and pointer put aside
			Game.systemEvent = Game.SYS_NULL;
			Teach.endTeach();
			Phone.tap(296, 91);
			Phone.until(Game.ST_MAP, 300);
		}
	}

	/** The last rank passed ends the game into the menu, and is kept for the next launch. */
	@Test
	public void lastRankPassedIsKept() {
		play(81);
		gameData.gameScore = rankData.rankStarScore[81][0]; // a star's score but for the last shot
		passByAShot();
		Phone.until(Game.ST_VICTORY, 300);
		Phone.frames(80);
		Phone.tap(158, 431);
		Phone.until(Game.ST_MENU, 300);
		byte stars = rankData.rankPassData[81];
		assertTrue(stars > 0);
		rankData.rankPassData[81] = 0;
		Phone.launch();
		Phone.frames(5);
		assertEquals(stars, rankData.rankPassData[81]);
	}

	/** Rank 0 teaches the swap before the tap; rank 1 the wall at once, the pulse once fewer than 55 bubbles are left. */
	@Test
	public void tutorialsInTurn() {
		Teach.teach_isPlay[Teach.teach_交换小球] = Teach.teach_isPlay[Teach.teach_点击泡泡教学] = 0;
		play(0);
		assertEquals(Teach.teach_交换小球, Teach.teachIndex);
		Teach.endTeach();
		Teach.teach_isPlay[Teach.teach_交换小球] = 0;
		Teach.runBegin(); // with both balls in hand: the swap stays, the tap waits
		assertEquals(Teach.teach_交换小球, Teach.teachIndex);
		Teach.endTeach();
		Phone.frames(1);
		assertEquals(Teach.teach_点击泡泡教学, Teach.teachIndex);
		Teach.endTeach();
		Teach.teach_isPlay[Teach.teach_碰墙] = Teach.teach_isPlay[Teach.teach_脉冲泡泡教学] = 0;
		Engine.gameRank = 1;
		Engine.me.initRank();
		Phone.frames(5);
		assertEquals(Teach.teach_碰墙, Teach.teachIndex);
		Teach.endTeach();
		Phone.frames(5);
		assertEquals(-1, Teach.teachIndex);
		for (int c = 0; c < 11; c++) {
			remove(4, c);
			remove(5, c);
		}
		Phone.frames(1);
		assertEquals(Teach.teach_脉冲泡泡教学, Teach.teachIndex);
		Teach.endTeach();
		Teach.teach_isPlay[Teach.teach_碰墙] = Teach.teach_isPlay[Teach.teach_脉冲泡泡教学] = 0;
		Teach.runBegin(); // both due at once: the pulse stays, the wall waits
		assertEquals(Teach.teach_脉冲泡泡教学, Teach.teachIndex);
		assertEquals(0, Teach.teach_isPlay[Teach.teach_碰墙]);
	}

	/** Rank 3's bomb tutorial: its two taps, then it ends by itself. */
	@Test
	public void bombTutorialTapsThrough() {
		Teach.teach_isPlay[Teach.teach_炸弹泡泡教学] = 0;
		play(3);
		assertEquals(Teach.teach_炸弹泡泡教学, Teach.teachIndex);
		Phone.tap(160, 300); // the item's reward panel closes
		Phone.frames(20);
		Phone.tap(260, 420);
		Phone.frames(1);
		assertEquals(1, Teach.runindex2);
		Phone.tap(260, 330);
		Phone.frames(40);
		assertFalse(Teach.teachIng);
	}

	/** The shots run out into the failure screen; its exit leads to the map. */
	@Test
	public void shotsRunOutIntoFailure() {
		fromMap();
		Engine.fireNum = 0;
		Engine.sprite[Engine.nextFire_Sprite].modle = 5;
		shoot(5);
		assertFalse(Engine.isFailue);
		shoot(5);
		assertTrue(Engine.isFailue);
		Phone.until(Game.ST_FALUE, 30);
		assertEquals(gameButton.BUTTON_TYPE_FALUE_EXIT, gameButton.curButton[0].buttonType);
		Phone.tap(292, 208);
		Phone.until(Game.ST_MAP, 300);
	}

	/** The top-right corner pauses into the mid menu, continue plays on; so does a tap after the app's pause. */
	@Test
	public void pauseByTheCornerAndByTheApp() {
		fromMap();
		int live = Engine.getCurLivePPnum();
		Phone.tap(295, 25);
		Phone.until(Game.ST_MIDMENU, 300);
		Phone.tap(160, 296);
		Phone.until(Game.ST_PLAY, 300);
		Phone.controller.pause().resume();
		assertEquals(Game.ST_PAUSE, Game.gameStatus);
		Phone.tap(160, 250);
		assertEquals(Game.ST_PLAY, Game.gameStatus);
		assertEquals(live, Engine.getCurLivePPnum());
	}

	/** A shot stopping in the grid's last row loses: not-passed panel, then the map. */
	@Test
	public void aBubbleInTheLastRowLoses() {
		play(0);
		int h = PPMatrixData.matrix_height;
		assertEquals(11, h);
		put(h - 2, 5, 1);
		Phone.frames(60);
		shoot(0);
		assertEquals(Game.ST_NOPASSRANK, Game.gameStatus);
		Phone.until(Game.ST_MAP, 300);
	}

	/** Clears in a row raise the bubble score and add a combo bonus; drums beat on clears, a miss ends both. */
	@Test
	public void combosAndDrums() {
		Item.itemUse[Item.ITEM_2个鼓] = 1;
		play(0);
		assertEquals("item 3: two gold drums", 2, Engine.getMaoQiuNum2());
		emptyBelowTop();
		for (int c = 0; c < 11; c++) {
			put(0, c, 4);
		}
		put(1, 4, 0);
		put(1, 5, 0);
		shoot(0);
		assertEquals("60, and 50 a gold drum", 160, gameData.gameScore);
		assertEquals(3, Engine.getMaoQiuNum());
		put(1, 4, 0);
		put(1, 5, 0);
		shoot(0);
		assertEquals(2, Engine.comboNum);
		assertEquals("3 at 20 and 3 at 10, combo 2 at 20, drums 50 + 50 + 10", 160 + 240, gameData.gameScore);
		assertEquals(4, Engine.getMaoQiuNum());
		shoot(1);
		assertEquals(0, Engine.comboNum);
		assertEquals("a miss loses a plain drum", 3, Engine.getMaoQiuNum());
		Engine.me.delMaoQiu();
		Engine.me.delMaoQiu();
		assertEquals("gold drums stay", 2, Engine.getMaoQiuNum());
		for (int i = 0; i < 5; i++) {
			Engine.me.addMaoQiu();
		}
		assertEquals(5, Engine.getMaoQiuNum());
	}

	/** Keys aim, swap and fire as touches do. */
	@Test
	public void keysAimSwapAndFire() {
		play(0);
		int f = Engine.fire_Sprite, m = Engine.sprite[f].modle, n = Engine.sprite[Engine.nextFire_Sprite].modle;
		for (int i = 0; i < 4; i++) {
			Phone.key(KeyEvent.KEYCODE_DPAD_LEFT);
		}
		assertTrue(Engine.sprite[f].vx < 0 && Engine.sprite[f].vy < 0);
		assertTrue(PPMatrixData.isShwoMoveTrack);
		Phone.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(n, Engine.sprite[f].modle);
		assertEquals(m, Engine.sprite[Engine.nextFire_Sprite].modle);
		Phone.frames(5);
		assertEquals("the swapped ball is back at the launcher", 418, Engine.sprite[f].y, 0);
		Phone.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(-1, Engine.fire_Sprite);
		assertEquals(Sprite.ST_MOVE, Engine.sprite[f].curState);
	}

	/** A rainbow in the grid joins a pair of any colour; clears and spiders at the grid's edge reach the cells beside them. */
	@Test
	public void rainbowIceAndSpiderAtTheEdge() {
		play(0);
		emptyBelowTop();
		for (int c = 0; c < 11; c++) {
			put(0, c, 1);
		}
		put(1, 4, 2);
		put(1, 5, 2);
		put(2, 5, 11);
		PPMatrixData.search(2, 5, 11, 11);
		assertEquals(-1, id(1, 4));
		assertEquals(-1, id(2, 5));
		put(0, 3, 2);
		put(0, 4, 2);
		put(0, 5, 2);
		put(0, 6, 7);
		PPMatrixData.search(0, 4, 2, 2);
		assertEquals(-1, id(0, 4));
		assertEquals("ice beside the top row's clear breaks", Sprite.ST_BROKEN, Engine.sprite[id(0, 6)].curState);
		put(1, 0, 1);
		put(2, 0, 25);
		PPMatrixData.search_zhizu();
		assertEquals("a spider at the left edge infects", Sprite.ST_INFECT, Engine.sprite[id(1, 0)].curState);
	}

	/** Free slots are parked sprites only; new balls take the grid's colours, poison and blood as theirs. */
	@Test
	public void freeSlotsAndBallColours() {
		play(0);
		int i = Engine.getDeadSpriteID();
		assertEquals(Sprite.ST_DEAD, Engine.sprite[i].curState);
		Engine.sprite[i].x = 50; // still dying where it was
		assertNotEquals(i, Engine.getDeadSpriteID());
		emptyBelowTop();
		for (int c = 0; c < 11; c++) {
			put(0, c, c < 5 ? 13 : 30);
		}
		HashSet<Integer> seen = new HashSet<Integer>();
		for (int k = 0; k < 60; k++) {
			Engine.createFireSprite(i);
			seen.add(Engine.sprite[i].modle);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), seen);
	}

	/** Every rank loads with a full enough top row and balls of its colours; each special bubble is on some rank. */
	@Test
	public void everyRankLoads() {
		play(0);
		HashSet<Integer> seen = new HashSet<Integer>();
		for (int r = 0; r < 82; r++) {
			Engine.gameRank = r;
			Engine.me.initRank();
			Engine.nextBall();
			assertTrue(PPMatrixData.getPassRank() >= 5);
			assertTrue(Engine.fireNum > 10);
			int f = Engine.sprite[Engine.fire_Sprite].modle;
			boolean found = false;
			for (int k = 0; k < Engine.sprite.length; k++) {
				Sprite s = Engine.sprite[k];
				if (s.curState == Sprite.ST_STOP) {
					seen.add(s.modle);
					found |= s.modle % 28 % 12 == f;
				}
			}
			assertTrue(found);
		}
		// ice, cloud, poison, coins (20 among them), spider, blood
		for (int[] k : new int[][] { { 7, 7 }, { 8, 8 }, { 12, 17 }, { 18, 23 }, { 20, 20 }, { 25, 25 }, { 28, 33 } }) {
			boolean on = false;
			for (int m = k[0]; m <= k[1]; m++) {
				on |= seen.contains(m);
			}
			assertTrue("model " + k[0], on);
		}
	}
}
