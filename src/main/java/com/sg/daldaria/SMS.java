package com.sg.daldaria;

/**
 * Purchases kept across launches: smsData[0] is the open-levels purchase, AMessage.FORMAT_CANBUY
 * once paid (set only by AMessage.sendSucess).
 */
public class SMS {
	public static byte[] smsData = new byte[12];

	/** State 59: whether the open-levels purchase is owned, over the shop's buttons. */
	public static void drawSpeUI(int x, int y, int layer) {
		Tools.setAlpha(60);
		Tools.addRect(x, y, 320, 533, true, 0, 0, layer);
		Tools.addRoundRect(x + 30, y + 180, 260, 120, 20, 20, true, 0, 0xf5deb3, layer);
		Tools.addString(smsData[0] == AMessage.FORMAT_CANBUY ? "已开通全部关卡" : "未开通全部关卡", x + 160, y + 240, 4, 0x6b3a10, layer);
		gameButton.drawButton();
	}
}
