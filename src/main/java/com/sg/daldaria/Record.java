package com.sg.daldaria;

import com.sg.renmeto.BRecord;

/**
 * The player's saved state: written by writeDB, put back by readDB at the first load.
 */
public class Record {
	public static String rmsName = "daldaria";
	public static BRecord record;
	/** true while writing, false while reading */
	static boolean save;

	/** Saves everything the game keeps into record id. */
	public static void writeDB(int id, int type) {
		save = true;
		record.writeBegin(id);
		data();
		record.writeEnd();
	}

	/** Puts the saved state back; keeps the defaults when nothing is saved yet. */
	public static void readDB() {
		save = false;
		if (record.readBegin(0)) {
			data();
			record.readEnd();
		}
		// the rewards waiting, counted as the map's entry counts them
		Achieve.getIsGet();
	}

	/** Writes or reads every kept value, in one order for both. */
	static void data() {
		gameData.gold = io(gameData.gold);
		gameData.gem = io(gameData.gem);
		gameData.life = io(gameData.life);
		gameData.refillStart = io(gameData.refillStart);
		io(rankData.rankPassData);
		io(rankData.scoreMax);
		io(Item.item);
		io(Item.itemLock);
		io(Teach.teach_isPlay);
		io(Sign.signData);
		io(Sign.perSignData);
		io(Sign.perSignReward);
		Sign.signDayNum = io(Sign.signDayNum);
		Sign.signDay_one = io(Sign.signDay_one);
		Sign.signMonth_one = io(Sign.signMonth_one);
		Sign.signYear_one = io(Sign.signYear_one);
		Sign.signCurMonth = io(Sign.signCurMonth);
		io(Achieve.achieveIsGet);
		Achieve.firstUseItem = io(Achieve.firstUseItem);
		Achieve.first3Star = io(Achieve.first3Star);
		io(SMS.smsData);
		io(UI.isUnLockData);
		io(UI.showMapBeginData);
	}

	static int io(int v) {
		if (save) {
			record.writeInt(v);
			return v;
		}
		return record.readInt();
	}

	static void io(int[] a) {
		for (int i = 0; i < a.length; i++) {
			a[i] = io(a[i]);
		}
	}

	static void io(short[] a) {
		for (int i = 0; i < a.length; i++) {
			a[i] = (short) io(a[i]);
		}
	}

	static void io(byte[] a) {
		if (save) {
			record.writeByteArray(a);
		} else {
			record.readByteArray(a);
		}
	}
}
