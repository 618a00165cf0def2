/*
 * Runs one-time tutorial prompts over the game through static state that at most one prompt uses
 * at a time. runBegin checks the game status, rank and progress and calls init for a prompt not
 * yet shown; init marks it shown, loads image group 20, grants rewards and writes the record.
 * While teachIng is set, paint calls run before drawing. run tests the last touch saved by
 * recordTouch against that prompt's hit rectangle, moves through sub-steps in runindex2, replays
 * touches into the game and finally calls endTeach, which clears the state and unloads group 20.
 */
package com.sg.daldaria;

public class Teach {

	/**
	 * Counts calls to run, and in several cases is bumped a second time in the same call. runBegin
	 * also uses it as a delay counter. init and endTeach reset it to 0.
	 */
	public static int runIndex;// 教学执行index
	/**
	 * Chooses the case in both run and paint. endTeach sets it to -1, which matches no case.
	 */
	public static int teachIndex;// 教学状态
	public static boolean teachIng = false;// 是否进入教学
	/**
	 * getTouchX, getTouchY and getTouchMotion hold only the latest touch while a prompt is active.
	 * They are not cleared after being read, so run checks the same touch again on every frame
	 * until a new touch arrives or endTeach sets them to -1.
	 */
	public static int getTouchX;// 教学中获取的触屏坐标X
	public static int getTouchY;// 教学中获取的触屏坐标y
	public static int getTouchMotion;// 教学中获取的触屏状态
	public static boolean isGetTouch = false;// 教学中是否获取了触屏事件

	/**
	 * Each teach_ constant is a row index into teach_isPlay and loadImgstr, and into teachData for
	 * values up to 10.
	 */
	public static final int teach_点击泡泡教学 = 0;
	public static final int teach_小鼓 = 1;
	public static final int teach_彩虹泡泡教学 = 2;
	public static final int teach_交换小球 = 3;
	public static final int teach_金鼓 = 4;
	public static final int teach_碰墙 = 5;
	public static final int teach_瞄准线教学2 = 6;
	public static final int teach_双倍分数提示 = 7;
	public static final int teach_成就领取 = 8;
	public static final int teach_碰墙2 = 9;
	public static final int teach_脉冲泡泡教学 = 10;
	public static final int teach_脉冲泡泡教学2 = 11;
	public static final int teach_炸弹泡泡教学 = 12;
	public static final int teach_紫色小熊教学 = 13;
	public static final int teach_额外泡泡教学 = 14;
	public static final int teachMAX = 15;// 教学项数量

	/**
	 * 0 means not shown and 1 means shown. init sets 1 as soon as a prompt starts, so a prompt
	 * that is cut short is never offered again.
	 */
	public static int[] teach_isPlay = new int[teachMAX];// 具体教学项是否已播放

	/**
	 * Image lists loaded into group 20 by init, one row per teach_ constant. The numbers paint
	 * draws, such as 0, 1 and 22, appear in these rows.
	 */
	public static String[][] loadImgstr = { { "0", "1", "10", "2", "22" },
			{ "0", "1", "10", "8", "22" },
			{ "0", "1", "10", "11", "22" },
			{ "0", "1", "10", "4", "22" },
			{ "0", "1", "10", "5", "22" },
			{ "0", "1", "10", "6", "9", "22" },
			{ "0", "1", "10", "3", "22" },
			{ "0", "1", "10", "12", "22" },
			{ "0", "1", "10", "13", "22" },
			{ "0", "1", "10", "6", "9", "22" },
			{ "0", "1", "10", "21", "9", "22" },
			{ "0", "1", "22", "5", "22" },
			{ "0", "1", "25", "22" },
			{ "0", "1", "23", "22" },
			{ "0", "1", "22", "5", "24" } };

