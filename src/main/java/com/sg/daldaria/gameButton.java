/*
 * Defines the touch buttons of every game screen and manages the set currently on screen. Each
 * screen has a static table whose rows hold x, y, width, height and button type. initButton turns
 * a table into the shared curButton array. drawButton calls paint on each button every frame;
 * paint first advances its slide animation in Run, then queues images from image group 14
 * according to the button's state and type. button_Event maps a touch point to the first button
 * whose box holds it: a press (MOTION_DOWN) toggles settings, buys items and marks the button
 * pressed, and a release (MOTION_UP) switches screens, starts purchase flows or grants rewards.
 */
package com.sg.daldaria;

/**
 * One instance per on-screen button; all instances live in curButton and share the static flags
 * below, so only one screen's buttons exist at a time.
 */
public class gameButton {
	public static final int BUTTON_TYPE_MIDMENU_MUSIC = 0;
	public static final int BUTTON_TYPE_MIDMENU_SE = 1;
	public static final int BUTTON_TYPE_MIDMENU_CONTINUE = 2;
	public static final int BUTTON_TYPE_MIDMENU_EXITGAME = 3;
	public static final int BUTTON_TYPE_MIDMENU_GAMESHOP = 4;
	public static final int BUTTON_TYPE_OPEN_BEGINGAME = 5;
	public static final int BUTTON_TYPE_OPEN_GAMETIME = 6;

	public static final int BUTTON_TYPE_OPEN_MORE = 7;
	public static final int BUTTON_TYPE_OPEN_SETUP = 8;

	public static final int BUTTON_TYPE_OPEN_HELP = 9;
	public static final int BUTTON_TYPE_OPEN_ABOUT = 10;

	public static final int BUTTON_TYPE_OPEN_MUSIC = 11;
	public static final int BUTTON_TYPE_OPEN_SE = 12;
	public static final int BUTTON_TYPE_OPEN_EXITGAME = 100;
	
	public static final int BUTTON_TYPE_STARTGAME_BEGINGAME = 13;
	public static final int BUTTON_TYPE_STARTGAME_RETURN = 14;
	static final int BUTTON_TYPE_VICTORY_RETURN = 22;
	
	public static final int BUTTON_TYPE_STARTGAME_ITEM1 = 15;
	public static final int BUTTON_TYPE_STARTGAME_ITEM2 = 16;
	public static final int BUTTON_TYPE_STARTGAME_ITEM3 = 17;
	public static final int BUTTON_TYPE_STARTGAME_ITEM4 = 18;
	public static final int BUTTON_TYPE_STARTGAME_ITEM5 = 19;
	public static final int BUTTON_TYPE_STARTGAME_ITEM6 = 20;
	public static final int BUTTON_TYPE_STARTGAME_ITEM7 = 21;
	
	public static final int BUTTON_TYPE_GAMEPLAY_ITEMBG = 23;
	
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM1 = 24;
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM2 = 25;
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM3 = 26;
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM4 = 27;
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM5 = 28;
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM6 = 29;
	public static final int BUTTON_TYPE_GAMEPLAY_ITEM7 = 30;
	
	public static final int BUTTON_TYPE_HELP_RETURN = 31;
	
	public static final int BUTTON_TYPE_MAP_ACHIEVE = 32;
	public static final int BUTTON_TYPE_ACHIEVE_EXIT = 33;
	public static final int BUTTON_TYPE_SMS_EXIT = 34;
	public static final int BUTTON_TYPE_SIGN_EXIT = 35;	
	public static final int BUTTON_TYPE_MAP_SIGN = 36;
	public static final int BUTTON_TYPE_MAP_OPEN = 37;
	public static final int BUTTON_TYPE_ACHIEVE_GET = 38;
	
	public static final int BUTTON_TYPE_SMS_BUYGOLD1 = 39;
	public static final int BUTTON_TYPE_SMS_BUYGOLD2 = 40;
	public static final int BUTTON_TYPE_SMS_BUYGOLD3 = 41;
	public static final int BUTTON_TYPE_SMS_BUYGOLD4 = 42;

	public static final int BUTTON_TYPE_SMS_BUYGEM1 = 43;
	public static final int BUTTON_TYPE_SMS_BUYGEM2 = 44;
	public static final int BUTTON_TYPE_SMS_BUYGEM3 = 45;
	public static final int BUTTON_TYPE_SMS_BUYGEM4 = 46;
	public static final int BUTTON_TYPE_SMS_BUYGEM5 =52;
	public static final int BUTTON_TYPE_SIGN_SIGN = 47;
	public static final int BUTTON_TYPE_FALUE_BUY = 48;
	public static final int BUTTON_TYPE_FALUE_EXIT = 49;
	
	public static final int BUTTON_TYPE_SELECTMAP_EXIT = 50;

	/**
	 * Touch phases passed as the motion argument of button_Event. MOTION_MOVE has no case there,
	 * so a move over a button does nothing except return true.
	 */
	public static final int MOTION_DOWN = 0;
	public static final int MOTION_MOVE = 1;
	public static final int MOTION_UP = 2;

	/**
	 * The buttons of the current screen, in table row order. getButtonID and button_Event return
	 * and use indexes into this array. initButton replaces it, removeButton sets it to null, and
	 * getButtonSta requires it to be non-null.
	 */
	public static gameButton[] curButton = null;

	/**
	 * Slide distances in pixels for the in-game item buttons, chosen in Run through its slideSlot
	 * table. For example, ITEM5 has index 4, slideSlot[4] is 0, so it slides 320 px.
	 */
	static int[] moveRang3 = { 320, 240, 160, 80 };// 道具按钮移动范围

	/**
	 * Distances that the help, about, music and sound buttons slide out from their home x. They
	 * are indexed by buttonType - BUTTON_TYPE_OPEN_HELP, so they apply only to types 9 to 12.
	 */
	static int[] moveRang2 = { 60, 105, 150, 195 }; // 帮助，关于，音乐，音效移动范围

	static int moveRang = 235;

	/**
	 * Label drawn above each in-game item button, indexed by buttonType -
	 * BUTTON_TYPE_GAMEPLAY_ITEM1.
	 */
	public static String[] str = { "","炸弹泡泡","","","瞄准线","火箭泡泡","彩虹泡泡"};

	/**
	 * Gold cost per item index. The pre-game item buttons charge and refund these amounts, and the
	 * in-game buttons show them when Engine.isQQ is set. For example, ITEM5 has index 4 and costs
	 * 2800.
	 */
	public static int[] price = { 2000, 2000, 2000, 2000, 2800, 2000, 2000, 2000 };

	static boolean isMove = false;
	/**
	 * Stays true while a slide animation runs. OPEN_SETUP, OPEN_HELP and OPEN_ABOUT ignore
	 * releases while it is set, so the menu cannot be toggled or left mid-slide.
	 */
	public static boolean isShowPlayItem = false; // 是否在播放按钮移动动画
	/**
	 * Each row holds x, y, width, height and button type. The four item rows share one start box
	 * and spread out only when Run slides them left. The last row is the item bar toggle, whose
	 * box the simulated tap in button_Event (285, 443) falls inside.
	 */
	static short[][] play_pointer = { { 341, 350, 44, 44, BUTTON_TYPE_GAMEPLAY_ITEM5 }, { 341, 350, 44, 44, BUTTON_TYPE_GAMEPLAY_ITEM6 }, { 341, 350, 44, 44, BUTTON_TYPE_GAMEPLAY_ITEM2 }, { 341, 350, 44, 44, BUTTON_TYPE_GAMEPLAY_ITEM7 }, { 260, 433, 100, 100, BUTTON_TYPE_GAMEPLAY_ITEMBG } };// 游戏界面
	static short[][] midmenu_pointer = { { 164, 400, 60, 43, BUTTON_TYPE_MIDMENU_SE }, { 94, 400, 60, 43, BUTTON_TYPE_MIDMENU_MUSIC }, { 94, 280, 137, 33, BUTTON_TYPE_MIDMENU_CONTINUE }, { 94, 338, 137, 33, BUTTON_TYPE_MIDMENU_EXITGAME } };// 游戏暂停界面

	/**
	 * The help, about, music and sound rows start at the same point under the setup button. They
	 * only separate when Run slides them right by the moveRang2 distances.
	 */
	static short[][] openMenu_pointer = { { 77, 343, 146, 56, BUTTON_TYPE_OPEN_BEGINGAME }, { 2, 478, 57, 48, BUTTON_TYPE_OPEN_SETUP }, { 2, 488, 42, 42, BUTTON_TYPE_OPEN_HELP }, { 2, 488, 42, 42, BUTTON_TYPE_OPEN_ABOUT }, { 2, 488, 42, 42, BUTTON_TYPE_OPEN_MUSIC }, { 2, 488, 42, 42, BUTTON_TYPE_OPEN_SE }, { 265, 5, 47, 47, BUTTON_TYPE_OPEN_EXITGAME } };// 游戏开始界面

	static short[][] game_pointer = {};

	static int posx = 39;
	static int posy = 98;

