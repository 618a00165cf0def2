/*
 * A static, frame-driven screen layer for a bubble-shooter game, laid out on a 320×533 canvas
 * whose centre is 160,266. Each draw method is called once per frame and queues images, strings
 * and rectangles through Tools, tagging each with a layer value. Many also advance a static
 * counter and, when it runs out, change state with Game.setST or ask Engine.me.sourceManager to
 * load the next resources. Shared counters carry progress between calls: logoIndex, index,
 * readyIndex1/readyIndex2, changeIndex, victoryIndex, unLockindex and luckindex. Their init
 * methods (initRefresh, changeTo, initVictory, initUnLockItemData, initLuck, initGetResult) must
 * run before the matching draw method. Text wrapping and splitting, map scrolling, score and gold
 * count-up, and the prize wheel are here too.
 */
package com.sg.daldaria;

import java.util.Vector;

public class UI {
	/**
	 * STR_WAIT_TIME is how many calls drawUpString pauses after a key press before it starts
	 * scrolling again; colOff is the row pitch in pixels that both drawUpString overloads use to
	 * count visible rows and place lines.
	 */
	final static byte STR_WAIT_TIME = 20,colOff = 17,moveSpeed = 1;
	static String help;
	/**
	 * gamename and gameInfo are read in parallel with moreIndex, which wraps on gamename.length,
	 * so gameInfo needs at least as many entries as gamename.
	 */
	static String[] gameInfo,gamename,loadInfo;
	public static final int map_w = 500,map_h = 1200;
	/**
	 * logoIndex counts calls inside each boot screen of drawLogo and is set back to 0 on every
	 * transition; index is a general per-screen call counter shared by isSoundDraw, drawPassGame,
	 * drawQiut and drawPassEffect, so it must be 0 when one of them starts.
	 */
	static int index,logoIndex = 0,offY,moreIndex;
	/**
	 * moreTimeIndex counts calls on the current more-games entry; moreGameDraw also uses it for
	 * the width of the red progress bar, two pixels per call.
	 */
	static byte moreTimeIndex;
	/**
	 * menuCtrl uses only the length of this table, so menuIndex wraps over 0..6; the OK handler
	 * has cases for 0..5 only, and index 6 selects nothing.
	 */
	private static byte[] menuMotion = {0, 1, 2, 3, 4, 5, 6};
	/**
	 * countTime is the remaining time that drawTime shows as minutes and seconds, and that
	 * drawTimeSlot scales against 120; loadIndex drives the dot animation in drawLoad.
	 */
	static int menuIndex,passTime,countTime = 120,loadIndex;
	static boolean map_isPress;
	public static int openMovIndex1 = 0;
	static int changeIndex;
	/**
	 * openMovImgID is the current frame of image group 23 in drawOpenMov2, which runs from 1 up to
	 * 36.
	 */
	public static int openMovImgID = 1;
	public static int openMovIndex = 0;
	public static int openMovIndex2 = 0;
	/**
	 * waitTime is the scroll pause left in drawUpString; openIndex is the step counter of
	 * drawOpenEft.
	 */
	static byte waitTime, openIndex;
	/**
	 * readyIndex1 counts calls within a 20-call phase and readyIndex2 is the phase number for the
	 * ready and level-up effects; changeIndex2 picks where a transition out of ST_MAP goes;
	 * effType picks the transition image.
	 */
	static int readyIndex1,readyIndex2,changeIndex2 = 0,effType;
	
	/**
	 * changing stays true from changeTo until drawChangeEff has stepped through its whole scale
	 * table.
	 */
	static boolean isbeginRefresh = false,changing;
	
	/**
	 * side is the strip width used by drawOpenEft and half the cell size in drawPassEffect;
	 * scrollW and scrollH are the scroll bar's track width and thumb height.
	 */
	static byte side = 15,scrollW = 4, scrollH = 9;
	public final static int clundTime = 4;
	final static int comboAddTime = 2,passRankAddTime = 50,passRankTime = 120;
	public static final int result_2个金鼓 = 55;
	public static final int result_双倍分数 = 30;
	public static final int result_彩虹泡泡 = 29;
	public static final int result_火箭泡泡 = 37;
	public static final int result_爆炸泡泡 = 40;
	public static final int result_瞄准线 = 29;
	public static final int result_额外泡泡 = 66;
	public static long begTime = 0L, curTime = 0L;
	/**
	 * helpx shifts the row of help pages horizontally; drawHelp places page i at i*320 plus this
	 * offset.
	 */
	public static int failureIndex = 0, helpIndex = 0, helpx = 0;
	int lucktemp = 15;
	
	/**
	 * Splits str into pieces of maxChar characters using ceiling division, so "abcdefghijk" with
	 * maxChar 10 gives "abcdefghij" and "k", and an empty string gives a zero-length array. The
	 * count is cast to byte, which holds up to 127 pieces; from 128 on the value wraps negative
	 * and the array allocation throws NegativeArraySizeException.
	 */
	public static String[] changeString(String str, int maxChar) {
		byte len = (byte) ((str.length() + maxChar - 1) / maxChar);
		String[] data = new String[len];

		for (int i = 0; i < len; ++i) {
			// Math.min cuts the last piece short when the length is not a multiple of maxChar.
			data[i] = str.substring(i * maxChar, Math.min(i * maxChar + maxChar, str.length()));
		}
		return data;
	}
    /**
     * Fills the whole screen at the current map offset on layer 0 with colour c; the draw methods
     * below use it to wipe the previous frame.
     */
    static void drawCleanScreen(int c) {
		Tools.addRect(Map.setOffX, Map.setOffY, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, c, 0);
    }
    /**
     * Left and right soft-key labels sit at the bottom corners, using anchor 2 on the left and
     * anchor 8 at x 318 on the right. Passing null for either one leaves that corner empty.
     */
    static void drawYesNo(String str1, String str2, int layer) {
		if (str1 != null)
			Tools.addString(str1, Map.setOffX + 2, Map.setOffY + 533 - 2, 2, 16775337, layer);
		if (str2 != null)
			Tools.addString(str2, Map.setOffX + 320 - 2, Map.setOffY + 533 - 2, 8, 16775337, layer);
    }

    /**
     * Runs the boot sequence ST_M, then ST_SP, then ST_CP, then ST_LOADOPEN, one call per frame;
     * logoIndex counts the frames of each screen and is reset on every change.
     */
    static void drawLogo(int type) {
    	drawCleanScreen(0);	
    	switch (type) {
    	case Game.ST_M: {
    		// The first call loads image group 0 and raises logoIndex to 1, so the check below
    		// passes in that same call; ST_M therefore lasts exactly one call.
    		if (logoIndex == 0) {
    			Tools.loadImages(0);
    			logoIndex++;
    	    }
    		if(Engine.isYD)drawCleanScreen(0);
    		else  drawCleanScreen(0xffffffff);
    		Tools.addString("载入中。。。", 160, 266, 4, 0xffffffff, 0);
    		if (logoIndex > 0) {
    			Game.setST(Game.ST_SP);
    			logoIndex = 0;
    		}
    	}
    		break;
    	case Game.ST_SP: {
    		// logoIndex enters ST_SP at 0 and is raised further down, so resource set 0 is
    		// requested on the second call of this screen.
    		if (logoIndex == 1)
    			Engine.me.sourceManager((byte)0);
    		// The isYD and isMM branches move on after two blank calls; every other build shows
    		// image 0 of group 0 on white for 40 calls first.
    		if (Engine.isYD) {
    			drawCleanScreen(0);
    			if (++logoIndex >= 2) {
    				Game.setST(Game.ST_CP); 
    				logoIndex = 0;
    			}
    		} else if (Engine.isMM) {
    			drawCleanScreen(0);
    			if (++logoIndex >= 2) {
    				Game.setST(Game.ST_CP);
    				logoIndex = 0;
    			}			
    		}
    		else if (Engine.isQQ) {
    			drawCleanScreen(0xffffffff);
       			Tools.addImage(0, 0, 160, 266, 4, 0, 0);
    			if (++logoIndex >= 40) {
    				Game.setST(Game.ST_CP);
    				logoIndex = 0;
    			}
			} else {
    			drawCleanScreen(0xffffffff);
       			Tools.addImage(0, 0, 160, 266, 4, 0, 0);
    			if (++logoIndex >= 40) {
    				Game.setST(Game.ST_CP);
    				logoIndex = 0;
    			}
			}
    	}
    		break;
    	case Game.ST_CP: {
    		if (Engine.isYD) {
    			drawCleanScreen(0);
    			// The isYD path also needs Engine.loadCompleted and honours the saved sound choice
    			// from Tools.tools.isSound(); the other paths always turn sound on at volume 80.
    			if (++logoIndex >= 2 && Engine.loadCompleted) {
    				if (Tools.tools.isSound()) {
    					System.out.println("开始初始加载 打开背景音乐");
   						Sound.isPlaySE = true;
    					Sound.isPlayMusic = true;
    					Sound.setSEVolume(80);
    					Sound.setBGMVolume(80);
    					Sound.playBGM(0, -1);
    				} else {
   						Sound.isPlaySE = false;
    					Sound.isPlayMusic = false;
    					Sound.setSEVolume(0);
    					Sound.setBGMVolume(0);
    					Sound.playBGM(0, -1);
    				}
    				// The state is switched before resource set 1 is requested, and these steps
    				// happen in the same order in all three branches.
    				Game.setST(Game.ST_LOADOPEN);
    	    		Engine.me.sourceManager((byte)1);
    			}
    		} else {
        		drawCleanScreen(0);
        		Tools.addImage(0, 2, 160, 266, 4, 0, 0);
    			if (Engine.isMM) {
    				// isMM waits at least 60 calls and the other builds at least 30; all of them
    				// also wait for Engine.loadCompleted, so a slow load keeps the logo on screen
    				// longer than the count.
    				if (++logoIndex >= 60 && Engine.loadCompleted) {
    					System.out.println("开始初始加载 打开背景音乐");
   						Sound.isPlaySE = true;
    					Sound.isPlayMusic = true;
    					Sound.setSEVolume(80);
    					Sound.setBGMVolume(80);
    					Sound.playBGM(0, -1);
    					Game.setST(Game.ST_LOADOPEN);
    		    		Engine.me.sourceManager((byte)1);
    				}
    			} else {
    				if (++logoIndex >= 30 && Engine.loadCompleted) {
    					System.out.println("开始初始加载 打开背景音乐");
   						Sound.isPlaySE = true;
    					Sound.isPlayMusic = true;
    					Sound.setSEVolume(80);
    					Sound.setBGMVolume(80);
    					Sound.playBGM(0, -1);
    					Game.setST(Game.ST_LOADOPEN);
    		    		Engine.me.sourceManager((byte)1);
    				}
    			}
        	}
    	}
    		break;
    	}
    }

	static void isSoundDraw() {
		// Image group 17 is loaded on every call where the shared index is 0; nothing in this
		// method changes index.
		if (index == 0)  Tools.loadImages(17);	
		drawCleanScreen(0);
   		Tools.addImage(17, 1, 160, 266, 4, 0, 0);
   		// Two 35×34 crops of image 0 become the soft-key icons: one is anchored at the
   		// bottom-left, and one is placed at the screen size with anchor 8.
   		Tools.addImage(17, 0, 0, 533, 35, 0, 35, 34, 2, 0, 0);
    	Tools.addImage(17, 0, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, 0, 0, 35, 34, 8, 0, 0);	    		    		
	}

	/**
	 * The left soft key and OK turn sound on at volume 100, and the right soft key turns it off
	 * with both volumes at 0. Either choice then frees image group 17, enters ST_LOADOPEN and
	 * requests resource set 1, so this screen is left after one key.
	 */
	static void isSoundCtrl(int key) {
		switch (key) {
		case Game.KEY_LS:
		case Game.KEY_OK: {
			Sound.isPlaySE = true;
			Sound.isPlayMusic = true;
			Sound.setBGMVolume(100);
			Sound.setSEVolume(100);
			Sound.playBGM(0, -1);
			Game.setST(Game.ST_LOADOPEN);
			Tools.removeImageGroup(17);
    		Engine.me.sourceManager((byte)1);						
			break;
		}
		case Game.KEY_RS: {
			Sound.isPlaySE = false;
			Sound.isPlayMusic = false;
			Sound.playBGM(0, -1);
			Sound.setBGMVolume(0);
			Sound.setSEVolume(0);
			Game.setST(Game.ST_LOADOPEN);
			Tools.removeImageGroup(17);
    		Engine.me.sourceManager((byte)1);						
			break;
		}
		}
	}

  	/**
  	 * Sets the map offset to 0,0 so that all positions here are screen-relative. The title bobs
  	 * using a motion table stepped every three frames, an 11-entry cycle of 33 frames; at gameTime
  	 * 7 the index is 7%33/3 = 2, which gives a 1-pixel drop.
  	 */
  	static void menuDraw(int x, int y, int lay) {
		Map.setOff(0, 0);
		byte[] motion = {0, 0, 1, 1, 2, 2, 3, 3, 2, 2, 1};
		byte posy = motion[(Game.gameTime % (motion.length * 3)) / 3];
		Tools.addImage(8,0,Map.setOffX, Map.setOffY + 6, 0, 0, 0);
		Tools.addImage(8,1,Map.setOffX + 160, Map.setOffY + 28 + posy, 3, 0, 0);
		// The four animated sprites share the frame gameTime%16/4, from 0 to 3. It selects a
		// 40-pixel-wide crop at frame*40 and also lowers each sprite by the same number of pixels.
		Tools.addImage(8,2,Map.setOffX + 160 - 54, Map.setOffY + 28 + Game.gameTime % 16 / 4 + 85,(Game.gameTime % 16 / 4)*40, 0,40,50, 3, 0, 0);
		Tools.addImage(8,2,Map.setOffX + 160 -18, Map.setOffY + 28 + Game.gameTime % 16 / 4 + 85, (Game.gameTime % 16 / 4)*40, 0,40,50, 3, 0, 0);
		Tools.addImage(8,2,Map.setOffX + 160 +24, Map.setOffY + 28 + Game.gameTime % 16 / 4 + 85, (Game.gameTime % 16 / 4)*40, 0,40,50, 3, 0, 0);
		Tools.addImage(8,2,Map.setOffX + 160 +61, Map.setOffY + 28 + Game.gameTime % 16 / 4 + 85, (Game.gameTime % 16 / 4)*40, 0,40,50, 3, 0, 0);
		gameButton.drawButton();
	}