	public static boolean isGoSms = false;// 是否跳到短信状态
	/**
	 * Does nothing for an index beyond teachMAX - 1 or for a prompt already shown. Otherwise it
	 * loads images, marks the prompt as shown, makes it active, resets both step counters, applies
	 * the prompt's rewards and setup, and writes the record.
	 */
	public static void init(int index) {

		if (index > teach_isPlay.length - 1) {
			System.out.println("没有此教学");
			return;
		}
		if (teach_isPlay[index] != 0) {
			return;
		}
		Tools.loadImages(20, loadImgstr[index]);
		teach_isPlay[index] = 1;
		teachIng = true;
		teachIndex = index;
		runIndex = 0;
		runindex2 = 0;

		// Sends a touch at (20,158) and aims from the launcher point (160,418) toward it. The
		// radian is split into speed components of magnitude 30, so vx² + vy² = 900, and these set
		// the fire sprite's motion and its track.
		if (index == teach_碰墙2) {
			System.out.println("init碰墙2!!!!!!!!!!!!!!!!!!");
			Game.me.touch_play(20, 158, 0);
			double radion = simpalAPE.getRadian_XY_X(160.0, 418.0,
					20.0, 158.0);
			double temp_vx = 30.0 * Math.cos(radion);
			double temp_vy = 30.0 * Math.sin(radion);

			// The sprite move and the track are applied only when fire_Sprite is above 0.
			if (Engine.fire_Sprite > 0) {
				Engine.sprite[Engine.fire_Sprite].setMove(temp_vx,
						temp_vy);
				PPMatrixData.getMoveTrack(160, 418, temp_vx,
						temp_vy);
			}
		}
		// Same aim at (295,158) as teach_碰墙2, but here only the track is computed and no sprite
		// velocity is set.
		if (index == teach_碰墙) {
			System.out.println("init碰墙!!!!!!!!!!!!!!!!!!");
			Game.me.touch_play(295, 158, 0);
			double radion = simpalAPE.getRadian_XY_X(160.0, 418.0,
					295.0, 158.0);
			double temp_vx = 30.0 * Math.cos(radion);
			double temp_vy = 30.0 * Math.sin(radion);
			PPMatrixData.getMoveTrack(160, 418, temp_vx,
					temp_vy);
		}
		// Gives 2800 gold, unlocks the aim-line item and adds one to its count. It also clears the
		// counters and the timestamps.
		if (index == teach_瞄准线教学2) {
			UI.addGold(2800);
			runIndex = 0;
			runindex2 = 0;
			beginTime = 0;
			curTime = 0;
			Game.setSpInfo(Game.SPINFO_恭喜获得道具5, 1);
			Item.itemLock[Item.ITEM_瞄准线] = 1;
			Item.item[Item.ITEM_瞄准线]++;
			System.out.println("Item.item[Item.ITEM_瞄准线]:"
					+ Item.item[Item.ITEM_瞄准线]);
		}
		// The item prompts unlock their item and add one to its count. Their later steps in run
		// then call Item.delItemNum.
		if (index == teach_彩虹泡泡教学) {
			runindex2 = 0;
			Game.setSpInfo(Game.SPINFO_恭喜获得道具7, 1);
			Item.itemLock[Item.ITEM_七彩球] = 1;
			Item.item[Item.ITEM_七彩球]++;
		}
		if (index == teach_炸弹泡泡教学) {
			runindex2 = 0;
			Game.setSpInfo(Game.SPINFO_恭喜获得道具2, 1);
			Item.itemLock[Item.ITEM_炸弹泡泡] = 1;
			Item.item[Item.ITEM_炸弹泡泡]++;
		}
		if (index == teach_脉冲泡泡教学) {
			runindex2 = 0;
			Game.setSpInfo(Game.SPINFO_恭喜获得道具6, 1);
			Item.itemLock[Item.ITEM_火箭泡泡] = 1;
			Item.item[Item.ITEM_火箭泡泡]++;
		}
		// This prompt and the next two unlock their item and give 2000 gold without adding to the
		// item count.
		if (index == teach_双倍分数提示) {
			Game.setSpInfo(Game.SPINFO_恭喜获得道具3, 1);
			Item.itemLock[Item.ITEM_双倍分数] = 1;
			UI.addGold(2000);
		}
		if (index == teach_紫色小熊教学) {
			Game.setSpInfo(Game.SPINFO_恭喜获得道具4, 1);
			Item.itemLock[Item.ITEM_2个鼓] = 1;
			UI.addGold(2000);
		}
		if (index == teach_额外泡泡教学) {
			Game.setSpInfo(Game.SPINFO_恭喜获得道具1, 1);
			Item.itemLock[Item.ITEM_添加泡泡] = 1;
			UI.addGold(2000);
		}
		Record.writeDB(0, 0);
	}

