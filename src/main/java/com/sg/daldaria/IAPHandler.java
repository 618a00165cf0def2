package com.sg.daldaria;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import mm.sms.purchasesdk.SMSPurchase;

/** Hands an order's result to the game on the main thread. */
public class IAPHandler extends Handler {
	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}

	public void handleMessage(Message msg) {
		GMIDlet.me.dismissProgressDialog();
		if (msg.what == SMSPurchase.PAID) {
			AMessage.sendSucess();
		} else {
			AMessage.sendfaile();
		}
	}
}