	/**
	 * Pre-game shop screen: four item slots spaced 63 px apart, then the return and start buttons.
	 */
	static short[][] buyItem_pointer = { { 38, 286, 68, 82, BUTTON_TYPE_STARTGAME_ITEM5 }, { 101, 286, 68, 82, BUTTON_TYPE_STARTGAME_ITEM1 }, { 164, 286, 68, 82, BUTTON_TYPE_STARTGAME_ITEM4 }, { 227, 286, 68, 82, BUTTON_TYPE_STARTGAME_ITEM3 },

	{ 276, 71, 40, 40, BUTTON_TYPE_STARTGAME_RETURN }, { 100, 427, 110, 40, BUTTON_TYPE_STARTGAME_BEGINGAME }
	};// 购买道具界面

	static short[][] sign_pointer = { { 266, 93, 35, 37, BUTTON_TYPE_SIGN_EXIT }, { 98, 458, 135, 55, BUTTON_TYPE_SIGN_SIGN } };// 签到

	static short[][] achieve_pointer = { { 255, 65, 30, 30, BUTTON_TYPE_ACHIEVE_EXIT }, { 99, 448, 132, 55, BUTTON_TYPE_ACHIEVE_GET } };// 成就

	static short[][] map_pointer = { { 83, 451, 60, 85, BUTTON_TYPE_MAP_ACHIEVE }, { 151, 451, 60, 85, BUTTON_TYPE_MAP_SIGN }, { 11, 477, 47, 46, BUTTON_TYPE_MAP_OPEN } };// 地图菜单

	static short[][] selectmap_pointer = {{265,481,60,60,BUTTON_TYPE_SELECTMAP_EXIT}};
	
	/**
	 * The type column holds 1 and 0, the values of BUTTON_TYPE_MIDMENU_SE and
	 * BUTTON_TYPE_MIDMENU_MUSIC, so these buttons act as those toggles.
	 */
	static short[][] setup_pointer = { { 47, 198, 44, 46, 1 }, { 237, 198, 44, 46, 0 } };// 设置

	static short[][] victory_pointer = { { 102, 413, 113, 37, BUTTON_TYPE_VICTORY_RETURN } };// 胜利界面

	static short[][] falue_pointer = { { 270, 185, 44, 46, BUTTON_TYPE_FALUE_EXIT }, { 100, 365, 132, 55, BUTTON_TYPE_FALUE_BUY } };
	
	static short[][] help_pointer = {{265,481,60,60,BUTTON_TYPE_HELP_RETURN}};//帮助
	
	static short[][] About_pointer = {{265,481,60,60,BUTTON_TYPE_HELP_RETURN}};
	
	/**
	 * Gem shop screen. The exit button comes first; then the larger GEM5 box sits above a
	 * two-by-two grid of GEM1 to GEM4.
	 */
	static short[][] SMS_point = {{254,94,30,30,BUTTON_TYPE_SMS_EXIT},{111,165,89,88,BUTTON_TYPE_SMS_BUYGEM5},
		{61,265,89,88,BUTTON_TYPE_SMS_BUYGEM1},{156,265,89,88,BUTTON_TYPE_SMS_BUYGEM2},{61,365,89,88,BUTTON_TYPE_SMS_BUYGEM3},
		{156,365,89,88,BUTTON_TYPE_SMS_BUYGEM4},};
	static short[][] SMS_point_life = {{260,158,30,30,BUTTON_TYPE_SMS_EXIT}};
	static boolean isSendSms = false;
	
	static boolean isCon = false;
	// 按钮状态
	public int buttonState;
	// 按钮图层
	public int buttonLay;
	// 按钮类型
	public int buttonType;

	// 按钮显示坐标，控制坐标，大小
	int x, y, movex, movey, w, h;

	/**
	 * Setup menu slide flags. moveRight slides a button out to movex plus its moveRang2 distance,
	 * and moveLeft slides it back to movex. Both are set by the OPEN_SETUP release handler.
	 */
	boolean moveLeft, moveRight; // 游戏界面菜单上的加减按钮移动

	/**
	 * In-game item bar slide flags. moveLeft2 slides an item left by its moveRang3 distance, and
	 * moveRight2 returns it to movex. Both are set by the GAMEPLAY_ITEMBG press handler.
	 */
	boolean moveLeft2, moveRight2;// 道具移动

	/**
	 * Stores the touch box and keeps the initial x and y in movex and movey as the home position
	 * that every slide returns to. The music and sound types ignore buttonsta: they start in state
	 * 2 when Sound reports that channel on, and in state 0 otherwise, so the icon matches the
	 * current setting.
	 */
	public void init(int tempx, int tempy, int tempw, int temph, int buttontype, int buttonsta, int lay) {
		x = tempx;
		y = tempy;
		movex = x;
		movey = y;
		w = tempw;
		h = temph;
		buttonLay = lay;

		buttonType = buttontype;
		switch (buttontype) {
		default:
			buttonState = buttonsta;
			switch (buttontype) {
			case BUTTON_TYPE_OPEN_MUSIC:
			case BUTTON_TYPE_MIDMENU_MUSIC:
				if (Sound.isPlayMusic)
					buttonState = 2;
				else
					buttonState = 0;
				break;
			case BUTTON_TYPE_OPEN_SE:
			case BUTTON_TYPE_MIDMENU_SE:
				if (Sound.isPlaySE)
					buttonState = 2;
				else
					buttonState = 0;
				break;
			}
			break;

		}
	}

	/**
	 * Rebuilds curButton from a screen table. Every button starts in state 2, drawn as not
	 * pressed, except the sound toggles, which init sets from Sound. Every button gets the same
	 * draw layer. An empty table gives an empty array, so getButtonID then always returns -1.
	 */
	public static void initButton(short[][] buttonData, short lay) {
		int len = buttonData.length;
		curButton = null;
		curButton = new gameButton[len];

		for (int i = 0; i < curButton.length; i++) {
			curButton[i] = new gameButton();
			curButton[i].init((buttonData[i][0]), (buttonData[i][1]), (buttonData[i][2]), (buttonData[i][3]), (buttonData[i][4]), 2, lay);
		}
	}

	/**
	 * Drops the current buttons and releases image group 14, which is the group every paint call
	 * draws from.
	 */
	public static void removeButton() {
		curButton = null;
		Tools.removeImageGroup(14);
	}

