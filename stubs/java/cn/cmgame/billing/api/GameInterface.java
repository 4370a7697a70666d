/*
 * Stand-in for the carrier billing SDK. The SDK and its payment service are not rebuilt:
 * doBilling answers unpaid (2, failed), or failed before initializeApp, unless a test's
 * own call to setPayResult sets another result; exit asks to confirm with a plain dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	private static boolean initialized = false;
	private static int payResult = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		initialized = true;
	}

	/** For tests: the result that the purchases after this call answer (1 paid, 2 failed, 3 cancelled). */
	public static void setPayResult(int resultCode) {
		payResult = resultCode;
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(initialized ? payResult : 2, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
