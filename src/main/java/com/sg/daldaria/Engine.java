package com.sg.daldaria;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class Engine {
	public static Engine me;
	public static Sprite[] sprite = new Sprite[0];
	public static int gameRank, gamemode, fire_Sprite = -1, nextFire_Sprite = -1, fireNum, comboNum,
			shakeTime, failueIndex, curFirePP_modle;
	public static boolean isSmallScreen, isAntiJC = true, isYD, isMM = true, isDX, isQQ, isPlayOpenMov,
			loadCompleted, isSpeOpenRankSms, isFailue, gameFinish;
	/** The drums, one slot each: 0 none, 1 a drum, 2 a gold drum; and where they stand. */
	public static int[] maoqiuData = new int[5];
	public static int[][] lockBallPos2 = { { 22, 508 }, { 48, 508 }, { 74, 508 }, { 100, 508 }, { 126, 508 } };
	public byte nextState;

	public Engine() { me = this; }
	/**
	 * The one-argument form: 0 is the first load behind the logo and stays on the logo; the others
	 * go on to their screen: 1 the opening, 4 (menu key start) the map selection, 6 the map.
	 */
	public void sourceManager(byte code) {
		sourceManager(code, code == 1 ? Game.ST_OPENMOV2 : code == 4 ? Game.ST_SELECTMAP : code == 6 ? Game.ST_MAP : Game.gameStatus);
	}

	/**
	 * Loads what the next screen draws on the main thread, after the caller has returned, then sets
	 * loadCompleted and the screen's buttons and switches to next, unless a transition
	 * (UI.drawChangeEff) is running: that switches to nextState itself once loadCompleted is set.
	 */
	public void sourceManager(final byte code, final byte next) {
		loadCompleted = false;
		nextState = next;
		GMIDlet.handler.post(new Runnable() {
			public void run() {
				if (code == 0) {
					Record.readDB();
				}
				int[] packs = code == 0 ? new int[] { 3, 6, 9, 11, 14, 25 } : packsOf(next);
				for (int i = 0; i < packs.length; i++) {
					Tools.loadImages(packs[i]);
				}
				if (next == Game.ST_READY) {
					initRank();
				}
				if (next == Game.ST_RANKSTART) {
					UI.showGold = gameData.gold;
					// ranks 1, 5, 10 and 20 unlock an item the first time their start opens
					int unlock = Arrays.asList(1, 5, 10, 20).indexOf(gameRank);
					if (unlock >= 0 && UI.isUnLockData[unlock] == 0) {
						UI.initUnLockItemData(unlock);
					}
				}
				loadCompleted = true;
				if (code != 0 && !UI.changing) {
					Game.setST(next);
				}
				short[][] buttons = buttonsOf(next);
				if (code != 0 && buttons != null) {
					gameButton.initButton(buttons, (short) 10000);
				}
			}
		});
	}

	/** The packs a screen draws beyond those loaded at the first load. */
	static int[] packsOf(int state) {
		switch (state) {
		case Game.ST_OPENMOV2:
			return new int[] { 23, 8, 2 };
		case Game.ST_MENU:
			return new int[] { 8, 2 };
		case Game.ST_MOREGAME:
			return new int[] { 7 };
		case Game.ST_RANKSTART:
			return new int[] { 12, 13, 19 };
		case Game.ST_MAP:
			return new int[] { 13 };
		case Game.ST_HELP:
		case Game.ST_ABOUT:
			return new int[] { 15 };
		case Game.ST_SMS:
			return new int[] { 16 };
		case Game.ST_SELECTMAP:
			return new int[] { 24 };
		}
		return new int[0];
	}

	static short[][] buttonsOf(int state) {
		switch (state) {
		case Game.ST_MENU:
			return gameButton.openMenu_pointer;
		case Game.ST_READY:
		case Game.ST_PLAY:
			return gameButton.play_pointer;
		case Game.ST_RANKSTART:
			return gameButton.buyItem_pointer;
		case Game.ST_MAP:
			return gameButton.map_pointer;
		case Game.ST_VICTORY:
			return gameButton.victory_pointer;
		case Game.ST_HELP:
			return gameButton.help_pointer;
		case Game.ST_ABOUT:
			return gameButton.About_pointer;
		case Game.ST_ACHIEVE:
			return gameButton.achieve_pointer;
		case Game.ST_SMS:
			return gameButton.SMS_point;
		case Game.ST_MIDMENU:
			return gameButton.midmenu_pointer;
		case Game.ST_SELECTMAP:
			return gameButton.selectmap_pointer;
		}
		return null;
	}
	/**
	 * Layout cells of /rank.txt by model: the char at index m stands for model m ('.' is empty):
	 * colours 0-5, ice i, cloud w, poison A-F, coins g, h, m, j, k, l, spider s, blood a-f.
	 */
	static final String MODELS = "012345?iw???ABCDEFghmjkl?s??abcdef";
	/** Frames of white flash left; the key aim in degrees (-90 straight up). */
	static int flashTime, aim = -90;

	/**
	 * Sets up rank gameRank from line gameRank of /rank.txt: "shots/row/row/...", row 0 the top
	 * one (at most 8 rows). The grid is 11 rows of 11, a bubble in its last row losing: as the grid
	 * keeps its lowest bubble near y 200, ten rows keep the top one on the screen (Sprite kills a ball
	 * above y -20, even one just put in the grid).
	 */
	void initRank() {
		String[] fields = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(Tools.open("/rank.txt")));
			for (int i = 0; i <= gameRank; i++) {
				fields = in.readLine().split("/");
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		PPMatrixData.openMoveTrack = false;
		PPMatrixData.isMoveEnd = false;
		PPMatrixData.createMatrix(11, 11, 0, 0, 20, 14);
		sprite = new Sprite[11 * 11 + 4];
		for (int i = 0; i < sprite.length; i++) {
			Sprite s = sprite[i] = new Sprite(14, 0, i);
			int r = i / 11, c = i % 11;
			s.modle = r + 1 < fields.length && c < fields[r + 1].length() ? MODELS.indexOf(fields[r + 1].charAt(c)) : -1;
			if (s.modle < 0) {
				s.x = s.y = -100;
				s.setSta(Sprite.ST_DEAD);
			} else {
				s.x = s.correctX = PPMatrixData.changeMatrix[r][c][PPMatrixData.MATRIX_X];
				s.y = s.correctY = PPMatrixData.changeMatrix[r][c][PPMatrixData.MATRIX_Y];
				s.setSta(Sprite.ST_STOP);
				PPMatrixData.setMatrixData(i, r, c);
			}
		}
		fire_Sprite = nextFire_Sprite = -1;
		fireNum = Integer.parseInt(fields[0]);
		comboNum = failueIndex = shakeTime = flashTime = 0;
		isFailue = false;
		gameData.gameScore = 0;
		maoqiuData = new int[5];
		Ball.scoreVector.removeAllElements();
		Ball.fallVector.removeAllElements();
		Effect.EffectV.removeAllElements();
		Effect.gu_eff.removeAllElements();
		UI.coludVec.removeAllElements();
		Item.initRankForItem();
		rankData.rankScore = rankData.rankStarScore[gameRank][2];
		// UI.drawGameScore puts the third star at 135 of its 145 px
		gameData.gamePassScore = rankData.rankScore * 145 / 135;
		UI.initTime(120);
	}

	/**
	 * The next ball becomes the one to fire and a new next one is made while shots are left; with
	 * no next ball (the rank's start, shots won back) this goes twice.
	 */
	static void nextBall() {
		for (int i = 0; i < 2 && fire_Sprite == -1; i++) {
			fire_Sprite = nextFire_Sprite;
			nextFire_Sprite = -1;
			if (fireNum > 0) {
				fireNum--;
				nextFire_Sprite = getDeadSpriteID();
				createFireSprite(nextFire_Sprite);
				sprite[nextFire_Sprite].y = 449;
			}
		}
		if (fire_Sprite != -1) {
			sprite[fire_Sprite].y = 418;
		}
	}

	public void runGame() {
		for (int i = 0; i < sprite.length; i++) {
			Sprite s = sprite[i];
			// a parked dead sprite rests: running it would score its death again
			if (s.curState != Sprite.ST_DEAD || s.x != -100) {
				s.run();
			}
			// Sprite has no case for the jolt of a hit: it ends at rest
			if (s.curState == Sprite.ST_JY && s.jyvx == 0 && s.jyvy == 0) {
				s.setSta(Sprite.ST_STOP);
			}
		}
		// a swapped ball rises back to the launcher
		if (fire_Sprite != -1 && sprite[fire_Sprite].y > 418) {
			sprite[fire_Sprite].y -= 8;
		}
		PPMatrixData.matrix_move_run(gamemode);
		UI.NumRun();
		screenShake();
		if (Game.gameStatus != Game.ST_PLAY) {
			return;
		}
		// frames since the last touch: UI.drawItemUseInfo points at the items after 120
		Game.touch_Time++;
		// the next ball comes while the shot flies: only firing waits for it (Game.touch_play)
		if (fire_Sprite == -1 && (nextFire_Sprite != -1 || fireNum > 0)) {
			nextBall();
			UI.coludTimeRun();
		}
		initMoveTrackModle();
		if (isSpriteMove()) {
			return;
		}
		if (PPMatrixData.getPassRank() < 5) {
			UI.initVictory();
			UI.passRankIndex = 0;
			Game.setST(Game.ST_PASSRANK);
		} else {
			isFailue = fire_Sprite == -1;
			failueRun();
		}
	}

	public void drawGame() {
		Tools.addImage(11, 6, 0, 0, 0, 0, 0);
		PPMatrixData.drawStar(900);
		PPMatrixData.drawMoveTrack(0, 0, 1100);
		UI.drawPanda(Map.setOffY);
		for (int i = 0; i < sprite.length; i++) {
			if (sprite[i].curState != Sprite.ST_DEAD && i != nextFire_Sprite) {
				sprite[i].paint();
			}
		}
		for (int i = 0; i < maoqiuData.length; i++) {
			if (maoqiuData[i] > 0) {
				Tools.addImage(11, 31, lockBallPos2[i][0], lockBallPos2[i][1], 0, maoqiuData[i] == 2 ? 12 : 0, 18, 12, 4, 0, 1001);
			}
		}
		// the drums beat in turn, one note rising every third frame
		int d = Game.gameTime / 3 % maoqiuData.length;
		if (maoqiuData[d] > 0) {
			Effect.addGuEff(lockBallPos2[d][0], lockBallPos2[d][1] - 10, 0, -2, maoqiuData[d] - 1, 1001);
		}
		Effect.drawGuEff();
		UI.drawGameUI(Map.setOffX, Map.setOffY, 2000);
		UI.drawItemUseInfo(Map.setOffX, Map.setOffY, 2000);
		if (Game.gameStatus == Game.ST_PLAY || Game.gameStatus == Game.ST_READY) {
			gameButton.drawButton();
		}
		Effect.drawEffect();
		Ball.paint();
	}

	/** Left/right turn the aim, OK aims and its release fires, down swaps: as the touches do. */
	public void ctrlPlay(int key) {
		if (key == Game.KEY_DOWN) {
			Game.me.touch_play(160, 440, Game.MOTION_UP);
			return;
		}
		if (key == Game.KEY_LEFT) {
			aim = Math.max(aim - 5, -170);
		}
		if (key == Game.KEY_RIGHT) {
			aim = Math.min(aim + 5, -10);
		}
		aimTouch(Game.MOTION_DOWN);
	}

	public void ctrlReleased(int key) {
		if (Game.getKey(key) == Game.KEY_OK) {
			aimTouch(Game.MOTION_UP);
		}
	}

	static void aimTouch(int motion) {
		double r = Math.toRadians(aim);
		Game.me.touch_play(160 + (int) (100 * Math.cos(r)), 418 + (int) (100 * Math.sin(r)), motion);
	}

	/** After a clear every drum beats for score (a gold one 50), then a new drum comes. */
	public void addMaoQiu() {
		for (int i = 0; i < maoqiuData.length; i++) {
			if (maoqiuData[i] > 0) {
				Ball.addScore((maoqiuData[i] == 2 ? 50 : 10) * Item.doubleScore, lockBallPos2[i][0], lockBallPos2[i][1] - 20);
			}
		}
		for (int i = 0; i < maoqiuData.length; i++) {
			if (maoqiuData[i] == 0) {
				maoqiuData[i] = 1;
				return;
			}
		}
	}

	/** A miss loses the last plain drum. */
	public void delMaoQiu() {
		for (int i = maoqiuData.length - 1; i >= 0; i--) {
			if (maoqiuData[i] == 1) {
				maoqiuData[i] = 0;
				return;
			}
		}
	}

	public void addMaoQiu2() {
		maoqiuData[0] = maoqiuData[1] = 2;
	}

	public static int getMaoQiuNum() {
		return drums(1);
	}

	public static int getMaoQiuNum2() {
		return drums(2);
	}

	static int drums(int min) {
		int n = 0;
		for (int i = 0; i < maoqiuData.length; i++) {
			if (maoqiuData[i] >= min) {
				n++;
			}
		}
		return n;
	}

	/** A parked dead sprite, free for a new ball; -1 if none. */
	public static int getDeadSpriteID() {
		for (int i = sprite.length - 1; i >= 0; i--) {
			if (sprite[i].curState == Sprite.ST_DEAD && sprite[i].x == -100) {
				return i;
			}
		}
		return -1;
	}

	/** A ball ready at the launcher, of a colour drawn from the grid's colours (poison and blood count as theirs). */
	public static void createFireSprite(int id) {
		int[] n = new int[6];
		int all = 0;
		for (int r = 0; r < PPMatrixData.matrix_height; r++) {
			for (int c = 0; c < PPMatrixData.matrix_width; c++) {
				int spriteId = (int) PPMatrixData.changeMatrix[r][c][PPMatrixData.MATRIX_ID];
				if (spriteId >= 0) {
					int m = sprite[spriteId].modle;
					m = m >= Sprite.modle_血红球 ? m - Sprite.modle_血红球 : m >= Sprite.modle_毒红球 ? m - Sprite.modle_毒红球 : m;
					if (m < 6) {
						n[m]++;
						all++;
					}
				}
			}
		}
		int m = 0, k = Tools.nextInt(all > 0 ? all : 6);
		if (all == 0) {
			m = k;
		} else {
			while (k >= n[m]) {
				k -= n[m++];
			}
		}
		Sprite s = sprite[id] = new Sprite(14, 0, id);
		s.modle = m;
		s.x = 160;
		s.y = 418;
		s.setSta(Sprite.ST_FIRE_READY);
	}

	public static void createBall(int x, int y, int speed, double angle, int modle) {
		Ball.addFall(x, y, speed, angle, modle);
	}

	/** A combo's bonus; from three on the screen flashes too. */
	public static void addComboScore(int combo, int x, int y) {
		Ball.addScore(combo * 20 * Item.doubleScore, x, y - 20);
		shakeTime = 2;
		if (combo >= 3) {
			flashTime = 4;
		}
	}

	public static void screenShake() {
		if (shakeTime > 0) {
			shakeTime--;
			Map.setOff(Tools.nextInt(-3, 3), Tools.nextInt(-3, 3));
		} else {
			Map.setOff(0, 0);
		}
	}

	public static void drawScreenFlash() {
		if (flashTime > 0) {
			Tools.setAlpha(flashTime-- * 15);
			Tools.addRect(0, 0, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0xffffff, 15000);
		}
	}

	/** Out of shots: after 20 frames the failure screen. */
	public static void failueRun() {
		if (isFailue && ++failueIndex > 20) {
			failueIndex = 0;
			Game.setST(Game.ST_FALUE);
			gameButton.initButton(gameButton.falue_pointer, (short) 10000);
		}
	}

	/** True while a shot flies or lands, or bubbles clear or drop. */
	public static boolean isSpriteMove() {
		for (int i = 0; i < sprite.length; i++) {
			int st = sprite[i].curState;
			if (st == Sprite.ST_MOVE || st == Sprite.ST_CORRECT || st == Sprite.ST_CORRECT2 || st == Sprite.ST_DROP
					|| st == Sprite.ST_DEAD && sprite[i].x != -100) {
				return true;
			}
		}
		return false;
	}

	/** The aim track's dots take the ball's colour; special balls get the plain dot. */
	public static void initMoveTrackModle() {
		if (fire_Sprite != -1) {
			int m = sprite[fire_Sprite].modle;
			curFirePP_modle = m < 6 ? m : 6;
		}
	}

	public static int getCurLivePPnum() {
		return PPMatrixData.getMatrix_LivNum();
	}
}
