// Stand-in for the operator's SMS billing SDK, which can't be had here: every order answers unpaid.
package mm.sms.purchasesdk;

/** Told the result of an order: code is SMSPurchase.PAID or SMSPurchase.UNPAID. */
public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, String payCode);
}
