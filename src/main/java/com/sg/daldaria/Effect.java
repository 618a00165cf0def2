/*
 * Runs the game's animated effects as lists of small int arrays that the draw methods advance and
 * draw once per call. Sprite-motion effects live in EffectV as 11-slot records addressed by the
 * EFT_ constants. drawEffect steps each record through its motion data from Data and queues images
 * through Tools, and endPass decides whether a finished pass loops or removes the record. The
 * other lists hold straight-line flights: coins, an arrow, particles and an unlocked-item icon.
 * For each of these, the add method works out a per-step speed, and the draw method moves, draws
 * and expires the entries after a fixed number of steps. All fields are static, so add and draw
 * calls share these lists.
 */
package com.sg.daldaria;

import java.util.Vector;

public final class Effect {
	/**
	 * Records hold [x, y, motion index, type, trans, level, frame hold, pass count, delete flag,
	 * delay, time], in the order the EFT_ constants index them.
	 */
	public static Vector EffectV = new Vector();
	public static Vector EffectGroupV = new Vector();
	public static Vector goldEff = new Vector();
	public static Vector goldEff2 = new Vector();
	public static final int gu_effLen = 20;
	/**
	 * Number of steps a coin or arrow flight takes; it is also the divisor that turns a distance
	 * into a per-step speed.
	 */
	public static int effLen = 12;
	public static Vector arrowMoveEffVec = new Vector();
	public static final int unLockItemEffLen = 10;
	public static Vector gu_eff = new Vector();
	/**
	 * Throttle counter for addGuEff, lowered once per drawGuEff call.
	 */
	public static int add_gu_timeSpace = 0;
	public static Vector itemUnlockVector = new Vector();
	public static final byte EFT_X = 0;
	public static final byte EFT_Y = 1;
	public final static byte EFT_INDEX = 2;
	public final static byte EFT_TYPE = 3;
	public final static byte EFT_TRANS = 4;
	public final static byte EFT_LEVEL = 5;
	public final static byte EFT_FRAME = 6;
	public final static byte EFT_COUNT = 7;
	public final static byte EFT_DELFLAG = 8;
	public final static byte EFT_DELAY = 9;
	public final static byte EFT_TIME = 10;
	public final static byte EFFECT_CUT1 = 1;
	public final static byte EFFECT_BLOOD = 2;
	public final static byte EFFECT_PILLAR = 3;
	public final static byte EFFECT_MAGIC = 0;
	public final static byte EFFECT_BLUECORONA = 4;
	public final static byte EFFECT_LIGHT_BIG = 5;
	public final static byte EFFECT_CRUE = 6;
	public final static byte EFFECT_CUT2 = 7;
	public final static byte EFFECT_DUST = 8;
	public final static byte EFFECT_TYPHOON = 9;

	/**
	 * Meant to be called once per frame; a record first waits out its delay, then shows one motion
	 * step per hold period.
	 */
	public static void drawEffect() {
		int[] temp;
		for (int i = 0; i < EffectV.size(); i++) {
			temp = (int[]) EffectV.elementAt(i);

			if (temp[EFT_DELAY] > 0) {
				temp[EFT_DELAY]--;
				continue;
			}

			short type = (short) temp[EFT_TYPE];

			byte[][] eData = Data.effectMotionData[type][0];

			// Past the last motion step nothing is drawn, but the index keeps counting up to
			// EFT_TIME, so a time larger than the motion length keeps the effect alive but
			// invisible before the pass ends.
			if (temp[EFT_INDEX] >= eData.length) {
				if (++temp[EFT_INDEX] >= temp[EFT_TIME]) {
					i = endPass(temp, i);
					continue;
				}
				continue;
			}

			int level = temp[EFT_LEVEL];
			// Motion step fields: 0 picks the clip or frame, 1 the flip, 2 the hold in frames, 3
			// and 4 the x offset for normal and mirrored placement, and 5 the y offset; offsets
			// are negated before being added to the position.
			int index = Data.getMotionValue(eData[temp[EFT_INDEX]], 0);
			int trans = Data.getMotionValue(eData[temp[EFT_INDEX]], 1);
			// A mirrored record inverts the step's own flip bit, so a step that is already flipped
			// draws unflipped.
			if (temp[EFT_TRANS] == 1) {
				trans ^= 1;
			}
			int x_offset = Data.getMotionValue(eData[temp[EFT_INDEX]], 3) * -1;
			int x_offset_r = Data.getMotionValue(eData[temp[EFT_INDEX]], 4) * -1;
			int y_offset = Data.getMotionValue(eData[temp[EFT_INDEX]], 5) * -1;

			// Without clip data the whole image is drawn; with clips but no frame data a single
			// clip is drawn; with both, a composed frame is drawn.
			if (Data.effectClipData[type] == null) {
				Tools.addImage(
						3,
						type,
						temp[EFT_X] + (temp[EFT_TRANS] == 0 ? x_offset
								: x_offset_r), temp[EFT_Y] + y_offset,
						2, (byte) trans, level);
			} else if (Data.effectFrameData[type] == null) {
				Tools.addImage(3, type, temp[EFT_X]
						+ (temp[EFT_TRANS] == 0 ? x_offset : x_offset_r),
						temp[EFT_Y] + y_offset, Data.effectClipData[type][index],
						2, (byte) trans, level);
			} else {
				byte[][] frame = Data.effectFrameData[type];
				short[][] clip = Data.effectClipData[type];
				Tools.addFrame(
						3,
						type,
						frame,
						clip,
						temp[EFT_X] + (temp[EFT_TRANS] == 0 ? x_offset : x_offset_r),
						temp[EFT_Y] + y_offset, index, (byte) trans != 0,
						2, level);
			}

			// A hold of zero or less means the step has just started, so its hold is loaded from
			// the motion data.
			if (temp[EFT_FRAME] <= 0)
				temp[EFT_FRAME] = Data.getMotionValue(eData[temp[EFT_INDEX]],
						2);
			// When the hold runs out the index advances, and the pass ends at the larger of
			// EFT_TIME and the motion length; e.g. 6 steps with time 0 end after step 5, while
			// with time 10 they end 4 silent calls later.
			if (--temp[EFT_FRAME] <= 0 && ++temp[EFT_INDEX] >= Math.max(temp[EFT_TIME], eData.length)) {
				i = endPass(temp, i);
				continue;
			}
		}
	}