	/**
	 * Does nothing while a prompt runs. The play-state checks that follow can each call init in
	 * turn. A check that starts with !teachIng is skipped once an earlier check in the same call
	 * has started a prompt.
	 */
	public static void runBegin() {
		if (teachIng) {
			return;
		}
		// On the map, the first pass with rankPassData[0] > 0 starts the achievement prompt. The
		// Achieve and UI flags are then set so that the collect-all button must be touched.
		if (Game.gameStatus == Game.ST_MAP
				&& rankData.rankPassData[0] > 0
				&& teach_isPlay[teach_成就领取] == 0) {
			init(teach_成就领取);
			Achieve.isShowAllGet = false;
			Achieve.mustTouchAllGetButton = true;
			UI.isShowAchiIconAppearMov = true;
		}
		if (Game.gameStatus == Game.ST_PLAY && !teachIng) {
			if (Engine.gameRank == 0
					&& teach_isPlay[teach_交换小球] == 0) {

				init(teach_交换小球);
			}
			// Follows teach_交换小球 on rank 0, and waits until both fire and next-fire sprites exist.
			if (Engine.gameRank == 0 && !teachIng
					&& teach_isPlay[teach_交换小球] == 1
					&& teach_isPlay[teach_点击泡泡教学] == 0
					&& Engine.fire_Sprite != -1
					&& Engine.nextFire_Sprite != -1) {

				init(teach_点击泡泡教学);
			}
			// runIndex counts the calls made while a drum is present. On the 31st call runIndex
			// becomes 31, which passes > 30, and init starts the prompt and resets the counter.
			// The next block shares the same counter.
			if (teach_isPlay[teach_小鼓] == 0
					&& teach_isPlay[teach_点击泡泡教学] == 1
					&& Engine.getMaoQiuNum() > 0) {

				runIndex++;
				if (runIndex > 30) {

					init(teach_小鼓);

				}
			}
			if (teach_isPlay[teach_金鼓] == 0
					&& teach_isPlay[teach_小鼓] == 1
					&& Engine.getMaoQiuNum2() > 0) {
				runIndex++;
				if (runIndex > 30) {
					init(teach_金鼓);

				}
			}
			if (Engine.gameRank == 2
					&& teach_isPlay[teach_彩虹泡泡教学] == 0
					&& Engine.fire_Sprite != -1
					&& Engine.nextFire_Sprite != -1) {

				init(teach_彩虹泡泡教学);
			}
			if (Engine.gameRank == 3
					&& teach_isPlay[teach_炸弹泡泡教学] == 0
					&& Engine.fire_Sprite != -1
					&& Engine.nextFire_Sprite != -1) {

				init(teach_炸弹泡泡教学);
			}
			// On rank 1 this prompt waits until fewer than 55 live bubbles remain.
			if (Engine.gameRank == 1
					&& teach_isPlay[teach_脉冲泡泡教学] == 0
					&& Engine.getCurLivePPnum() < 55
					&& Engine.fire_Sprite != -1
					&& Engine.nextFire_Sprite != -1) {

				init(teach_脉冲泡泡教学);
			}

			// On rank 1 this prompt starts only if nothing above started in this call.
			if (Engine.gameRank == 1 && !teachIng
					&& teach_isPlay[teach_碰墙] == 0
					&& Engine.fire_Sprite != -1
					&& Engine.nextFire_Sprite != -1) {

				init(teach_碰墙);
			}
		}
	}

	/**
	 * Ignores touches outside a prompt and keeps only the latest one, so earlier events between
	 * frames are overwritten.
	 */
	public static void recordTouch(int tx, int ty, int motion) {
		if (!teachIng) {
			return;
		}
		getTouchX = tx;
		getTouchY = ty;
		getTouchMotion = motion;
	}

	/**
	 * Setting the touch fields to -1 stops a stale touch from satisfying the next prompt. The
	 * images in group 20 are unloaded and the record is written.
	 */
	public static void endTeach() {
		getTouchX = -1;
		getTouchY = -1;
		getTouchMotion = -1;
		teachIndex = -1;
		teachIng = false;
		runIndex = 0;
		runindex2 = 0;
		beginTime = 0;
		curTime = 0;
		Tools.removeImageGroup(20);
		Record.writeDB(0, 0);
	}

	/**
	 * Sub-step within a multi-step prompt, and the row index into that prompt's touchDataTemp_ or
	 * teachData_ table. It must stay below that table's row count; teachData_zha, for example, has
	 * 3 rows.
	 */
	public static int runindex2;