	/**
	 * Left and right wrap modulo the table length; from menuIndex 0, LEFT gives (0+7-1)%7 = 6.
	 */
	static void menuCtrl(int key) {
		int len = menuMotion.length;
		switch (key) {
		case Game.KEY_LEFT: {
			menuIndex = (menuIndex + len - 1) % len;
		}
			break;
		case Game.KEY_RIGHT: {
			menuIndex = (menuIndex + 1) % len;
		}
			break;
		case Game.KEY_RS: {
			// The right soft key opens the more-games screen through resource set 2, and only when
			// Game.isFree is false.
			if (!Game.isFree) {
				Engine.me.sourceManager((byte) 2, Game.ST_MOREGAME);
			}
		}
			break;
		case Game.KEY_LS:
		case Game.KEY_OK: {
			switch (menuIndex) {
			case 0:
				// Starting a game asks for resource set 4 and then shows ST_LOAD while it loads.
				Engine.me.sourceManager((byte) 4);
				Game.setST(Game.ST_LOAD);
				break;
			case 1:
				Game.setST(Game.ST_READ);
				break;
			case 2:
				Game.setST(Game.ST_SETUP);
				break;
			case 3:
				Game.setST(Game.ST_HELP);
				break;
			case 4:
				Game.setST(Game.ST_ABOUT);
				break;
			case 5:
				Game.setST(Game.ST_QUIT);
				break;
			}
		}
			break;
		}
	}

	/**
	 * Shows one entry at a time, with the description wrapped at 10 characters and spaced 20
	 * pixels apart. The entry auto-advances after 51 calls, when moreTimeIndex goes past 50,
	 * wrapping to the first entry after the last. The red bar grows 2 pixels per call, up to about
	 * 100.
	 */
	static void moreGameDraw(int x, int y) {
		drawCleanScreen(0);
		Tools.addImage(7, 3 + moreIndex, x + 72, y + 30, 0, 0, 1);
		Tools.addString(gamename[moreIndex], x + 160, y + 90, 3, 16777215, 1);
		String[] info = changeString(gameInfo[moreIndex], 10);
		for (int i = 0; i < info.length; ++i) {
			Tools.addString(info[i], x + 160, y + 110 + 20 * i, 3, 16777215, 1);
		}
		Tools.addImage(7, 2, x + 80, y + 30 + 165 + 10, 0, 0, 1);
		Tools.addImage(7, 1, x + 107, y + 255, 0, 0, 1);
		Tools.addRect(x + 110, y + 258, moreTimeIndex * 2, 3, true, 0, 16711680, 1);
		// The two arrows shift outward by one pixel for two frames out of every four.
		Tools.addImage(7, 0, x + 3 + -1 * (Game.gameTime % 4 < 2 ? 0 : 1), y + 220, 0, 0, 1);
		Tools.addImage(7, 0, x + 320 - 18 + 1 * (Game.gameTime % 4 < 2 ? 0 : 1), y + 220, 0, 1, 1);
		moreTimeIndex += 1;
		if (moreTimeIndex > 50) {
			moreTimeIndex = 0;
			moreIndex = (moreIndex == gamename.length - 1) ? 0 : (moreIndex + 1);
		}
		drawYesNo("免费下载", "返回菜单", 1);
	}

	/**
	 * A manual step zeroes moreTimeIndex, so auto-advance restarts its count from the newly chosen
	 * entry; both directions wrap at the ends.
	 */
	static void moreGameCtrl(int key) {
		switch (key) {
		case Game.KEY_LEFT: {
			moreTimeIndex = 0;
			moreIndex = (moreIndex == 0) ? (gamename.length - 1) : (moreIndex - 1);
		}
			break;
		case Game.KEY_RIGHT: {
			moreTimeIndex = 0;
			moreIndex = (moreIndex == gamename.length - 1) ? 0 : (moreIndex + 1);
		}
			break;
		case Game.KEY_RS: {
			Engine.me.sourceManager((byte) 3, Game.ST_MENU);
			break;
		}
		}
	}

