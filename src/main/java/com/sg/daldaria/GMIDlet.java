/*
 * Hosts the game as an Android activity. onCreate sets up a full-screen, title-less window, stores
 * the activity and screen size in statics, installs a GameCanvas as the view and initializes the
 * SMS purchase SDK. Purchases go through sendMessage, and results are reported to an IAPListener
 * built around an IAPHandler. The back key opens an exit confirmation, and the lifecycle callbacks
 * pause sound, call Game.me.showNotify or end the process.
 */
package com.sg.daldaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import dalvik.system.VMRuntime;

import mm.sms.purchasesdk.SMSPurchase;

public class GMIDlet extends Activity {

	/**
	 * Static handle to the running activity, set in onCreate.
	 */
	static GMIDlet me;
	static int screenWidth;
	static int screenHeight;
	public static Handler handler = new Handler();
	private final static float TARGET_HEAP_UTILIZATION = 0.75f;
	private String APPID = "YOUR_APP_ID";
	private String APPKEY = "YOUR_APP_KEY";
	public static SMSPurchase purchase;
	private ProgressDialog mProgressDialog;
	private IAPListener mListener;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		// Asks the VM to aim for a heap that is about 75% used before growing it.
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, which is called later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = this.getWindow().getWindowManager().getDefaultDisplay();

		me = this;
		// Size of the default display in pixels, read once at launch.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		gameCanvas = new GameCanvas(this);
		setContentView(gameCanvas);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		display.getMetrics(dm);

		initSMS();
	}

	GameCanvas gameCanvas;

	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		// Confirming ends the whole process; cancelling only closes the dialog.
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				System.exit(0);
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event opens the dialog, so holding the key does not stack dialogs;
		// returning true stops the default finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			dialog();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();

		Sound.sound.pause();
	}

	protected void onResume() {
		super.onResume();
		Game.me.showNotify();
	}

	protected void onStop() {
		super.onStop();
		Game.me.showNotify();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Ends the process, so static game state starts fresh on the next launch.
		System.exit(0);
	}

	private void initSMS() {
		IAPHandler iapHandler = new IAPHandler(this);
		// The same listener serves both initialization and every later order.
		mListener = new IAPListener(this, iapHandler);

		purchase = SMSPurchase.getInstance();

		// Each SDK call has its own try block, so a failure in setAppInfo still lets smsInit run;
		// failures are only printed.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			purchase.smsInit(this, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendMessage(String payCode) {

		try {
			// Results are reported to mListener; exceptions here are only printed.
			purchase.smsOrder(this, payCode, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog exists or it is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