	/**
	 * Returns the loop index to use next: one less after a removal, so the caller's i++ lands on
	 * the element that shifted into this slot. A count of -1 loops forever; any other count is
	 * spent once per pass, and the record is removed when it reaches 0.
	 */
	private static int endPass(int[] temp, int i) {
		if (temp[EFT_COUNT] == -1) {
			temp[EFT_INDEX] = 0;
		} else {
			if (--temp[EFT_COUNT] == 0) {
				EffectV.removeElementAt(i);
				i--;
			} else
				temp[EFT_INDEX] = 0;
		}
		return i;
	}

	public static void addEffect(int x, int y, int type, int trans, int level) {
		// Plays once (count 1), with delete flag -1, no delay and no extra time.
		addEffect(x, y, type, trans, level, 1, -1, 0, 0);
	}

	public static void addEffect(int x, int y, int type, int trans, int level,
			int count, int delflag, int delay, int time) {
		EffectV.addElement(new int[] { x, y, 0, type, trans, level,
				0, count, delflag, delay, time });
	}

	public static void removeEff(int flag) {
		// Walks backward so that removing an element does not shift the ones still to be checked.
		for (int i = EffectV.size() - 1; i >= 0; i--) {
			if (((int[]) EffectV.elementAt(i))[EFT_DELFLAG] == flag)
				EffectV.removeElementAt(i);
		}
	}

	public static void addGoldeff(int x, int y, int layer) {
		// Speed that brings the coin to (88, 15) in effLen steps, with truncating division; e.g. x
		// = 208 gives -10 per step and lands exactly on 88, while x = 95 gives 0 and the coin
		// never moves sideways.
		int xspeed = -((x - 88) / effLen);
		int yspeed = -((y - 15) / effLen);
		goldEff.addElement(new int[] { x, y, xspeed, yspeed, layer, 0, 0 });
		// A second record drives the fading pop drawn where the coin started.
		goldEff2.addElement(new int[] { x, y, 0 });

	}

	public static void drawGoldEff() {
		for (int k = 0; k < goldEff2.size(); k++) {
			int[] pop = (int[]) goldEff2.elementAt(k);
			int x = pop[0];
			int y = pop[1];
			// Alpha climbs 0, 20, 40, 60, 80 over ages 0 to 4, then falls from 100 at age 5 to 0
			// at age 10; the record is removed after its age-10 frame.
			if (pop[2] < 5) {
				Tools.setAlpha(pop[2] * 20);
				Tools.addImage(9, 12, x, y, 0, 0, 30, 30, 6, 0,
						12000);
				Tools.setAlpha(pop[2] * 20);
				Tools.addNum(100, 9, 3, x, y + 9, 10, 0, 0, 12000);

			} else {
				Tools.setAlpha(100 - (pop[2] - 5) * 20);
				Tools.addImage(9, 12, x, y, 0, 0, 30, 30, 6, 0,
						12000);
				Tools.setAlpha(100 - (pop[2] - 5) * 20);
				Tools.addNum(100, 9, 3, x, y + 9, 10, 0, 0, 12000);
			}

			if (++pop[2] > 10) {
				goldEff2.removeElementAt(k);
				k--;
			}
		}
		for (int r = 0; r < goldEff.size(); r++) {
			int[] coin = (int[]) goldEff.elementAt(r);
			// The image offset steps through 0, 30, 60, 90 and repeats as the coin ages.
			Tools.addImage(9, 12, coin[0], coin[1], (coin[5] % 4) * 30, 0, 30, 30,
					4, coin[6] == 1 ? 1 : 0, coin[4]);
			coin[0] += coin[2];
			coin[1] += coin[3];
			// After effLen steps the coin lands: a blood effect plays there, the record is dropped
			// and 100 gold is credited, with r-- keeping the scan on the element that shifted into
			// this slot.
			if (++coin[5] > effLen - 1) {
				Effect.addEffect(coin[0], coin[1], EFFECT_BLOOD, 0, coin[4]);
				goldEff.removeElementAt(r);
				gameData.gold += 100;
				r--;
			}
		}

	}