 	/**
 	 * Blanks the screen; small screens show the loading text followed by 0 to 3 dots, other
 	 * screens show image 3 of group 6. The dot count is loadIndex%8/2, so loadIndex 5 gives 2
 	 * dots.
 	 */
 	static void drawLoad(int x,int y){
 		Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0,0);
 		if (Engine.isSmallScreen) {
    		String str = "载入中";
    		int len = loadIndex % 8 / 2;
    		for (int i = 1; i <= len; ++i) {
    			str = str.concat(".");
    		}
    		Tools.addString(str, x+160-20, y+533-20, 2, 0xffffff,10000);  		
 		}else {
 			Tools.addImage(6, 3, 160, 266, 4, 0, 2000);
		} 		 		 		
    		// Drawing the transition here keeps a running drawChangeEff visible over the loading
    		// screen.
    		drawChangeEff();
    	loadIndex ++;	
 	}
 	/**
 	 * Steps through frames 1 to 36 of group 23, holding each frame for three calls, so reaching
 	 * frame 36 takes 105 calls. Frames below 26 are bottom-anchored with image 37 centred over
 	 * them, and later frames are centred on their own.
 	 */
 	static void drawOpenMov2(int x, int y, int lay) {
 		Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0, 0xff000000, lay);
 		if (openMovImgID < 26) {
 		Tools.addImage(23, openMovImgID, x+160, y+533, 5, 0, lay);
 		Tools.addImage(23, 37, x+160, y+266, 5, 0, lay);
 		}else {
 		Tools.addImage(23, openMovImgID, x+160, y+266, 4, 0, lay);
		}
 		openMovIndex ++;
 		// Three calls after frame 36 first shows, the state becomes ST_OPENMOV and the buttons of
 		// the opening menu are set up at layer 10000.
 		if (openMovIndex > 2) {
 			openMovIndex = 0;
 	 		if (openMovImgID < 36) {
 				openMovImgID ++;
 			}else {
 				Game.setST(Game.ST_OPENMOV);
 				gameButton.initButton(gameButton.openMenu_pointer, (short)10000);
 			} 			
 		}
 		
 	}
    /**
     * Draws the intro scene as a timeline keyed by ranges of openMovIndex1, up to 40 steps. Each
     * range adds or swaps sprites, and the falling title image 1 moves down 40 pixels per two
     * steps between 32 and 39.
     */
    static void drawOpenMovie(int x, int y, int lay) {
		Tools.addImage(8, 2,  160, 266, 4, 0, lay);
 		if (openMovIndex1 < 4 && openMovIndex1>2) {
			Tools.addImage(8, 3,  x+223, y+239, 0, 0, lay);
		}
		if (openMovIndex1 < 6 && openMovIndex1>=4) {
			Tools.addImage(8, 3,  x+123, y+199, 0, 0, lay);
		}
		if (openMovIndex1 < 10 && openMovIndex1>=6) {
			Tools.addImage(8, 4,  x+16, y+150, 0, 0, lay);
		}

		if (openMovIndex1 < 20 && openMovIndex1>=10) {
			Tools.addImage(8, 4,  x+16, y+150, 0, 0, lay);
			Tools.addImage(8, 5,  x+82, y+198, 26*(Game.gameTime%4/2), 0, 26, 32, 0, 0, lay);
		}
		if (openMovIndex1 < 24 && openMovIndex1>=20) {
			Tools.addImage(8, 6,  x+16, y+150, 0, 0, lay);
		}
		
		if (openMovIndex1 < 28 && openMovIndex1>=24) {
			Tools.addImage(8, 7,  x+16+1, y+150+1, 0, 0, lay);
		}
		
		if (openMovIndex1 < 32 && openMovIndex1>=28) {
			Tools.addImage(8, 8,  x-15, y+150-108, 0, 0, lay);
		}
		if (openMovIndex1 < 34 && openMovIndex1>=32) {
			Tools.addImage(8, 8,  x-15, y+150-108, 0, 0, lay);
			Tools.addImage(8, 1,  x+160, y+2-100, 3, 0, lay);
		}
		if (openMovIndex1 < 36 && openMovIndex1>=34) {
			Tools.addImage(8, 8,  x-15, y+150-108, 0, 0, lay);
			Tools.addImage(8, 1,  x+160, y+2-60, 3, 0, lay);
		}
		if (openMovIndex1 < 38 && openMovIndex1>=36) {
			Tools.addImage(8, 8,  x-15, y+150-108, 0, 0, lay);
			Tools.addImage(8, 1,  x+160, y+2-20, 3, 0, lay);
		}
		if (openMovIndex1 < 40 && openMovIndex1>=38) {
			Tools.addImage(8, 8,  x-15, y+150-108, 0, 0, lay);
			Tools.addImage(8, 1,  x+160, y+2, 3, 0, lay);
		}
 		
 		openMovIndex1 ++;

 		// openMovIndex1 starts at 0 and is raised just above, so this test passes from the first
 		// call on.
 		if (openMovIndex1 >= 1) {
        	 Sign.ContinueSignCheck();
           	int index;
           	// A checkDay result of 100 maps to slot 0; any other value is used directly as the
           	// sign-in slot.
           	if((Sign.checkDay()) == 100)
        		index = 0;
        	else
        		index = (Sign.checkDay()); 
        	// 签到数据越界时重置
        	if(index < 0||index > Sign.signData.length - 1)
        	{
        		// When the slot is outside signData, the sign-in data is rebuilt, saved with
        		// Record.writeDB(0,0) and the day is read again.
        		Sign.initSignData();
        		Record.writeDB(0,0);
        		index =  Sign.checkDay();
        	}
        	if(Sign.signData[index] == 0)
        		Sign.isShow = true;
 			// Image group 23 belongs to the opening movie of drawOpenMov2, so it is released only
 			// when that movie was played.
 			if (Engine.isPlayOpenMov) {
 				Tools.removeImageGroup(23);
			}
 			Game.setST(Game.ST_MENU);
		}
 		
	}
    /**
     * Must run before drawNoConnectionRefresh; it zeroes the counters that drawReadyEff reads and
     * turns the effect on.
     */
    public static void initRefresh() {
    	refreshIndex = 0;
    	readyIndex1 = 0;
    	readyIndex2 = 0;
    	isbeginRefresh = true;
    }
    static int refreshIndex = 0;
    /**
     * Reuses the ready effect with image 31. readyIndex2 moves up one phase every 20 calls and is
     * never turned into a state change here; once it passes 2, drawReadyEff only shakes the
     * screen. refreshIndex stops at 48.
     */
    public static void drawNoConnectionRefresh() {
		if (isbeginRefresh) {			
			drawReadyEff(160, 266, 2000, 31);
			refreshIndex++;
			if (refreshIndex > 48) {
				refreshIndex = 48;
			}
	    	if (++readyIndex1 % 20 == 0) {
	    		readyIndex1 = 0;
	    		++readyIndex2;
	    	}			
		}
	}
    /**
     * Waits until PPMatrixData.isMoveEnd and then plays three 20-call phases, ticking the timer on
     * each call. The call that raises readyIndex2 to 3 enters ST_PLAY, 60 calls after the start,
     * which assumes both counters began at 0.
     */
    static void drawReady() {
    	if (PPMatrixData.isMoveEnd) {
			drawReadyEff(160, 266, 2000, 30);
	    	timeRun();
	    	if (++readyIndex1 % 20 == 0) {
	    		readyIndex1 = 0;
	    		++readyIndex2;
	    		if (readyIndex2 > 2) {
	    			Game.setST(Game.ST_PLAY);
	    		}
	    	}    		
    	}
    }
   
    /**
     * Same pacing as drawReady, but without the board-ready wait and with the level-up graphic:
     * three 20-call phases, then ST_PLAY.
     */
    static void drawRankLevUPEff() {
    	drawLvUpEff(160, 266, 2000);
    	timeRun();
    	if (++readyIndex1 % 20 == 0) {
    		readyIndex1 = 0;
    		++readyIndex2;
    		if (readyIndex2 > 2) {
    			Game.setST(Game.ST_PLAY);
    		}
    	}
    }
    /**
     * Phase 0 grows in: alpha is readyIndex1*5, rotation readyIndex1*20 and scale readyIndex1*30
     * by readyIndex1*5, so at step 10 that is alpha 50, 200° and 300/50. Phase 1 holds the image
     * still. Phase 2 fades and squashes it. The set calls sit immediately before the image they
     * transform.
     */
    static void drawReadyEff(int x, int y, int lay,int imdId) {
    	// The sound plays once, on the second call of phase 0, when readyIndex1 is 1.
    	if (readyIndex2 == 0 && readyIndex1 == 1) {
    		Sound.playSE(21, 0, 10);
    	}
    	if (readyIndex2 == 0 ) {
    		Tools.setAlpha(readyIndex1 * 5);
    		Tools.setRotate(x , y , readyIndex1 * 20);
    		Tools.setScale(x , y , readyIndex1 * 30, readyIndex1 * 5);
    		Tools.addImage(11,imdId, x , y, 4, 0, lay);
    	}
    	if (readyIndex2 == 1) {
    		Tools.addImage(11, imdId, x , y, 4, 0, lay);
    	}
        if (readyIndex2 == 2) {
        	// Phase 2 at step 10 gives skew −200, alpha (20−10)*5 = 50 and vertical scale
        	// (20−10+1)*100/20 = 55, falling to 5 by step 19.
        	int skewX = readyIndex1 * -20;
    		Tools.setAlpha((20 - readyIndex1) * 5);
    		Tools.setSkew(x, y, skewX, 0);
            Tools.setScale(x , y , 100, (20 - readyIndex1 + 1) * 100 / 20);
            Tools.addImage(11,imdId, x , y, 4, 0, lay);
		}
        Engine.me.screenShake();
	}
    /**
     * Same three phases as drawReadyEff, applied separately to the label image 36 at x−20 and to
     * the rank number at x+60, y−5; each piece gets its own set calls before it is added.
     */
    static void drawLvUpEff(int x, int y, int lay) {
    	if (readyIndex2 == 0) {
    		Tools.setAlpha(readyIndex1 * 5);
    		Tools.setRotate(x - 20, y , readyIndex1 * 20);
    		Tools.setScale(x - 20, y , readyIndex1 * 30, readyIndex1 * 5);
    		Tools.addImage(11, 36, x - 20, y, 4, 0, lay);
    		Tools.setAlpha(readyIndex1 * 5);
    		Tools.setRotate(x + 60, y - 5, readyIndex1 * 20);
    		Tools.setScale(x + 60, y - 5, readyIndex1 * 30, readyIndex1 * 5);
    		Tools.addNum(Engine.gameRank, 11, 35, x + 60, y - 5, 10, 1, 4, lay);
		}
    	
    	if (readyIndex2 == 1) {
    		// The screen shake is started once, on the second call of the hold phase.
    		if (readyIndex1 == 1) {
    			Engine.shakeTime = 2;
    		}
    		Tools.addImage(11, 36, x - 20, y, 4, 0, lay);
    		Tools.addNum(Engine.gameRank, 11, 35, x + 60, y - 5, 10, 1, 4, lay);
		}
        if (readyIndex2 == 2) {
        	int skewX = readyIndex1 * -20;
    		Tools.setAlpha((20 - readyIndex1) * 5);
    		Tools.setSkew(x - 20, y, skewX, 0);
            Tools.setScale(x - 20, y , 100, (20 - readyIndex1 + 1) * 100 / 20);
            Tools.addImage(11, 36, x - 20, y, 4, 0, lay);
    		Tools.setAlpha((20 - readyIndex1) * 5);
    		Tools.setSkew(x + 60, y -5, skewX, 0);
            Tools.setScale(x + 60, y - 5, 100, (20 - readyIndex1 + 1) * 100 / 20);
    		Tools.addNum(Engine.gameRank, 11, 35, x + 60, y - 5, 10, 1, 4, lay);
		}
        Engine.me.screenShake();
	}
    static void drawPassGame() {
		Map.setOff(0, 0);             
		String[] str = {"辛苦了","敬请期待下一部","感谢使用！",};		
		for (int i = 0; i < str.length; ++i) {
    		Tools.addString(str[i], 160, 236 + 20 * i, 4, 0xffffff, 20);
		}
    	if(++index >= 30) {
    		Engine.me.sourceManager((byte)44,Game.ST_MENU); 
    	}
    }
    /**
     * An 80-pixel pane is centred at x 120 to 200; the hint below it blinks to white on one frame
     * in three.
     */
    static void drawOver(int x, int y) {
		short sx = 160 - 40, sy = 254; 
    	Tools.addPane(11, 24, x + sx, sy + y, 80, 24, true, 20000);
    	Tools.addString("游戏失败", x + 160, y + sy + 12, 4, 0, 2);
    	Tools.addString("按任意键回主菜单", x + 160, y + 533 - 30, 4, (Game.gameTime % 3 == 0 ? 0xffffff : 0xbbb4b5), 2);
    }
    static void drawQiut(int x, int y) {
		// sx 90 centres the 140-pixel pane: (320−140)/2 = 90. The method also raises the shared
		// index on each call.
		short sx = 90, sy = 254; 
    	Tools.addPane(11, 24, x + sx, sy + y, 140, 24, true, 20000);
    	Tools.addString("正在退出游戏", x + sx + 70, y + sy + 12, 4, 0, 2);
    	index ++;
	}
    /**
     * Uncovers the screen strip by strip: hyp = 320/15+1 = 22 strips. It runs while openIndex ≤
     * 15/3+22 = 27, which is 28 calls, then resets openIndex and returns true on the next call
     * only.
     */
    static boolean drawOpenEft() {
    	boolean z = false;
    	byte hyp = (byte)(320 / side + 1);
		byte speed = 3;
    	if(openIndex <= side/speed + hyp) {
    		for(int i = 0;i<hyp;i++) {
    			// Strip i starts moving i calls late. Until then it is a full 15-pixel black bar;
    			// after that it slides right 3 pixels per call while its width shrinks from 12 by
    			// 3 per call, so strip 0 at openIndex 2 sits at x 6 with width 6.
    			if(openIndex >= i) {
        			Tools.addRect(Map.setOffX + (openIndex - i) * speed + side * i, Map.setOffY, Math.max(0, 12 - (openIndex - i) * speed), 533, true, 0, 0, 9999);
    			}else {
        			Tools.addRect(Map.setOffX + side * i, Map.setOffY, side, 533, true, 0, 0, 9999);    				    				
    			}    			
    		}
    		openIndex ++;
    	}else {
    		openIndex = 0;
    		z = true;
    	}
    	return z;
	}
    /**
     * Ignored while a transition is already running. Small screens always use image 0; others pick
     * one of GMath.nextInt(3)'s values as the image index in group 6.
     */
    public static void changeTo() {    	
    	if (!changing) {
    		changing = true;
    		changeIndex = 0;
    		if (Engine.isSmallScreen) {
    			effType = 0;
			} else {
    			effType = GMath.nextInt(3);    			
			}
    	}
    }
    /**
     * Plays a 26-step iris transition: the image shrinks from scale 600 to 0 over steps 0 to 11,
     * stays at 0 for steps 12 to 14 while loading happens, then grows back. Each call advances one
     * step except step 14, which waits for the load.
     */
    public static void drawChangeEff() {
    	if (changing) {
    		int[] scale = {600,550,500,450,400,350,300,250,200,150,100,50,0,0,50,100,150,200,250,300,350,400,450,500,550,600};
    		int tx = 160,ty = 266;
    		Tools.setScale(tx, ty, scale[changeIndex], scale[changeIndex]);
    		Tools.addImage(6, effType, tx, ty, 4, 0, 20000);
    		
    		//左右的黑框
    		int w = (320 - (scale[changeIndex] * 200 / 100)) / 2;
    		Tools.addRect(Map.setOffX, Map.setOffY, w, 533, true, 0, 0, 20000);    			
    		Tools.addRect(Map.setOffX + 320, Map.setOffY , w, 533, true, 6, 0, 20000);
    		//上下二边的黑框
    		int h = ((533 - (scale[changeIndex] * 200 / 100)) / 2 + 5);
    		Tools.addRect(Map.setOffX, Map.setOffY , 320, h, true, 0, 0, 20000);
    		// The right and bottom bars are placed at the far edges with anchors 6 and 2, so they
    		// grow inward from the edges.
    		Tools.addRect(Map.setOffX, Map.setOffY + 533, 320, h + 1, true, 2, 0, 20000);
    		
    		switch (changeIndex) {
			case 13: {
	 			Tools.addRect(Map.setOffX, Map.setOffY, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0,20000);
	 			Tools.addString("加载中。。", Map.setOffX+160, Map.setOffY+533-20, 5, 0xffffffff,20001);
	 			// The black screen at step 13 is where the next resources are requested, based on
	 			// the state being left; Engine.me.nextState is entered later, at step 14.
	 			switch (Game.gameStatus) {
				case Game.ST_MIDMENU:
				case Game.ST_FALUE:{
					Engine.me.sourceManager((byte)11,Game.ST_MAP); 
	    		}break;
				case Game.ST_VICTORY:{
					Engine.me.sourceManager((byte)11,Game.ST_MAP);
		    	}break;
				case Game.ST_MAP:{
					// Leaving the map goes to the achievements screen when changeIndex2 is 1 and
					// to the main menu for any other value.
					switch (changeIndex2) {
						case 0:
							Engine.me.sourceManager((byte)39,Game.ST_MENU);
							break;
						case 1:
							Engine.me.sourceManager((byte)33,Game.ST_ACHIEVE);
							break;
						default:
							Engine.me.sourceManager((byte)39,Game.ST_MENU);
						break;
					}
		    	}break;
				case Game.ST_RANKSTART:{
					Engine.me.sourceManager((byte)4,Game.ST_READY); 
	    		}break;
	    		case Game.ST_ACHIEVE:{
	    			Engine.me.sourceManager((byte)34,Game.ST_MAP);
                    break;
				}
				case Game.ST_NOPASSRANK:{
					Engine.me.sourceManager((byte)11,Game.ST_MAP); 
					break;
				}
		    	default:break;
		    	}	
			    // Moving past step 13 within the same call makes the load request happen only
			    // once.
			    ++changeIndex;
			    
			}break;
			case 14: {
	 			Tools.addRect(Map.setOffX, Map.setOffY, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0,20000);
	 			Tools.addString("加载中。。", Map.setOffX+160, Map.setOffY+533-20, 5, 0xffffffff,20001);
				// The transition stays on a black step 14 until Engine.loadCompleted, and only
				// then enters the queued state and sets it up.
				if (Engine.loadCompleted) {
					++changeIndex;			
			    	Game.setST(Engine.me.nextState);
			    	switch (Game.gameStatus) {
					case Game.ST_READY:{
						// Even ranks play track 50 and odd ranks track 52. Rank 9, when not yet
						// passed, clears teaching flag 2 so that tutorial can show again.
						if(Engine.gameRank%2==0)
							Sound.playBGM(50, -1);
						else
							Sound.playBGM(52, -1);
						 if (Engine.gameRank == 9 && rankData.rankPassData[9] == 0) {
							Teach.teach_isPlay[2] = 0;
						}
			    		gameButton.initButton(gameButton.play_pointer, (short)10000);
		    		}break;
					case Game.ST_VICTORY:{
						gameButton.initButton(gameButton.victory_pointer, (short)10000);
						break;
					}
					case Game.ST_MAP:{
						Achieve.getAllStar();
						Achieve.getIsGet();
						// Entering the map raises the stored best score if this game beat it, and
						// saves before the map buttons and music start.
						if (gameData.gameScore > rankData.scoreMax[Engine.gameRank]) {
							rankData.scoreMax[Engine.gameRank] = gameData.gameScore;
						}
						Record.writeDB(0, 0);
		            	gameButton.initButton(gameButton.map_pointer, (short)10000);
		            	Sound.playBGM(51, -1);
		            	break;
			    	}	    	
			    	default:{
			    	}break;
			    	}
				}
			}break;
			default:	{
				++changeIndex;
				// After the last scale entry the transition ends and changeIndex2 goes back to 0.
				// If the current state is ST_VICTORY, Game.setST is called again with it.
				if (changeIndex >= scale.length) {
					changing = false;
					changeIndex = 0;
					changeIndex2 = 0;
					switch (Game.gameStatus) {
					case Game.ST_VICTORY:{
						Game.setST(Game.ST_VICTORY);
			    		break;
			    		}
					default:{
			    	}break;
					}
				}
			}break;		
			}
        }    	
    }
    
    /**
     * Starts the SMS pop-up at image 2 with its animation counter at 0.
     */
    public static void initSms2() {
    	sms2Index = 2;
    	sms2movIndex = 0;
    	
    }
    public static int sms2Index = 0,sms2movIndex = 0;
    /**
     * Copies isgosms into Teach.isGoSms on every call. In view 2 it dims the screen and zooms
     * image 5 in over five calls, at scales 10, 30, 50, 70 and 90. Then the icons bob while image
     * 7 slides down 10 pixels per step until sms2movIndex reaches 44, ending at y+22.
     */
    public static void drawSMS2(int x, int y, int lay,boolean isgosms) {
    	
    	Teach.isGoSms = isgosms;
    	
    	Tools.addImage(22, sms2Index, x+160, y+266, 4, 0, lay);
    	if (sms2Index == 2) {
    		Tools.setAlpha(66);
    		Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0,lay);
    		Tools.addImage(22, 6, x+320-1, y, 6, 0, lay+1);
        	if (sms2movIndex < 20) {
        		Tools.setScale(x+160,y+266+100, sms2movIndex*5+10, sms2movIndex*5+10);
				Tools.addImage(22, 5, x+160,y+266+100, 4, 0,lay);
				sms2movIndex += 4;
    		}else {
    			Tools.addImage(22,  Game.gameTime%8/4 == 0? 8 :9,x+160, y+266+Game.gameTime%8/4+100, 4, 0,lay);
				Tools.addImage(22, 5, x+160,y+266+Game.gameTime%8/4+100, 4, 0,lay);
				Tools.addImage(22,  Game.gameTime%8/4 == 0? 3 :4, x+160, y+266+Game.gameTime%8/4+200, 4, 0,lay);
				Tools.addImage(22, 7, x+160,y-218+(sms2movIndex-20)*10, 3, 0,lay);
				if (sms2movIndex < 42) {
					sms2movIndex += 4;
				}
			}
		}
	}
    
    /**
     * Needs changeTo to have been called first; if changing is already false, the sound plays and
     * ST_READY is entered on the first call.
     */
    static void drawStartEffect() {
    	drawChangeEff();
		if (!changing) {
    		Sound.playSE(21, 0, 10);
			Game.setST(Game.ST_READY);
		}
    }
    /**
     * For 9 calls, black squares of size index*4 grow from the centres of a 30-pixel grid of 18
     * rows by 11 columns, and at size 32 they cover their cells. After that the screen stays black
     * and the game moves to ST_PASS_GAME or, with resource set 6, to ST_LOAD.
     */
    static void drawPassEffect() {
    	if(index <= 8) {
    		int si = side * 2;
			for(int i = 0;i<533/si + 1;i++) {
				for(int j = 0;j<320/si + 1;j++) {
	    			Tools.addRect(Map.setOffX + (j *si+si/2) - index * 2, Map.setOffY + (i *si+si/2) - index * 2, index * 4, index * 4, true, 0, 0, 20000);
				}
				
			}
    	}else {
			Tools.addRect(Map.setOffX, Map.setOffY, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0,20000);    		    		
			if(Engine.gameFinish) {
				Game.setST(Game.ST_PASS_GAME);
			}else {
				Game.setST(Game.ST_LOAD);
				Engine.me.sourceManager((byte)6);					
			}
    	}
    	index ++;
    }
    /**
     * Scrolls a list of lines inside a clipped box. With h 170 there are 170/17 = 10 visible rows,
     * and text scrolls only when it has more rows than that. A key press resets both the pause and
     * the offset, so reading always restarts at the top.
     */
    public static void drawUpString(String[] str, int x, int y, int w, int h,
    		int col, int layer) {
    	Tools.addClip(x, y, w, h, layer);
    	
    	int showRow = h / colOff;
    	int allRows = str.length;
    	if (Game.keyPressed) {
    		waitTime = STR_WAIT_TIME;
    		offY = 0;
    	}
    	if (allRows > showRow) {
    		if (waitTime > 0) //停顿
    			waitTime--;
    		if (waitTime == 0) {
    			offY++;   //滚动
    			// Once every row has scrolled past, offY becomes −h−5 and the text enters again
    			// from below the box.
    			if (offY >= allRows * colOff) {  //滚完后从下方重新滚入
    				offY = -h - 5;	
    			}
    		}
    	}
    	for (int i = 0; i < allRows; i++) {
    		Tools.addString(str[i], x, y + i * colOff - offY, 0, col, layer);
    	}
    	// The clip is reset to the full screen at the end so that later queued items on this layer
    	// are not cut off.
    	Tools.addClip(Map.setOffX, Map.setOffY, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, layer);
    }
    /**
     * Wraps the character row str[0], which changeString(String, char[][]) fills, at max
     * characters per row: 25 characters with max 10 give (25+9)/10 = 3 rows. It then scrolls
     * exactly like the String[] overload.
     */
    public static void drawUpString(char[][] str, int x, int y, int w, int h,
    		int max, int layer) {
    	Tools.addClip(x, y, w, h, layer);	
    	int showRow = h / colOff;
    	int allRows = (str[0].length + max - 1) / max;
    	
    	if (Game.keyPressed) {
    		waitTime = STR_WAIT_TIME;
    		offY = 0;
    	}
    	if (allRows > showRow) {
    		if (waitTime > 0) //停顿
    			waitTime--;
    		if (waitTime == 0) {
    			offY++;   //滚动
    			if (offY >= allRows * colOff) {  //滚完后从下方重新滚入
    				offY = -h - 5;	
    			}
    		}
    	}
    	Tools.addChars(str, x , y - offY, Game.strWidth, colOff, max, 0, layer);
    	Tools.addClip(Map.setOffX, Map.setOffY, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, layer);
    }
    /**
     * Draws only when there are more lines than fit, so allLines is always at least 2 here. The
     * thumb top is y+(h−scrollH)*curLine/(allLines−1); with h 100, 11 lines and curLine 5 that is
     * y+91*5/10 = y+45.
     */
    private static void drawScrollBar(int x, int y, int h, int lines, int allLines, int curLine,int layer) {
    	if (lines < allLines) {
    		Tools.addRect(x - scrollW, y, scrollW, h, true, 0, 0x482300, layer);
    		Tools.addImage(11, 14, x - scrollW, y + ((h - scrollH) * curLine) / (allLines - 1),0, 0, layer);
    	}
    }
	/**
	 * Draws str in pieces of maxNum characters, each off pixels below the previous one, and
	 * returns the line count. The do-while draws one line even for an empty string, so the result
	 * is never 0.
	 */
	public static int drawString(String str, int x, int y, int off, int col,
			int lev, int maxNum, byte anchor) {
		int start = 0;
		int count = 0;
		int len = str.length();
		do {
			int end = Math.min(start + maxNum, len);
			String content = str.substring(start, end);
			Tools.addString(content, x, y + count * off, anchor, col, lev);
			start = end;
			count++;
		} while (start < len);
		return count;
	}
    /**
     * A '#' followed by one letter sets the colour code for the characters after it; the default
     * is 'A'. "ab#Bcd" gives text abcd with codes AABB, and each marker takes 2 off the length.
     * outPut must have at least two rows, and a '#' as the last character makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public static void changeString(String str, char[][] outPut) {
        int strLen = str.length(); 
        int i, tempLen = strLen;   
        for(i = 0; i < strLen; i++) {
            if(str.charAt(i)  == '#') {
                tempLen -= 2;     
            }
        }
        outPut[0] = new char[tempLen];
        outPut[1] = new char[tempLen];
        tempLen = 0;
        char col = 'A';
        for(i = 0; i < strLen; i++) {
            char c = str.charAt(i);
            if(c == '#') {
                col = str.charAt(++i);
            }
            else {
                outPut[0][tempLen] = c;
                outPut[1][tempLen] = col;
                tempLen++;
            }
        }
    }
	/**
	 * Splits src at key, drops a '\r' directly before each match, trims every piece and skips
	 * empty ones, so "a\r\nb\n\nc" split on "\n" gives a, b, c. The scan moves one character past
	 * each match, so only the first character of a longer key is consumed.
	 */
	public static String[] splitString(String src, String key) {
		Vector vt = new Vector();
		int w = 0;
		boolean end = false;
		while (!end) {
			int pos = src.indexOf(key, w);
			if (pos == -1) {
				pos = src.length();
				end = true;
			}
			int endIndex = pos;
			if (pos > 0) {
				if (src.charAt(pos - 1) == '\r') {
					endIndex = pos - 1;
				}
			}
			String s = src.substring(w, endIndex).trim();
			if (!s.equals(""))
				vt.addElement(s);
			w = pos + 1;
		}
		String[] cs = new String[vt.size()];
		vt.copyInto(cs);
		return cs;
	}
   /**
    * Sets the countdown to time and zeroes passTime; timeRun and drawTime read both fields.
    */
   static void initTime(int time){
      	passTime = 0;
      	countTime = time;
    }
  public static void timeRun(){
  	// countTime goes down by one on each call where passTime is a multiple of 20; passTime itself
  	// is not changed here.
  	if (passTime % 20 == 0) countTime--;
  }
  public static void addXiaoMao(int x, int y, int lay,int index){  	
  	Effect.addEffect(x, y, index, 0, 2000);
  	
  }
  
  public static void drawTime(int x, int y, int lay){
  		// A negative remainder is shown as 00:00 and stored back as 0.
  		if (countTime < 0) {
   			countTime = 0;
   		}
  		//显示时间
  		if (countTime / 60 >= 10) {
    		Tools.addNum(countTime/60, 11, 3, x+18, y+19, 11, 1, 0, lay);
		}else {
    		Tools.addNum(0, 11, 3, x+18, y+19, 11, 1, 0, lay);
			Tools.addNum(countTime / 60, 11, 3, x+18+11, y+19, 11, 1, 0, lay);
		}
    	Tools.addImage(11, 3, x+18+22, y+19, 111, 0, 10, 14, 0, 1, lay);
		if (countTime % 60 < 10) {
    		Tools.addNum(0, 11, 3, x+18+33, y+19, 11, 1, 0, lay);
			Tools.addNum(countTime % 60, 11, 3, x+18+33+11, y+19, 11, 1, 0, lay);
		}else {
    		Tools.addNum(countTime % 60, 11, 3, x+18+33, y+19, 11, 1, 0, lay);			
		}
  }
  public static void drawTimeSlot(int x, int y, int lay){
	Tools.addImage(11, 27, x+40, x+418, 0, 0, 0);
	// A full bar of 225 pixels stands for 120, so countTime 60 draws 112 pixels.
	Tools.addImage(11, 4, x+46, y+426, 0, 0, (countTime * 225) / 120, 19, 0, 0, 0);
	drawTime(x+115, y+410, 0);
}
  public static void drawTime2(int x, int y, int lay){
  }  
  //显示等级
  static void drawRankLev(int x, int y) {
	  // Pads the rank to three digits with zero images: rank 7 gets zeros at +14 and +28 and the
	  // number at +42, and rank 42 gets one zero and the number at +28.
	  if (Engine.gameRank < 100) {
		  Tools.addImage(11, 8, x+14, y+429, 0, 0, 13, 19, 0, 0, 0);		
	  }
	  if (Engine.gameRank < 10) {
		  Tools.addImage(11, 8, x+14+14, y+429, 0, 0, 13, 19, 0, 0, 0);		
	  }     
	  int temp = 14;
	  if (Engine.gameRank < 100 && Engine.gameRank >= 10) {
		  temp = 14+14;	
	  }
	  if (Engine.gameRank < 10) {
		  temp = 14+14+14;	
	  }
     Tools.addNum(Engine.gameRank, 11, 8, x+temp, y+429, 10, 1, 0, 0);         
    Tools.addImage(11, 9, x+42+14, y+427, 0, 0, 0);         
}
  //显示进度条
  static void drawGameScore(int x, int y) {
  	// The fill is capped at rankData.rankScore and scaled to 225 pixels; 3000 of 6000 fills 112.
  	// The printed number is the uncapped score.
  	int tempSco = gameData.gameScore;
  	if (tempSco > rankData.rankScore) {
  		tempSco = rankData.rankScore;
  	}
	Tools.addImage(11, 27, x+72, x+418, 0, 0, 0);
	Tools.addImage(11, 4, x+78, y+426, 0, 0, (tempSco * 225) / rankData.rankScore, 19, 0, 0, 0);
    Tools.addNum(gameData.gameScore, 11, 2, x+71+119, y+426, 11, 1, 3, 0);         
  }
  static void drawScore(int x, int y, int lay){
  	//分数
   Tools.addNum(gameData.gameScore, 11, 3, x+18, y+19, 11, 1, 0, 10000);
  }
  /**
   * Draws the running game underneath, then a 66-alpha dark layer, the pause panel and its buttons
   * on top.
   */
  static void drawMidMenu(int x, int y, int lay){
	  Engine.me.drawGame();

    Tools.setAlpha(66);
    Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0x88000000,lay);
    int posx = 6, posy = 55;
    drawBG(posx, posy, 0, lay);
    gameButton.drawButton();
}

     public static void drawGameSetup(int x, int y, int lay) {
         Tools.addImage(11, 20, x, y, 0, 0, lay);
         Tools.addImage(11, 14, x+27, y+84, 0, 0, lay);
         Tools.addImage(11, 10, x+160, y+10, 0,37, 189,37, 3, 0, lay);

         //触摸操作部分
         gameButton.drawButton();
     }	
  public static void drawfailure(int x, int y, int lay){
	  // Draws the game underneath before the 44-alpha overlay, so the board stays visible behind
	  // the failure image.
	  Engine.me.drawGame();
	      Tools.setAlpha(44);
	      Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true,0,0xff000000,lay);
	      Tools.addImage(11, 65, x+160, y+533-100, 5, 0, lay);
	      gameButton.drawButton();
  }
  public static void drawSelectMap(int x, int y, int lay){
	    drawBG(x, y, 5, lay);
    // This local table holds each offset 0 to 3 for four frames, giving a 24-frame bob; the two
    // map icons move in opposite directions.
    byte[] menuMotion = {0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2, 2, 1, 1, 1, 1};
	byte posy = menuMotion[Game.gameTime % menuMotion.length];
    Tools.addImage(24, 4, x+160-70, y+100+posy, 3, 0, lay);
    Tools.addImage(24, 5, x+160+70, y+100-posy, 3, 0, lay);
	    // The extra markers are shown only while rankData.rankPassData[41] is 0.
	    if (rankData.rankPassData[41] == 0) {
	    Tools.addImage(24, 41, x+160+70, y+100+160-29-posy, 3, 0, lay);
	    Tools.addImage(24, 25, x+160-70, y+100+330+posy, 3, 2, lay);
    	}
   	  gameButton.drawButton();
  }
  public static void drawHelp(int x, int y, int lay) {
	    drawBG(x, y, 2, lay);
	    
	    // Seven help pages sit side by side 320 pixels apart. Page i uses crops i*39 from the
	    // title strip, i*68 from the caption strip and i*53 from the icon strip, and helpx slides
	    // the row.
	    int lo = x+helpx;
	    for(int i=0;i<7;i++){
		    Tools.addImage(15, 9, lo+160+15+i*320, y+93, 0, i*39, 128, 39, 3, 0, lay);
		    Tools.addImage(15, i+1, lo+160+i*320, y+145, 3, 0, lay);
		    Tools.addImage(15, 10, lo+160+i*320, y+375, 0, i*68, 153, 68, 3, 0, lay);
		    Tools.addImage(15, 14, lo+60+i*320, y+87, i*53, 0, 53, 53, 0, 0, lay);
	    }
	    
	    gameButton.drawButton();
  }
  
  public static void drawAbout(int x, int y, int lay) {
	    drawBG(x, y, 3, lay);
	    
	    // The loop body runs once; the three about lines are 25 pixels apart starting at y+107.
	    for(int i=0;i<1;i++){
	    	int temp = 30;
		    Tools.addString(aboutStr[0], 42, temp + y+40+i*25+37, 0, 0xff000000, lay);
		    Tools.addString(aboutStr[1], 42, temp + y+40+i*25+37+25, 0, 0xff000000, lay);
		    Tools.addString(aboutStr[2], 42, temp + y+40+i*25+37+25*2, 0, 0xff000000, lay);
	    }    
	    gameButton.drawButton();
  }

  static String[] aboutStr = {
	  "示例工作室","客服电话：000-00000000", "客服邮箱：service@mail.example",
  };
  
  /**
   * A 145-pixel bar relative to gamePassScore. Star markers sit at threshold*145/gamePassScore,
   * with the third fixed at 135, so a first-star threshold of 3000 out of 10000 sits at 43. A star
   * shows lit only when the score is strictly above its threshold.
   */
  public static void drawGameScore(int x, int y, int lay) {
	  Tools.addImage(11, 3, x, y, 0, 0, lay);
	  int len = Math.min((gameData.gameScore * 145) / (gameData.gamePassScore), 145);
	  Tools.addImage(11, 4, x, y, 0, 0, len, 12, 0, 0, lay);
	  int starx1 = (rankData.rankStarScore[Engine.gameRank][0] * 145) / gameData.gamePassScore;
	  Tools.addImage(11, gameData.gameScore > rankData.rankStarScore[Engine.gameRank][0] ? 12: 11, x + starx1, y + 1, 0, 0, lay);
	  int starx2 = (rankData.rankStarScore[Engine.gameRank][1] * 145) / gameData.gamePassScore;
	  Tools.addImage(11, gameData.gameScore > rankData.rankStarScore[Engine.gameRank][1] ? 12: 11, x + starx2, y + 1, 0, 0, lay);
	  
	  Tools.addImage(11,  gameData.gameScore > rankData.rankStarScore[Engine.gameRank][2] ? 12: 11, x + 135, y + 1, 0, 0, lay);
	  
  }

    /**
     * The same idea on a 180-pixel bar scaled to the third-star threshold, with the third marker
     * fixed at 165. len is at least 1, so a score of 0 still draws one pixel. The first threshold
     * is also printed under the bar.
     */
    public static void drawGameScore2(int x, int y, int lay,int score) {
        int tempPassScore = rankData.rankStarScore[Engine.gameRank][2];

        Tools.addImage(12, 23, x, y, 0, 0, lay);
        int len = Math.min((score * 180) / (tempPassScore), 180);
        len = Math.max(1,len);
        Tools.addImage(12, 24, x, y, 0, 0, len, 12, 0, 0, lay);
        int starx1 = (rankData.rankStarScore[Engine.gameRank][0] * 180) / tempPassScore;
        Tools.addImage(12, score > rankData.rankStarScore[Engine.gameRank][0] ? 22 : 21, x + starx1, y + 1, 0, 0, lay);
        int starx2 = (rankData.rankStarScore[Engine.gameRank][1] * 180) / tempPassScore;
        Tools.addImage(12,  score > rankData.rankStarScore[Engine.gameRank][1] ? 22 : 21, x + starx2, y + 1, 0, 0, lay);

        int starx3 = 165;
        Tools.addImage(12,  score > rankData.rankStarScore[Engine.gameRank][2] ? 22 : 21, x + starx3, y + 1, 0, 0, lay);


        Tools.addImage(12, 4, x-10, y + 18 , 0, 0, lay);

        Tools.addImage(12, 5, x + starx1+1, y + 1, 0, 0, lay+20);
        Tools.addNum(rankData.rankStarScore[Engine.gameRank][0], 12, 10, x - 10 + 80, y + 18 +6, 10, 0, 6, lay);
    }

    /**
     * The HUD draws the score, then the star bar at a fixed 117,10 regardless of x, then the
     * active clouds.
     */
    public static void drawGameUI(int x, int y, int lay) {
        Tools.addImage(11, 0, x+8, y + 4, 0, 0, lay);
        Tools.addNum(gameData.gameScore, 11, 2, x+45, y + 10, 10, 0, 3,
                lay);
        drawGameScore(117, 10, lay);
        Tools.addImage(11, 16, x+277, y + 1, 0, 0,
                lay);
        drawCloud();

    }
    public static void drawItemUseInfo(int x, int y, int lay) {
        if(!Engine.isSmallScreen){

            // The hint appears once Game.touch_Time passes 120 and bobs by one pixel. Past 300 the
            // counter is reset to 0 here, which hides the hint again.
            if(Game.touch_Time > 120){
                Tools.addImage(9, 17, x + 170, y + 494+Game.gameTime % 8 / 4, 0, 0, lay);
                if(Game.touch_Time>300){
                    Game.touch_Time = 0;
                }
            }
        }
    }
    static boolean panda_fire = false;
    static int panda_fire_index = 0;
    public static void drawPanda(int y) {
    	
    	// While panda_fire is set, the first call still shows image 18 and the next eight calls
    	// show image 19. The flag then clears after panda_fire_index passes 8.
    	if (panda_fire) {
    		Tools.addImage(11, panda_fire_index > 0 ? 19 : 18, 160, y + 418 - 55, 3, 0, 0);
        	if (++panda_fire_index > 8) {
        		panda_fire_index = 0;
        		panda_fire = false;
			}
		}else {
			Tools.addImage(11, 18, 160, y + 418 - 55, 3, 0, 0);
		}
    	
    	Tools.addImage(11, 35, Map.setOffX + 160, y + 441, 3, 0, 1001);
    	
    	if (Engine.nextFire_Sprite != -1) {
    		// The next ball's modle picks a cell in an 8-column sheet of 28-pixel cells; modle 10
    		// is column 2, row 1, a crop at 56,28.
    		int modle = Engine.sprite[Engine.nextFire_Sprite].modle;
    		Tools.addImage(11, 5, Map.setOffX + 160 + 1, y + 443 + 6, (modle % 8)*28, (modle / 8)*28, 28, 28, 3, 0, 1001);//下一个
    	}
    	
    	// The remaining-shots number is drawn only in ST_PLAY and only when it is not negative.
    	if (Game.gameStatus == Game.ST_PLAY && Engine.fireNum >= 0) {
        	Tools.addNum(Engine.fireNum, 11, 8, Map.setOffX + 160 + 36, y + 441 + 10,  10, 0, 3, 1001);
		}
    	
    }
    
    /**
     * numEff holds pending score increments, one int per entry. coludVec holds clouds as {x, y,
     * timer}.
     */
    static Vector numEff = new Vector();
    public static Vector coludVec = new Vector();

    public static void addNumV(int num) {
        		// Splits num into a remainder piece plus temp equal pieces, and the pieces always
        		// add up to num. With num 100 and temp 30 that is 10 plus thirty 3s.
        		int temp = Tools.nextInt(25, 30);
        		int num1 = num % temp;
        		int num2 = num / temp;
        		numEff.add(new int[]{	num1});
        		for (int i = 0; i < temp; i++) {
        			numEff.add(new int[]{num2});
        		}
    }
    public static void NumRun() {
    	 // Adds every queued piece to gameData.gameScore in one call. The i-- and i++ cancel, so
    	 // index 0 is always the element taken and removed.
    	 if (numEff.size() > 0) {
     		int i = 0;
     		 while ( numEff.size() > 0) {
     			int[] temp = (int[])numEff.elementAt(i);
     			gameData.gameScore += temp[0];
     			numEff.remove(i);
     			i--;
     			i++;
     		}
     	}
    }
    public static void addColud(int x, int y,int time) {
    	// Each cloud starts with a fixed timer of 5, counted down by coludTimeRun.
    	coludVec.add(new int[]{x,y,5});
    }
    public static void coludTimeRun() {
    	if (coludVec.size() > 0) {
    		for (int i = 0; i < coludVec.size(); i++) {
				int[] temp = (int[])coludVec.elementAt(i);
				// setElementAt stores the same array object back; the decrement has already
				// changed it in place.
				temp[2] --;
				coludVec.setElementAt(temp, i);
				
			}
    	}
    }
    public static void drawCloud() {
    	if (coludVec.size() > 0) {
    		// Each cloud is drawn before its timer is tested, so a cloud whose timer has reached 0
    		// is shown one last time and then removed. The i-- keeps the loop from skipping the
    		// element that shifts into the freed slot.
    		for (int i = 0; i < coludVec.size(); i++) {
				int[] temp = (int[])coludVec.elementAt(i);
				Tools.addImage(11, 82, temp[0], temp[1], 4, 0, 2100);				
				if (temp[2] <= 0) {
					coludVec.removeElementAt(i);
					i--;
				}
			}
    		return;
    	}
    }

    /**
     * Panel backgrounds: case 0 serves drawMidMenu, 1 drawStartRank, 2 drawHelp, 3 drawAbout, 4
     * drawVictory and 5 drawSelectMap. The number shown is gameRank+1.
     */
    public static void drawBG(int posx, int posy, int index, int lay) {
    	switch (index) {
    	case 0: {
    		Tools.addImage(11, 1, posx, posy, 0, 0, lay);
    		Tools.addImage(11, 80, 160, posy + 67, 3, 0, lay);
    		Tools.addImage(11, 28, posx + 82, posy - 14, 0, 0, 48, 49, 0, 0, lay + 1);
    		Tools.addImage(11, 22, posx + 106, posy - 32, 0, 0, lay);
    		Tools.addNum(Engine.gameRank + 1, 11, 34, posx + 106 + 50, posy - 11, 10, 0, 3, lay);
    		Tools.addImage(11, 28, posx + 184, posy - 14, 48, 0, 48, 49, 0, 0, lay + 1);
    	}break;
    	case 1: {
    		Tools.addImage(12, 1, posx, posy, 0, 0, lay);
    		Tools.addImage(12, 3, posx + 156, posy + 55, 3, 0, lay);
    		Tools.addImage(12, 11, posx + 78, posy - 14, 0, 0, 48, 49, 0, 0, lay + 1);
    		Tools.addImage(12, 0, posx + 108, posy - 32, 0, 0, lay);
    		Tools.addNum(Engine.gameRank + 1, 12, 2, posx + 102 + 50, posy - 11, 10, 0, 3, lay);
    		Tools.addImage(12, 11, posx + 180, posy - 14, 48, 0, 48, 49, 0, 0, lay + 1);
    	}break;
    	case 2:
    	case 3: {
    		Tools.addImage(15, 0, posx, posy, 0, 0, lay);
    		Tools.addImage(15, 15, posx, posy, 0, 0, lay);
    		Tools.addImage(15, 16, posx, posy + 533, 2, 0, lay);
    		Tools.addImage(15, index == 2 ? 11 : 12, posx + 160, posy + 5, 3, 0, lay);
    	}break;
    	case 4: {
    		Tools.addImage(11, 1, posx, posy, 0, 0, lay);
    		Tools.addImage(11, 87, 160, posy + 260, 3, 0, lay);
    		Tools.addImage(11, 80, 160, posy + 67, 3, 0, lay);
    		Tools.addImage(11, 28, posx + 82, posy - 14, 0, 0, 48, 49, 0, 0, lay + 1);
    		Tools.addImage(11, 22, posx + 106, posy - 32, 0, 0, lay);
    		Tools.addNum(Engine.gameRank + 1, 11, 34, posx + 106 + 50, posy - 11, 10, 0, 3, lay);
    		Tools.addImage(11, 28, posx + 184, posy - 14, 48, 0, 48, 49, 0, 0, lay + 1);
    	}break;
    	case 5: {
    		Tools.addImage(24, 0, posx, posy, 0, 0, lay);
    		Tools.addImage(24, 1, posx, posy, 0, 0, lay);
    		Tools.addImage(24, 2, posx, posy + 533, 2, 0, lay);
    		Tools.addImage(24, 3, posx + 160, posy + 5, 3, 0, lay);
    	}break;
    	default:break;
    	}
    }

    /**
     * victoryIndex counts drawVictory calls and is pinned at 70. move1 to move7 are fly-in offsets
     * from 0 to 360 in steps of 30, and starStep orders the star effects.
     */
    public static int victoryIndex = 0;
    public static int[] scl = new int[6];
    public static int move1 = 0, move2 = 0, move3 = 0, move4 = 0, move5 = 0, move6 = 0, move7 = 0;
    public static byte starStep = 0;
	public static boolean endNewScore = false;
    
    /**
     * unLockindex at 50 means no unlock animation is running. isUnLockData remembers which of the
     * four rank rewards, for ranks 1, 5, 10 and 20, has already been given.
     */
    public static int unLockindex = 0;
    public static boolean isDrawUnlockItem = false;
    public static int unLockItemIndex = 0;
    public static int[] isUnLockData = new int[4];
    
    public static void unLockItemRun() {
    	// drawStartRank calls this on every call, so its tutorial checks, which test unLockindex ≥
    	// 50, see the unlock animation as finished.
    	unLockindex = 50;
    }
    
    public static void initUnLockItemData(int index) {
    	// A new unlock is ignored while one is still playing; otherwise the counter restarts, the
    	// item is stored and sound 46 plays.
    	if (!isDrawUnlockItem) {
    		unLockindex = 0;
    		isDrawUnlockItem = true;
    		unLockItemIndex = index;
    		Sound.playSE(46, 0, 10);
    	}
    }
    public static void drawUnLockItem(int x, int y, int lay) {
    	if (isDrawUnlockItem) {
    		// Timeline: steps 0 to 2 show the closed box; 3 to 8 add a spinning backing while
    		// frames 0, 1 and 2 each show for two steps; 9 and 10 show frame 3; 11 to 24 show the
    		// item icon; from 26 the icon fades and shrinks.
    		if (unLockindex < 3) {
    			Tools.addImage(19, 0, x, y-2, 4, 0, lay);
    		}else if (unLockindex >= 3 && unLockindex < 5) {
    			// The angle is ((unLockindex−40)*3)%360, which is negative here; step 3 gives
    			// −111.
    			Tools.setRotate(x-1, y-1,((unLockindex-40)*3)%360);
    			Tools.addImage(19, 4, x, y, 4, 0, lay);
    			Tools.addImage(19, 0, x, y-2, 4, 0, lay);
			}else if (unLockindex >= 5 && unLockindex < 7) {
				Tools.setRotate(x-1, y-1,((unLockindex-40)*3)%360);
    			Tools.addImage(19, 4, x, y, 4, 0, lay);
				Tools.addImage(19, 1, x, y-2, 4, 0, lay);
			}else if (unLockindex >= 7 && unLockindex < 9) {
				Tools.setRotate(x-1
						, y-1,((unLockindex-40)*3)%360);
    			Tools.addImage(19, 4, x, y, 4, 0, lay);
				Tools.addImage(19, 2, x, y-2, 4, 0, lay);
			}else if (unLockindex >= 9 && unLockindex < 11) {
				Tools.addImage(19, 3, x, y-2, 4, 0, lay);
			}else if (unLockindex >= 11 && unLockindex < 25) {
				Tools.addImage(19, unLockItemIndex+5, x, y-2, 4, 0, lay);
			}else {
				// Alpha and scale both equal 100−(unLockindex−25)*4, so step 30 gives 80 and step
				// 50 gives 0.
				int temp = (100 - (unLockindex - 25)*4);
				temp = Math.max(0, temp);
				Tools.setAlpha(Math.min(100, temp));
				Tools.setScale(x, y-2, 100 - (unLockindex - 25)*4, 100 - (unLockindex - 25)*4);			
				Tools.addImage(19, unLockItemIndex+5, x, y-2, 4, 0, lay);
			}
    		
    		// The counter stops at 25 with the icon at full size, and moves on only when another
    		// method writes unLockindex.
    		if (unLockindex != 25) {
    			unLockindex++;
			}
    		
    		if (unLockindex > 50) {
    			unLockindex = 50;
    			isDrawUnlockItem = false;
    			// Past 50 the reward for the current rank is granted once, through its
    			// isUnLockData flag. Rank 1 adds one of item 4, ranks 10 and 20 raise items 3 and
    			// 0 to at least 1, and rank 5 only shows the effect. The result is then saved.
    			switch (Engine.gameRank) {
				case 1: {
	    			if (isUnLockData[0] == 0) {
						isUnLockData[0] = 1;
						Item.item[4] += 1;
						Effect.addUnItemEff(0, 0, lay +100, 0);
					}
				}break;
				case 5: {
					if (isUnLockData[1] == 0) {
						isUnLockData[1] = 1;
						Effect.addUnItemEff(0, 0, lay +100, 1);
					}
				}break;
				case 10: {
					if (isUnLockData[2] == 0) {
						isUnLockData[2] = 1;
						if (Item.item[3] < 1) {
							Item.item[3] = 1;
						}
						Effect.addUnItemEff(0, 0, lay +100, 2);
					}
				}break;
				case 20: {
					if (isUnLockData[3] == 0) {
						isUnLockData[3] = 1;
						if (Item.item[0] < 1) {
							Item.item[0] = 1;
						}
						Effect.addUnItemEff(0, 0, lay +100, 3);
					}
				}break;
				default:unLockindex = 50;break;
				}
    			unLockItemIndex = -1;    			
    			
    			Record.writeDB(0,0);
    		}
		}
    }

    /**
     * map_setX and map_setY are the map scroll offsets; map_screenMove eases them back into X
     * −180..0 and Y −667..0.
     */
    public static int map_setX = 0, map_setY = 0;
    public static boolean isMove = false;
    public static int moveRank = 0, moveIndex = 0;
    static int[][] mapDataClip = {{43, 28, 43, 43}, {0, 28, 43, 43}, {0, 0, 28, 28}};
    /**
     * rank holds the level to scroll to and rankStar the star total that opens each of the four
     * map regions, index for index.
     */
    static int[] rank = {19, 35, 53, 69};
    static int[] rankStar = {36, 62, 90, 120};
    static boolean isShowSMS = true;
    /**
     * shopMoveIndex starts at 55, so the first shop-icon spin comes 51 calls after the map opens.
     */
    public static int shopMoveIndex = 55, shopMoveIndex2 = 0, showMapBeginIndex = 0;
    public static byte[] showMapBeginData = new byte[4];
    public static boolean isShowAchiIconAppearMov = false;
    public static int ahiIconMovIndex = 0, drawBuyInfo = 0, drawBuyIndex = 0, itemInfoSelectIndex = -1;

    // 松手后把地图弹回可显示范围内
    public static void map_screenMove() {
    	// Runs only after the finger is lifted. An out-of-range offset comes back 20 pixels per
    	// call, then 10, then snaps to the edge: X 35 goes to 15, then 5, then 0, and X −215 goes
    	// to −195, then −185, then −180.
    	if (!map_isPress) {
    		if (map_setX > 0) {
    			if (map_setX > 20) {
    				map_setX -= 20;
    			} else if (map_setX > 10) {
    				map_setX -= 10;
    			} else {
    				map_setX = 0;
    			}
    		}
    		int tempx = 180;
    		if (map_setX < -tempx) {
    			if (map_setX < -200) {
    				map_setX += 20;
    			} else if (map_setX < -190) {
    				map_setX += 10;
    			} else {
    				map_setX = -tempx;
    			}
    		}
    		int tempy = 667;
    		if (map_setY < -tempy) {
    			if (map_setY < -687) {
    				map_setY += 20;
    			} else if (map_setY < -677) {
    				map_setY += 10;
    			} else {
    				map_setY = -tempy;
    			}
    		}
    		if (map_setY > 0) {
    			if (map_setY > 20) {
    				map_setY -= 20;
    			} else if (map_setY > 10) {
    				map_setY -= 10;
    			} else {
    				map_setY = 0;
    			}
    		}
    	}
    }

    // 将地图滚向指定关卡(0 为最新解锁的关卡)
    public static void mapMoveRun(int index) {
    	if (isMove) {
    		int curRank = 0;
    		if (index == 0) {
    			// With index 0, the chosen level is the last passed level whose next level is not
    			// passed; if none matches, level 0 is used.
    			for (int i = 0; i < rankData.rankPassData.length - 1; i++) {
    				if (rankData.rankPassData[i] > 0 && rankData.rankPassData[i + 1] == 0) {
    					curRank = i;
    				}
    			}
    		} else {
    			curRank = index;
    		}
    		int curRankX, curRankY;
    		// The candy map stores its levels from 42 on, so the index is shifted down by 42 and
    		// never goes below 0. The other map caps the level at 41.
    		if (Game.mapIndex == Game.map_糖果) {
    			int temp = curRank - 42;
    			temp = Math.max(temp, 0);
    			curRankX = Data.mapPosData2[temp][1];
    			curRankY = Data.mapPosData2[temp][2];
    		} else {
    			if (curRank > 41) {
    				curRank = 41;
    			}
    			curRankX = Data.mapPosData[curRank][1];
    			curRankY = Data.mapPosData[curRank][2];
    		}
    		// Moves 20 pixels per call toward putting the level at screen centre 160,266. If the
    		// level is less than 20 pixels past the centre, the two tests cancel: a position of
    		// 170 drops to 150, is pushed back to 170, and stays there.
    		if (map_setX + curRankX >= 160) {
    			map_setX -= 20;
    		}
    		if (map_setX + curRankX < 160) {
    			map_setX += 20;
    		}
    		if (map_setY + curRankY >= 266) {
    			map_setY -= 20;
    		}
    		if (map_setY + curRankY < 266) {
    			map_setY += 20;
    		}
    		if (map_setX > 0) {
    			map_setX = 0;
    		}
    		if (map_setY > 0) {
    			map_setY = 0;
    		}
    		int tx = 180;
    		if (map_setX < -tx) {
    			map_setX = -tx;
    		}
    		int ty = 667;
    		if (map_setY < -ty) {
    			map_setY = -ty;
    		}
    		// The scroll stops after 41 calls even if the target was not reached.
    		if (++moveIndex > 40) {
    			moveIndex = 0;
    			isMove = false;
    		}
    	}
    }

    public static void openNewMapInit() {
    	// Each later threshold overwrites moveRank, so the highest region reached whose reveal
    	// counter is still below 10 wins; 70 stars with fresh counters scrolls to level 35.
    	Achieve.getAllStar();
    	if (Achieve.getStar >= rankStar[0] && showMapBeginData[0] < 10) {
    		moveRank = rank[0];
    		isMove = true;
    	}
    	if (Achieve.getStar >= rankStar[1] && showMapBeginData[1] < 10) {
    		moveRank = rank[1];
    		isMove = true;
    	}
    	if (Achieve.getStar >= rankStar[2] && showMapBeginData[2] < 10) {
    		moveRank = rank[2];
    		isMove = true;
    	}
    	if (Achieve.getStar >= rankStar[3] && showMapBeginData[3] < 10) {
    		moveRank = rank[3];
    		isMove = true;
    	}
    }

    public static void openNewMap(int x, int y, int lay) {
    	if (Achieve.getStar < rankStar[0]) {
    		Tools.addImage(13, 29, map_setX + x + 1, map_setY + y + 449, 0, 0, lay);
    	} else {
    		// After a region opens, its cover stays solid while the counter is up to 28, then
    		// shows only on multiples of 4 from 32 to 60. The counter stops at 61, and 61%4 is 1,
    		// so the cover blinks and then stays hidden.
    		if (showMapBeginData[0] <= 28 || showMapBeginData[0] % 4 == 0) {
    			Tools.addImage(13, 29, map_setX + x, map_setY + y + 449, 0, 0, lay);
    		}
    		if (showMapBeginData[0] < 61) {
    			showMapBeginData[0]++;
    		}
    	}
    	if (Achieve.getStar < rankStar[1]) {
    		Tools.addImage(13, 30, map_setX + x + 318, map_setY + y + 232, 0, 0, lay);
    	} else {
    		if (showMapBeginData[1] <= 28 || showMapBeginData[1] % 4 == 0) {
    			Tools.addImage(13, 30, map_setX + x + 318, map_setY + y + 232, 0, 0, lay);
    		}
    		if (showMapBeginData[1] < 61) {
    			showMapBeginData[1]++;
    		}
    	}
    	if (Achieve.getStar < rankStar[2]) {
    		Tools.addImage(13, 31, map_setX + x + 1, map_setY + y + 249, 0, 0, lay);
    	} else {
    		if (showMapBeginData[2] <= 28 || showMapBeginData[2] % 4 == 0) {
    			Tools.addImage(13, 31, map_setX + x + 1, map_setY + y + 249, 0, 0, lay);
    		}
    		if (showMapBeginData[2] < 61) {
    			showMapBeginData[2]++;
    		}
    	}
    	if (Achieve.getStar < rankStar[3]) {
    		Tools.addImage(13, 32, map_setX + x + 1, map_setY + y, 0, 0, lay);
    	} else {
    		if (showMapBeginData[3] <= 28 || showMapBeginData[3] % 4 == 0) {
    			Tools.addImage(13, 32, map_setX + x + 1, map_setY + y, 0, 0, lay);
    		}
    		if (showMapBeginData[3] < 61) {
    			showMapBeginData[3]++;
    		}
    	}
    }

    public static void drawMap(int x, int y, int lay) {
    	// The scroll toward moveRank is applied before anything is drawn, so this frame already
    	// uses the new offset.
    	mapMoveRun(moveRank);
    	if (Game.mapIndex == Game.map_蛋糕) {
    		Tools.addImage(13, 7, map_setX + x, map_setY + y, 0, 0, lay);
    	} else {
    		Tools.addImage(13, 0, map_setX + x, map_setY + y, 0, 0, lay);
    	}
    	if (Game.mapIndex == Game.map_蛋糕) {
    		for (int i = 0; i < Data.mapPosData.length; i++) {
    			// Labels for two-digit levels, i > 8, move 5 pixels further right than
    			// single-digit ones.
    			Tools.addNum2(i + 1, 13, 8, Data.mapPosData[i][1] + map_setX + 35 + (i > 8 ? 7 : 2), Data.mapPosData[i][2] + map_setY - 29, 10, 0, 6, lay + 2);
    			if (rankData.rankPassData[i] > 0) {
    				for (int j = 0; j < 3; j++) {
    					int img = 10;
    					// A passed level shows three star slots, lit up to its star count in
    					// rankPassData.
    					if (j < rankData.rankPassData[i]) {
    						img = 11;
    					}
    					Tools.addImage(13, img, Data.mapPosData[i][1] + map_setX + j * 20 - 5, Data.mapPosData[i][2] + map_setY + 5, 0, 0, lay + 2);
    				}
    			}
    			int img = 1;
    			if (i == 0) {
    				img = 9;
    			}
    			// A level node shows as open when it is the first level or the level before it has
    			// been passed.
    			if (i > 0 && rankData.rankPassData[i - 1] > 0) {
    				img = 9;
    			}
    			Tools.addImage(13, img, Data.mapPosData[i][1] + map_setX, Data.mapPosData[i][2] + map_setY - 25, 0, 0, lay + 1);
    			if (i == 0 && rankData.rankPassData[0] == 0) {
    				// The arrow pointing at the next playable level is drawn only while no
    				// arrow-move effect is running.
    				if (Effect.arrowMoveEffVec.size() <= 0) {
    					Tools.addImage(13, 25, Data.mapPosData[i][1] + map_setX + 12, Data.mapPosData[i][2] + map_setY - 54 + Game.gameTime % 8 / 4, 0, 0, lay + 2);
    				}
    				if (Effect.arrowMoveEffVec.size() <= 0) {
    					Tools.addImage(13, 27, Data.mapPosData[i][1] + map_setX + 25, Data.mapPosData[i][2] + map_setY - 95 + Game.gameTime % 8 / 4, 3, 0, lay + 4);
    				}
    			} else if (i > 0 && rankData.rankPassData[i] == 0 && rankData.rankPassData[i - 1] > 0 && Effect.arrowMoveEffVec.size() <= 0) {
    				Tools.addImage(13, 25, Data.mapPosData[i][1] + map_setX + 12, Data.mapPosData[i][2] + map_setY - 54 + Game.gameTime % 8 / 4, 0, 0, lay + 2);
    			}
    		}
    	}
    	if (Game.mapIndex == Game.map_糖果) {
    		for (int i = 0; i < Data.mapPosData2.length; i++) {
    			Tools.addNum2(i + 1 + 42, 13, 8, Data.mapPosData2[i][1] + map_setX + 35 + 9, Data.mapPosData2[i][2] + map_setY - 28, 10, 0, 6, lay + 2);
    			if (rankData.rankPassData[i + 42] > 0) {
    				for (int j = 0; j < 3; j++) {
    					int img = 10;
    					if (j < rankData.rankPassData[i + 42]) {
    						img = 11;
    					}
    					Tools.addImage(13, img, Data.mapPosData2[i][1] + map_setX + j * 20 - 5, Data.mapPosData2[i][2] + map_setY + 5, 0, 0, lay + 2);
    				}
    			}
    			int img = 1;
    			// Candy level i+43 opens when level i+42 is passed, so the first candy level
    			// depends on the last level of the first map.
    			if (rankData.rankPassData[i + 41] > 0) {
    				img = 9;
    			}
    			Tools.addImage(13, img, Data.mapPosData2[i][1] + map_setX, Data.mapPosData2[i][2] + map_setY - 25, 0, 0, lay + 1);
    			if (rankData.rankPassData[i + 42] == 0 && rankData.rankPassData[i + 41] > 0 && Effect.arrowMoveEffVec.size() <= 0) {
    				Tools.addImage(13, 25, Data.mapPosData2[i][1] + map_setX + 12, Data.mapPosData2[i][2] + map_setY - 54 + Game.gameTime % 8 / 4, 0, 0, lay + 2);
    			}
    		}
    	}
    	if (isShowSMS && Engine.gameRank > 3) {
    		boolean isYD = Engine.isYD;
    	}
    	Tools.addImage(13, 3, x + 212, y - 2, 0, 0, lay + 1000);
    	Tools.addNum2(gameData.gold, 13, 39, x + 212 + 34, y - 2 + 15, 11, -11, 0, lay + 1000 + 1);
    	// With SMS.smsData[0] at 1, the shop icon bobs for a while and then spins through 11 steps
    	// of 36°. After a spin, shopMoveIndex is 11 and 95 idle calls pass before the next one.
    	if (SMS.smsData[0] == 1) {
    		if (shopMoveIndex2 == 1) {
    			Tools.setRotate(x + 289, y + 499, shopMoveIndex * 36);
    			Tools.addImage(13, 33, x + 289, y + 499, 4, 0, lay);
    			if (++shopMoveIndex > 10) {
    				shopMoveIndex2 = 0;
    			}
    		} else {
    			if (++shopMoveIndex > 105) {
    				shopMoveIndex = 0;
    				shopMoveIndex2 = 1;
    			}
    			Tools.addImage(13, 33, x + 289, y + 499 + Game.gameTime % 16 / 8, 4, 0, lay + 10000);
    		}
    	}
    	achiAppearMov(105, 489, lay);
    	// Easing runs after the map has been queued, so drawing uses the offset from before this
    	// call's easing step.
    	map_screenMove();
    	Effect.drawEffect();
    	gameButton.drawButton();
    	Effect.drawArrowMoveEff();
    	Effect.drawEffect();
    }

    public static void achiAppearMov(int x, int y, int lay) {
    	// The icon grows from scale 10 to 160 over 16 calls; at step 2 it plays sound 46 and adds
    	// an effect.
    	if (isShowAchiIconAppearMov) {
    		if (ahiIconMovIndex == 2) {
    			Sound.playSE(46, 0, 10);
    			Effect.addEffect(x, y, 0, 0, lay);
    		}
    		Tools.setScale(x, y, ahiIconMovIndex * 10 + 10, ahiIconMovIndex * 10 + 10);
    		Tools.addImage(14, 23, x, y, 4, 0, lay);
    		if (++ahiIconMovIndex > 15) {
    			isShowAchiIconAppearMov = false;
    			ahiIconMovIndex = 0;
    		}
    	}
    }
	
	public static int score;
	
	public static int getGold(int gameScore) {
		int temp = 0;
		// Gold earned is gameScore/1000 plus 30 per star held on this level; 12500 with two stars
		// gives 12+60 = 72.
		temp = (gameScore/1000 ) + rankData.rankPassData[Engine.gameRank]*30;
		return temp;
	}

	public static void initVictory() {
		// The star count becomes the number of thresholds the score strictly exceeds, and it is
		// only ever raised. Every rank uses the threshold count of rank 0.
		for (int j = 0; j < rankData.rankStarScore[0].length; j++) {
			if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][j]) {
				if (rankData.rankPassData[Engine.gameRank] < j+1) {
					rankData.rankPassData[Engine.gameRank] = (byte)(j+1);
					System.out.println("更新关卡数据：" + rankData.rankPassData[Engine.gameRank]);
				}
			}
		}
		// Gold is added after the star update, so stars earned in this game count toward it.
		gameData.gold += getGold(gameData.gameScore);
		score = gameData.gameScore;
		// The best score is filled in here only when it is still 0; in that case the new-best
		// banner in drawVictory cannot appear, because the score is not greater than itself.
		if (rankData.scoreMax[Engine.gameRank] == 0) {
				rankData.scoreMax[Engine.gameRank] = score;
		}
		// The score is zeroed so that drawVictory can count it back up from score.
		gameData.gameScore = 0;
		move1 = 0;
		move2 = 0;
		move3 = 0;
		move4 = 0;
		move5 = 0;
		move6 = 0;
		move7 = 0;
		starStep = 0;
		// One life is given back, up to a cap of 5.
		if (gameData.life < 5) {
			gameData.life++;
		}
		endNewScore = false;
		victoryIndex = 0;
	}
	
	public static void drawVictory(int x, int y, int lay) {
        Tools.setAlpha(44);
        Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0xff000000, lay);
        int posx = x + 6, posy = x + 55;
        drawBG(posx, posy, 4, lay);        

		int posx2 = posx + 110;
		int posy2 = posy + 190;
		int posx3 = posx + 162;
		int posy3 = posy + 174;
		int posx4 = posx + 212;
		int posy4 = posy + 190;

		int posx5 = posx + 62;
		int posy5 = posy + 243;
		int posx6 = posx + 193;
		int posy6 = posy + 243;
		int posx7 = posx + 132;
		int posy7 = posy + 288;
		
		// For the first 39 calls about score/40 is queued per call for the score count-up, 200 per
		// call for 8000. From call 40 the exact score is set.
		++victoryIndex;
		if (victoryIndex < 40) {
			Sound.playSE(38, 0, 10);
			addNumV(score / 40);
		} else {
			gameData.gameScore = score;
		}
		Tools.addImage(11, 29, posx5, posy5, 0, 0, 69, 26, 0, 0, lay + 1);
		Tools.addNum(gameData.gameScore, 11, 15, posx5 + 39, posy5 + 24, 10, 0, 3, lay + 1);
		drawGameScore(posx + 75 + 18, posy + 212, lay);

		Tools.addImage(11, 29, posx6, posy6, 0, 22, 69, 22, 0, 0, lay + 1);
		Tools.addNum(rankData.scoreMax[Engine.gameRank], 11, 15, posx6 + 29, posy6 + 24, 10, 0, 3, lay + 1);
		
		Tools.addImage(11, 29, posx7, posy7, 0, 46, 69, 22, 0, 0,	lay);
		Tools.addImage(11, 32, posx7 - 47, posy7 + 20 - 18, 0, 0, lay);

		Tools.addNum(getGold(gameData.gameScore), 11, 33, posx7 + 29, posy7 + 24, 10, 0, 3, lay);		
		
		// The new-best badge drops from 1080 pixels above by 3*move7 and its scale goes from 460
		// to 100, landing when move7 reaches 360.
		Tools.setScale(posx5 + 38, posy5 - 1080 + move7 * 3 - 50 , 460 - move7, 460 - move7 );
		Tools.addImage(11, 79,  posx5 - 40,  posy5 - 1080 + move7 * 3 - 150, 0, 0, lay + 1);	
		
		Tools.addImage(11, 24, posx2, posy2, 50, 0, 50, 53, 4,
				0, lay);
		// The first star flies in from 360 pixels up and left, turning by move1 degrees and
		// shrinking from scale 460 to 100.
		Tools.setRotate(posx2 - 360 + move1, posy2 - 360 + move4, move1);
		Tools.setScale(posx2 - 360 + move1, posy2 - 360 + move4, 460 - move1, 460 - move1 );
		Tools.addImage(11, 24, posx2 - 360 + move1, posy2 - 360 + move4, 0, 0, 50, 53, 4, 0, lay);

		Tools.addImage(11, 23, posx3, posy3, 64, 0, 64, 62, 4, 0, lay);
		// The second star drops straight down, and the third comes in from the upper right.
		Tools.setRotate(move2 + posx3, posy3 - 360 + move5, move5);
		Tools.setScale(move2 + posx3, posy3 - 360 + move5, 460 - move5, 460 - move5);
		Tools.addImage(11, 23, posx3 + move2, posy3 - 360 + move5, 0, 0, 64, 62, 4, 0, lay);

		Tools.addImage(11, 24, posx4, posy4, 50, 0, 50, 53, 4, 1,	lay);
		Tools.setRotate(posx4 + 360 - move3, posy4 - 360 + move6, move6);
		Tools.setScale(posx4 + 360 - move3, posy4 - 360 + move6, 460 - move6, 460 - move6 );
		Tools.addImage(11, 24, posx4 + 360 - move3, posy4 - 360 + move6, 0, 0, 50, 53, 4, 1, lay);

		// Each star flies in at 30 per call and needs 12 calls to reach 360. starStep runs
		// 0→1→2→3→4→5→6, and each star's hit effect fires only after the previous star's, because
		// the next step checks the value the previous effect left.
		if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][0]) {
			// A star is animated only when the score is strictly above its threshold, using the
			// score as counted up so far.
			if (move1 < 360) {
				move1 += 30;
			} else {
				move1 = 360;
			}
			if (move4 < 360) {
				move4 += 30;
			} else {
				move4 = 360;
				if (starStep == 0) {					
					starStep = 1;
				}
			}
		}

		if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][1]) {
			if (move5 < 360) {
				move5 += 30;
			} else {
				move5 = 360;
				if (starStep == 2) {
					starStep = 3;
				}
			}
		}
		if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][2]) {
			if (move3 < 360) {
				move3 += 30;
			} else {
				move3 = 360;
			}
			if (move6 < 360) {
				move6 += 30;
			} else {
				move6 = 360;
				if (starStep == 4) {
					starStep = 5;
				}
			}
		}
		// The banner waits until after call 50 and appears only when the score beats the stored
		// best; sound and shake fire once, through endNewScore.
		if (victoryIndex > 50 && gameData.gameScore > rankData.scoreMax[Engine.gameRank]) {
			if (move7 < 360) {
				move7 += 30;
			} else {
				move7 = 360;
				if (!endNewScore) {
					endNewScore = true;
					Sound.playSE(39, 0, 10);
					Engine.shakeTime = 2;
				}
			}
		}
		// Hit effects can fire only before call 70, one per call, in the order the starStep
		// handshake allows.
		if (victoryIndex < 70) {
			switch (starStep) {
			case 1:{
				Effect.addEffect(posx2, posy2, 2, 0, lay + 3);
				Sound.playSE(40, 0, 10);
				
				Engine.shakeTime = 2;
				starStep = 2;
			}break;
			case 3:{
				Effect.addEffect(posx3, posy3, 2, 0, lay + 3);
				Sound.playSE(41, 0, 10);
				
				Engine.shakeTime = 2;
				starStep = 4;
			}break;
			case 5:{
				Effect.addEffect(posx4, posy4, 2, 0, lay + 3);
				Sound.playSE(42, 0, 10);				
				Engine.shakeTime = 2;
				Achieve.first3Star = 1;
				starStep = 6;
			}break;
			default:break;
			}
		}
		
		// Past call 70 every animation snaps to its end position. victoryIndex is pinned at 70, so
		// this block runs again on each later call.
		if (victoryIndex > 70) {
			starStep = 6;
			gameData.gameScore = score;
			if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][0]) {				
				move1 = 360;
				move4 = 360;
			}
			if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][1]) {
				move5 = 360;
				starStep = 3;
			}
			if (gameData.gameScore > rankData.rankStarScore[Engine.gameRank][2]){
				move3 = 360;
				move6 = 360;
			}
			if (victoryIndex > 50 && gameData.gameScore > rankData.scoreMax[Engine.gameRank]) {
				move7 = 360;
			}
			victoryIndex = 70;
		}
		gameButton.drawButton();          
		Engine.screenShake();
    }
	
    public static void addGold(int gold) 
    {
        // The count-up queue is cleared and given one target, the new total, moved toward at 100
        // per step.
        gameData.gold += gold;
		goldV.clear();
		goldV.add(new int[]{gameData.gold, 100});

    }
	/**
	 * Moves showGold 100 per call toward the queued total and snaps to gameData.gold on arrival:
	 * from 0 toward 250 it goes 100, 200, then 250.
	 */
	public static void goldRun() {
		if (goldV.size() > 0) {
			for (int i = 0; i < goldV.size(); i++) {
				int []temp = goldV.get(i);
				if (showGold > temp[0]) {
					showGold -= temp[1];
					if (showGold <= temp[0]) {
						showGold = gameData.gold;
						goldV.remove(i);
						i--;
					}
				}else {
					showGold += temp[1];
					if (showGold >= temp[0]) {
						showGold = gameData.gold;
						goldV.remove(i);
						i--;
					}
				}
			}
		}
	}	
    
    static int autoindex = 0;
    static Vector<int[]> goldV = new Vector<int[]>();
    public static int showGold = 0;
	public static void drawStartRank(int x, int y, int lay) {
		unLockItemRun();
		// Each of these tutorials starts once, after the unlock animation has finished. Ranks 3
		// and 5 also wait until no tutorial is running and no unlock effect is queued.
		if (Engine.gameRank == 1 && unLockindex >= 50 && Teach.teach_isPlay[6] == 0) {
			Teach.init(6);
		}
		if (Engine.gameRank == 2 && unLockindex >= 50 && Teach.teach_isPlay[14] == 0) {
			Teach.init(14);
		}
		if (Engine.gameRank == 3 && unLockindex >= 50 && Teach.teach_isPlay[13] == 0 && !Teach.teachIng && Effect.itemUnlockVector.size() <= 0) {
			Teach.init(13);
		}
		if (Engine.gameRank == 5 && unLockindex >= 50 && Teach.teach_isPlay[7] == 0 && !Teach.teachIng && Effect.itemUnlockVector.size() <= 0) {
			Teach.init(7);
		}
		drawUnLockItem(Map.setOffX + 160, Map.setOffY + 266, 20010);
		
		
        Tools.setAlpha(44);
        Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0xff000000, lay);
        int posx = x + 6, posy = x + 55;
        drawBG(posx, posy, 1, lay);        
        // Each star slot is a crop: offset 0 shows it earned, and 50 or 64 shows the empty
        // version.
        Tools.addImage(12, 13, posx + 66, posy + 74, rankData.rankPassData[Engine.gameRank] > 0 ? 0 : 50, 0, 50, 53, 0, 0, lay);
        Tools.addImage(12, 12, posx + 124, posy + 53, rankData.rankPassData[Engine.gameRank] > 1 ? 0 : 64, 0, 64, 62, 0, 0, lay);
        Tools.addImage(12, 13, posx + 194, posy + 74, rankData.rankPassData[Engine.gameRank] > 2 ? 0 : 50, 0, 50, 53, 0, 1, lay);
        Tools.addImage(12, 14, posx + 65, posy + 204, 0, 20, 58, 20, 0, 0, lay);
        Tools.addNum(rankData.scoreMax[Engine.gameRank], 12, 6, posx + 130, posy + 204, 10, 0, 0, lay);
        Tools.addImage(12, 19, posx+23, posy+306, 0, 0, lay);
        // The item description appears only after an item has been picked, when
        // itemInfoSelectIndex is 0 or more.
        if (itemInfoSelectIndex >= 0) {
        	Tools.addString(Item.itemInfo[itemInfoSelectIndex], posx+23 + 133, posy+306+1, 3, 0xffffff, lay);
		}
        // The guide arrow is shown on ranks 0 and 1 when no tutorial is running and no unlock
        // animation is playing.
        if (Engine.gameRank <= 1 && !Teach.teachIng && unLockindex >= 50) {
			Tools.addImage(13, 25, posx+160-10, posy+330+Game.gameTime%8/4, 0, 0, lay+100);
			Tools.addImage(13, 27, posx+160, posy+295+Game.gameTime%8/4, 3, 0, lay+105);
		}
        Tools.addImage(12, 9, posx + 100, posy + 336, 0, 0, lay);
        Tools.addNum(showGold, 12, 10, posx + 145, posy + 346, 10, 0, 0, lay);
        goldRun();
		
        autoButton();
        
        gameButton.drawButton();
        //绘制获得的道具图标
        Effect.drawUnItemEff();

    }
	
    public static void autoButton(){
    	// autoindex counts up to 11 and then stays there.
    	if (++autoindex > 10) {
    		autoindex = 11;
		} else if (!Teach.teachIng && Game.gameStatus == Game.ST_RANKSTART && Teach.teachIng) {
		}
    }

	public static void drawSMS(int x, int y, int lay) {
		int posx = x + 6,posy = y + 55;
		// View 0 shows the panel at the usual offset. View 1 shows image smsImgId, placed at y+112
		// for image 6 and at y+152 for any other image.
		if (smsIndex == 0) {
	        Tools.addImage(16, 0, posx, posy, 0, 0, lay);
		}else if (smsIndex == 1) {
			if (smsImgId == 6) {
				posx = x + 0;
				posy = y + 112;
			}else {
				posx = x + 0;
				posy = y + 132+20;
			}
	        Tools.addImage(16, smsImgId, posx, posy, 0, 0, lay);						
		}
        gameButton.drawButton();
	}
	public static int smsIndex = 0;
	public static int smsImgId = 6;
	public static void drawNopopoInfo(int x, int y, int lay) {
        Tools.setAlpha(44);
        Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0xff000000, lay);
        Tools.addImage(11, 65, x+160, y+533, 5, 0, lay);
        gameButton.drawButton();
	}
	
	public static int passRankIndex = 0;
	public static void drawPassRank(int x, int y, int lay) {
        Tools.setAlpha(44);
        Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0xff000000, lay);
        Tools.addImage(11, 66, x+160, y+533, 5, 0, lay);
        // After 30 calls, and once no score pop-ups remain in Ball.scoreVector, the screen reports
        // a touch at 10,10 with code 2 to Game.me. passRankIndex is not reset here, so this
        // repeats on later calls.
        if (++passRankIndex > 30 && Ball.scoreVector.size() <=0 ) {
        	Game.me.touch_passRank(10, 10, 2);
		}
	}
	
	public static int noPassRankIndex = 0, noPassRankImage = 0;
	public static void drawNOPassRank(int x, int y, int lay) {
        Tools.setAlpha(44);
        Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0, 0xff000000, lay);
        Tools.addImage(11, 83, x+160, y+533, 5, 0, lay);
		// One of two variant images is chosen on the call where the counter is 0 and then kept
		// while the screen is up.
		if (noPassRankIndex == 0) {
			noPassRankImage = Tools.nextInt(2);
		}        
        Tools.addImage(11, 88+noPassRankImage, x+160, y+533-48, 0, 0, lay);
        if (++noPassRankIndex > 30) {
        	Game.me.touch_noPassRank(10, 10, 2);
		}
	}
	public static int spLuckindex = 0;
	static int tempAngle = 0,tempRation = 1,tempIndex = 0;
	public static boolean isShowLuck = false;
	public static int luckResult = 0,luckindex = 0,ration = 0,angle = 0,luckmovex = 0, luckmovey = -300, luckmoveIndex = 0,lucknum = 1,getLuck = -1;
	public static boolean endLuck = false;
	public static void initLuck(int max) {
		// The wheel's top speed is a random Tools.nextInt(25, 50) value, replaced by max when max
		// is positive, and fixed at 29 for rank 0 and 30 for rank 4.
		luckResult = Tools.nextInt(25, 50 );
		isShowLuck = true;			
		// luckindex 200 holds the wheel idle until drawLuck restarts it, and luckmovey −300 starts
		// the wheel above the screen.
		luckindex = 200;
		ration = 0;
		angle = 0;
		luckmovex = 0;
		luckmovey = -300;
		luckmoveIndex = 0;
		getLuck = -1;
		endLuck = false;
		if (max > 0) {
			luckResult = max;
		}
		switch (Engine.gameRank) {
		case 0:{
			luckResult = 29;
		}break;
		case 4:{
			luckResult = 30;
		}break;
		}
	}    
	/**
	 * Must run before getResult, which leaves tempIndex at 1; without a reset the next run would
	 * only slow down.
	 */
	public static void initGetResult() {
		tempAngle = 0;
		tempRation = 1;
		tempIndex = 0;
	}
	public static void getResult(int max) {
		// Simulates a spin: speed rises by 1 to max, then falls to 0, and each positive speed is
		// added to the angle. With max 3 the speeds 2, 3, 2, 1 give 8°. The result is only logged
		// by band.
		while (tempRation > 0) {
			if (tempRation < max && tempIndex == 0) {
				tempRation++;
			}else {
				tempIndex = 1;
				tempRation --;
				if (tempRation < 0) {
					tempRation = -1;
				}
			}
			if (tempRation > 0) {
				tempAngle += tempRation;	
			}
		}
		tempAngle %= 360;
		if(tempAngle >240&& tempAngle<270){
			System.out.println("瞄准线 Max:" + max);
		}if(tempAngle >210&& tempAngle<240){
			System.out.println("彩虹 Max:" + max);
		}if(tempAngle >150&& tempAngle<180){
			System.out.println("爆炸 Max:" + max);
		}if(tempAngle >300&& tempAngle<330){
			System.out.println("火箭泡泡 Max:" + max);
		}
	}
	
	public static void drawLuck(int x, int y, int lay) {
		if (isShowLuck) {
			// The drop-in offsets add up to 292, so the wheel settles at luckmovey −8 after a
			// small bounce; the index stops at the last entry.
			int []motion = {22, 24, 26, 28, 32, 36, 38, 42, 46, -5, 4, -3, 2, 0, 0, 0, 0, 0};
			int layer = lay + 10;
			
			if (luckmovey > 200) {
				luckmovey += 20;
				luckmoveIndex = 0;
			}else {
				luckmovey += motion[luckmoveIndex];				
				if (luckmoveIndex < motion.length-1) {
					luckmoveIndex ++;
				}
			}
			// The spin starts once the drop reaches its bounce; luckindex goes to 0 and lucknum is
			// cleared so the start happens only once.
			if (luckmoveIndex > 10 && lucknum > 0) {
				luckindex = 0;
				lucknum = 0;
				Sound.playSE(47, 0, 1);//幸运转盘转动
			}
			
			int posx = x+160 + luckmovex;
			int posy = y+266 + luckmovey;
			Tools.addImage(9, Game.gameTime%8/4, posx, posy, 4, 0, layer);
				
				Tools.setRotate(posx + 2, posy - 20 + 16, angle % 360);
				Tools.addImage(9, 2, posx, posy - 20, 4, 0, layer);
				// For the first 100 calls speed rises by 1 up to luckResult and is added twice per
				// call. Between 100 and 120 it is added once, and after 120 it falls by 1 per
				// call.
				if (luckindex < 100) {						
					ration++;
					if (ration > luckResult) {
						ration = luckResult;
					}
					angle += ration; 
				}
				if (luckindex > 120) {
					ration--;
					if (ration < 0) {
						ration = 0;
					}
				}
				
				angle += ration;
				// An angle within 3° past a multiple of 30 is moved on by one degree.
				if (angle % 30 < 3) {
					angle++;
				}
				
				if (ration > 0) {
					Sound.playSE(47, 0, 1);//幸运转盘转动
				}
				
				// When the wheel stops, the prize for the final sector is granted once and
				// luckindex jumps to 199, so the wheel idles at 200 from the next step.
				if (ration == 0 && luckindex < 199) {
					getLuck = getLuck(angle % 360);
					luckindex = 199;
				}			
				
				++luckindex;
				if (luckindex > 200) {
					luckindex = 200;
					// Once endLuck is set, the idle wheel slides up 15 pixels per call and is
					// hidden after it passes −300.
					if (endLuck) {
						luckmovey -= 15;
						if (luckmovey < -300) {
							isShowLuck = false;
						}
					}
				} 
		}
	}
	public static int getLuck(int angle) {
		int temp = 0;
		// The wheel has 12 sectors of 30°; an angle of 130 is sector 4, which gives 2000 gold.
		// Each case also posts Game.setSpInfo, and the sector number is returned.
		temp = angle /30;
		switch (temp) {
		case 0:{
			Game.setSpInfo(100, 2, false);
			gameData.addLife(2);
		}break;
		case 1:{
			Game.setSpInfo(99, 5, false);
			gameData.gem += 5;
		}break;
		case 2:{
			Game.setSpInfo(2, 1, false);
			Item.item[2] += 1;
		}break;
		case 3:{
			Game.setSpInfo(100, 1, false);
			gameData.addLife(1);
		}break;
		case 4:{
			Game.setSpInfo(-1, 2000, false);
			gameData.gold += 2000;
		}break;
		case 5:{
			Game.setSpInfo(1, 1, false);
			Item.item[1] += 1;
		}break;
		case 6:{
			Game.setSpInfo(99, 5, false);
			gameData.gem += 5;
		}break;
		case 7:{
			Game.setSpInfo(6, 1, false);
			Item.item[6] += 1;
		}break;
		case 8:{
			Game.setSpInfo(4, 1, false);
			Item.item[4] += 1;
		}break;
		case 9:{
			Game.setSpInfo(100, 2, false);
			gameData.addLife(2);
		}break;
		case 10:{
			Game.setSpInfo(5, 1, false);
			Item.item[5] += 1;
		}break;
		case 11:{
			Game.setSpInfo(-1, 5000, false);
			gameData.gold += 5000;
		}break;
		}
		return temp;
	}

}
