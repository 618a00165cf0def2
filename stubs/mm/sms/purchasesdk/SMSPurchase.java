// Stand-in for the operator's SMS billing SDK, which can't be had here: every order answers unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	public static final int PAID = 1, UNPAID = 0;
	static int answer = UNPAID;

	/** For tests only: makes every later order answer paid (true) or unpaid (false). */
	public static void setPaid(boolean paid) {
		answer = paid ? PAID : UNPAID;
	}

	public static SMSPurchase getInstance() {
		return new SMSPurchase();
	}

	public void setAppInfo(String id, String key) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
	}

	/** No payment can be made here, so the order is reported as not paid. */
	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(answer, payCode);
	}
}