	public static void addArrowMoveEff(int x, int y, int layer) {

		int x_src = 40;
		int y_src = 216;
		int x_obj;
		int y_obj;
		// The target depends on the first rank pass entry: 0 and positive values pick different
		// points, and a negative value adds nothing.
		if (rankData.rankPassData[0] == 0) {
			x_obj = 238;
			y_obj = 439;
		} else if (rankData.rankPassData[0] > 0) {
			x_obj = 198;
			y_obj = 459;
		} else {
			return;
		}
		// Uses the same truncating speed as the coins; e.g. from x 40 toward 238 gives 16 per
		// step, so the arrow ends at 232 after 12 steps.
		int xspeed = -((x_src - x_obj) / effLen);
		int yspeed = -((y_src - y_obj) / effLen);
		arrowMoveEffVec.addElement(new int[] { x_src, y_src, xspeed, yspeed,
				layer, 0, 0 });
	}

	public static void drawArrowMoveEff() {
		if (arrowMoveEffVec.size() > 0) {
			for (int r = 0; r < arrowMoveEffVec.size(); r++) {
				int[] arrow = (int[]) arrowMoveEffVec.elementAt(r);
				// Rotation grows by 50 per step.
				Tools.setRotate(arrow[0], arrow[1], arrow[5] * 50);
				Tools.addImage(13, 25, arrow[0], arrow[1], 4, 0, arrow[4]);
				arrow[0] += arrow[2];
				arrow[1] += arrow[3];
				if (++arrow[5] > effLen - 1) {
					arrowMoveEffVec.removeElementAt(r);
					r--;
				}
			}
		}
	}

	public static void addGuEff(int x, int y, int xspeed,
			int yspeed, int index, int layer) {
		// Adds only while the counter is at or below zero, then raises it by 3; when called every
		// frame alongside drawGuEff, this adds one particle every third frame.
		if (add_gu_timeSpace <= 0) {
			gu_eff.addElement(new int[] { x, y, xspeed,
					yspeed, layer, index, 0 });
			add_gu_timeSpace += 3;
		}
	}

	public static void drawGuEff() {
		add_gu_timeSpace--;
		if (gu_eff.size() > 0) {
			for (int r = 0; r < gu_eff.size(); r++) {
				int[] particle = (int[]) gu_eff.elementAt(r);
				// Alpha drops 5 per step from 100; the particle is removed after gu_effLen (20)
				// steps, last drawn at alpha 5.
				Tools.setAlpha(100 - particle[6] * 5);
				Tools.addImage(11, 31, particle[0], particle[1], 0, particle[5] == 0 ? 0 : 12, 18,
						12, 4, 0, particle[4]);
				particle[0] += particle[2];
				particle[1] += particle[3];
				if (++particle[6] > gu_effLen - 1) {
					gu_eff.removeElementAt(r);
					r--;
				}
			}
		}
	}

	public static void addUnItemEff(int x, int y, int layer, int item) {
		// The icon flies from the fixed point (160, 266) to the item's buy button position offset
		// by (25, 35), in unLockItemEffLen steps.
		int x_obj = gameButton.buyItem_pointer[item][0] + 25;
		int y_obj = gameButton.buyItem_pointer[item][1] + 35;
		int x_src = 160;
		int y_src = 266;
		int xspeed = -((x_src - x_obj) / unLockItemEffLen);
		int yspeed = -((y_src - y_obj) / unLockItemEffLen);
		itemUnlockVector.addElement(new int[] { x_src, y_src, xspeed, yspeed,
				layer, 0, 0 });
	}

	public static void drawUnItemEff() {
		if (itemUnlockVector.size() > 0) {
			for (int r = 0; r < itemUnlockVector.size(); r++) {
				int[] icon = (int[]) itemUnlockVector.elementAt(r);
				// Rotation grows by 80 per step while scale and alpha shrink by 3 per step,
				// reaching 73 on the last of the 10 steps.
				Tools.setRotate(icon[0], icon[1], icon[5] * 80);
				Tools.setScale(icon[0], icon[1], 100 - icon[5] * 3, 100 - icon[5] * 3);
				Tools.setAlpha(100 - icon[5] * 3);
				Tools.addImage(19, 0, icon[0], icon[1], 4, 0, icon[4]);
				icon[0] += icon[2];
				icon[1] += icon[3];
				if (++icon[5] > unLockItemEffLen - 1) {
					itemUnlockVector.removeElementAt(r);
					r--;
				}
			}
		}
	}
}