	/**
	 * Called only from paint, once per painted frame. Most cases act only on a touch whose motion
	 * is 2, and they return before the switch ends when there is none.
	 */
	public static void run() {
		runIndex++;

		switch (teachIndex) {
		case teach_点击泡泡教学:

			if (getTouchMotion != 2) {
				return;
			}
			// The y argument is the row's y plus its height. Row 0 {150,190,80,50} gives a
			// rectangle at (150,240) that is 80 by 50.
			boolean ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData[teachIndex][0], teachData[teachIndex][1]
							+ teachData[teachIndex][3], teachData[teachIndex][2],
					teachData[teachIndex][3]);
			if (ishit) {
				if (runIndex > 5) {
					// Replays the touch as motion 0 and then 2, so the game receives the tap the
					// player made. A touch made before runIndex passes 5 still succeeds later,
					// because it stays stored.
					Game.me.touch_play(getTouchX, getTouchY, 0);
					Game.me.touch_play(getTouchX, getTouchY, 2);
					endTeach();
				}
			}

			break;
		case teach_炸弹泡泡教学:
			if (getTouchMotion != 2) {
				return;
			}
			// The box is grown by 30 on each side and shifted down 80. Row 0 {259,427,100,100}
			// gives (229,477,160,160).
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData_zha[runindex2][0] - 30,
					teachData_zha[runindex2][1] + 80 - 30,
					teachData_zha[runindex2][2] + 60,
					teachData_zha[runindex2][3] + 60);
			if (ishit) {
				if (runindex2 == 0) {
					// Buttons with types 24 to 30 slide in from their side: those with x below 320
					// move right and the others move left.
					for (int i = 0; i < gameButton.curButton.length; i++) {
						if (gameButton.curButton[i].buttonType <= 30
								&& gameButton.curButton[i].buttonType >= 24) {
							if (gameButton.curButton[i].x < 320) {
								gameButton.curButton[i].moveRight2 = true;
							} else {
								gameButton.curButton[i].moveLeft2 = true;
							}
						}
					}

					runindex2 = 1;

				} else if (runindex2 == 1) {
					Item.delItemNum(1);
					for (int i = 0; i < gameButton.curButton.length; i++) {
						if (gameButton.curButton[i].buttonType <= 30
								&& gameButton.curButton[i].buttonType >= 24) {
							gameButton.curButton[i].moveRight2 = true;
						}
					}
					runindex2 = 2;
				}
				// Checked in the same call that sets step 2. The prompt then ends once runIndex
				// passes 30, as long as the stored touch still hits; row 2 equals row 1, so the
				// same touch keeps hitting.
				if (runindex2 == 2) {

					runIndex++;
					if (runIndex > 30) {
						endTeach();
					}
				}

			}
			break;
		case teach_成就领取:

			// The second increment makes runIndex grow by 2 per call, so touches start to count
			// after about 11 frames. Row 8 {86,470,54,54} gives a hit y of 524.
			runIndex++;
			if (runIndex > 20) {
				runindex2 = 1;
			}
			if (runindex2 == 1) {
				if (getTouchMotion == 2) {

					ishit = simpalAPE.hit(getTouchX, getTouchY,
							teachData[teachIndex][0], teachData[teachIndex][1]
									+ teachData[teachIndex][3],
							teachData[teachIndex][2], teachData[teachIndex][3]);
					if (ishit) {
						UI.changeTo();
						UI.changeIndex2 = 1;
						endTeach();
					}
				}
			}
			break;
		case teach_交换小球:

