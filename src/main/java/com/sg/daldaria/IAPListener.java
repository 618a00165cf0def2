package com.sg.daldaria;

import android.app.Activity;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/** Takes the billing service's answer and posts it to the IAPHandler. */
public class IAPListener implements OnSMSPurchaseListener {
	IAPHandler handler;

	public IAPListener(Activity activity, IAPHandler handler) {
		this.handler = handler;
	}

	public void onBillingFinish(int code, String payCode) {
		handler.sendEmptyMessage(code);
	}
}
