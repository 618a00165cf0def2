/*
 * Loads pay-point rows from payPoint.txt into parallel static arrays indexed by pay-point number,
 * then drives a purchase. toSendState saves the game state and pauses sound, and send passes the
 * row's first field to GMIDlet.me.sendMessage. The outcome arrives through sendSucess or
 * sendfaile, called from a dialog button or from ctrl. Both restore the state saved in
 * Game.sendSta and resume sound, and sendSucess also grants the reward for PPIndex and saves.
 * paint and ctrl share sendState to show and step a ready, wait, success and fail screen. The
 * arrays are allocated only by the constructor, so it must run before any static method that reads
 * them.
 */
package com.sg.daldaria;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

public class AMessage implements Message {
	static String[] PPContext;
	/**
	 * Per pay point: a nonzero value makes reSetPP set the point buyable again right after a
	 * successful purchase.
	 */
	static byte[] reBuy;
	static byte[] PPPrice;
	static String[] PPName;
	static String[] PPInfo;
	static String[] PPMark;
	/**
	 * Pay point of the purchase in progress; sendSucess, paint and ctrl all read it, so it must be
	 * set before a purchase screen or outcome runs.
	 */
	public static int PPIndex;
	/**
	 * Per pay-point status: FORMAT_CANBUY (1) while it can be bought, set to FORMAT_ID (0) by
	 * sendSucess; canSendAgian tests for a value above zero.
	 */
	static byte[] PPData;
	static int[] PPindex;

	/**
	 * Pay-point numbers, matching the row order of payPoint.txt after its two skipped rows;
	 * sendSucess switches on them to choose the reward.
	 */
	public static final byte PP_开通关卡 = 0;
	public static final byte PP_购买金币2万 = 1;
	public static final byte PP_购买金币4万 = 2;
	public static final byte PP_购买金币6万9 = 3;
	public static final byte PP_购买金币12万 = 4;
	public static final byte PP_道具1 = 5;
	public static final byte PP_道具2 = 6;
	public static final byte PP_道具3 = 7;
	public static final byte PP_道具4 = 8;
	public static final byte PP_道具大礼包 = 9;
	public static final byte PP_道具彩礼包 = 10;
	public static final byte PP_购买泡泡 = 11;
	static AMessage me;
	public static final byte FORMAT_ID = 0;
	public static final byte FORMAT_CANBUY = 1;
	public static final byte FORMAT_PRICE = 2;
	public static final byte FORMAT_NAME = 3;
	public static final byte FORMAT_INFO = 4;