			if (getTouchMotion != 2) {
				return;
			}
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData[teachIndex][0], teachData[teachIndex][1]
							+ teachData[teachIndex][3], teachData[teachIndex][2],
					teachData[teachIndex][3]);
			if (ishit) {

				// Requires runIndex > 10. Row 3 {117,454,85,30} gives a rectangle at (117,484)
				// that is 85 by 30.
				if (runIndex > 10) {
					Game.me.touch_play(getTouchX, getTouchY, 0);
					Game.me.touch_play(getTouchX, getTouchY, 2);
					endTeach();
				}
			}

			break;
		case teach_碰墙2:
			if (getTouchMotion != 2) {
				return;
			}
			// The box is widened by 20 on each side. Row 9 {44,147,80,80} gives (24,227,120,80).
			// The replayed tap goes to (20,158), the same point init aimed at.
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData[teachIndex][0] - 20,
					teachData[teachIndex][1] + teachData[teachIndex][3],
					teachData[teachIndex][2] + 40,
					teachData[teachIndex][3]);
			if (ishit) {

				if (runIndex > 5) {
					Game.me.touch_play(20, 158, 0);
					Game.me.touch_play(20, 158, 2);

					endTeach();
				}
			}
			break;
		case teach_碰墙:
			if (getTouchMotion != 2) {
				return;
			}
			// Row 5 {278,157,80,80} gives (258,237,120,80).
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData[teachIndex][0] - 20,
					teachData[teachIndex][1] + teachData[teachIndex][3],
					teachData[teachIndex][2] + 40,
					teachData[teachIndex][3]);
			if (ishit) {

				if (runIndex > 5) {
					Game.me.touch_play(289, 158, 0);
					Game.me.touch_play(289, 158, 2);
					System.out.println("碰墙结束！！！！！！！");
					// endTeach has to run before init. It clears teachIng and unloads group 20,
					// and init then reloads the images and starts teach_碰墙2. In the reverse order
					// endTeach would wipe the new prompt.
					endTeach();
					init(teach_碰墙2);
				}
			}

			break;
		case teach_脉冲泡泡教学:
			if (getTouchMotion != 2) {
				return;
			}
			// x, width and height come from the teachData_movetrack2 row, but the y offset uses
			// the height of teachData row 10, which is 80. Row 0 {268,438,60,71} gives a hit y of
			// 518.
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData_movetrack2[runindex2][0],
					teachData_movetrack2[runindex2][1]
							+ teachData[teachIndex][3],
					teachData_movetrack2[runindex2][2],
					teachData_movetrack2[runindex2][3]);
			if (ishit) {
				if (runindex2 == 0) {
					for (int i = 0; i < gameButton.curButton.length; i++) {
						if (gameButton.curButton[i].buttonType <= 30
								&& gameButton.curButton[i].buttonType >= 24) {
							if (gameButton.curButton[i].x < 320) {
								gameButton.curButton[i].moveRight2 = true;
							} else {
								gameButton.curButton[i].moveLeft2 = true;
							}
						}
					}

					runindex2 = 1;

				} else if (runindex2 == 1) {
					Item.delItemNum(5);
					for (int i = 0; i < gameButton.curButton.length; i++) {
						if (gameButton.curButton[i].buttonType <= 30
								&& gameButton.curButton[i].buttonType >= 24) {
							gameButton.curButton[i].moveRight2 = true;
						}
					}
					runindex2 = 2;
					runIndex = 0;
					beginTime = 0;
					curTime = 0;

					// Starts the one-second wait used by step 2.
					beginTime = System.currentTimeMillis();
				} else if (runindex2 == 2) {
					// Step 2 moves on only when a frame's stored touch still hits and at least
					// 1000 ms of clock time have passed. It then goes to step 3 and sends the
					// state when Engine.isSpeOpenRankSms is set, and goes to step 4 otherwise.
					curTime = System.currentTimeMillis();

					if (Engine.isSpeOpenRankSms) {

					}
					if (curTime - beginTime >= 1000) {
						if (Engine.isSpeOpenRankSms) {
							runindex2 = 3;
							if (Engine.isSpeOpenRankSms) {
								Game.sendSta = 7;
								Game.msg.toSendState(0);
							}
						} else {
							runindex2 = 4;
						}
						runIndex = 0;
					}

				} else if (runindex2 == 3) {
					// After about 10 more frames at 2 per call, clears the stored touch. Step 4
					// then needs a new touch inside row 4's box.
					runIndex++;
					if (runIndex > 20) {
						runindex2 = 4;
						getTouchX = -1;
						getTouchY = -1;
						getTouchMotion = -1;
					}

				} else if (runindex2 == 4) {

					// Replays a tap at (30,270) and ends the prompt.
					Game.me.touch_play(30, 270, 0);
					Game.me.touch_play(30, 270, 2);
					System.out.println("碰墙结束！！！！！！！");
					endTeach();

				}
			}

			break;
		case teach_瞄准线教学2:
			if (getTouchMotion != 2) {
				return;
			}
			System.out.println("getTouchX:" + getTouchX + "getTouchY:"
					+ getTouchY);
			System.out.println("touchDataTemp_mzx[runindex2][0]:"
					+ touchDataTemp_mzx[runindex2][0]
					+ "touchDataTemp_mzx[runindex2][1]:"
					+ touchDataTemp_mzx[runindex2][1]);
			// Hit y is row y + 80. Row 0 {-20,278,150,80} gives (-20,358,150,80).
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					touchDataTemp_mzx[runindex2][0],
					touchDataTemp_mzx[runindex2][1] + 80,
					touchDataTemp_mzx[runindex2][2],
					touchDataTemp_mzx[runindex2][3]);
			if (ishit) {
				if (runindex2 == 0) {
					System.out.println("2222222222222");
					// Step 0 sends only a motion-0 button event at (66,318). Step 1 sends motion 0
					// and then 2 at (162,444) and ends.
					gameButton.button_Event(
							65+1,
							272+46, 0);

					runindex2 = 1;

				} else if (runindex2 == 1) {
					System.out.println("3333333333333333333");
					gameButton.button_Event(160+2,
							390+54, 0);
					gameButton.button_Event(160+2,
							390+54, 2);
					runindex2 = 2;

					endTeach();
				}
			}

			break;
		case teach_彩虹泡泡教学:
			if (getTouchMotion != 2) {
				return;
			}
			// The y offset uses the height of teachData row 2, which is 50. Row 0 {276,422,41,44}
			// gives a hit y of 472.
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					teachData_movetrack[runindex2][0],
					teachData_movetrack[runindex2][1]
							+ teachData[teachIndex][3],
					teachData_movetrack[runindex2][2],
					teachData_movetrack[runindex2][3]);
			if (ishit) {
				if (runindex2 == 0) {
					for (int i = 0; i < gameButton.curButton.length; i++) {
						if (gameButton.curButton[i].buttonType <= 30
								&& gameButton.curButton[i].buttonType >= 24) {
							if (gameButton.curButton[i].x < 320) {
								gameButton.curButton[i].moveRight2 = true;
							} else {
								gameButton.curButton[i].moveLeft2 = true;
							}
						}
					}

					runindex2 = 1;

				} else if (runindex2 == 1) {
					Item.delItemNum(6);
					for (int i = 0; i < gameButton.curButton.length; i++) {
						if (gameButton.curButton[i].buttonType <= 30
								&& gameButton.curButton[i].buttonType >= 24) {
							gameButton.curButton[i].moveRight2 = true;
						}
					}
					runindex2 = 2;
				}
				if (runindex2 == 2) {

					runIndex++;
					if (runIndex > 30)
						endTeach();

				}
			}

			break;

		case teach_双倍分数提示:
			if (getTouchMotion != 2) {
				return;
			}
			// A fixed box at (223,357) that is 67 by 83. Only a motion-0 button event at (256,321)
			// is sent before ending.
			ishit = simpalAPE.hit(getTouchX, getTouchY, 160 + 63, 267 + 90,
					90 - 23, 111 - 28);
			if (ishit) {

				gameButton.button_Event(160 + 96, 267 + 54, 0);

				endTeach();
			}
			break;
		case teach_小鼓:
			// With the extra increment runIndex grows by 2 per frame, so the prompt ends on its
			// own after about 150 frames. A motion-2 touch once runIndex is past 30 jumps it to
			// 500, and the next line's increment to 501 ends the prompt in the same call.
			if (getTouchMotion == 2) {

				if (runIndex > 30) {
					runIndex = 500;
				}

			}

			runIndex++;
			if (runIndex > 300) {
				endTeach();
			}

			break;
		case teach_金鼓:
			if (getTouchMotion == 2) {

				if (runIndex > 30) {
					runIndex = 500;
				}

			}

			runIndex++;
			if (runIndex > 300) {
				endTeach();
			}

			break;
		case teach_紫色小熊教学:
			// Unlike the other cases, this one reacts to motion 0.
			if (getTouchMotion != 0) {
				return;
			}
			// Row {143,271,100,80} gives (143,351,100,80). A hit sends a button event at (193,321)
			// and ends.
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					touchDataTemp_xx[runindex2][0],
					touchDataTemp_xx[runindex2][1]
							+ touchDataTemp_xx[runindex2][3],
					touchDataTemp_xx[runindex2][2],
					touchDataTemp_xx[runindex2][3]);
			if (ishit) {
				if (runindex2 == 0) {
					gameButton.button_Event(160+33, 267+54, 0);
					endTeach();

				}
			}
			break;
		case teach_额外泡泡教学:
			if (getTouchMotion != 2) {
				return;
			}
			// The box is grown by 20 on each side. Row {77,271,100,80} gives (57,331,140,120), and
			// a hit sends a button event at (127,321).
			ishit = simpalAPE.hit(getTouchX, getTouchY,
					touchDataTemp_ew[runindex2][0] - 20,
					touchDataTemp_ew[runindex2][1]
							+ touchDataTemp_ew[runindex2][3] - 20,
					touchDataTemp_ew[runindex2][2] + 40,
					touchDataTemp_ew[runindex2][3] + 40);
			if (ishit) {
				if (runindex2 == 0) {
					gameButton.button_Event(160-33, 267+54, 0);
					endTeach();

				}
			}
			break;
		}
	}

	/**
	 * Rows are {x, y, w, h} per runindex2 step of teach_瞄准线教学2. run adds 80 to y, and paint
	 * offsets the finger from the same row.
	 */
	static int touchDataTemp_mzx[][] = { { 160 - 180, 267 + 11, 200 - 50, 160 - 80 },
			{ 160 - 100, 267 + 158, 260 - 60, 180 - 60 } };

	static int touchDataTemp_xx[][] = { { 160 - 17, 267 + 4, 200 - 100,
			160 - 80 } };

	static int touchDataTemp_ew[][] = { { 160 - 83, 267 + 4, 200 - 100,
			160 - 80 } };

	/**
	 * 教学数据
	 */
	public static int teachData[][] = { { 150, 190, 80, 50 }, { 150, 190, 80, 50 },
			{ 150, 190, 80, 50 }, { 117, 454, 85, 30 }, { 0, 0, 0, 0 }, {278,157,80,80,},{288,217,80,80,},{ 0, 0, 0, 0 },
			{86,470,54,54 },{44,147,80,80 },{288,157,80,80 }  };

	/**
	 * One {x, y, w, h} row per step of teach_彩虹泡泡教学 for steps 0 to 2. Rows 1 and 2 are equal, so
	 * the last touch keeps hitting at step 2.
	 */
	public static int teachData_movetrack[][] = { { 276, 422, 41, 44 },
			{ 172, 347, 46, 49 }, { 172, 347, 46, 49 } };

	/**
	 * Step rows for teach_炸弹泡泡教学. run grows them into larger hit boxes, and paint uses the raw x
	 * and y for the finger.
	 */
	public static int teachData_zha[][] = { { 259, 427, 100, 100 },
			{ 250, 342, 80, 80 }, { 250, 342, 80, 80 } };

	/**
	 * Six rows cover steps 0 to 4 of teach_脉冲泡泡教学. Rows 2 onward are equal, so a touch at step 2
	 * also fits steps 3 and 4.
	 */
	public static int teachData_movetrack2[][] = { { 268, 438, 60, 71 },
			{ 100, 340, 73, 112 }, { 80, 288, 80, 80 }, { 80, 288, 80, 80 },
			{ 80, 288, 80, 80 }, { 80, 288, 80, 80 } };

	/**
	 * Millisecond timestamps used only by step 2 of teach_脉冲泡泡教学. init and endTeach reset them to
	 * 0.
	 */
	public static long beginTime = 0;
	public static long curTime = 0;

	/**
	 * Draws only while a prompt is active and Game.systemEvent is 0, so prompt logic also pauses
	 * then. If run ends the prompt, teachIndex is -1 and nothing is drawn. If run starts
	 * teach_碰墙2, that prompt is drawn in the same frame.
	 */
	public static void paint(int x, int y, int lay) {

		if (!teachIng) {
			return;
		}
		if (Game.systemEvent != 0) {
			return;
		}

		run();

		switch (teachIndex) {
		case teach_点击泡泡教学:
			Tools.addRoundRect(x + 160 - 100, y + 50 - 5, 200, 50, 8, 8, true,
					0, -1, lay);

			Tools.addImage(20, 2, x + 160, y + 50,
					3, 0, lay);

			// Game.gameTime % 8 / 4 is 0 for remainders 0 to 3 and 1 for 4 to 7, so the finger
			// swaps between images 0 and 1 every 4 ticks.
			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData[teachIndex][0] + x + 30,
					teachData[teachIndex][1] + y + 30,
					4, 0, lay);
			break;
		// The bottom panel is placed at posx without the x offset. Only y is shifted.
		case teach_小鼓: {
			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
					2, -1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);

			Tools.addImage(20, 8, 100, y + 533 - 3,
					2, 0, lay);

			// Keeps the last index whose maoqiuData is above 0 and marks that ball. The marker
			// bobs by one pixel with the same gameTime phase.
			int temp = -1;
			for (int i = 0; i < Engine.maoqiuData.length; i++) {
				if (Engine.maoqiuData[i] > 0) {
					temp = i;
				}
			}
			if (temp != -1) {
				Tools.addImage(20, 10, Engine.lockBallPos2[temp][0]+x-2,
						Engine.lockBallPos2[temp][1]+y-25-Game.gameTime%8/4, 4,
								0, lay);
			}

			break;
		}
		case teach_彩虹泡泡教学:
			// The panel appears only after the first tap. Before that, just the finger is drawn.
			if (runindex2 > 0) {
				int posx = 30;
				Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
						2, -1, lay);
				Tools.addImage(20, 22, -10, y + 533,
						2, 0, lay);
				Tools.addImage(20, 11, 90, y + 533 - 10,
						2, 0, lay);
			}
			// The finger is drawn on layer 20000 instead of lay, as are several fingers below.
			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData_movetrack[runindex2][0] + x - 30 + 30,
					teachData_movetrack[runindex2][1] + y + 30 + 30,
					4, 1, 20000);
			break;
		case teach_交换小球:
			Tools.addRoundRect(x + 160 - 100, y + 120 + 200 - 5, 200, 49, 8, 8,
					true, 0, -1, lay);
			Tools.addImage(20, 4, x + 160, y + 120 + 200,
					3, 0, lay);

			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData[teachIndex][0] + x + 40 + 30,
					teachData[teachIndex][1] + y + 20 + 30,
					4, 0, lay);
			break;
		case teach_金鼓: {
			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
					2, -1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);

			Tools.addImage(20, 5, 100, y + 533 - 8,
					2, 0, lay);

			int temp = -1;
			for (int i = 0; i < Engine.maoqiuData.length; i++) {
				// Unlike teach_小鼓, only entries equal to 2 are marked.
				if (Engine.maoqiuData[i] == 2) {
					temp = i;
				}
			}
			if (temp != -1) {
				Tools.addImage(20, 10, Engine.lockBallPos2[temp][0]+x-2,
						Engine.lockBallPos2[temp][1]+y-25-Game.gameTime%8/4, 4,
								0, lay);
			}

			break;
		}
		case teach_碰墙: {
			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
					2, -1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);

			Tools.addImage(20, 6, 100, y + 533 - 8,
					2, 0, lay);

			// Image 9 is drawn above the target and the finger 30 pixels below it.
			Tools.addImage(20, 9, teachData[teachIndex][0] + x - 5,
					teachData[teachIndex][1] + y - 51,
					3, 0, lay);

			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData[teachIndex][0] + x,
					teachData[teachIndex][1] + y + 30,
					4, 1, lay);

			break;
		}
		case teach_瞄准线教学2: {
			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 60, 4, 4, true,
					2, -1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);

			Tools.addImage(20, 3, 100, y + 533,
					2, 0, lay);

			// The finger position and anchor differ between step 0 and step 1 of the same rows
			// that run tests.
			if (runindex2 == 0) {
				Tools
						.addImage(20,
								Game.gameTime % 8 / 4,
								touchDataTemp_mzx[runindex2][0] + x + 2 + 58,
								touchDataTemp_mzx[runindex2][1] + y + 42 + 24,
								4, 1,
								20000);
			} else {

				Tools
						.addImage(20,
								Game.gameTime % 8 / 4,
								touchDataTemp_mzx[runindex2][0] + x + 35,
								touchDataTemp_mzx[runindex2][1] + y + 20,
								0, 1,
								20000);

			}

			break;
		}
		case teach_双倍分数提示: {
			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
					2, -1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);
			Tools.addImage(20, 12, 100, y + 533 - 8,
					2, 0, lay);
			Tools.addImage(20, Game.gameTime % 8 / 4,
					x + 115 - 22 + 140, y + 335 + 42 - 32,
					4, 1, 20000);
			break;
		}
		case teach_成就领取:
			// Drawn at lay + 500.
			Tools.addRoundRect(x + 160 - 100, y + 180 - 5, 200, 49, 3, 3, true,
					0, -1, lay + 500);
			Tools.addImage(20, 13,
					x + 160, y + 180,
					3, 0, lay + 500);
			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData[teachIndex][0] + x + 59,
					teachData[teachIndex][1] + y + 55,
					4, 0, lay + 500);
			break;
		case teach_碰墙2:
			Tools.addImage(20, 9, teachData[teachIndex][0]+x+5,
					teachData[teachIndex][1]+y-51, 3,
							1, lay);

			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData[teachIndex][0] + x + 5,
					teachData[teachIndex][1] + y + 30,
					4, 0, lay);

			break;
		case teach_脉冲泡泡教学:
			// Steps 0 and 1 show the finger and, from step 1, the panel. Later steps except 3 show
			// image 9 and the finger at that step's row, and step 3 draws nothing.
			if (runindex2 < 2) {
				if (runindex2 > 0) {
					int posx = 30;
					Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
							2, -1, lay);
					Tools.addImage(20, 22, -10, y + 533,
							2, 0, lay);
					Tools.addImage(20, 21, 90, y + 533 - 10,
							2, 0, lay);
				}
				// 第一步手指位置上移10
				Tools.addImage(20, Game.gameTime % 8 / 4,
						teachData_movetrack2[runindex2][0] + x - 30 + 30,
						teachData_movetrack2[runindex2][1] + y + 30 + 30
								+ (runindex2 == 0 ? -10 : 0),
						4, 1, 20000);
			} else {
				if (runindex2 != 3) {

					Tools.addImage(20, 9,
							teachData_movetrack2[runindex2][0] + x - 95 + 45,
							teachData_movetrack2[runindex2][1] + y + 60
									- 118, 4, 1,
									20000);
					Tools.addImage(20, Game.gameTime
							% 8 / 4, teachData_movetrack2[runindex2][0] + x,
							teachData_movetrack2[runindex2][1] + y + 60,
							4, 1,
									20000);
				}
			}

			break;
		case teach_炸弹泡泡教学:
			// As in teach_彩虹泡泡教学, the panel shows only after the first step, with image 25.
			if (runindex2 > 0) {
				int posx = 40;
				Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true,
						2, -1, lay);
				Tools.addImage(20, 22, 0, y + 533,
						2, 0, lay);
				Tools.addImage(20, 25, 100, y + 533 - 8,
						2, 0, lay);

			}
			Tools.addImage(20, Game.gameTime % 8 / 4,
					teachData_zha[runindex2][0] + x - 30 + 30,
					teachData_zha[runindex2][1] + y + 30 + 30,
					4, 1, 20000);
			break;
		case teach_紫色小熊教学: {
			// The finger is at a fixed point near the button that run triggers at (193,321).
			Tools.addImage(20, Game.gameTime % 8 / 4,
					x + 180, y + 321,
					0, 0, 20000);

			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true, 2,
					-1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);

			Tools.addImage(20, 23, 100, y + 533 - 8,
					2, 0, lay);
			break;
		}
		case teach_额外泡泡教学: {
			int posx = 40;
			Tools.addRoundRect(posx, y + 533, 260, 80, 4, 4, true, 2,
					-1, lay);
			Tools.addImage(20, 22, 0, y + 533,
					2, 0, lay);

			Tools.addImage(20, 24, 100, y + 533 - 8,
					2, 0, lay);
			Tools.addImage(20, Game.gameTime % 8 / 4,
					x + 254 - 127, y + 321,
					0, 0, 20000);
			break;
		}
		}
	}

}