	/**
	 * Returns the index of the first button in curButton order whose box contains the point, or -1
	 * if none does or curButton is null. Hit testing uses the live x, so buttons that are sliding
	 * are hit where they are drawn.
	 */
	public static int getButtonID(int tempx, int tempy) {
		if (curButton != null) {
			for (int i = 0; i < curButton.length; i++) {
				if (hit(tempx, tempy, curButton[i].x, curButton[i].y, curButton[i].w, curButton[i].h)) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * The box test includes its edges, so a box w pixels wide accepts w + 1 x values. For example,
	 * with px 260 and pw 100, x from 260 to 360 counts as a hit.
	 */
	public static boolean hit(int x, int y, int px, int py, int pw, int ph) {
		if ((x >= px) && (y >= py) && (x <= px + pw) && (y <= py + ph)) {
			return true;
		}
		return false;
	}

	public void setbuttonST(int st) {
		buttonState = st;
	}

	/**
	 * Same inclusive test as hit, but over a raw table rather than curButton. It returns the first
	 * matching row index, or -1, without needing initButton to have run.
	 */
	public static short touch(int x, int y, short[][] area) {
		short i;
		for (i = 0; i < area.length; i++) {
			int px = (area[i][0]);
			int py = (area[i][1]);
			int pw = (area[i][2]);
			int ph = (area[i][3]);

			if ((x >= px) && (y >= py) && (x <= px + pw) && (y <= py + ph)) {
				return i;
			}
		}
		i = -1;
		return i;
	}

	/**
	 * Called once per frame. Because paint runs Run first, each draw also advances every slide
	 * animation by one step.
	 */
	static void drawButton() {
		if (curButton != null) {
			for (int i = 0; i < curButton.length; i++) {
				curButton[i].paint();
			}

		} else {
			return;
		}
	}

	/**
	 * Moves the button at most 20 px per frame toward its slide target, then snaps to the exact
	 * target and clears the flag. The item bar flags are checked first and take priority: while
	 * moveLeft2 runs, the setup flags are not processed.
	 */
	void Run() {
		// Maps an in-game item index to a moveRang3 slot. ITEM2, ITEM5, ITEM6 and ITEM7 (indexes
		// 1, 4, 5 and 6) get slots 3, 0, 1 and 2, so they end 80, 320, 240 and 160 px left of
		// home.
		int[] slideSlot = { 0, 3, 0, 0, 0, 1, 2 };

		if (moveLeft2) { // 道具界面的按钮移动
			isShowPlayItem = true;
			// Worked example: ITEM6 starts at movex 341 and targets 341 - 240 = 101. It steps
			// while x > 121, so after 11 frames x is 121 and the next frame snaps it to 101.
			if (x > movex - moveRang3[slideSlot[buttonType - BUTTON_TYPE_GAMEPLAY_ITEM1]] + 20) {
				x -= 20;
			} else {
				x = movex - moveRang3[slideSlot[buttonType - BUTTON_TYPE_GAMEPLAY_ITEM1]];
				moveLeft2 = false;
			}
		} else {
			// The return slide, used when the item bar closes. It steps back 20 px per frame and
			// snaps to movex, so any leftover distance is covered in the final frame.
			if (moveRight2) {
				isShowPlayItem = false;
				if (x < movex - 20) {
					x += 20;
				} else {
					x = movex;
					moveRight2 = false;
				}

			}
			// Slides a setup submenu button back home. The sound button has the longest range (195
			// px), so it finishes last, and clearing isShowPlayItem only when it lands means all
			// four buttons are home.
			if (moveLeft) { // 游戏菜单界面的按钮移动
				isShowPlayItem = true;
				if (x > movex + 20) {
					x -= 20;

				} else {
					x = movex;
					moveLeft = false;

					if (buttonType == BUTTON_TYPE_OPEN_SE)
						isShowPlayItem = false;
				}

			} else if (moveRight) {
				isShowPlayItem = true;
				// Index is buttonType - BUTTON_TYPE_OPEN_HELP, so it is valid only for types
				// 9..12. For example, ABOUT moves out 105 px from movex in five 20 px steps
				// followed by a snap.
				if (x < movex + moveRang2[buttonType - BUTTON_TYPE_OPEN_HELP] - 20) {
					x += 20;
				} else {
					x = movex + moveRang2[buttonType - BUTTON_TYPE_OPEN_HELP];
					moveRight = false;
					// The same rule as the return slide: the sound button travels the farthest, so
					// its arrival marks the end of the whole fan-out.
					if (buttonType == BUTTON_TYPE_OPEN_SE)
						isShowPlayItem = false;
				}

			}
		}

	}

	/**
	 * State 2 draws the normal look and state 0 the pressed or off look. Any other state draws
	 * nothing. All images come from group 14 and are added to the draw list at buttonLay or just
	 * above it.
	 */
	void paint() {
		Run();
		// Clips to the full screen on this button's layer before its images are added.
		Tools.addClip(0, 0, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, buttonLay);
		switch (buttonState) {
		// 按钮未被按下
		case 2:
			switch (buttonType) {
			// 音乐
			case BUTTON_TYPE_MIDMENU_MUSIC:
				Tools.addImage(14, 0, x, y, 0, 0, buttonLay);
				break;
			// 音效
			case BUTTON_TYPE_MIDMENU_SE:
				Tools.addImage(14, 20, x, y, 0, 0, buttonLay);
				break;
			// 继续
			case BUTTON_TYPE_MIDMENU_CONTINUE:
				Tools.addImage(14, 17, x, y, 0, 0, buttonLay);
				break;
			// 退出
			case BUTTON_TYPE_MIDMENU_EXITGAME:
				Tools.addImage(14, 18, x, y, 0, 0, buttonLay);
				break;
			// 前往商店
			case BUTTON_TYPE_MIDMENU_GAMESHOP:
				Tools.addImage(14, 19, x, y, 0, 0, buttonLay);
				break;
			// 开始游戏
			case BUTTON_TYPE_OPEN_BEGINGAME:
				// Pulses the start button: gameTime % 12 / 6 is 0 for ticks 0 to 5 and 1 for ticks
				// 6 to 11, so the scale alternates between 100 and 90 every six frames.
				Tools.setScale(x + 86, y + 34, Game.gameTime % 12 / 6 == 0 ? 100 : 90, Game.gameTime % 12 / 6 == 0 ? 100 : 90);
				Tools.addImage(14, 5, x + 86, y + 34, 4, 0, buttonLay);
				break;
			// 更多
			case BUTTON_TYPE_OPEN_MORE:
				Tools
						.addImage(14, 7, x, y, 0, 0, buttonLay);
				break;
			// 设置
			case BUTTON_TYPE_OPEN_SETUP:

				Tools.addImage(14, 8, x, y, 0, 0,
						buttonLay + 100);
				break;
			// 帮助
			case BUTTON_TYPE_OPEN_HELP:
			// 关于
			case BUTTON_TYPE_OPEN_ABOUT:
				// Cuts 41 px columns from one strip: help uses column 0 and about uses column 1.
				// The layer offset -(type - 12) gives help +3, about +2, music +1 and sound +0, so
				// buttons earlier in the fan are drawn above later ones while they overlap.
				Tools.addImage(14, 10, x, y, (buttonType - BUTTON_TYPE_OPEN_HELP) * 41, 0, 41, 43,
						0, 0, buttonLay + -(buttonType - BUTTON_TYPE_OPEN_SE));
				break;
			case BUTTON_TYPE_OPEN_MUSIC:

			case BUTTON_TYPE_OPEN_SE:
				// Music and sound use strip columns 2 and 3 for their on look. Their off look in
				// state 0 uses a separate column pair further along.
				Tools.addImage(14, 10, x, y, (buttonType - BUTTON_TYPE_OPEN_HELP) * 41, 0, 41, 43,
						0, 0, buttonLay + -(buttonType - BUTTON_TYPE_OPEN_SE));
				break;

			case BUTTON_TYPE_STARTGAME_BEGINGAME:// 开始游戏按钮
			// 返回
			case BUTTON_TYPE_VICTORY_RETURN:
				Tools
						.addImage(14, 31, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_STARTGAME_RETURN:
			case BUTTON_TYPE_ACHIEVE_EXIT:
			case BUTTON_TYPE_SMS_EXIT:
			case BUTTON_TYPE_SIGN_EXIT:
				Tools
						.addImage(14, 29, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_STARTGAME_ITEM1:
			case BUTTON_TYPE_STARTGAME_ITEM2:
			case BUTTON_TYPE_STARTGAME_ITEM3:
			case BUTTON_TYPE_STARTGAME_ITEM4:
			case BUTTON_TYPE_STARTGAME_ITEM5:
			case BUTTON_TYPE_STARTGAME_ITEM6:
			case BUTTON_TYPE_STARTGAME_ITEM7: {
				// iconSlot maps an item index to a 50 px column of the icon strip. For example,
				// ITEM1 (index 0) uses column 3, so its source x is 150. A lock value of 0 draws
				// the locked frame with a lock overlay, and otherwise the frame shows the price.
				int tempindex = buttonType - BUTTON_TYPE_STARTGAME_ITEM1;
				int[] iconSlot = {3,0,1,2,0,0,0,0};
				if (Item.itemLock[tempindex] == 0) {
					Tools.addImage(14, 51, x, y, 0, 0, buttonLay);
					Tools.addImage(14, 46, x + 3, y + 5, iconSlot[tempindex] * 50, 0, 50, 50, 0,
							0, buttonLay);
					Tools.addImage(14, 39, x, y + 5, 0, 0, buttonLay);
				} else {
					Tools.addImage(14, 30, x, y, 0, 0, buttonLay);
					Tools.addImage(14, 45, x + 3, y + 3, iconSlot[tempindex] * 50, 0, 50, 50, 0,
							0, buttonLay);
					Tools.addNum(price[tempindex], 14, 47, x + 35, y + 56, 10, 0, 3, buttonLay + 1);
				}
				break;
			}
			// 道具展开栏按钮的动画效果
			case BUTTON_TYPE_GAMEPLAY_ITEMBG: {
				// Three-phase idle animation: gameTime % 9 / 3 gives 0, 1 or 2 every three frames,
				// and phase 2 switches to frame 38 and drops it 8 px.
				int[] yOffset = {0,0,8};
				int i = Game.gameTime % 9 / 3;
				int[] frames = { 37, 37, 38 };
				Tools.addImage(14, frames[i], x + 4, y + yOffset[Game.gameTime % 9 / 3], 0,
						0, buttonLay);
				break;
			}
			case BUTTON_TYPE_GAMEPLAY_ITEM1:
			case BUTTON_TYPE_GAMEPLAY_ITEM2:
			case BUTTON_TYPE_GAMEPLAY_ITEM3:
			case BUTTON_TYPE_GAMEPLAY_ITEM4:
			case BUTTON_TYPE_GAMEPLAY_ITEM5:
			case BUTTON_TYPE_GAMEPLAY_ITEM6:
			case BUTTON_TYPE_GAMEPLAY_ITEM7: {
				int tempindex = buttonType - BUTTON_TYPE_GAMEPLAY_ITEM1;
				// The label panel is one filled rect on small screens. Otherwise it is a
				// translucent body plus two darker bands, at the top for the label and at the
				// bottom for the count.
				if (Engine.isSmallScreen) {
					Tools.addRect(x - 20, y - 28, 80, 95, true, 0, 0, buttonLay);
				} else {
					Tools.setAlpha(33);
					Tools.addRect(x - 20, y - 28, 80, 95, true, 0, 0, buttonLay);
					Tools.setAlpha(55);
					Tools.addRect(x - 20, y - 28, 80, 20, true, 0, 0, buttonLay);
					Tools.setAlpha(55);
					Tools.addRect(x - 20, y - 28 + 75, 80, 20, true, 0, 0, buttonLay);
				}
				Tools.addString(str[tempindex], x - 20 + 40, y - 28, 3, 0xffffffff, buttonLay);
				Tools.addImage(14, 41, x, y, tempindex * 41, 0, 41, 41, 0, 0,
						buttonLay + 1);
				// A lock value of 0 adds a lock overlay above the icon. The owned count in
				// Item.item is drawn in every case.
				if (Item.itemLock[tempindex] == 0) {
					Tools.addImage(14, 39, x - 8, y - 8, 0, 0, buttonLay + 2);
				}

				Tools.addNum(Item.item[tempindex], 14, 25, x - 6 + 26, y + 53, 10, 0, 3, buttonLay + 1);
				if (Engine.isQQ) {
					Tools.addNum(price[tempindex], 14, 25, x + 25, y + 63, 10, 0, 5, buttonLay + 1);
				}
				break;
			}
			case BUTTON_TYPE_HELP_RETURN:
				Tools
						.addImage(14, 22, x, y, 0, 0, buttonLay);
				break;
			// 地图界面按钮
			case BUTTON_TYPE_MAP_ACHIEVE:
				// Draws nothing until rankPassData[0] is positive. It is also hidden while
				// UI.isShowAchiIconAppearMov runs its appear animation.
				if (rankData.rankPassData[0] <= 0) {

				}
				else
				{
					if (!UI.isShowAchiIconAppearMov) {
						if (Achieve.isGet) {
							// The reward badge spins in 20 degree steps: gameTime % 8 / 2 * 20
							// cycles through 0, 20, 40 and 60, and the angle changes every two
							// frames.
							Tools.setRotate(x - 30+50, y - 21+50, Game.gameTime % 8 / 2 * 20);
							Tools.addImage(14, 15, x - 30+50, y - 21+50, 4, 0, buttonLay);
							Tools.addImage(14, 54, x + 22, y + 40, 0, 0,
									buttonLay + 2);
							Tools.addNum(Achieve.getNum, 14, 55, x + 22 + 9, y + 40 + 9, 10, 1, 4,
									buttonLay + 2);
					
						}
						Tools.addImage(14, 23, x, y, 0, 0, buttonLay);
					}
				}
				break;
			case BUTTON_TYPE_MAP_SIGN:
				if (rankData.rankPassData[2] <= 0) {

				} else {
					Tools.addImage(14, 49, x , y , 0, 0, buttonLay);
					Sign.getDay();
				}
				break;
			case BUTTON_TYPE_MAP_OPEN:
				Tools.addImage(14, 26, x, y, 0, 0, buttonLay);
				break;
			// 成就界面的领取
			case BUTTON_TYPE_ACHIEVE_GET:
				Tools
						.addImage(14, 57, x, y, 0, 0, buttonLay);
				break;
			// 购买界面按钮
			case BUTTON_TYPE_SMS_BUYGOLD1:
			case BUTTON_TYPE_SMS_BUYGOLD2:
			case BUTTON_TYPE_SMS_BUYGOLD3:
			case BUTTON_TYPE_SMS_BUYGOLD4: {
				Tools.addImage(14, 70, x, y, 0, 0, buttonLay);
				int type1 = buttonType - BUTTON_TYPE_SMS_BUYGOLD1;
				// Centres the gold amount image over the card. The local posx shadows the static
				// posx field. Card width minus image width, halved, less 2 px, is the left offset;
				// for example, widths 89 and 49 give (89 - 49) / 2 - 2 = 18.
				int posx = (Tools.getImageWidth(14, 70) - Tools.getImageWidth(14, type1 + 59)) / 2 - 2;
				Tools.addImage(14, type1 + 59, x + posx, y + 6, 0, 0, buttonLay);
				Tools.addImage(14, 67, x + 1, y + 65, 0, 0, buttonLay);
				// The 53 by 23 price tag is cut from a vertical strip at type1 * 23. The gem cards
				// always use row 0, and GEM5 uses row 69.
				Tools.addImage(14, 68, x + 16, y + 61, 0, type1 * 23, 53, 23, 0, 0, buttonLay);
				break;
			}
			case BUTTON_TYPE_SMS_BUYGEM1:
			case BUTTON_TYPE_SMS_BUYGEM2:
			case BUTTON_TYPE_SMS_BUYGEM3:
			case BUTTON_TYPE_SMS_BUYGEM4: {
				int type = buttonType - BUTTON_TYPE_SMS_BUYGEM1;
				Tools.addImage(14, 70, x , y , 0, 0, buttonLay);
				int posx = (Tools.getImageWidth(14, 70) - Tools.getImageWidth(14, type + 63)) / 2;
				Tools.addImage(14, type + 63, x +posx , y +6, 0, 0, buttonLay);
				Tools.addImage(14, 67, x +1 , y +65, 0, 0, buttonLay);
				Tools.addImage(14, 68, x + 16, y + 61, 0, 0, 53, 23, 0, 0, buttonLay);
				break;
			}
			case BUTTON_TYPE_SIGN_SIGN:
				Tools.addImage(14, 34, x, y , 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_FALUE_BUY:// 确定
				Tools
				.addImage(14, 31, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_FALUE_EXIT:
				Tools
						.addImage(14, 29, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_SELECTMAP_EXIT:
				Tools
				.addImage(14, 26, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_SMS_BUYGEM5:
				Tools.addImage(14, 70, x , y , 0, 0, buttonLay);
				Tools.addImage(14, 71, x - 9 , y-6 , 0, 0, buttonLay);
				Tools.addImage(14, 67, x +1 , y +65, 0, 0, buttonLay);
				Tools.addImage(14, 68, x + 16, y + 61, 0, 69, 53, 23, 0, 0, buttonLay);
				break;
			// The exit button is shrunk to 80 percent around a point 29 px inside its top-left
			// corner.
			case BUTTON_TYPE_OPEN_EXITGAME:
				Tools.setScale(x + 29, y + 29, 80, 80);
				Tools.addImage(14, 26, x, y, 0, 0, buttonLay);
				break;
			}
			break;
		// State 0: the pressed look for ordinary buttons, or the off look for the music and sound
		// toggles.
		case 0:
			switch (buttonType) {
			case BUTTON_TYPE_MIDMENU_MUSIC:
				Tools.addImage(14, 1, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_MIDMENU_SE:
				Tools.addImage(14, 21, x, y, 0, 0, buttonLay);
				break;
			// 继续
			case BUTTON_TYPE_MIDMENU_CONTINUE:
				Tools.addImage(14, 11, x, y, 0, 0, buttonLay);
				break;
			// 退出
			case BUTTON_TYPE_MIDMENU_EXITGAME:
				Tools.addImage(14, 12, x, y, 0, 0, buttonLay);
				break;
			// 前往商店
			case BUTTON_TYPE_MIDMENU_GAMESHOP:
				Tools.addImage(14, 13, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_OPEN_BEGINGAME:
				Tools.setScale(x + 86, y + 34, 90, 90);
				Tools.addImage(14, 5, x + 86, y + 34, 4, 0, buttonLay);
				break;
			case BUTTON_TYPE_OPEN_MORE:
				Tools.addImage(14, 6, x - 7, y - 3, 0, 0, buttonLay);
				break;
			// 设置
			case BUTTON_TYPE_OPEN_SETUP:
				Tools.addImage(14, 3, x - 7, y - 3, 0, 0, buttonLay + 100);
				break;
			// 帮助
			case BUTTON_TYPE_OPEN_HELP:
			// 关于
			case BUTTON_TYPE_OPEN_ABOUT:
				Tools.addImage(14, 9, x - 2, y + 1, (buttonType - BUTTON_TYPE_OPEN_HELP) * 48, 0, 48, 40, 0,
						0, buttonLay - (buttonType - BUTTON_TYPE_OPEN_SE));
				break;

			case BUTTON_TYPE_OPEN_EXITGAME:
				Tools.setScale(x - 7 + 32, y - 3 + 27, 80, 80);
				Tools.addImage(14, 42, x - 7 + 32, y - 3 + 27, 4, 0, buttonLay);
				break;
			// 设置界面按钮
			case BUTTON_TYPE_OPEN_MUSIC:
			case BUTTON_TYPE_OPEN_SE:
				// Adding 2 to the column index moves music and sound past the help and about
				// frames, so they use columns 4 and 5 for their off look.
				Tools.addImage(14, 9, x - 2, y + 1, (buttonType - BUTTON_TYPE_OPEN_HELP + 2) * 48, 0, 48, 40, 0,
						0, buttonLay - (buttonType - BUTTON_TYPE_OPEN_SE));
				break;
			case BUTTON_TYPE_STARTGAME_BEGINGAME:
			case BUTTON_TYPE_VICTORY_RETURN:
				Tools
						.addImage(14, 14, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_STARTGAME_RETURN:
			case BUTTON_TYPE_ACHIEVE_EXIT:
			case BUTTON_TYPE_SMS_EXIT:
			case BUTTON_TYPE_SIGN_EXIT:
				Tools
						.addImage(14, 22, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_STARTGAME_ITEM1:
			case BUTTON_TYPE_STARTGAME_ITEM2:
			case BUTTON_TYPE_STARTGAME_ITEM3:
			case BUTTON_TYPE_STARTGAME_ITEM4:
			case BUTTON_TYPE_STARTGAME_ITEM5:
			case BUTTON_TYPE_STARTGAME_ITEM6:
			case BUTTON_TYPE_STARTGAME_ITEM7: {
				int tempindex = buttonType - BUTTON_TYPE_STARTGAME_ITEM1;
				int[] iconSlot = {3,0,1,2,0,0,0,0};
				// Same lock test as state 2. The unlocked pressed look uses a different frame and
				// adds an extra mark, which shows the item has been bought for this round.
				if (Item.itemLock[tempindex] == 0) {
					Tools.addImage(14, 51, x, y, 0, 0, buttonLay);
					Tools.addImage(14, 46, x + 3, y + 5, iconSlot[tempindex] * 50, 0, 50, 50, 0,
							0, buttonLay);
					Tools.addImage(14, 39, x, y + 5, 0, 0, buttonLay);
				} else {
					Tools.addImage(14, 48, x - 4, y - 3, 0, 0, buttonLay);
					Tools.addImage(14, 45, x + 3, y + 3, iconSlot[tempindex] * 50, 0, 50, 50, 0,
							0, buttonLay);
					Tools.addNum(price[tempindex], 14, 47, x + 30, y + 56, 10, 0, 3, buttonLay + 1);
					Tools.addImage(14, 73, x + 13 - 4, y + 44 - 3, 0, 0, buttonLay + 1);
				}
				break;
			}
			case BUTTON_TYPE_GAMEPLAY_ITEMBG:
				Tools.addImage(14, 37, x + 4, y, 0, 0, buttonLay);
				break;

			case BUTTON_TYPE_GAMEPLAY_ITEM1:
			case BUTTON_TYPE_GAMEPLAY_ITEM2:
			case BUTTON_TYPE_GAMEPLAY_ITEM3:
			case BUTTON_TYPE_GAMEPLAY_ITEM4:
			case BUTTON_TYPE_GAMEPLAY_ITEM5:
			case BUTTON_TYPE_GAMEPLAY_ITEM6:
			case BUTTON_TYPE_GAMEPLAY_ITEM7: {
				int tempindex = buttonType - BUTTON_TYPE_GAMEPLAY_ITEM1;
				if (Engine.isSmallScreen) {
					Tools.addRect(x - 20, y - 28, 80, 95, true, 0, 0, buttonLay);
				} else {
					Tools.setAlpha(33);
					Tools.addRect(x - 20, y - 28, 80, 95, true, 0, 0, buttonLay);

					Tools.setAlpha(55);
					Tools.addRect(x - 20, y - 28, 80, 20, true, 0, 0, buttonLay);
					Tools.setAlpha(55);
					Tools.addRect(x - 20, y - 28 + 75, 80, 20, true, 0, 0, buttonLay);
				}

				Tools.addString(str[tempindex], x - 20 + 40, y - 28, 3, 0xffffffff, buttonLay);
				Tools.addImage(14, 40, x - 6, y - 6, tempindex * 53, 0, 53, 53, 0,
						0, buttonLay + 1);
				if (Item.itemLock[tempindex] == 0) {
					Tools.addImage(14, 39, x - 8, y - 8, 0, 0, buttonLay + 2);
				}
				// Negative counts are drawn as 0 in this state only. State 2 draws the raw value.
				Tools.addNum(Item.item[tempindex] < 0 ? 0 : Item.item[tempindex], 14, 25, x - 6 + 26, y + 53, 10, 0,
						3, buttonLay + 1);
				System.out.println("Item.item[tempindex]:" + Item.item[tempindex] + "tempindex:" + tempindex);
				if (Engine.isQQ) {
					Tools.addNum(price[tempindex], 14, 25, x + 25, y + 63, 10, 0, 5, buttonLay + 1);
				}
				break;
			}
			case BUTTON_TYPE_HELP_RETURN:
				Tools
						.addImage(14, 29, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_MAP_ACHIEVE:
				if (rankData.rankPassData[0] <= 0) {

				} else {
					if (!UI.isShowAchiIconAppearMov) {
						if (Achieve.isGet) {
							// Unlike state 2, the badge here is drawn unrotated, at its top-left
							// rather than around its centre.
							Tools.addImage(14, 15, x - 30, y + 1 - 21, 0, 0, buttonLay);
							Tools.addImage(14, 54, x + 22, y + 40, 0, 0,
									buttonLay + 2);
							Tools.addNum(Achieve.getNum, 14, 55, x + 22 + 9, y + 40 + 9, 10, 1, 4,
									buttonLay);
						}
						Tools.addImage(14, 23, x, y+1, 0, 0, buttonLay);
					}
				}
				break;
			case BUTTON_TYPE_MAP_SIGN:
				if (rankData.rankPassData[2] <= 0) {

				} else {
					Tools.addImage(14, 49, x , y + 2, 0, 0, buttonLay);
					Sign.getDay();
				}
				break;
			case BUTTON_TYPE_MAP_OPEN:
				Tools.addImage(14, 42, x - 7, y - 3, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_ACHIEVE_GET:
				Tools
						.addImage(14, 56, x, y, 0, 0, buttonLay);
				break;
			// 购买界面按钮
			case BUTTON_TYPE_SMS_BUYGOLD1:
			case BUTTON_TYPE_SMS_BUYGOLD2:
			case BUTTON_TYPE_SMS_BUYGOLD3:
			case BUTTON_TYPE_SMS_BUYGOLD4: {
				Tools.addImage(14, 69, x, y, 0, 0, buttonLay);
				int type1 = buttonType - BUTTON_TYPE_SMS_BUYGOLD1;
				int posx = (Tools.getImageWidth(14, 70) - Tools.getImageWidth(14, type1 + 59)) / 2 - 2;
				Tools.addImage(14, type1 + 59, x + posx, y + 6, 0, 0, buttonLay);
				Tools.addImage(14, 67, x + 1, y + 65, 0, 0, buttonLay);
				Tools.addImage(14, 68, x + 16, y + 61, 0, type1 * 23, 53, 23, 0, 0, buttonLay);
				break;
			}
			case BUTTON_TYPE_SMS_BUYGEM1:
			case BUTTON_TYPE_SMS_BUYGEM2:
			case BUTTON_TYPE_SMS_BUYGEM3:
			case BUTTON_TYPE_SMS_BUYGEM4: {
				int type1 = buttonType - BUTTON_TYPE_SMS_BUYGEM1;
				Tools.addImage(14, 69, x, y, 0, 0, buttonLay);
				int posx = (Tools.getImageWidth(14, 70) - Tools.getImageWidth(14, type1 + 63)) / 2;
				Tools.addImage(14, type1 + 63, x + posx, y + 6, 0, 0, buttonLay);
				Tools.addImage(14, 67, x + 1, y + 65, 0, 0, buttonLay);
				Tools.addImage(14, 68, x + 16, y + 61, 0, 0, 53, 23, 0, 0, buttonLay);
				break;
			}
			case BUTTON_TYPE_SIGN_SIGN:
				Tools.addImage(14, 33, x, y , 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_FALUE_BUY:
				Tools
						.addImage(14, 31, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_FALUE_EXIT:
				Tools
						.addImage(14, 22, x, y, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_SELECTMAP_EXIT:
				// Shrinks the exit icon to 70 percent around its top-left offset while pressed.
				Tools.setScale(x - 7, y - 3, 70, 70);
				Tools.addImage(14, 42, x - 7, y - 3, 0, 0, buttonLay);
				break;
			case BUTTON_TYPE_SMS_BUYGEM5:
				Tools.addImage(14, 69, x, y, 0, 0, buttonLay);
				Tools.addImage(14, 71, x - 9, y - 6, 0, 0, buttonLay);
				Tools.addImage(14, 67, x + 1, y + 65, 0, 0, buttonLay);
				Tools.addImage(14, 68, x + 16, y + 61, 0, 69, 53, 23, 0, 0, buttonLay);
				break;
			}
			break;

		}
	}

	/**
	 * Returns the state of the last button of this type in curButton, or -1 when there is none. It
	 * requires curButton to be non-null.
	 */
	static int getButtonSta(int type) {
		int sta = -1;
		for (int i = 0; i < curButton.length; i++) {
			if (curButton[i].buttonType == type) {
				sta = curButton[i].buttonState;
			}
		}
		return sta;
	}

	/**
	 * Returns false only when the point misses every button. Any hit returns true, even for
	 * MOTION_MOVE, where nothing is done. The button is found again on each event, so a release
	 * counts for whichever button lies under the finger, even if that is not the one pressed.
	 */
	static boolean button_Event(int x, int y, int motion) {
		int id = getButtonID(x, y);
		if (id == -1) {
			return false;
		} else {

			switch (motion) {
			case MOTION_DOWN:
				switch (curButton[id].buttonType) {
				// Toggles music on press. Turning it on picks BGM 50 or 52 by whether gameRank is
				// even. Turning it off sets the volume to 0 and switches to BGM 51. The click
				// sound plays in both cases.
				case BUTTON_TYPE_MIDMENU_MUSIC:
					if (curButton[id].buttonState == 0) {

						curButton[id].buttonState = 2;
						Sound.isPlayMusic = true;
						Sound.setBGMVolume(80);
						if (Engine.gameRank % 2 == 0) {
							Sound.playBGM(50, -1);
						} else {
							Sound.playBGM(52, -1);
						}

					} else {
						curButton[id].buttonState = 0;
						Sound.isPlayMusic = false;
						Sound.setBGMVolume(0);
						Sound.playBGM(51, -1);
					}
					Sound.playSE(24, 0, 10);
					break;
				case BUTTON_TYPE_MIDMENU_SE:
				// The menu sound toggle shares this handler, so both screens keep Sound.isPlaySE
				// and the icon state in step.
				case BUTTON_TYPE_OPEN_SE:
					if (curButton[id].buttonState == 0) {

						curButton[id].buttonState = 2;
						Sound.isPlaySE = true;
						Sound.setSEVolume(80);

					} else {
						curButton[id].buttonState = 0;
						Sound.isPlaySE = false;
						Sound.setSEVolume(0);
					}
					Sound.playSE(24, 0, 10);
					break;
				case BUTTON_TYPE_OPEN_SETUP:
					Sound.playSE(24, 0, 10);
					break;
				// The menu music toggle plays BGM 0 whether it turns music on or off; only the
				// volume differs, 80 or 0.
				case BUTTON_TYPE_OPEN_MUSIC:
					if (curButton[id].buttonState == 0) {

						curButton[id].buttonState = 2;
						Sound.isPlayMusic = true;
						Sound.setBGMVolume(80);
						Sound.playBGM(0, -1);

					} else {
						curButton[id].buttonState = 0;
						Sound.isPlayMusic = false;
						Sound.setBGMVolume(0);
						Sound.playBGM(0, -1);
					}
					Sound.playSE(24, 0, 10);
					break;
				// State 0 means the item is chosen and already paid for. A tap on a chosen item
				// refunds price[itemIndex] if itemUse shows it in use. A tap on an unchosen one charges
				// the price. When gold falls short, an info message is shown and the purchase flow
				// opens.
				case BUTTON_TYPE_STARTGAME_ITEM1:
				case BUTTON_TYPE_STARTGAME_ITEM2:
				case BUTTON_TYPE_STARTGAME_ITEM3:
				case BUTTON_TYPE_STARTGAME_ITEM4:
				case BUTTON_TYPE_STARTGAME_ITEM5:
				case BUTTON_TYPE_STARTGAME_ITEM6:
				case BUTTON_TYPE_STARTGAME_ITEM7:{
				
				int itemIndex = curButton[id].buttonType - BUTTON_TYPE_STARTGAME_ITEM1;
				// A locked item only shows a message: it is neither bought nor toggled.
				if (Item.itemLock[itemIndex] == 0) {
					Game.setSpInfo(Game.SPINFO_未解锁, 0, false);
					break;
				}
				if (curButton[id].buttonState == 0) {
					if (Item.itemUse[itemIndex] > 0) {
						UI.itemInfoSelectIndex = -1;
						UI.addGold(price[itemIndex]);
						Item.cancelUseItem(itemIndex);
					}				
					
					
					Sound.playSE(24, 0, 10);
					curButton[id].setbuttonST(2);
					break;
				}
				if (gameData.gold >= price[itemIndex]) {
					// Only ITEM1, ITEM3, ITEM4 and ITEM5 set the info index. The other types leave
					// it as it was.
					switch (curButton[id].buttonType) {
					case BUTTON_TYPE_STARTGAME_ITEM1:
						UI.itemInfoSelectIndex = 0;
						break;
					case BUTTON_TYPE_STARTGAME_ITEM3:
						UI.itemInfoSelectIndex = 2;
						break;
					case BUTTON_TYPE_STARTGAME_ITEM4:
						UI.itemInfoSelectIndex = 3;
						break;
					case BUTTON_TYPE_STARTGAME_ITEM5:
						UI.itemInfoSelectIndex = 4;
						break;
					}
					// Worked example: with 3000 gold, ITEM5 costs price[4], 2800, leaving 200. The
					// item is marked used and the button shows pressed until a second tap refunds
					// it.
					UI.addGold(-price[itemIndex]);
					Item.UseItem(itemIndex);
					Sound.playSE(24, 0, 10);
					curButton[id].setbuttonST(0);
				} else {
					Game.setSpInfo(Game.SPINFO_金币不足, itemIndex, false);
				// When gold is short, the flow depends on flags. With isYD or isMM set, purchase
				// state 10 opens unless Item.itemIsLock() is true. Otherwise purchase state 1
				// opens, but only when smsData[0] is 1. Each path first saves the current status
				// in sendSta.
				if(Engine.isYD||Engine.isMM)
				{
					if(!Item.itemIsLock()){
					Game.sendSta = Game.gameStatus;
					Game.msg.toSendState(10);
					}
				}else{ 
		
					if (SMS.smsData[0] == 1) {
					Game.sendSta = Game.gameStatus;
					Game.msg.toSendState(1);}
				   	}				
				}			
				break;}
				// 道具展开栏
				case BUTTON_TYPE_GAMEPLAY_ITEMBG:
					// State 2 means the item bar is closed. A tap opens it by setting moveLeft2 on
					// every in-game item, but is ignored while any item is still sliding back, so
					// a quick double tap cannot reverse a slide halfway.
					if (curButton[id].buttonState == 2) {
						boolean isStop = false;
						int i;
						for (i = 0; i < curButton.length; i++) {
							if (curButton[i].buttonType <= BUTTON_TYPE_GAMEPLAY_ITEM7 && curButton[i].buttonType >= BUTTON_TYPE_GAMEPLAY_ITEM1) {
								if (curButton[i].moveRight2) {
									isStop = true;
									break;
								}
							}
						}
						if (!isStop) {
							for (i = 0; i < curButton.length; i++) {
								if (curButton[i].buttonType <= BUTTON_TYPE_GAMEPLAY_ITEM7 && curButton[i].buttonType >= BUTTON_TYPE_GAMEPLAY_ITEM1) {
									curButton[i].moveLeft2 = true;
								}
							}
							curButton[id].setbuttonST(0);
						}
					} else {
						// Closing mirrors opening. It is refused while any item is still sliding
						// out, and otherwise sets moveRight2 on every in-game item and returns the
						// toggle to state 2.
						boolean isStop = false;
						int i;
						for (i = 0; i < curButton.length; i++) {
							if (curButton[i].buttonType <= BUTTON_TYPE_GAMEPLAY_ITEM7 && curButton[i].buttonType >= BUTTON_TYPE_GAMEPLAY_ITEM1) {
								if (curButton[i].moveLeft2) {
									isStop = true;
									break;
								}
							}
						}
						if (!isStop) {
							for (i = 0; i < curButton.length; i++) {
								if (curButton[i].buttonType <= BUTTON_TYPE_GAMEPLAY_ITEM7 && curButton[i].buttonType >= BUTTON_TYPE_GAMEPLAY_ITEM1) {
									curButton[i].moveRight2 = true;
								}
							}
							curButton[id].setbuttonST(2);
						}
					}
					break;
				// ITEM1 to ITEM4 return at once after showing pressed. ITEM5 to ITEM7 reach the
				// default case, which does the same and then returns true at the end.
				case BUTTON_TYPE_GAMEPLAY_ITEM1:
				case BUTTON_TYPE_GAMEPLAY_ITEM2:
				case BUTTON_TYPE_GAMEPLAY_ITEM3:
				case BUTTON_TYPE_GAMEPLAY_ITEM4:
					Sound.playSE(24, 0, 10);
					curButton[id].setbuttonST(0);
					return true;
				// The map buttons are gated as they are drawn: achievements on rankPassData[0],
				// sign on rankPassData[2]. A locked button plays no sound and keeps state 2.
				case BUTTON_TYPE_MAP_ACHIEVE:
				case BUTTON_TYPE_MAP_SIGN:
					if (rankData.rankPassData[curButton[id].buttonType == BUTTON_TYPE_MAP_SIGN ? 2 : 0] > 0) {

						Sound.playSE(24, 0, 10);
						curButton[id].setbuttonST(0);
					}
					break;

				// Any other button plays the click and shows pressed. The real action, if any,
				// runs on release.
				default:
					Sound.playSE(24, 0, 10);
					curButton[id].setbuttonST(0);
					break;

				}

				break;
			// 松开手指时
			case MOTION_UP:
				// Release actions. Most cases put the button back to state 2, and several leave
				// the current screen through Engine.me.sourceManager, UI.changeTo or Game.setST.
				switch (curButton[id].buttonType) {
				// These buttons already acted on press, so a release does nothing and leaves the
				// toggled or bought state as it is.
				case BUTTON_TYPE_MIDMENU_MUSIC:
				case BUTTON_TYPE_MIDMENU_SE:
				case BUTTON_TYPE_OPEN_MUSIC:
				case BUTTON_TYPE_OPEN_SE:
				case BUTTON_TYPE_STARTGAME_ITEM1:
				case BUTTON_TYPE_STARTGAME_ITEM2:
				case BUTTON_TYPE_STARTGAME_ITEM3:
				case BUTTON_TYPE_STARTGAME_ITEM4:
				case BUTTON_TYPE_STARTGAME_ITEM5:
				case BUTTON_TYPE_STARTGAME_ITEM6:
				case BUTTON_TYPE_STARTGAME_ITEM7:
					
				case BUTTON_TYPE_GAMEPLAY_ITEMBG:
					break;
				// 游戏暂停界面继续
				case BUTTON_TYPE_MIDMENU_CONTINUE:
					Engine.me.sourceManager((byte) 31, Game.ST_PLAY);
					curButton[id].setbuttonST(2);
					break;
				// 游戏暂停界面退出
				case BUTTON_TYPE_MIDMENU_EXITGAME:
					UI.changeTo();
					curButton[id].setbuttonST(2);
					break;
				// Starting from the title screen resets gamemode, requests the map select screen,
				// shows the load state, and plays the start sound and BGM 51.
				case BUTTON_TYPE_OPEN_BEGINGAME:// 开始游戏
					Engine.gamemode=0;
					Engine.me.sourceManager((byte) 41, Game.ST_SELECTMAP);
					Game.setST(Game.ST_LOAD);					
					Sound.playSE(44, 0, 10);
					Sound.playBGM(51, -1);
					curButton[id].setbuttonST(2);

					break;
				// 更多
				case BUTTON_TYPE_OPEN_MORE:
					curButton[id].setbuttonST(2);
					Game.msg.toMore();
					break;
				// 设置：展开或收起帮助、关于、音乐、音效按钮
				case BUTTON_TYPE_OPEN_SETUP:
					// Ignored while a slide runs. State 2 means the submenu is closed, so the
					// first tap fans it out with moveRight and sets state 0. The next tap slides
					// it home with moveLeft. Buttons already moving are skipped, so no button gets
					// both flags.
					if (!isShowPlayItem) {
						if (curButton[id].buttonState == 0) {
							curButton[id].buttonState = 2;
							for (int i = 0; i < curButton.length; i++) {
								if (curButton[i].buttonType <= BUTTON_TYPE_OPEN_SE && curButton[i].buttonType >= BUTTON_TYPE_OPEN_HELP
										&& !curButton[i].moveLeft && !curButton[i].moveRight) {
									curButton[i].moveLeft = true;
								}
							}
						} else {
							for (int i = 0; i < curButton.length; i++) {
								if (curButton[i].buttonType <= BUTTON_TYPE_OPEN_SE && curButton[i].buttonType >= BUTTON_TYPE_OPEN_HELP
										&& !curButton[i].moveLeft && !curButton[i].moveRight) {
									curButton[i].moveRight = true;
								}
							}
							curButton[id].buttonState = 0;
						}
					}
					break;
				// 帮助
				case BUTTON_TYPE_OPEN_HELP:
					if (!isShowPlayItem) {
						Engine.me.sourceManager((byte) 24, Game.ST_HELP);
						curButton[id].setbuttonST(2);
					}
					break;
				// 关于
				case BUTTON_TYPE_OPEN_ABOUT:
					if (!isShowPlayItem) {
						Engine.me.sourceManager((byte) 25, Game.ST_ABOUT);
						curButton[id].setbuttonST(2);
					}
					break;
				// 开始游戏按钮
				case BUTTON_TYPE_STARTGAME_BEGINGAME:
					// Some first-rank and second-rank starts are diverted when smsData[0] is 0.
					// Depending on isDX, isMM and isYD, the game either opens a purchase state
					// directly or loads image group 22, rebuilds the map buttons and switches to
					// status 32. In these cases no life is spent.
					if (Engine.isDX && Engine.gameRank == 1 && SMS.smsData[0] == 0 && !Engine.isYD) {
						Game.openRankLastSta = 1;
						UI.initSms2();
						Tools.loadImages(22);
						initButton(map_pointer, (short) 10000);
						Game.setST((byte) 32);
						break;
					}
					if (Engine.isMM && Engine.gameRank == 1 && SMS.smsData[0] == 0) {
						Game.msg.toSendState(0);
						break;
					}
					if (Engine.gameRank == 2 && SMS.smsData[0] == 0) {
						if (Engine.isYD) {
							Game.msg.toSendState(0);
							break;
						}
						Game.openRankLastSta = 1;
						UI.initSms2();
						Tools.loadImages(22);
						initButton(map_pointer, (short) 10000);
						Game.setST((byte) 32);
						break;
					}
					// Each normal start costs one life, except that with smsData[0] at 0 lives are
					// reset to 5.
					gameData.life--;
					if (SMS.smsData[0] == 0) {
						gameData.life = 5;
					}
					Engine.gamemode = 0;
					UI.changeTo();
					Sound.playSE(46, 0, 10);
					curButton[id].setbuttonST(2);
					break;
				// 购买道具界面返回，退还已选道具的金币
				case BUTTON_TYPE_STARTGAME_RETURN:
					// Leaving the shop refunds every item still marked used, so gold paid on press
					// is never lost when the round is not played.
					for (int i = 0; i < Item.itemUse.length; i++) {
						if (Item.itemUse[i] > 0) {
							UI.itemInfoSelectIndex = -1;
							UI.addGold(price[i]);
							Item.cancelUseItem(i);
						}
					}
					Engine.gamemode = 0;
					Engine.me.sourceManager((byte) 9, Game.ST_MAP);
					curButton[id].setbuttonST(2);
					break;
				// 胜利界面返回
				case BUTTON_TYPE_VICTORY_RETURN:
					UI.victoryIndex = 70;
					// first3Star is set when the score is strictly above the third threshold of
					// this rank's rankStarScore row.
					if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][2]) {
						Achieve.first3Star = 3;
					}
					System.out.println("Engine.gameRank:" + Engine.gameRank);
					// Finishing rank 81 after it is marked passed ends the game. It records the
					// best score and sets ST_PASS_GAME instead of returning to the map.
					if (rankData.rankPassData[81] > 0 && Engine.gameRank == 81) {
						System.out.println("\u901a\u5173\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
						// this path skips the map's entry (UI.drawChangeEff), so it saves as that does
						if (gameData.gameScore > rankData.scoreMax[81]) {
							rankData.scoreMax[81] = gameData.gameScore;
						}
						Record.writeDB(0, 0);
						Game.setST(Game.ST_PASS_GAME);
						break;
					}
					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
					UI.changeTo();
					curButton[id].setbuttonST(2);
					break;
				case BUTTON_TYPE_GAMEPLAY_ITEM2:
				case BUTTON_TYPE_GAMEPLAY_ITEM5:
				case BUTTON_TYPE_GAMEPLAY_ITEM6:
				case BUTTON_TYPE_GAMEPLAY_ITEM7: {
					// Uses one of the item unless it is locked, then releases the button. The
					// simulated press at (285, 443) lies inside the bar toggle's box (260..360,
					// 433..533) and below every item box, so it closes the bar through the
					// MOTION_DOWN handler.
					int itemIndex = curButton[id].buttonType - BUTTON_TYPE_GAMEPLAY_ITEM1;					
					if (Item.itemLock[itemIndex] == 0) {
						Game.setSpInfo(Game.SPINFO_未解锁, 0);
					} else {
						Item.delItemNum(itemIndex);
					}
					curButton[id].setbuttonST(2);
					// 模拟点击道具展开栏按钮，收起道具栏
					button_Event(285, 443, MOTION_DOWN);
					return true;
				}
				case BUTTON_TYPE_HELP_RETURN:
					Engine.me.sourceManager((byte) 26, Game.ST_MENU);
					curButton[id].setbuttonST(2);
					break;
				case BUTTON_TYPE_MAP_ACHIEVE:
					// Only reacts after rankPassData[0] is positive, the same gate used when
					// drawing. It leaves the button in its pressed state.
					if (rankData.rankPassData[0] > 0) {
						UI.changeTo();
						UI.changeIndex2 = 1;
					}
					break;
				case BUTTON_TYPE_ACHIEVE_EXIT:// 成就界面返回					
					// While mustTouchAllGetButton is set, exit is blocked. Pressing the claim
					// button clears it.
					if (!Achieve.mustTouchAllGetButton) {
						UI.changeTo();
						UI.changeIndex2 = 2;
						Achieve.isShowAchiExit = false;
						curButton[id].setbuttonST(2);
					}
					break;
				case BUTTON_TYPE_SMS_EXIT:
					Engine.me.sourceManager((byte) 36, Game.ST_MAP);
					curButton[id].setbuttonST(2);
					break;
				case BUTTON_TYPE_SIGN_EXIT: {
					// When rankPassData[1] is 0, an arrow effect is added at the touch point. Sign
					// data is saved before the screen changes.
					if (rankData.rankPassData[1] == 0) {
						Effect.addArrowMoveEff(x, y, 20010);

					}
					Record.writeDB(0, 0);
					Engine.me.sourceManager((byte) 38, Game.ST_MAP);
					curButton[id].setbuttonST(2);
					break;
				}
				// 签到界面按钮
				case BUTTON_TYPE_MAP_SIGN: 
					// The first-sign date fields use -1 as unset and are filled only once. A
					// change of month refreshes the sign data. For ranks below 3, today's
					// perSignData entry decides whether the sign button or the exit button shows.
					if (rankData.rankPassData[2] > 0) {
						if (Sign.signDay_one == -1) {
							Sign.signDay_one = Sign.getDay();// 获得某天的第一次签到日期
						}
						if (Sign.signMonth_one == -1) {
							Sign.signMonth_one = Sign.getMonth();// 获得某月的第一次签到日期
						}
						if (Sign.signYear_one == -1) {
							Sign.signYear_one = Sign.getYear();// 获得某年的第一次签到日期
						}
						if (Sign.signCurMonth == -1) {
							Sign.signCurMonth = Sign.getMonth();// 获得当前月
						}
						if (Sign.getMonth() - Sign.signCurMonth != 0) {// 如果不在同一个月份就刷新签到数据
							Sign.signCurMonth = Sign.getMonth();
							Sign.initSignPer2();
						}
						Sign.getUnSignDayNum();
						int day = Sign.getDay();
						if ((Engine.gameRank < 3 && Sign.perSignData[day] == 0)) {
							Sign.isShowSign = true;
							Sign.isShowExit = false;
						}
						if (Engine.gameRank < 3 && Sign.perSignData[day] == 1) {
							Sign.isShowSign = false;
							Sign.isShowExit = true;
						}
						// Loads image group 2, switches to the sign screen and replaces curButton
						// with the sign buttons, so this case must not touch curButton[id] after
						// this call.
						Tools.loadImages(2);
						Game.setST(Game.ST_SIGN);
						initButton(sign_pointer, (short) 12000);
					}
					break;
				case BUTTON_TYPE_MAP_OPEN: {
					UI.changeTo();
					UI.changeIndex2 = 0;
				}
					curButton[id].setbuttonST(2);
					break;
				case BUTTON_TYPE_ACHIEVE_GET: {// 成就界面领取					
					// Claims every achievement whose achieveIsGet entry is 1. When none is
					// claimable it shows a message, but it still unlocks exit and shows the
					// claim-all effect.
					int num = 0;					
					for (int i = 0; i < Achieve.achieveIsGet.length; i++)
						if (Achieve.achieveIsGet[i] == 1) {
							Achieve.getReward(i);
							num++;

						}
					if(num==0)
						{ Game.setSpInfo(Game.SPINFO_没有可以领取的成就, 0,false);
						}
					
					Achieve.isShowAllGet=true;
					Sound.playSE(29, 0, 5);
					Achieve.isShowAchiExit = true;
					Achieve.mustTouchAllGetButton = false;
					curButton[id].setbuttonST(2);
					break;
				}
				case BUTTON_TYPE_SMS_BUYGOLD1:
				case BUTTON_TYPE_SMS_BUYGOLD2:
				case BUTTON_TYPE_SMS_BUYGOLD3:
				case BUTTON_TYPE_SMS_BUYGOLD4: {
					// The four gold cards open purchase states 1 to 4. gameStatus is saved in
					// sendSta first so the flow can come back to this screen.
					int type = curButton[id].buttonType - BUTTON_TYPE_SMS_BUYGOLD1;
					Game.sendSta = Game.gameStatus;
					
					Game.msg.toSendState(type+1);//游戏中商店按钮事件
					curButton[id].setbuttonST(2);
					break;
				}
				case BUTTON_TYPE_SMS_BUYGEM1:
				case BUTTON_TYPE_SMS_BUYGEM2:
				case BUTTON_TYPE_SMS_BUYGEM3:
				case BUTTON_TYPE_SMS_BUYGEM4: {
					// The gem cards open purchase states 5 to 8. GEM5 below uses state 9.
					int type = curButton[id].buttonType - BUTTON_TYPE_SMS_BUYGEM1;
					Game.sendSta = Game.gameStatus;				
					Game.msg.toSendState(type+5);
					curButton[id].setbuttonST(2);
					break;
				}
				// 签到界面领取按钮
				case BUTTON_TYPE_SIGN_SIGN: {
					int tempDay = Sign.getDay();// 获取日期
					// Signing works once per day. A day already signed does nothing here except
					// release the button below.
					if (Sign.perSignData[tempDay] == 0) {// 这一天没有签到
						Sign.perSignData[tempDay] = 1;// 变成签到状态
						Sign.signDayNum++;
						Sign.getUnSignDayNum();
						Sound.playSE(24, 0, 10);

						// Streak rewards are paid once each, tracked in perSignReward: past 1, 6,
						// 14 and 27 signed days. The last one also calls Sign.initSignPer.
						if (Sign.signDayNum > 1 && Sign.perSignReward[0] == 0) {
							Sign.perSignReward[0] = 1;
							gameData.gold += 3000;
							Item.item[4] += 1;
							Game.setSpInfo(-1, 3000,false);
							Game.setSpInfo(4, 1,false);
						Sound.playSE(24, 0, 10);
						}
						if (Sign.signDayNum > 6 && Sign.perSignReward[1] == 0) {
							Sign.perSignReward[1] = 1;
							gameData.gold += 5000;
							Item.item[4] += 2;
							Item.item[1] += 2;
							Game.setSpInfo(-1, 5000,false);
							Game.setSpInfo(4, 2,false);
							Game.setSpInfo(1, 2,false);
						Sound.playSE(24, 0, 10);
						}
						if (Sign.signDayNum > 14 && Sign.perSignReward[2] == 0) {
							Sign.perSignReward[2] = 1;
							Item.item[4] += 3;
							Item.item[1] += 2;
							gameData.gold += 10000;

							Game.setSpInfo(-1, 10000,false);
							Game.setSpInfo(4, 3,false);
							Game.setSpInfo(1, 2,false);
							Sound.playSE(24, 0, 10);
						}
						if (Sign.signDayNum > 27 && Sign.perSignReward[3] == 0) {
							Sign.perSignReward[3] = 1;
							Item.item[4] += 5;
							Item.item[5] += 5;
							Item.item[6] += 5;
							gameData.gold += 15000;

							Game.setSpInfo(-1, 15000,false);
							Game.setSpInfo(4, 5,false);
							Game.setSpInfo(5, 5,false);
							Game.setSpInfo(6, 5,false);
							Sound.playSE(24, 0, 10);
							Sign.initSignPer();
						}
						if (Engine.gameRank < 3) {
							Sign.isShowSign = false;
							Sign.isShowExit = true;
						}
						Record.writeDB(0, 0);
						// Finds the first unclaimed reward and shows how many days remain until
						// it. For example, after the third signed day reward 0 is paid, so tempnum
						// is 1 and 7 - 3 = 4 is shown. On the first day tempnum is 0 and 2 - 1 = 1
						// is shown.
						int tempnum = 0;
						for (int i = 0; i < Sign.perSignReward.length; i++) {
							if (Sign.perSignReward[i] == 0) {
								tempnum = i;
								break;
							}
						}
						Game.setSpInfo(tempnum+101, (new int[]{2,7,15,28})[tempnum]-Sign.signDayNum,false);
					}
				}
					curButton[id].setbuttonST(2);
					break;

				case BUTTON_TYPE_FALUE_BUY: {					
					// With shots left, play resumes at once. Otherwise, isYD or isMM opens
					// purchase state 11, 20000 gold buys 10 shots, and short gold shows a message
					// and returns to the menu.
					if (Engine.fireNum > 0) {
						System.out.println("继续游戏" + Engine.fireNum);

						Engine.me.sourceManager((byte) 32, Game.ST_PLAY);
					} else {
						if (Engine.isYD || Engine.isMM) {
							Game.msg.toSendState(11);
						} else if (gameData.gold >= 20000) {
							gameData.gold -= 20000;
							Engine.fireNum += 10;
							Game.setSpInfo(Game.SPINFO_花费8个水晶购买了10个发射球, 0);
							// When no next shot sprite exists, one of the 10 shots is spent right
							// away to create it, so play can continue.
							if (Engine.nextFire_Sprite == -1) {
								Engine.fireNum--;
								Engine.nextFire_Sprite = Engine.getDeadSpriteID();
								Engine.createFireSprite(Engine.nextFire_Sprite);
							}
						} else {
							Game.setSpInfo(Game.SPINFO_金币不足, 0,false);
							Engine.me.sourceManager((byte) 42, Game.ST_MENU);
						}
					}
					Sound.playSE(49, 0, 10);
				}
					curButton[id].setbuttonST(2);

					break;
				// Leaves the screen through UI.changeTo and plays a sound, without resetting the
				// button state.
				case BUTTON_TYPE_FALUE_EXIT: {
					UI.changeTo();
					Sound.playSE(49, 0, 10);
				}
					break;
				case BUTTON_TYPE_SELECTMAP_EXIT: {
					Engine.me.sourceManager((byte) 42, Game.ST_MENU);
				}
					curButton[id].setbuttonST(2);
					break;
				case BUTTON_TYPE_SMS_BUYGEM5:
					Game.sendSta = Game.gameStatus;
					Game.msg.toSendState(9);
					curButton[id].setbuttonST(2);
					break;
				// Releases the button before calling exitGame.
				case BUTTON_TYPE_OPEN_EXITGAME:
					curButton[id].setbuttonST(2);
					Tools.tools.exitGame();
					break;
				// Any release not listed above only returns the button to state 2.
				default:
					curButton[id].setbuttonST(2);
					break;
				}
				break;
				
			}
			return true;
		}
	}
}
