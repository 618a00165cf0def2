/*
 * Holds the game's central state machine and input router. paint() runs once per frame: it
 * advances shared timers and subsystems, draws the screen for the current gameStatus, then draws
 * effects and any active system event on top, such as an info strip, an item popup, a talk box,
 * scrolling text or a choice menu. Key and touch input arrive through keyPressed, keyReleased and
 * touch. These first give priority to pause, open popups, the tutorial and unlock animations, and
 * only then hand off to a per-state handler. Almost all state is static and shared with UI,
 * Engine, Sign, Achieve and other classes, and item popups wait in spVector and show one at a
 * time.
 */
package com.sg.daldaria;

import java.util.Vector;

public final class Game {
	/**
	 * Set by the constructor, so static code can reach the single live instance.
	 */
	public static Game me;
	public static int sleepTime = 50;
	static boolean isFree = true;

	public static final int SCREEN_WIDTH = 320;
	public static final int SCREEN_HEIGHT = 533;
	/**
	 * When true, touch_play ignores touches. setST sets it, and paint clears it once touch_catch
	 * passes 10, so about eleven frames after a screen change, to keep the tap that caused the
	 * change from also firing a shot.
	 */
	public static boolean is_touch;	//判断到按屏幕
	public static int touch_catch;

	public final static int INFO_MAX = 11;
	public static final byte MOTION_DOWN = 0;
	public static final byte MOTION_MOVE = 1;
	public static final byte MOTION_UP = 2;

	// 签到宝箱信息
	public static final int SIGNINFO_每日签到2天宝箱 = 101;
	public static final int SIGNINFO_每日签到7天宝箱 = 102;
	public static final int SIGNINFO_每日签到15天宝箱 = 103;
	public static final int SIGNINFO_每日签到28天宝箱 = 104;

	// 提示信息
	public static final int SPINFO_花费8个水晶购买了10个发射球 = 200;
	public static final int SPINFO_金币不足 = 201;
	public static final int SPINFO_未解锁 = 202;
	public static final int SPINFO_没有可以领取的成就 = 203;
	public static final int SPINFO_需要获星星才能打开此关 = 204;
	public static final int SPINFO_生命已满 = 205;
	public static final int SPINFO_未准备好 = 206;
	public static final int SPINFO_已经使用了此功能 = 207;
	/**
	 * The codes 300 to 306 map to item ids 0 to 6 by subtracting 300. Each id picks a 53-pixel
	 * column in item sheet 8 and an entry in Item.itemInfo.
	 */
	public static final int SPINFO_恭喜获得道具1 = 300;
	public static final int SPINFO_恭喜获得道具2 = 301;
	public static final int SPINFO_恭喜获得道具3 = 302;
	public static final int SPINFO_恭喜获得道具4 = 303;
	public static final int SPINFO_恭喜获得道具5 = 304;
	public static final int SPINFO_恭喜获得道具6 = 305;
	public static final int SPINFO_恭喜获得道具7 = 306;

	// 记录字体大小
	public static int strWidth = 20;
	public static int strHeight = 20;

	/**
	 * Starts at -5, the same value as ST_M, so the first frames draw the ST_M logo.
	 */
	public static byte gameStatus = -5;
	public static byte lastStatus = -5;
	/** 游戏状态 - 音乐 */
	protected final static byte ST_ISSOUND = -2;
	/** 游戏状态 - 资源和公司图像 */
	protected static final byte ST_LOADOPEN = -1;
	/** 游戏状态 - 加载 */
	protected static final byte ST_LOAD = 1;
	/** 游戏状态 - 菜单 */
	protected static final byte ST_MENU = 2;
	/** 游戏状态 - 菜单2 */
	protected static final byte ST_MIDMENU = 3;
	/** 游戏状态 - 设置 */
	protected static final byte ST_SETUP = 4;
	/** 游戏状态 - 帮助 */
	protected static final byte ST_HELP = 5;
	/** 游戏状态 - 关于 */
	protected static final byte ST_ABOUT = 6;
	/** 游戏状态 - 游戏中 */
	public static final byte ST_PLAY = 7;
	/** 游戏状态 - 更多游戏 */
	protected static final byte ST_MOREGAME = 115;
	/** 游戏状态 - 游戏开始时string特效 */
	protected static final byte ST_START_EFFECT = 13;
	/** 游戏状态 - 游戏通过string特效 */
	protected static final byte ST_PASS_EFFECT = 14;
	/** 游戏状态 - 游戏准备(发球前) */
	protected static final byte ST_READY = 15;
	/** 游戏状态 - 游戏通过 */
	protected static final byte ST_PASS_GAME = 16;
	/** 游戏状态 - 暂停 */
	protected static final byte ST_PAUSE = 9;
	/** 游戏状态 - 游戏结束 */
	protected static final byte ST_OVER = 8;
	/** 游戏状态 - 存档 */
	protected static final byte ST_SAVE = 12;
	/** 游戏状态 - 退出 */
	protected static final byte ST_QUIT = 17;
	/** 游戏状态 - 胜利 */
	protected static final byte ST_VICTORY = 18;
	/** 游戏状态 - 失败 */
	protected static final byte ST_FALUE = 19;
	/** 游戏状态 - 地图 */
	protected static final byte ST_MAP = 20;
	/** 游戏状态 - 关卡开始 */
	protected static final byte ST_RANKSTART = 21;
	protected static final byte ST_NOPOPO = 22;
	/** 游戏状态 - 过关 */
	protected static final byte ST_PASSRANK = 23;
	/** 游戏状态 - 未过关 */
	protected static final byte ST_NOPASSRANK = 33;
	protected static final byte ST_READ = 27;
	/** 游戏状态 - 成就 */
	protected static final byte ST_ACHIEVE = 28;
	/** 游戏状态 - 开场动画 */
	protected final static byte ST_OPENMOV = 29;
	/** 游戏状态 - 复活 */
	protected static final byte ST_SMS = 30;
	/** 游戏状态 - 复活 */
	protected static final byte ST_SMS2 = 32;
	/** 游戏状态 - 复活 */
	protected static final byte ST_SMS3 = 35;
	/** 游戏状态 - 签到 */
	protected static final byte ST_SIGN = 31;
	/** 游戏状态 - 开场动画 */
	protected final static byte ST_OPENMOV2 = 34;
	/** 游戏状态 - 选择地图 */
	protected final static byte ST_SELECTMAP = 36;
	/** 游戏状态 - 计费界面 */
	protected final static byte ST_SMSSHOP = 59;
	/** 游戏状态 - 消息 */
	protected static final byte ST_PP = 99;
	/** 第一个公司 */
	protected static final byte ST_CP = -3;
	/** 第二个公司 */
	protected static final byte ST_SP = -4;
	/** 主界面选择项数量 */
	public static final int chooseMax = 7;
	public static final byte ST_M = -5;
	public static int gameTime = 0;

	/**
	 * Every screen change should go through here, because it clears the confirm flag, resets UI's
	 * menu and ready indexes, and starts the short touch lockout. lastStatus keeps the screen that
	 * was just left.
	 */
	public static void setST(byte state) {
		lastStatus = gameStatus;
		gameStatus = state;
		Game.confirmKey = false;
		UI.index = 0;
		UI.readyIndex1 = 0;
		UI.readyIndex2 = 0;
		touch_catch = 0;
		is_touch = true;
	}

	/**
	 * The number keys are stored as their character codes, while the arrow keys and soft keys are
	 * negative, so the two groups never overlap inside getKey's switch.
	 */
	public final static byte KEY_STAR = '*';
	public final static byte KEY_POUND = '#';
	public final static byte KEY_0 = '0';
	public final static byte KEY_1 = '1';
	public final static byte KEY_2 = '2';
	public final static byte KEY_3 = '3';
	public final static byte KEY_4 = '4';
	public final static byte KEY_5 = '5';
	public final static byte KEY_6 = '6';
	public final static byte KEY_7 = '7';
	public final static byte KEY_8 = '8';
	public final static byte KEY_9 = '9';
	public final static int KEY_UP = -1;
	public final static int KEY_DOWN = -2;
	public final static int KEY_LEFT = -3;
	public final static int KEY_RIGHT = -4;
	public final static int KEY_OK = -5;
	public final static int KEY_LS = -6;
	public final static int KEY_RS = -7;
	public final static int KEY_BACK = -11;

	static boolean keyPressed = false;
	public static boolean confirmKey = false;
	public static boolean isSendSmsPause = false;

	// 飘窗信息
	final static byte SYS_NULL = 0;
	final static byte SYS_INFO = 1;
	final static byte SYS_TALK = 2;
	final static byte SYS_TEXT = 3;
	final static byte SYS_CHOOSE = 4;
	final static byte SYS_LOADRES = 5;
	final static byte SYS_SP_INFO = 6;
	final static byte TA_MAX = 11;

	/**
	 * Index into addX for the item popup. It climbs from 0 to 3, where the popup slides in and
	 * stops. A touch then sets it to 4, and it climbs to 8, where the popup is removed.
	 */
	public static byte spInfoTime;
	public static int spInfoIndex = -1;
	public static int spInfoNum = -1;
	public static boolean spInfoIsGet = false;
	/**
	 * Neither this array nor spInfo is read anywhere in Game.
	 */
	public static byte[] isShowSpInfo = new byte[15];
	public static Vector spVector = new Vector();
	public static int spInfoShowTime = 60;
	public static String spInfo;
	/**
	 * Horizontal slide offsets used by both the info strip and the item popup: frames 0 to 2 move
	 * in from the right (160, 80, 40), frame 3 is the resting position (0), and frames 4 to 7
	 * slide out to the left down to -320.
	 */
	static int[] addX = { 160, 80, 40, 0, -40, -80, -160, -320 };
	static String[] infoStr;
	public static byte infoTime;
	static final byte h = 50;
	static final byte offH = 23;
	static final byte moveSpeed = 2;
	static byte systemEvent;