	public AMessage() {

		me = this;

		// splitString drops blank lines and the first two remaining rows are skipped, so a file
		// with n pay points needs n + 2 non-empty lines.
		String[] data = splitString(loadTxt("/payPoint.txt"), "\n");

		PPData = new byte[data.length - 2];
		PPContext = new String[PPData.length];
		reBuy = new byte[PPData.length];
		PPPrice = new byte[PPData.length];
		PPindex = new int[PPData.length];
		PPName = new String[PPData.length];
		PPInfo = new String[PPData.length];
		PPMark = new String[PPData.length];
		for (int i = 0; i < PPData.length; i++) {

			// Fields are context, rebuy flag, price, name and info; the flag and price must parse
			// as bytes (-128 to 127), and a row with fewer than five fields throws.
			String[] dat = splitString(data[i + 2], "#");
			PPContext[i] = dat[0];
			reBuy[i] = Byte.parseByte(dat[1]);
			PPPrice[i] = Byte.parseByte(dat[2]);
			PPName[i] = dat[3];
			PPInfo[i] = dat[4];
			PPData[i] = FORMAT_CANBUY;
			PPindex[i] = i;

		}

	}
	public static boolean isWait=true;
	/**
	 * Copies the whole stream through a 2048-byte buffer and decodes it as UTF-8; on any exception
	 * it prints the trace and returns null.
	 */
	static String loadTxt(String name) {
		System.out.println("loadTXT name:" + name);
		InputStream is = Tools.open(name);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		String strReturn = null;
		byte[] buffer = new byte[2048];
		try {
			while (true) {
				int len = is.read(buffer);
				if (len <= 0)
					break;
				dos.write(buffer, 0, len);
			}
			strReturn = new String(baos.toByteArray(), "UTF-8");
			is.close();
			is = null;
			dos.close();
			baos.close();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return strReturn;
	}

	/**
	 * Splits src on key, trims each piece, drops a '\r' just before the key and skips empty
	 * pieces, so CRLF files and blank lines work. With key "\n", "x#1\r\n\r\ny" gives "x#1", an
	 * empty piece that is dropped, then "y".
	 */
	static String[] splitString(String src, String key) {
		Vector vt = new Vector();
		int w = 0;
		int pos;
		boolean end = false;
		while (!end) {
			pos = src.indexOf(key, w);
			if (pos == -1) {
				pos = src.length();
				end = true;
			}
			String s;
			if (pos > 0 && src.charAt(pos - 1) == '\r')
				s = (src.substring(w, pos - 1)).trim();
			else
				s = (src.substring(w, pos)).trim();
			if (!s.equals(""))
				vt.addElement(s);
			w = pos + key.length();

		}
		String[] cs = new String[vt.size()];
		vt.copyInto(cs);
		src = null;
		vt = null;
		return cs;

	}

	/**
	 * Records payIndex as the current pay point and passes only its context field to
	 * GMIDlet.me.sendMessage; no result comes back here.
	 */
	public static void send(int payIndex) {
		PPIndex = payIndex;
		byte rebuy = reBuy[PPIndex];
		String name = PPName[PPIndex];
		String context = PPContext[PPIndex];
		String info = PPInfo[PPIndex];
		GMIDlet.me.sendMessage(context);

	}

	/**
	 * The dialog is built inside a Runnable posted to GMIDlet.handler, so it runs on that
	 * handler's thread whatever thread calls this; confirming calls sendSucess, cancelling
	 * dismisses and calls sendfaile.
	 */
	public static void addSmsDialog(final String title, final String info) {
		GMIDlet.handler.post(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						GMIDlet.me);

				builder.setMessage(info);

				builder.setTitle(title);

				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								sendSucess();
							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								sendfaile();
							}
						});

				builder.create().show();

			}
		});
	}

	public void smsSetPause() {

	}

	public void toMore() {

	}

	/**
	 * Starts a purchase unless PPId is -1: Game.gameStatus is saved in Game.sendSta so sendSucess
	 * or sendfaile can return to it. Returns false in every case.
	 */
	public boolean toSendState(int PPId) {
		if (PPId != -1) {
			Game.sendSta = Game.gameStatus;
			PPIndex = PPId;
			Sound.pause();
			send(PPIndex);
		}
		return false;
	}

	public void showMsgDialog(int index) {
		String title = PPName[index];
		String context = PPInfo[PPIndex];
		msgDialog(title, context);
	}

	/**
	 * Unlike addSmsDialog this builds the dialog on the calling thread; confirming runs
	 * sendSucess, cancelling only dismisses, so no saved state is restored.
	 */
	public void msgDialog(String title, String con) {
		AlertDialog.Builder builder = new AlertDialog.Builder(GMIDlet.me);

		builder.setMessage(con);

		builder.setTitle(title);

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						sendSucess();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	public boolean canSendAgian(int id) {
		return PPData[id] > 0;
	}

	public void smsInit() {

	}

	/**
	 * Cuts str into pieces of maxChar characters, the last one shorter: 30 characters with maxChar
	 * 14 give ranges 0-14, 14-28 and 28-30. An empty string gives no pieces.
	 */
	public static String[] changeString(String str, int maxChar) {
		byte len = (byte) ((str.length() + maxChar - 1) / maxChar);
		String[] data = new String[len];
		for (int i = 0; i < len; i++) {
			data[i] = str.substring(i * maxChar, Math.min(
					(i * maxChar + maxChar), str.length()));
		}
		return data;
	}

	static final byte SS_READY = 0;
	static final byte SS_WAIT = 1;
	static final byte SS_SUCCESS = 2;
	static final byte SS_FAIL = 3;

	/**
	 * Draws str1 near the left and str2 near the right of the bottom edge of the 320 by 533 area
	 * placed at Map.setOffX/Y, skipping either when null.
	 */
	public static void drawYesNo(String str1, String str2, int layer) {
		if (str1 != null) {
			Tools.addString(str1, Map.setOffX + 2, Map.setOffY + 533 - 2,
					2, 0xFFF8A9, layer);
		}
		if (str2 != null) {
			Tools.addString(str2, Map.setOffX + 320 - 2, Map.setOffY + 533
					- 2, 8, 0xFFF8A9, layer);
		}
	}

	/**
	 * Screen phase shared by paint and ctrl, one of the SS_ constants; sendTime counts paint calls
	 * spent waiting.
	 */
	static int sendState = SS_READY;
	static int sendTime = 0;

	public void drawYesNo(String title, String str1, String str2, int layer) {
		if (title != null) {
			Tools.addString(title, Map.setOffX + 2, Map.setOffY + 5,
					0, 0xFFF8A9, layer);
		}

		if (str1 != null) {
			Tools.addString(str1, Map.setOffX + 2, Map.setOffY + 533 - 2,
					2, 0xFFF8A9, layer);
		}
		if (str2 != null) {
			Tools.addString(str2, Map.setOffX + 320 - 2, Map.setOffY + 533
					- 2, 8, 0xFFF8A9, layer);
		}
	}

	public void paint(final int x, final int y, int layer) {
		final int bgw = 320;
		final int bgh = 533;
		final int bgx = x + 0;
		final int bgy = y + 0;
		final int innerW = bgw - 20;
		final int innerH = bgh - 40;
		int tx = x + 150;
		int ty = y + bgy + 210;
		Tools.addRect(x, y, Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT, true, 0x00, 0x0, layer);
		Tools.addImage(25, 0, x, y, 0, 0, layer);
		switch (sendState) {
		case SS_READY:
			String[] temp = changeString(PPInfo[PPIndex], 14);
			for (int k = 0; k < temp.length; k++) {
				Tools.addString(temp[k], tx, ty + k * 22,
						3, 0xFF000000, layer);
			}

			Tools.addImage(25, 1, bgx + 5, bgy + bgh - 60, 0,
					0, layer);
			Tools.addImage(25, 2, bgx + bgw - 5, bgy + bgh - 60,
					6, 0, layer);
			break;
		case SS_WAIT:
			String str = "正在发送";
			// gameTime % 8 / 2 runs 0,0,1,1,2,2,3,3 as gameTime steps, so zero to three dots show,
			// each count for two steps.
			int len = (Game.gameTime % 8) / 2;
			for (int k = 1; k <= len; k++) {
				str += ".";
			}
			// 等待超时后视为发送失败
			if (++sendTime > 200) {
				// Fail is reached on the 201st paint call, so the limit counts calls rather than
				// time; the counter reset lets the next wait start from zero.
				sendTime = 0;
				sendState = SS_FAIL;
			}
			UI.drawString(str, x + 160 - 40, y + 266, 25,
					0xff561202, layer, 10, (byte) 0);
			break;
		case SS_SUCCESS:
			UI.drawString("发送成功！", x + 160 - 40, y + 266, 25,
					0xff000000, layer, 10, (byte) 0);
			Tools.addImage(25, 1, bgx + 5, bgy + bgh - 60, 0,
					0, layer);

			break;
		case SS_FAIL:
			UI.drawString("发送失败", x + 160 - 40, y + 266, 25,
					0xffff0000, layer, 10, (byte) 0);
			Tools.addImage(25, 1, bgx + 5, bgy + bgh - 60, 0,
					0, layer);
			break;
		default:
			break;
		}
	}

	/**
	 * In the ready phase key -7 shows the fail screen and key -6 sends again; on the success or
	 * fail screen any key applies the outcome through sendSucess or sendfaile and returns to
	 * ready. The wait phase ignores keys.
	 */
	public void ctrl(int key) {
		switch (sendState) {
		case SS_READY:
			switch (key) {
			case -7:
				sendState = SS_FAIL;
				break;
			case -6:
				send(PPIndex);
				break;

			}
			break;
		case SS_SUCCESS:
			sendSucess();
			sendState = SS_READY;
			break;
		case SS_FAIL:
			sendfaile();
			sendState = SS_READY;
			break;
		default:
			break;
		}
	}

	/**
	 * Runs after sendSucess has set the point to FORMAT_ID, so a rebuyable point goes straight
	 * back to FORMAT_CANBUY and a one-time point stays used.
	 */
	private static void reSetPP() {

		if (reBuy[PPIndex] != 0) {

			PPData[PPIndex] = FORMAT_CANBUY;
		}

	}

	/**
	 * Marks the point used, grants its reward while passing the item index and amount to
	 * Game.setSpInfo, then resumes sound, re-arms rebuyable points and saves with Record.writeDB.
	 * Every case except PP_购买泡泡 returns to the state saved in Game.sendSta.
	 */
	static void sendSucess() {

		PPData[PPIndex] = FORMAT_ID;
		
		switch (PPIndex) {
		case PP_开通关卡:
			  SMS.smsData[0]=FORMAT_CANBUY;
			  gameData.gold += 2000;
			  Game.setSpInfo(-1, 2000);
			  Item.item[5] += 2;
			  Game.setSpInfo(5, 2);
			  Item.item[1] += 2;
			  Game.setSpInfo(1, 2);
			  Item.item[6] += 2;
			  Game.setSpInfo(6, 2);
			  Game.setST((byte) Game.sendSta);
			  break;
		case PP_购买金币2万:
			  gameData.gold +=20000;
			  Game.setSpInfo(-1, 20000);
			  Game.setST((byte) Game.sendSta);
			  break;
		case PP_购买金币4万:
	
			 gameData.gold += 44000;
			 Game.setSpInfo(-1, 44000);
			 Game.setST((byte) Game.sendSta);

			break;
		case PP_购买金币6万9:
			gameData.gold += 69000;
			Game.setSpInfo(-1, 69000);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_购买金币12万:
			gameData.gold += 150000;
			Game.setSpInfo(-1, 150000);
			Game.setST((byte) Game.sendSta);

			break;
		case PP_道具1:
			Item.item[6] += 10;
			Game.setSpInfo(6, 10);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_道具2:
			Item.item[4] += 10;
			Game.setSpInfo(4, 10);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_道具3:
			Item.item[1] += 10;
			Game.setSpInfo(1, 10);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_道具4:
			Item.item[5] += 10;
			Game.setSpInfo(5, 10);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_道具大礼包:
			Item.item[1] += 10;
			Game.setSpInfo(1, 10);
			Item.item[4] += 10;
			Game.setSpInfo(4, 10);
			Item.item[5] += 10;
			Game.setSpInfo(5, 10);
			Item.item[6] += 10;
			Game.setSpInfo(6, 10);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_道具彩礼包:
			for (int i = 0; i < gameButton.curButton.length; i++) {
				switch (gameButton.curButton[i].buttonType) {
				case 15:
				case 17:
				case 18:
				case 19:
					// Button types 15, 17, 18 and 19 give item indexes 0, 2, 3 and 4.
					int temp = gameButton.curButton[i].buttonType - 15;
					// 已选中使用的道具先退还金币并取消
					if (gameButton.curButton[i].buttonState == 0
							&& Item.itemUse[temp] > 0) {
						UI.itemInfoSelectIndex = -1;
						UI.addGold(gameButton.price[temp]);
						Item.cancelUseItem(temp);
					}
					gameButton.curButton[i].setbuttonST(0);
					Item.UseItem(temp);
					break;
				default:
					break;
				}
			}
			UI.itemInfoSelectIndex = 4;
			Game.setSpInfo(204, 0);
			Game.setST((byte) Game.sendSta);
			break;
		case PP_购买泡泡:
			Engine.fireNum += 10;
			// With no next shot sprite, one of the ten added shots is spent at once to create it
			// on a sprite ID from getDeadSpriteID.
			if (Engine.nextFire_Sprite == -1) {
				Engine.fireNum--;
				Engine.nextFire_Sprite = Engine.getDeadSpriteID();
				Engine.createFireSprite(Engine.nextFire_Sprite);
			}
			Game.setSpInfo(200, 0);
			Engine.me.sourceManager((byte) 32, (byte) 7);
			break;
		default:
			Game.setST((byte) Game.sendSta);
			break;
		}
		Sound.resume();
		reSetPP();
		Record.writeDB(0, 0);
	}

	/**
	 * Returns to the game state saved before the purchase and resumes sound without granting
	 * anything, then sets Game.sendSta to -1.
	 */
	static void sendfaile() {
		int index = PPIndex;
		{
			Game.setST((byte) Game.sendSta);
			Sound.resume();
			Game.sendSta = -1;
		}
	}

}