	public static String[] textContent;
	static int textIndex;
	static boolean canPass;
	static int fin;

	static int iconID;
	/**
	 * One talk page shows COL_MAX * ROW_MAX characters, which is 20 with these values, and
	 * drawTalk pages through talkInfo in steps of that size.
	 */
	static byte COL_MAX = 10, ROW_MAX = 2;
	static int iconPos;
	static int startIndex, endIndex, faceID;
	static String speaker;
	/**
	 * Filled by UI.changeString in initTalk. drawTalk takes talkInfo[0].length as the total number
	 * of characters to reveal.
	 */
	static char[][] talkInfo = new char[2][];

	static String title;
	static String[] option;
	static int choice;
	static boolean canUseRS;

	// 游戏中引擎
	Engine engine;
	public static Message msg;

	/**
	 * Only one Game is expected to exist: creating another would replace me and make a new Engine.
	 */
	public Game() {
		me = this;
		engine = new Engine();
	}

	/**
	 * Order matters here: the global tickers run first, then the screen for the current state,
	 * then screen flash, particles, transition and luck overlays, and the system event last so it
	 * draws over everything. gameData.lifeTimeRun is called twice per frame, once here and once
	 * after the switch.
	 */
	public void paint() {
		gameTime++;
		Sound.SE_run();
		Achieve.ahcieveRun();
		Teach.runBegin();
		gameData.lifeTimeRun();

		Teach.paint(Map.setOffX, Map.setOffY, 10100);
		Effect.drawGoldEff();
		// The touch lockout counts paint frames. touch_catch goes from 0 to 11 before is_touch is
		// cleared.
		if (is_touch) {
			touch_catch++;
			if (touch_catch > 10) {
				is_touch = false;
			}
		}
		switch (gameStatus) {
		case ST_LOADOPEN:
			UI.drawCleanScreen(0);
			UI.drawLoad(Map.setOffX, Map.setOffY);
			break;
		case ST_CP:
			UI.drawLogo(ST_CP);
			break;
		case ST_SP:
			UI.drawLogo(ST_SP);
			break;
		case ST_ISSOUND:
			UI.isSoundDraw();
			break;
		case ST_LOAD:
			UI.drawCleanScreen(0);
			UI.drawLoad(Map.setOffX, Map.setOffY);
			break;
		case ST_MENU:
			UI.drawCleanScreen(0);
			UI.menuDraw(Map.setOffX, Map.setOffY, 10000);
			if (Sign.isShow) {
				Sign.drawSignInContinue(Map.setOffX, Map.setOffY, 12000);
			}
			break;
		case ST_MIDMENU:
			// While UI.changeIndex is 13 or more, a full-screen black cover from drawLoad is drawn
			// in place of the screen. Several states below follow the same pattern.
			if (UI.changeIndex < 13) {
				UI.drawMidMenu(Map.setOffX, Map.setOffY, 10000);
			} else {
				drawLoad(Map.setOffX, Map.setOffY, 10000);
			}
			break;
		case ST_PP:
			msg.paint(Map.setOffX, Map.setOffY, 12000);
			break;
		case ST_SETUP:
			UI.drawGameSetup(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_HELP:
			UI.drawHelp(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_ABOUT:
			UI.drawAbout(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_PLAY:
			// Only ST_PLAY and ST_VICTORY (while changeIndex < 13) advance the engine with
			// runGame. The other states that show the board only draw it.
			engine.runGame();
			engine.drawGame();
			break;
		case ST_OVER:
			UI.drawCleanScreen(0);
			UI.drawOver(Map.setOffX, Map.setOffY);
			break;
		case ST_PAUSE:
			pauseDraw(Map.setOffX, Map.setOffY, 20100);
			break;
		case ST_START_EFFECT:
			engine.drawGame();
			UI.drawStartEffect();
			break;
		case ST_PASS_EFFECT:
			UI.drawPassEffect();
			break;
		case ST_READY:
			UI.drawReady();
			engine.drawGame();
			PPMatrixData.matrix_move_run(Engine.gamemode);
			break;
		case ST_PASS_GAME:
			UI.drawCleanScreen(0);
			UI.drawPassGame();
			break;
		case ST_QUIT:
			UI.drawCleanScreen(0);
			UI.drawQiut(Map.setOffX, Map.setOffY);
			break;
		case ST_VICTORY:
			if (UI.changeIndex < 13) {
				Engine.me.drawGame();
				engine.runGame();
				UI.drawVictory(Map.setOffX, Map.setOffY, 10000);
			} else {
				drawLoad(Map.setOffX, Map.setOffY, 10000);
				UI.drawChangeEff();
			}
			break;
		case ST_FALUE:
			if (UI.changeIndex < 13) {
				UI.drawfailure(Map.setOffX, Map.setOffY, 10000);
			} else {
				drawLoad(Map.setOffX, Map.setOffY, 10000);
				UI.drawChangeEff();
			}
			break;
		case ST_MAP:
			if (UI.changeIndex < 13) {
				UI.drawMap(Map.setOffX, Map.setOffY, 0);
			} else {
				Game.drawLoad(Map.setOffX, Map.setOffY, 10000);
				UI.drawLoad(Map.setOffX, Map.setOffY);
			}
			break;
		case ST_RANKSTART:
			if (UI.changeIndex < 13) {
				UI.drawMap(Map.setOffX, Map.setOffY, 0);
				UI.drawStartRank(Map.setOffX, Map.setOffY, 10000);
			} else {
				drawLoad(Map.setOffX, Map.setOffY, 10000);
			}
			break;
		case ST_NOPOPO:
			engine.drawGame();
			UI.drawNopopoInfo(Map.setOffX, Map.setOffY, 10000);

			break;
		case ST_PASSRANK:
			if (UI.changeIndex < 13) {
				engine.drawGame();
				UI.drawPassRank(Map.setOffX, Map.setOffY, 10000);
			} else {
				Game.drawLoad(Map.setOffX, Map.setOffY, 10000);
			}
			break;
		case ST_NOPASSRANK:
			if (UI.changeIndex < 13) {
				engine.drawGame();
				UI.drawNOPassRank(Map.setOffX, Map.setOffY, 10000);
			} else {
				Game.drawLoad(Map.setOffX, Map.setOffY, 10000);
			}
			break;
		case ST_ACHIEVE:
			// On small screens the achievement list is drawn over a plain full-screen rectangle;
			// otherwise the map is drawn behind it.
			if (Engine.isSmallScreen) {
				Tools.addRect(Map.setOffX, Map.setOffY, SCREEN_WIDTH,
						SCREEN_HEIGHT, true, 0, 0, 10000);
				Achieve.drawAchieveUI(Map.setOffX, Map.setOffY, 10000);
			} else {
				UI.drawMap(Map.setOffX, Map.setOffY, 0);
				Achieve.drawAchieveUI(Map.setOffX, Map.setOffY, 10000);
			}
			break;
		case ST_OPENMOV:
			UI.drawOpenMovie(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_OPENMOV2:
			UI.drawOpenMov2(Map.setOffX, Map.setOffY, 0);
			break;
		case ST_SMS:
			UI.drawMap(Map.setOffX, Map.setOffY, 0);
			UI.drawSMS(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_SMS2:
			UI.drawSMS2(Map.setOffX, Map.setOffY, 12000, true);
			break;
		case ST_SMS3:
			UI.drawSMS2(Map.setOffX, Map.setOffY, 12000, false);
			break;
		case ST_MOREGAME:
			UI.moreGameDraw(Map.setOffX, Map.setOffY);
			break;

		case ST_SIGN:
			UI.drawMap(Map.setOffX, Map.setOffY, 0);
			Sign.drawSignInPerDay(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_SELECTMAP:
			UI.drawSelectMap(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_SMSSHOP:
			SMS.drawSpeUI(Map.setOffX, Map.setOffY, 10000);
			break;
		case ST_M:
			UI.drawLogo(ST_M);
			break;
		}
		Engine.drawScreenFlash();
		gameData.lifeTimeRun();

		moveMent.moveMentRun();
		moveMent.drawParticle();
		UI.drawChangeEff();
		UI.drawLuck(Map.setOffX, Map.setOffY, 10000);
		if (Engine.isSmallScreen) {
			Achieve.drawAchiEff_smallScreen();
		} else {
			Achieve.drawAchiEff();
		}
		// While paused, no system event is drawn, so popups stay hidden until play resumes.
		if (gameStatus != ST_PAUSE)
			systemEventDraw();
	}

	/**
	 * Covers the whole 320×533 screen with opaque black at the given layer.
	 */
	public static void drawLoad(int setOffX, int setOffY, int Layer) {
		Tools.addRect(setOffX, setOffY, SCREEN_WIDTH, SCREEN_HEIGHT, true,
				0, 0xff000000, Layer);
	}

	/**
	 * Maps keypad digits to directions: 2 to up, 8 to down, 4 to left, 6 to right, 5 to OK. Any
	 * other code is returned unchanged, so the soft keys and the remaining digits pass through as
	 * they are.
	 */
	public static int getKey(int keyCode) {
		switch (keyCode) {
		case KEY_UP:
		case KEY_2:
			keyCode = KEY_UP;
			break;
		case KEY_DOWN:
		case KEY_8:
			keyCode = KEY_DOWN;
			break;
		case KEY_LEFT:
		case KEY_4:
			keyCode = KEY_LEFT;
			break;
		case KEY_RIGHT:
		case KEY_6:
			keyCode = KEY_RIGHT;
			break;
		case KEY_OK:
		case KEY_5:
			keyCode = KEY_OK;
			break;
		}
		return keyCode;
	}

	/**
	 * While paused, any key resumes. Otherwise an open system event takes the key first. Only when
	 * no event is open does the key reach the handler for the current screen, and only five states
	 * handle keys here.
	 */
	public void keyPressed(int keyCode) {
		keyCode = getKey(keyCode);

		if (gameStatus == ST_PAUSE) {
			pauseCtrl(keyCode);
		} else {
			if (!systemEventCtrl(keyCode)) {
				// Both OK and the left soft key count as confirm. keyReleased clears the flag
				// again.
				if ((keyCode == KEY_OK) || (keyCode == KEY_LS)) {
					confirmKey = true;
				}
				keyPressed = true;

				switch (gameStatus) {
				case ST_ISSOUND:
					UI.isSoundCtrl(keyCode);
					break;

				case ST_MENU:
					UI.menuCtrl(keyCode);
					break;

				case ST_PLAY:
					engine.ctrlPlay(keyCode);
					break;
				case ST_MOREGAME:
					UI.moreGameCtrl(keyCode);
					break;
				case ST_PP:
					msg.ctrl(keyCode);
					break;
				}
			}
		}
	}

	/**
	 * Clears both press flags whatever the state. Only ST_PLAY also passes the release on to the
	 * engine.
	 */
	public void keyReleased(int keyCode) {
		keyPressed = false;
		confirmKey = false;
		switch (gameStatus) {
		case ST_PLAY:
			engine.ctrlReleased(keyCode);
			break;
		}
	}

	private void systemEventDraw() {
		switch (systemEvent) {
		case SYS_NULL:
			break;
		case SYS_INFO:
			drawInfo(Map.setOffX, Map.setOffY, 12000);
			break;
		case SYS_TALK:
			drawTalk(Map.setOffX, Map.setOffY, 11000);
			break;
		case SYS_TEXT:
			drawTextArea(Map.setOffX, Map.setOffY, 11000);
			break;
		case SYS_CHOOSE:
			chooseDraw(Map.setOffX, Map.setOffY, 11000);
			break;
		case SYS_LOADRES:
			break;
		case SYS_SP_INFO:
			// The item popup is not drawn during ST_LOAD, but it stays queued. The clip is reset
			// to the full screen first, so an earlier clip cannot cut the popup off.
			if(gameStatus!=ST_LOAD){
			
			Tools.addClip(Map.setOffX, Map.setOffY, SCREEN_WIDTH, SCREEN_HEIGHT,12000);
			drawSpInfo(Map.setOffX, Map.setOffY, 12002);
			}
			break;
		}
	}

	/**
	 * Returns true whenever an event is open, even for events that do nothing with the key, so an
	 * open popup always swallows key input. A key on the info strip only starts its slide-out once
	 * the strip has stopped at frame 3.
	 */
	private boolean systemEventCtrl(int keyCode) {
		switch (systemEvent) {
		case SYS_NULL:
			return false;
		case SYS_INFO:
			if (infoTime == 3) {
				infoTime = 4;
			}
			break;
		case SYS_TALK:
			talkCtrl(keyCode);
			break;
		case SYS_TEXT:
			textAreaCtrl(keyCode);
			break;
		case SYS_CHOOSE:
			chooseCtrl(keyCode);
			break;
		case SYS_SP_INFO:
			break;
		case SYS_LOADRES:
			break;
		}
		return true;
	}

	/**
	 * Queues a popup entry {code, num, 0} and makes SYS_SP_INFO the active event. isGet adds the
	 * get button; this overload also resets spInfoShowTime to 60. spInfoTime is reset, so a popup
	 * that is sliding restarts its animation for whatever entry is first in the queue.
	 */
	public static void setSpInfo(int code, int num, boolean isGet) {
		spInfoTime = 0;
		spInfoIndex = 0;
		spInfoNum = 0;
		spVector.add(new int[] { code, num, 0 });
		systemEvent = SYS_SP_INFO;
		spInfoIsGet = isGet;
		spInfoShowTime = 60;
	}

	/**
	 * Same as the three-argument form but never shows a get button, and it leaves spInfoShowTime
	 * unchanged.
	 */
	public static void setSpInfo(int code, int num) {
		spInfoTime = 0;
		spInfoIndex = 0;
		spInfoNum = 0;
		spVector.add(new int[] { code, num, 0 });
		systemEvent = SYS_SP_INFO;
		spInfoIsGet = false;
	}

	/**
	 * Draws only the entry at the head of spVector; later entries wait their turn because every
	 * index above 0 is skipped. When the queue is empty, the event closes. Every part is shifted
	 * by addX[spInfoTime] so the whole panel slides as one piece.
	 */
	static void drawSpInfo(int setOffX, int setOffY, int Layer) {
		if (spVector.size() <= 0) {
			systemEvent = SYS_NULL;
		} else {
			int[] temp;
			for (int i = 0; i < spVector.size(); i++) {
				if (i > 0) {
					continue;
				}
				temp = (int[]) spVector.elementAt(i);
				spInfoIndex = temp[0];
				spInfoNum = temp[1];
				// Reward panels are placed at x+6, y+66. Hint codes 200 to 207 use a smaller panel
				// at x+22, y+241.
				int addx = setOffX + 6, addy = setOffY + 136 - 70;
				if (spInfoIndex >= SPINFO_花费8个水晶购买了10个发射球
						&& spInfoIndex <= SPINFO_已经使用了此功能) {
					addx = setOffX + 22;
					addy = setOffY + 241;
				}
				int outIndex = spInfoIndex;

				switch (outIndex) {

				case Item.ITEM_金币:
					// 金币
					Tools.addImage(9, 7, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addImage(9, 9, addX[spInfoTime] + addx + 56,
							addy + 137, 0, 0, Layer);
					Tools.addImage(9, 15, addX[spInfoTime] + addx + 142,
							addy + 153, 0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 157,
							addy + 156, 10, 0, 0, Layer);
					// getIsPress shrinks the button to 95% while it is held. The arrow's y moves
					// by gameTime % 12 / 6, which is 0 for six frames and then 1 for six, so it
					// bobs.
					if (spInfoIsGet) {
						Tools.setScale(addX[spInfoTime] + addx + 53 + 30, addy
								+ 28 + 208, getIsPress ? 95 : 100,
								getIsPress ? 95 : 100);
						Tools.addImage(9, 13, addX[spInfoTime] + addx + 154,
								addy + 28 + 208, 4, 0, Layer);
						Tools.addImage(9, 2, addX[spInfoTime] + addx + 154
								+ 100, addy + 16 + 218 + gameTime % 12 / 6,
								4, 0, Layer);
					}
					break;

				case Item.ITEM_添加泡泡:
				case Item.ITEM_炸弹泡泡:
				case Item.ITEM_双倍分数:
				case Item.ITEM_2个鼓:
				case Item.ITEM_瞄准线:
				case Item.ITEM_火箭泡泡:
				case Item.ITEM_七彩球:
					Tools.addImage(9, 7, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					// 添加道具
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 53,
							addy + 132, outIndex * 53, 0, 53, 53, 0,
							0, Layer);
					Tools.addImage(9, 15, addX[spInfoTime] + addx + 142,
							addy + 133, 0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 157,
							addy + 136, 10, 0, 0, Layer);
					String itemText = Item.itemInfo[outIndex];
					// Splits the item's description into two lines at character 8. The text must
					// have at least 8 characters, or substring throws.
					String line1 = itemText.substring(0, 8);
					String line2 = itemText.substring(8, itemText
							.length());
					Tools.addString(line1, addX[spInfoTime] + addx + 142,
							addy + 133 + 17, 0, 0xffff0000, Layer);
					Tools.addString(line2, addX[spInfoTime] + addx + 142,
							addy + 133 + 17 + 22, 0, 0xffff0000, Layer);
					if (spInfoIsGet) {
						Tools.setScale(addX[spInfoTime] + addx + 53 + 30, addy
								+ 28 + 208, getIsPress ? 95 : 100,
								getIsPress ? 95 : 100);
						Tools.addImage(9, 13, addX[spInfoTime] + addx + 154,
								addy + 28 + 208, 4, 0, Layer);
						Tools.addImage(9, 2, addX[spInfoTime] + addx + 154
								+ 100, addy + 16 + 218 + gameTime % 12 / 6,
								4, 0, Layer);
					}

					break;

				// For sign-in chests, spInfoNum is the number of days still needed (touch_signPer
				// passes, say, 2 - signDayNum). The reward amounts shown below are fixed numbers
				// drawn straight from here, not read from data.
				case SIGNINFO_每日签到2天宝箱:
					Tools.addImage(9, 18, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 153,
							addy + 57, 10, 0, 4, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 60 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 9, addX[spInfoTime] + addx + 60,
							addy + 137, 4, 0, Layer);
					Tools.addNum(5000, 9, 3, addX[spInfoTime] + addx + 60,
							addy + 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 126 + 4,
							addy + 137 + 5, 4, 0, Layer);
					// Each chest reward icon is a 53-pixel column of sheet 8; 53 * 4 is column 4,
					// at source x 212.
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 126,
							addy + 137, 53 * 4, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(1, 9, 3, addX[spInfoTime] + addx + 126, addy
							+ 132, 10, 0, 3, Layer);
					break;
				case SIGNINFO_每日签到7天宝箱:
					Tools.addImage(9, 18, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 153,
							addy + 57, 10, 0, 4, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 60 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 9, addX[spInfoTime] + addx + 60,
							addy + 137, 4, 0, Layer);
					Tools.addNum(5000, 9, 3, addX[spInfoTime] + addx + 60,
							addy + 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 126 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 126,
							addy + 137, 53 * 4, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(2, 9, 3, addX[spInfoTime] + addx + 126, addy
							+ 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 191 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 191,
							addy + 137, 53, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(2, 9, 3, addX[spInfoTime] + addx + 191, addy
							+ 132, 10, 0, 3, Layer);
					break;
				case SIGNINFO_每日签到15天宝箱:
					Tools.addImage(9, 18, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 153,
							addy + 57, 10, 0, 4, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 60 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 9, addX[spInfoTime] + addx + 60,
							addy + 137, 4, 0, Layer);
					Tools.addNum(10000, 9, 3, addX[spInfoTime] + addx + 60,
							addy + 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 126 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 126,
							addy + 137, 53 * 4, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(3, 9, 3, addX[spInfoTime] + addx + 126, addy
							+ 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 191 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 191,
							addy + 137, 53, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(2, 9, 3, addX[spInfoTime] + addx + 191, addy
							+ 132, 10, 0, 3, Layer);
					break;
				case SIGNINFO_每日签到28天宝箱:
					Tools.addImage(9, 18, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 153,
							addy + 57, 10, 0, 4, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 55 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 9, addX[spInfoTime] + addx + 55,
							addy + 137, 4, 0, Layer);
					Tools.addNum(15000, 9, 3, addX[spInfoTime] + addx + 55,
							addy + 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 121 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 121,
							addy + 137, 53 * 4, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(5, 9, 3, addX[spInfoTime] + addx + 121, addy
							+ 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 186 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 186,
							addy + 137, 53 * 5, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(5, 9, 3, addX[spInfoTime] + addx + 186, addy
							+ 132, 10, 0, 3, Layer);
					Tools.addImage(9, 23, addX[spInfoTime] + addx + 253 + 4,
							addy + 137 + 5, 4, 0, Layer);
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 253,
							addy + 137, 53 * 6, 0, 53, 53, 4, 0,
							Layer);
					Tools.addNum(5, 9, 3, addX[spInfoTime] + addx + 253, addy
							+ 132, 10, 0, 3, Layer);
					break;
				case Item.ITEM_生命:
					Tools.addImage(9, 7, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addImage(9, 11, addX[spInfoTime] + addx + 67,
							addy + 150, 0, 0, Layer);
					Tools.addImage(9, 15, addX[spInfoTime] + addx + 142,
							addy + 133 + 20, 0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 157,
							addy + 136 + 20, 10, 0, 0, Layer);
					if (spInfoIsGet) {
						Tools.setScale(addX[spInfoTime] + addx + 53 + 30, addy
								+ 28 + 208, getIsPress ? 95 : 100,
								getIsPress ? 95 : 100);
						Tools.addImage(9, 13, addX[spInfoTime] + addx + 154,
								addy + 28 + 208, 4, 0, Layer);
						Tools.addImage(9, 2, addX[spInfoTime] + addx + 154
								+ 100, addy + 16 + 218 + gameTime % 12 / 6,
								4, 0, Layer);
					}

					break;
				case Item.ITEM_水晶:
					Tools.addImage(9, 7, addX[spInfoTime] + addx, addy,
							0, 0, Layer);
					Tools.addImage(9, 10, addX[spInfoTime] + addx + 67,
							addy + 150, 0, 0, Layer);
					Tools.addImage(9, 15, addX[spInfoTime] + addx + 142,
							addy + 133 + 20, 0, 0, Layer);
					Tools.addNum(spInfoNum, 9, 3, addX[spInfoTime] + addx + 157,
							addy + 136 + 20, 10, 0, 0, Layer);
					if (spInfoIsGet) {
						Tools.setScale(addX[spInfoTime] + addx + 53 + 30, addy
								+ 28 + 208, getIsPress ? 95 : 100,
								getIsPress ? 95 : 100);
						Tools.addImage(9, 13, addX[spInfoTime] + addx + 154,
								addy + 28 + 208, 4, 0, Layer);
						Tools.addImage(9, 2, addX[spInfoTime] + addx + 154
								+ 100, addy + 16 + 218 + gameTime % 12 / 6,
								4, 0, Layer);
					}
					break;

				case SPINFO_花费8个水晶购买了10个发射球:
				case SPINFO_金币不足:
				case SPINFO_未解锁:
				case SPINFO_没有可以领取的成就:
				case SPINFO_需要获星星才能打开此关:
				case SPINFO_生命已满:
				case SPINFO_未准备好:
				case SPINFO_已经使用了此功能:
					// For example, SPINFO_生命已满 (205) gives index 3, which draws the 248×17 strip
					// at y 51 of sheet 19.
					int index = spInfoIndex - SPINFO_花费8个水晶购买了10个发射球;
					Tools.addImage(9, 20, addX[spInfoTime] + addx, addy, 0, 0,
							Layer);
					Tools.addImage(9, 19, addX[spInfoTime] + addx + 137, addy + 25, 0, 17 * index,
							248, 17, 4, 0, Layer);
					break;
				
				case SPINFO_恭喜获得道具1:
				case SPINFO_恭喜获得道具2:
				case SPINFO_恭喜获得道具3:
				case SPINFO_恭喜获得道具4:
				case SPINFO_恭喜获得道具5:
				case SPINFO_恭喜获得道具6:
				case SPINFO_恭喜获得道具7:
					// For example, SPINFO_恭喜获得道具3 (302) gives itemId 2, shown with icon column 106
					// and Item.itemInfo[2].
					int itemId = spInfoIndex - SPINFO_恭喜获得道具1;
					Tools.addImage(9, 0, addX[spInfoTime] + addx, addy + 50, 0, 0,
					Layer);
					Tools.addImage(9, 40, addX[spInfoTime] + addx + 110, 71 + addy + 50,
							0, 0, Layer);
					Tools.addImage(9,14, addX[spInfoTime] + addx + 91,230 + addy+50,0,0, Layer);
					// 添加道具
					Tools.addImage(9, 8, addX[spInfoTime] + addx + 110 + 17, addy + 71 + 17 + 50,
							itemId * 53, 0, 53, 53, 0, 0, Layer);
					Tools.addString(Item.itemInfo[itemId], addX[spInfoTime] + addx + 154, addy + 175 + 50,
							3, 0x00000000, Layer);

					break;
				}
				// The counter stops at 3, the resting position, and the popup stays there until
				// touch_SPInfo sets it to 4. From then on it advances one step per frame.
				if (spInfoTime != 3) {
					spInfoTime++;
				}
				// After frame 7 the counter equals 8, the length of addX. The entry is removed,
				// and i-- keeps the loop index in step with the shorter vector.
				if (spInfoTime == addX.length) {
					spInfoIndex = -1;
					spInfoNum = -1;
					spInfoTime = 0;
					spVector.removeElementAt(i);
					i--;
				}

			}

		}
	}

	/**
	 * Shows a list of lines as a dark strip that slides in. It stops at infoTime 3 until a key or
	 * touch sets infoTime to 4, then slides out and closes itself.
	 */
	public static void setInfo(String[] info) {
		infoTime = 0;
		int wordNum = info.length;
		infoStr = info;
		systemEvent = SYS_INFO;
	}

	static void drawInfo(int setOffX, int setOffY, int Layer) {
		if (infoStr != null) {
			int row = infoStr.length;
			if (row == 1) {
				// With a single line, (1 + 10) / 11 is still 1, so the row count equals the number
				// of lines in every case.
				row = ((infoStr.length + TA_MAX - 1) / TA_MAX);
			}
			// The strip is 20 pixels per line plus 4, centered on y 266. Two lines give a 44-pixel
			// strip from y 244 to 288.
			int rectH = (row * 20) + 4;
			int addx = setOffX, addy = setOffY + 266;
			// The alpha set here applies to the background rectangle that follows, drawn at 44.
			Tools.setAlpha(44);
			Tools.addRect(addx + addX[infoTime], addy - rectH / 2, 320, rectH,
					true, 0, 0, Layer);
			int textX = addx + 160 + addX[infoTime];
			int textY = addy - rectH / 2;
			for (int i = 0; i < infoStr.length; i++) {
				Tools.addString(infoStr[i], textX, textY + strHeight * i,
						3, 0xffffffff, Layer);
			}
			if (infoTime != 3) {
				infoTime++;
			}
			if (infoTime == addX.length) {
				systemEvent = SYS_NULL;
			}
		}
	}

	/**
	 * The literal string "null" clears the text and leaves systemEvent as it is. Any other text is
	 * wrapped at TA_MAX characters per row and opens the scrolling text area.
	 */
	public static void showTextArea(String ta) {
		if (ta.equals("null")) {
			textContent = null;
			return;
		}
		textIndex = 0;
		textContent = UI.changeString(ta, TA_MAX);
		canPass = false;
		// fin is how many frames pass before skipping is allowed: half of 23 pixels per row. For
		// example, 4 rows give 46 frames.
		fin = textContent.length * 23 / 2;
		systemEvent = SYS_TEXT;
	}

	static void drawTextArea(int setOffX, int setOffY, int Layer) {
		if (textContent != null) {
			final int row = textContent.length;
			// Clips to the band from y 50 to y 483, so text is only visible while it scrolls
			// through the middle of the screen.
			Tools.addClip(setOffX, setOffY + 50, SCREEN_WIDTH, SCREEN_HEIGHT
					- 100, Layer);
			int x, i;
			if (row == 1) {
				// A single row is centered by its own length, and longer text by the TA_MAX width.
				// For example, one 5-character row with strWidth 20 starts at x 110.
				x = setOffX + 160 - strWidth * textContent[0].length() / 2;
			} else {
				x = setOffX + 160 - strWidth * TA_MAX / 2;
			}
			for (i = 0; i < textContent.length; i++) {
				// Each row starts 30 pixels above the bottom of the screen and 23 pixels below the
				// row before it, and everything rises 2 pixels per frame as textIndex grows.
				Tools.addString(textContent[i], x, setOffY + SCREEN_HEIGHT
						- 50 + 20 + i * 23 - textIndex * 2, 1,
						16777215, Layer);
			}
			Tools
					.addClip(setOffX, setOffY, SCREEN_WIDTH, SCREEN_HEIGHT,
							Layer);
			textIndex++;
			if (textIndex >= fin) {
				canPass = true;
			}
			// Restarts the scroll once textIndex passes fin + 221, so the text loops until it is
			// skipped.
			if (textIndex > fin + 216 + 5) {
				textIndex = 0;
			}
		}
		// The skip label is still drawn when textContent is null, as long as canPass was left true
		// by earlier text.
		if (canPass) {
			Tools.addString("跳过", setOffX + 10 + 2, setOffY + SCREEN_HEIGHT
					- 10 + strHeight / 2, 2, 0xffffffff, Layer);
		}
	}

	/**
	 * Only the left soft key closes the text area, and only after canPass is set.
	 */
	void textAreaCtrl(int keyCode) {
		switch (keyCode) {
		case KEY_LS:
			if (canPass)
				systemEvent = SYS_NULL;
			break;
		}
	}

	/**
	 * A speaker of "null" means no name is shown. Any other name gets a full-width colon appended.
	 * Both indexes start at 0, so the text is typed in from the first character.
	 */
	public static void initTalk(int iconIndex, int iconPos, int facePos,
			String name, String info, boolean canTouchSkip, boolean upAndDown) {
		iconID = iconIndex;
		Game.iconPos = iconPos;
		faceID = facePos;
		startIndex = 0;
		endIndex = 0;
		speaker = name;
		if (!speaker.equals("null")) {
			speaker += "：";
		}
		UI.changeString(info, talkInfo);
		systemEvent = SYS_TALK;
	}

	public static void drawTalk(int setOffX, int setOffY, int Layer) {
		int row = talkInfo[0].length;
		// On a confirm press: if all text is already shown, close the talk box; if the current
		// page is still typing, reveal it all at once; if the page is fully shown, start the next
		// page at endIndex.
		if (talkkeyPressed) {
			talkkeyPressed = false;
			if (endIndex >= row) {
				systemEvent = SYS_NULL;
				return;
			} else if (endIndex < startIndex + COL_MAX * ROW_MAX) {
				endIndex = Math.min(startIndex + COL_MAX * ROW_MAX, row);
			} else {
				startIndex = endIndex;
			}
		}
		drawTalkBox(setOffX, setOffY + 533, 5000);

		int addx = setOffX, addy = setOffY + 533;
		drawSpeaker(addx + 6, addy - 63, Layer);
		Tools.addChars(talkInfo, addx + 6, addy - 43, strWidth, 20, startIndex,
				endIndex, COL_MAX, 0, Layer);
		// Reveals one more character per frame, up to the end of the current 20-character page or
		// the end of the text, whichever comes first.
		if (endIndex < Math.min(startIndex + COL_MAX * ROW_MAX, row)) {
			endIndex++;
		}
	}

	/**
	 * Only OK advances the talk box. The flag is read and cleared by the next drawTalk.
	 */
	void talkCtrl(int keyCode) {
		switch (keyCode) {
		case KEY_OK:
			talkkeyPressed = true;
			break;
		}
	}

	private static void drawSpeaker(int setOffX, int setOffY, int Layer) {
		if (!speaker.equals("null")) {
			Tools.addColorString(speaker, setOffX, setOffY, 0, 0x2f2b00,
					0xffffff, Layer + 1);
		}
	}

	private static void drawTalkBox(int setOffX, int setOffY, int Layer) {
		// 11-1 对话框
		Tools
				.addImage(11, 1, setOffX, setOffY, 2, 0,
						Layer);
	}

	// 对话
	static boolean talkkeyPressed = false;

	/**
	 * A title of "null" shows only the option list, without the talk box underneath. choice starts
	 * at the first option.
	 */
	static void initChoose(String info, String[] option, boolean canRS) {
		title = info;
		Game.option = option;
		choice = 0;
		canUseRS = canRS;
		systemEvent = SYS_CHOOSE;
	}

	static void chooseDraw(int setOffX, int setOffY, int Layer) {
		// The panel is 7 characters wide plus a 4-pixel border and is centered on screen. With
		// strWidth 20 and 3 options it is 144×64, placed at x 88, y 234.
		int chooseWidth = 4 + 7 * strWidth;
		int height = 4 + option.length * strHeight;

		int addx = setOffX + (SCREEN_WIDTH - chooseWidth) / 2, addy = setOffY
				+ (SCREEN_HEIGHT - height) / 2;

		Tools.addPane(11, 24, addx, addy, chooseWidth, height, true, Layer);
		// The highlight bar sits under the selected option, strHeight pixels per row below the top
		// border.
		Tools.addRect(addx + 2, addy + 2 + choice * strHeight, chooseWidth - 4,
				strHeight, true, 0, 0xa4483b, Layer);
		for (int i = 0; i < option.length; i++) {
			Tools.addString(option[i], addx + chooseWidth / 2, addy + 2
					+ strHeight / 2 + strHeight * i, 4,
					i == choice ? 0xffffff : 0x954b2f, Layer);
		}
		if (!title.equals("null")) {
			drawTalkBox(setOffX, setOffY + 533, Layer);
			UI.drawString(title, setOffX + 10, setOffY + 533 - 63 + 20, 20,
					16777215, Layer, COL_MAX, (byte) 0);
		}
	}

	static void chooseCtrl(int keyCode) {
		switch (keyCode) {
		case KEY_DOWN:
			// Moving down and up both stop at the ends of the list, with no wrap-around.
			choice = Math.min(choice + 1, option.length - 1);
			break;
		case KEY_UP:
			choice = Math.max(choice - 1, 0);
			break;
		// When cancel is allowed, the right soft key closes the menu and leaves choice at -1, so
		// callers can tell a cancel from a pick. OK and the left soft key close it with the
		// current choice.
		case KEY_RS:
			if (canUseRS) {
				systemEvent = SYS_NULL;
				choice = -1;
			}
			break;
		case KEY_OK:
		case KEY_LS:
			systemEvent = SYS_NULL;

			break;
		}
	}

	static void monitor(String op, boolean val) {}

	/**
	 * Works the same as hideNotify. Only states above 0 are paused, so the logo, sound-question
	 * and loading states (all negative) keep running. A second call while already paused returns
	 * early, so pauseSt keeps the state from before the pause.
	 */
	public void showNotify() {
		if (gameStatus == ST_PAUSE )return;
		if(gameStatus>0){
		Sound.sound.pause();
		pauseSt = gameStatus;
		gameStatus = ST_PAUSE;
		}
	}

	/** 暂停前状态 */
	byte pauseSt;

	public void hideNotify() {
		if (gameStatus == ST_PAUSE )return;
		if(gameStatus>0){
		Sound.sound.pause();
		pauseSt = gameStatus;
		gameStatus = ST_PAUSE;
		}
	}

	/**
	 * Small screens get text prompts over a black rectangle. Otherwise image 21 of sheet 9 is
	 * drawn at the fixed point 160,266, without adding the offset parameters.
	 */
	void pauseDraw(int addx, int addy, int Layer) {

		Tools.addRect(addx, addy, SCREEN_WIDTH, SCREEN_HEIGHT, true, 0,
				0x000000, Layer);
		if(Engine.isSmallScreen){
			Tools.addString("暂停", addx + SCREEN_WIDTH / 2, addy + 266 - 20,
					3, 0xffffffff, Layer);
			Tools.addString("点击屏幕返回", addx + SCREEN_WIDTH / 2, addy + 266 + 10,
					3, 0xffffffff, Layer);
		}
		else{
		Tools.addImage(9, 21, 160, 266, 4, 0, Layer);
		}

	}

	/**
	 * Any key or tap resumes. The state goes back to pauseSt without setST, so menu indexes and
	 * the touch lockout are left unchanged.
	 */
	void pauseCtrl(int keyCode) {
		gameStatus = pauseSt;
		Sound.resume();
		confirmKey = false;
	}

	public static double press_x, press_y, move_x, move_y;

 /**
  * Aims and fires the shooter ball during play. Input is ignored during the touch lockout, before
  * rank 5 is passed, after a failure, or while the item bar is open (then a release is passed on
  * to the button at 285,443). The ball is fired from the launcher point 160,418.
  */
 public void touch_play(int x, int y, int motion) {
		if(is_touch)return;
		// touch_Time is reset on every touch that gets past the lockout, even when a later guard
		// returns.
		touch_Time = 0;
		if(PPMatrixData.getPassRank()<5) return;
		if(Engine.isFailue)return;
	  if(gameButton.isShowPlayItem){
		 if(motion == MOTION_UP){
			  gameButton.button_Event(285, 443, MOTION_DOWN);
		  }
		 return;
	  }
		if (motion == MOTION_DOWN ) {
			 
			 // A press in the top-right 50×51 corner opens the mid menu, but the method goes on,
			 // so the same press can also aim.
			 if(x>270&&x<320&&y>0&&y<51){
				if(gameStatus==ST_PLAY){
				Sound.playSE(45,0, 10);
				engine.sourceManager((byte)40, ST_MIDMENU);
				}
			  } 
			
			if(Engine.fire_Sprite!=-1){
				 // Touches below y 413 are in the launcher area: they hide the trajectory and do
				 // not aim.
				 if(y>413){
					 PPMatrixData.isShwoMoveTrack = false;
					 return;
				 }
				
				
			Game.press_x = x;
			Game.press_y = y;
			move_x = 0;
			move_y = 0;
			  // The aim is the angle from the launcher to the touch point, turned into a velocity
			  // of length 40. For example, a touch straight above the launcher gives tx about 0
			  // and ty about -40 if the angle is measured as atan2 of the y difference.
			  double r = simpalAPE.getRadian_XY_X(160, 418, x, y);
				double tx = (40*Math.cos(r));
				double ty = (40*Math.sin(r));
				Engine.sprite[Engine.fire_Sprite].setMove(tx, ty);
				PPMatrixData.getMoveTrack(160, 418,tx,ty);
				
			}
		} else if(motion == MOTION_UP) {
			 if(Engine.fire_Sprite==-1)return;
			//添加换球的判断（换球）
			if(x>136&&x<182&&y>410&&y<480){
			if(gameStatus==ST_PLAY){
				if(Engine.fire_Sprite!=-1&&Engine.nextFire_Sprite!=-1){
				Sound.playSE(34, 0, 10);
		    int fireModle = Engine.sprite[Engine.fire_Sprite].modle;
	      int nextModle = Engine.sprite[Engine.nextFire_Sprite].modle;
	      Engine.sprite[Engine.fire_Sprite].modle = nextModle;
	      Engine.sprite[Engine.nextFire_Sprite].modle = fireModle;
	      Engine.sprite[Engine.fire_Sprite].y = 458;
	      Engine.initMoveTrackModle();
				}
			}
				return;
			}
			 if(y>413){
				 PPMatrixData.isShwoMoveTrack = false;
				 return;
			 }
			 
			 if(Engine.fire_Sprite==-1)return;
			 // Firing needs a velocity with both parts nonzero, and no sprite may still be moving,
			 // so a release without a valid aim does nothing.
			 if(Engine.sprite[Engine.fire_Sprite].vx==0||Engine.sprite[Engine.fire_Sprite].vy==0)return;
			
			 
			if(Engine.isSpriteMove())return;
			  Sound.playSE(28, 0, 3);
				switch(Engine.sprite[Engine.fire_Sprite].modle){
				case 9 :
					Sound.playSE(43, 0, 3);
					break;
				case 11 :
					Sound.playSE(42,0,3);
					break;		
				}
			// Hands the ball to the engine and clears fire_Sprite, so more aiming is ignored until
			// the engine sets up the next ball.
			Engine.sprite[Engine.fire_Sprite].setSta(-2);
		
		
			PPMatrixData.setFirePos(160, 418, Engine.sprite[Engine.fire_Sprite].vx,Engine.sprite[Engine.fire_Sprite].vy);
			Engine.fire_Sprite = -1;
			PPMatrixData.isShwoMoveTrack = false;
			UI.panda_fire = true;
		} else if(motion == MOTION_MOVE) {
			if(Engine.fire_Sprite==-1)return;
			
			 if(y>413){
				 PPMatrixData.isShwoMoveTrack = false;
				 return;
			 }
			
			// The angle is taken from press_x + move_x and press_y + move_y, not from the current
			// x and y.
			double r = simpalAPE.getRadian_XY_X(160, 418, press_x+move_x, press_y+move_y);
			double tx = (40*Math.cos(r));
			double ty = (40*Math.sin(r));
			Engine.sprite[Engine.fire_Sprite].setMove(tx, ty);

			PPMatrixData.getMoveTrack(160, 418,tx,ty);
		}

	}

	public static int touch_Time;
 /**
  * Any release while a luck result is set asks the luck overlay to finish.
  */
 public void touch_luck(int x, int y, int motion) {
			if (motion == MOTION_UP) {
				if (UI.getLuck != -1) {
					UI.endLuck = true;
				}
			}	
		
	}

	int lastx, lasty;
	public static boolean isGetAllReWard = false;

	/**
	 * A vertical drag scrolls the achievement list in steps of more than 5 pixels. A release
	 * hit-tests each of the 34 claim buttons against the scrolled rows.
	 */
	public void touch_achieve(int x, int y, int motion) {		
		if (motion == MOTION_DOWN) {
			lastx = x;
			lasty = y;
		} else if (motion == MOTION_MOVE) {
			if (Math.abs(y - lasty) > 5) {
				Achieve.movey += y - lasty;
				lasty = y;
				if (Achieve.movey > 0) {
					Achieve.movey = 0;
				}
				// The scroll is kept between -space*25 and 0. For example, a space of 60 allows
				// scrolling up to 1500 pixels.
				int mustY = (Achieve.space) * 25;
				if (Achieve.movey < -mustY) {
					Achieve.movey = -mustY;
				}
			}
		} else if (motion == MOTION_UP) {
			lastx = x;
			lasty = y;
			// isGetAllReWard is true while the loop runs, so a nested call during a claim cannot
			// claim again.
			if (!isGetAllReWard) {
				if (!Achieve.mustTouchAllGetButton) {
					isGetAllReWard = true;
					for (int i = 0; i < 34; i++) {
						int buttonX = 226;
						int buttonY = 47;
						int movYAdd = Achieve.movey;
						int addy = 78;
						// Row i's button spans x 226–282 and a 60-pixel band around 152 + movey +
						// i*space. With movey 0 and space 60, row 1 is hit for y between 192 and
						// 252, and only if its reward is ready (achieveIsGet is 1).
						if (x > buttonX
								&& x < buttonX + 56
								&& y > addy + movYAdd + buttonY + i
										* Achieve.space + 27 - 20
								&& y < addy + movYAdd + buttonY + i
										* Achieve.space + 27 + 40 && Achieve.achieveIsGet[i]==1) {
							Sound.playSE(25, 0, 10);
							Achieve.getReward(i);
						}
					}
					isGetAllReWard = false;
				}
			}

		}
	}

	public static int openRankLastSta = 0;

 /**
  * A horizontal drag scrolls the help pages, moving only after more than 5 pixels, and helpx is
  * kept between -1920 (480 × 4) and 0.
  */
 public void touch_Help(int x, int y, int motion) {
		if (motion == MOTION_DOWN) {
			lastHelpx = x;
		} else if (motion == MOTION_MOVE) {
			if (Math.abs(x - lastHelpx) > 5) {
				UI.helpx += x - lastHelpx;
				lastHelpx = x;
				if (UI.helpx > 0) {
					UI.helpx = 0;
				}
				int maxScroll = 480 * 4;
				if (UI.helpx < -maxScroll) {
					UI.helpx = -maxScroll;
				}
			}
		} else if (motion == MOTION_UP) {
			lastHelpx = x;

		}
	}

	public int lastHelpx;

 /**
  * The first two releases only advance sms2Index from 0 to 2. After that, the top-right corner
  * closes the screen and the bottom button starts a purchase through msg.
  */
 public void touch_sms2(int x,int y,int motion){
		
		if (motion == MOTION_UP) {
			if(UI.sms2Index<2){
				UI.sms2Index++;
			}
			else{
				if ((x > 281) && (y < 29)) {
					if (Engine.isDX) {
						// With isDX set and openRankLastSta at 0, closing goes through
						// sourceManager to state 18, which is ST_VICTORY. In every other case it
						// goes to ST_MAP.
						if (openRankLastSta == 0) {
							Tools.removeImageGroup(22);
							Engine.me.sourceManager((byte) 10, (byte) 18);
						} else {
							setST(ST_MAP);
							Tools.removeImageGroup(22);
						}
					}else{
						setST(ST_MAP); 
							Tools.removeImageGroup(22);
					}
					}else if(x>93&&x<225&&y>440&&y<492){
						if (Engine.isDX) {
							if (openRankLastSta == 0) {
								Tools.removeImageGroup(22);
								// This branch does not set sendSta, so the purchase keeps whatever
								// sendSta was set before.
								msg.toSendState(0);
							} else {
								setST(Game.ST_MAP);
								gameButton.initButton(gameButton.map_pointer,
										(short) 10000);
								sendSta = Game.ST_MAP;
								msg.toSendState(0);
								Tools.removeImageGroup(22);
							}
						}else{
							setST(Game.ST_MAP);
							gameButton.initButton(gameButton.map_pointer, (short) 10000);
							sendSta = Game.ST_MAP;
							msg.toSendState(0);
							Tools.removeImageGroup(22);
						}
					}
			
		}
		}
	}
 /**
  * Same tap sequence as touch_sms2, but closing and buying both return to ST_PLAY.
  */
 public void touch_sms3(int x,int y,int motion){
	
	if (motion == MOTION_UP) {
		if(UI.sms2Index<2){
			UI.sms2Index++;
		}
		else{
			if ((x > 281) && (y < 29)) {
				setST(ST_PLAY);
				Tools.removeImageGroup(22);
			
				}else if(x>93&&x<225&&y>440&&y<492){
				sendSta = ST_PLAY;
				msg.toSendState(0);
				Tools.removeImageGroup(22);
				}
		
	}
	}
	}
 public static int[][] smsTouchData = { { 33, 212, 69, 75 }, { 123, 212, 69, 75 },
							{ 213, 212, 69, 75 }, { 33, 301, 69, 75 },
							{ 123, 301, 69, 75 }, { 213, 301, 69, 75 } };
	public static int[][] smsTouchData2 = {{ 54, 331, 209, 37 }};
 /**
  * The left panel opens map_蛋糕 at once. The right panel opens map_糖果 only if rankPassData[41] is
  * nonzero; otherwise it shows the 未解锁 hint.
  */
 public void touch_selectmap(int x, int y, int motion) {
	
	 if (motion == MOTION_UP) {
		 if(x>26&&x<151&&y>106&&y<419){
			 System.out.println("进入蛋糕王国");
			 mapIndex = map_蛋糕;
			 engine.sourceManager((byte)43, ST_MAP);
		 }
		 if(x>170&&x<291&&y>106&&y<419){
			 if(rankData.rankPassData[41]==0){
				
				 Game.setSpInfo(SPINFO_未解锁, 1);
				return;
			 }
			 System.out.println("进入糖果");
			 mapIndex = map_糖果;
			 engine.sourceManager((byte)43, ST_MAP);
		 }
	 }
	}
	/**
	 * -1 until a map is chosen. mapSelectRank treats any value other than map_蛋糕, -1 included, as
	 * the second map.
	 */
	public static int mapIndex = -1;
	public static int map_蛋糕 =0;
	public static int map_糖果 =1;
 /**
  * A drag pans the map after any move of more than 1 pixel, with map_setX kept between -180 and 0
  * and map_setY between -667 and 0. A release either hits the bottom-right shop corner or is
  * tested against the ranks.
  */
 public void touch_map(int x, int y, int motion) {
		if (motion == MOTION_DOWN) {
			UI.map_isPress = true;
			map_last_x = x;
			map_last_y = y;
		} else if (motion == MOTION_MOVE) {
			if (UI.map_isPress) {
				int tempX = Math.abs(x - map_last_x);
				int tempY = Math.abs(map_last_y - y);
				if (tempX > 1 || tempY > 1) {
					UI.map_setX += (x - map_last_x);
					UI.map_setY += (y - map_last_y);
					map_last_x = x;
					map_last_y = y;
					if (UI.map_setX > 0) {
						UI.map_setX = 0;
					}
					int tempXX = 180;
					if (UI.map_setX < -tempXX) {
						UI.map_setX = -tempXX;
					}
					int tempYY = 667;
					if (UI.map_setY < -tempYY) {
						UI.map_setY = -tempYY;
					}
					if (UI.map_setY > 0) {
						UI.map_setY = 0;
					}

				}
			}
		}else if(motion==MOTION_UP){
			if(y<533&&y>453&&x>250&&x<320){
				// The shop corner opens state 30 (ST_SMS) only when SMS.smsData[0] is nonzero, but
				// it always returns, and map_isPress stays set on this path.
				if(SMS.smsData[0]!=0){
					UI.isShowSMS = false;
					UI.smsIndex =0;
					Sound.playSE(24, 0, 2);
					engine.sourceManager((byte)35, (byte)30);
				}
				return;
			}else{
			// 判断是否点到关卡
			UI.map_isPress = false;
			mapSelectRank(x,y);
		
			}
		}
	}
 /**
  * Only on panel page 1, with the buy button at x 54–263 and y 331–362. With at least 8 gems, the
  * gems are spent, life is set to 5 and saved. Otherwise sendSta remembers the current state and a
  * message purchase starts.
  */
 public void touch_sms(int x, int y, int motion) {
	 if(motion==MOTION_UP){
		 if(UI.smsIndex==1){
			 if(x<263&&x>54&&y<362&&y>331){
				 if(Engine.isYD==true){
					 return;
				 }
				 if(gameData.gem>=8){
					// 有水晶  直接 购买
					 gameData.gem-=8;
					 gameData.life = 5;
					 UI.smsImgId = 7;
					 Record.writeDB(0, 0);
					return; 
				 }
				 buyGemLast_sta = 0;
				 sendSta = Game.gameStatus;
				 if (Engine.isQQ) {
						msg.toSendState(2);
					} else{
						msg.toSendState(5);
					}
				 
			 }
		 }
	 }
 }

	int map_last_x, map_last_y;

	/**
	 * Parallel to sign_Item_num: day i grants sign_Item_num[i] of sign_Item[i]. Days 0 and 6 are
	 * special-cased in touch_sign as 1000 gold and 20 gems.
	 */
	static int[] sign_Item = { Item.ITEM_金币, Item.ITEM_炸弹泡泡, Item.ITEM_瞄准线, Item.ITEM_七彩球, Item.ITEM_瞄准线, Item.ITEM_火箭泡泡, Item.ITEM_水晶 };
	static int[] sign_Item_num = { 1000, 1, 1, 3, 2, 3, 20 };

	/**
	 * Horizontal drags scroll the seven day cards (signx between -360 and 0). A release claims a
	 * card only if it is today's card and not yet claimed, then saves and hides the sign panel.
	 */
	public void touch_sign(int x, int y, int motion) {
		if (motion == MOTION_DOWN) {
			lastx = x;
			lasty = y;
		} else if (motion == MOTION_MOVE) {
			if (Math.abs(x - lastx) > 5) {
				Sign.signx += x - lastx;
				lastx = x;
				if (Sign.signx > 0) {
					Sign.signx = 0;
				}
				int maxScroll = 320 + 40;
				if (Sign.signx < -maxScroll) {
					Sign.signx = -maxScroll;
				}
			}
		} else if (motion == MOTION_UP) {
			lastx = x;
			int addy = 47;
			for (int i = 0; i < 7; i++) {

				// Card i spans x from i*90 + 32 + signx, 80 pixels wide, with y between 340 and
				// 370. For example, with signx -90, card 2 covers x 122 to 202.
				int signitemx = i * 90 + 32 + Sign.signx;
				int signitemy = addy + 193 + 100;
				if (x > signitemx && x < signitemx + 80 && y > signitemy
						&& y < 370) {
					if (Sign.signData[i] == 0 && Sign.checkDay() == i) {
						Sign.signData[i] = 1;
						Sound.playSE(24, 0, 10);
						Sound.playSE(29, 0, 5);
						if(i==0){
							gameData.gold += 1000;
						}
						else if (i != 6) {
							Item.item[sign_Item[i]] += sign_Item_num[i];
						} else {
							gameData.gem += 20;
						}
						// The popup has no get button, since the reward was already added to the
						// totals above.
						Game.setSpInfo(sign_Item[i], sign_Item_num[i], false);
						Record.writeDB(0, 0);
						Sign.isShow = false;
					}

				}
			}
		}
	}
public static boolean getIsPress = false;
public static int buyGoldLast_sta = 0;
public static int buyGemLast_sta = 0;
 /**
  * The last button whose rectangle contains the release wins. Button 0 does nothing. Buttons 1–3
  * show their chest popup with the days still needed only while that chest is unclaimed. Button 4
  * always shows it.
  */
 public void touch_signPer(int x, int y, int motion) {
	 if (motion == MOTION_UP) {
		 // 判断点在那个按钮上
		int hitIndex =-1;
		for(int i =0;i<signPer.length;i++){
			boolean ishit = simpalAPE.hit(x,y,signPer[i][0],signPer[i][1]+signPer[i][3],signPer[i][2],signPer[i][3]);
			if(ishit){ hitIndex = i;}
		}
		switch(hitIndex){
		case 0:
			break;
		case 1:
			if(Sign.perSignReward[0]==0){
				// For example, with signDayNum at 1, the 2-day chest popup shows 1 day to go.
				Game.setSpInfo(SIGNINFO_每日签到2天宝箱, 2-Sign.signDayNum,false);
			}
			break;
		case 2:
			if(Sign.perSignReward[1]==0){
				Game.setSpInfo(SIGNINFO_每日签到7天宝箱, 7-Sign.signDayNum,false);
			}
			break;
		case 3:
			if(Sign.perSignReward[2]==0){
				Game.setSpInfo(SIGNINFO_每日签到15天宝箱, 15-Sign.signDayNum,false);
			}
			break;
		case 4:
			Game.setSpInfo(SIGNINFO_每日签到28天宝箱, 28-Sign.signDayNum,false);
			break;
		}
	 }
	}
int[][]signPer= {{92,450,135,36},{44,391,44,43},{105,387,56,48},{167,389,58,47},{227,389,62,49}};
int temp = 20;
int temp11=0;
boolean isClose = false;
/**
 * On the first map, rank 0 can always be entered and rank i needs rank i-1 passed. Hit boxes are
 * 60×60 at mapPosData columns 1 and 2, shifted by the map scroll. The loop goes on after a hit, so
 * overlapping boxes could each start a rank.
 */
public void mapSelectRank(int x,int y){
	// 判断x,y是否点击到了 关卡上面  通过x,y 在mapPosData上的循环来判断
	UI.itemInfoSelectIndex = -1;
	if(mapIndex == map_蛋糕){
	 for(int i =0;i<Data.mapPosData.length;i++){
		boolean isHit = simpalAPE.hit(x,y,Data.mapPosData[i][1]+UI.map_setX,Data.mapPosData[i][2]+UI.map_setY,60 ,60);
	 	if(isHit){
	 		if(i==0){
	 			// 一上来就可以进入的哦
	 			Achieve.onlyUseItem = 0;
	 			Sound.playSE(45,0, 10);
			// 设置关卡的信息
				Engine.gameRank = i;
		 		Engine.gamemode = 0;
			// 进入具体关卡
				Engine.me.sourceManager((byte)8, ST_RANKSTART);
	 		}
	 		else{
	 			if(i>0&&rankData.rankPassData[i-1]==0){
	 				// 上一关没有过 点击无效
	 				return;
	 			}
	 			Achieve.onlyUseItem = 0;
	 			Sound.playSE(45,0, 10);
	 			// 设置关卡的信息
				Engine.gameRank = i;
		 		Engine.gamemode = 0;
			// 进入具体关卡
				Engine.me.sourceManager((byte)8, ST_RANKSTART);
	 		}
	 	
	 	}
		
	 }
	}
	else{
	 // On the second map the boxes are 32×32 and rank i becomes game rank i + 42. It needs rank 41
	 // + i passed, so i = 0 needs rank 41, which is also the rank that unlocks this map.
	 for(int i =0;i<Data.mapPosData2.length;i++){
			boolean isHit = simpalAPE.hit(x,y,Data.mapPosData2[i][1]+UI.map_setX,Data.mapPosData2[i][2]+UI.map_setY,32 ,32);
		 	if(isHit){
		 		if(rankData.rankPassData[42-1+i]==0){
		 			// 上一关没有过 点击无效
		 			return;
		 		}
		 		Achieve.onlyUseItem = 0;
	 			Sound.playSE(45,0, 10);
	 			// 设置关卡的信息
				Engine.gameRank = i+42;
		 		Engine.gamemode = 0;
			// 进入具体关卡
				Engine.me.sourceManager((byte)8, ST_RANKSTART);
		 	
		 	}
			
		 }
	}
	
}

	/**
	 * Reached only while the info strip is resting at frame 3. A release starts its slide-out.
	 */
	private void touch_Info(int x, int y, int motion) {
		if (motion == MOTION_UP) {
			infoTime = 4;

		}
	}// 滚屏式消息

	/**
	 * Reached only while the popup rests at frame 3. With a get button, the press area (x 40–140)
	 * and the release area (x 80–240) are different rectangles, and only a release inside the
	 * release area dismisses the popup. Without a button, any release dismisses it.
	 */
	private void touch_SPInfo(int x, int y, int motion) {
		
		if(motion==MOTION_DOWN){
			// 判断是否触摸到按钮上了
			if(spInfoIsGet){
				if(x>40&&x<140&&y>280&&y<330){
					getIsPress = true;
					Sound.playSE(25, 0, 10);
				}	
			}
			Sound.playSE(24, 0, 10);
		}
		else if(motion==MOTION_UP){
			if(spInfoIsGet){
				if(x>80&&x<240&&y>280&&y<330){
					getIsPress = false;
					spInfoTime = 4;
				}
			}
			
			else{
				spInfoTime = 4;
			}
		}

	}// 道具获得信息面板

	/**
	 * Taps are ignored until the pass panel has run for more than 30 steps and every floating
	 * score has finished. Then the game moves on to the victory screen.
	 */
	public void touch_passRank(int x, int y, int motion) {
		if (motion == MOTION_UP) {
			// 如果有过关面板 则直接进入到地图
			if (UI.passRankIndex > 30) {
				if (Ball.scoreVector.size() <= 0) {
					Engine.me.sourceManager((byte)10, ST_VICTORY);
					Sound.playSE(49, 0, 10);
				}
			}
		}
	}

	/**
	 * After 30 steps of the fail panel, a tap starts UI's transition and resets the panel counter.
	 */
	public void touch_noPassRank(int x, int y, int motion) {
		if (motion == MOTION_UP) {
			if (UI.noPassRankIndex > 30) {
					UI.changeTo();
					UI.noPassRankIndex = 0;
					Sound.playSE(49, 0, 10);
			}
		}
	}
	int[][]falire_touchData = {{274, 398, 44, 38},{0, 398, 60, 60},{41,485,234,46}};
	public void touch_failue(int x,int y,int motion){
		boolean ishit = false;
		for(int i=0;i<falire_touchData.length;i++){
			ishit = simpalAPE.hit(x,y,falire_touchData[i][0],falire_touchData[i][1]+falire_touchData[i][3],falire_touchData[i][2],falire_touchData[i][3]);
		 if(ishit){
				
			 }
		}
	 switch (motion){
		 case MOTION_UP:
			 break;
	 }
	
	}
	public static int sendSta =Game.ST_MAP;

 /**
  * Priority, top to bottom: a release resumes from pause; a resting info strip or item popup takes
  * the touch; the tutorial records it when no event is open; the luck overlay; the unlock
  * animation; and only then the handler for the current screen.
  */
 public void touch(int x, int y, int motion) {
		if (gameStatus == ST_PAUSE && motion == MOTION_UP) {
			pauseCtrl(KEY_OK);
			return;
		} else if (systemEvent == SYS_INFO && infoTime == 3) {
			touch_Info(x, y, motion);
		} else if (systemEvent == SYS_SP_INFO && spInfoTime == 3) {
			touch_SPInfo(x, y, motion);
		} else  if(Teach.teachIng&&systemEvent==SYS_NULL){
			Teach.recordTouch(x,y,motion);
		} else if(UI.isShowLuck) {
			touch_luck(x, y, motion);
		} else if(UI.isDrawUnlockItem){
			// During the unlock animation a tap at step 25 moves it on by one step, and any tap
			// after step 49 closes it.
			if(UI.unLockindex==25){
				UI.unLockindex++;
			}
			if(UI.unLockindex>49){
				UI.isDrawUnlockItem = false;
			}
		} else 
		{

			switch (gameStatus) {
			case ST_ISSOUND:
				if(motion==MOTION_DOWN){					
					if (x < 60) {
						UI.isSoundCtrl(KEY_OK);
					}
					if (x > 260) {
						UI.isSoundCtrl(KEY_RS);
					}
				}
				break;
			case ST_PLAY:
				// On-screen buttons get the first chance. Only touches they do not handle reach
				// the game's own handler, and several states below follow the same pattern.
				if (!gameButton.button_Event(x, y, motion)) {
					touch_play(x, y, motion);
				}
				break;
			case ST_MENU:
				if(Sign.isShow){
					touch_sign(x, y, motion);
				}
				else{
				gameButton.button_Event(x, y, motion);
				}
				// Returns instead of breaking, so the sign panel and the menu buttons never both
				// get the same touch.
				return;
			case ST_FALUE:
				gameButton.button_Event(x, y, motion);
				break;
			case ST_PP:
				if (motion == MOTION_UP) {
					int addx = 12 / 2;
					int addy = 111 / 2;
					//左软键
					if(x<136&&y>417){
						msg.ctrl(KEY_LS);
					}
					//右软键
					if(x>184&&y>417){
						msg.ctrl(KEY_RS);
					}
				}
				break;
			case ST_HELP:
				if (!gameButton.button_Event(x, y, motion)) {
					touch_Help(x, y, motion);
				}
				break;
			case ST_PASSRANK:
				touch_passRank(x, y, motion);
				break;
			case ST_NOPASSRANK:
				touch_noPassRank(x, y, motion);
				break;
			case ST_ACHIEVE:
				if (!gameButton.button_Event(x, y, motion)) {
					touch_achieve(x, y, motion);
				} 
				break;
			case ST_SMS2:
				touch_sms2(x, y, motion);
				break;
			case ST_MAP:
				if (!gameButton.button_Event(x, y, motion)) {
					touch_map(x, y, motion);
				}
				break;
			case ST_SELECTMAP:
				if(!gameButton.button_Event(x, y, motion)){
					touch_selectmap(x,y,motion);
				}
				break;
			case ST_SMS3:
				touch_sms3(x, y, motion);
				break;
			case ST_RANKSTART:
				// Buttons on the rank-start panel respond only once the unlock animation has
				// reached step 50.
				if(UI.unLockindex>=50){
					gameButton.button_Event(x, y, motion);
				}
				break;
			case ST_SMS:
				if (!gameButton.button_Event(x, y, motion)) {
					touch_sms(x, y, motion);
				}
				break;
			case ST_SIGN:
				if (!gameButton.button_Event(x, y, motion)) {
					touch_signPer(x, y, motion);
				}
			
				break;

			default:
				gameButton.button_Event(x, y, motion);
			}
		}
	}

}
