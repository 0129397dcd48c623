// Stand-in for the Egame pay SDK, not rebuilt: logs, asks in a dialog, never pays.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
	}

	public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		ask(activity, "Buy " + params.get("toolsAlias") + "?", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// OK still reports failure with code -1, where the real SDK reports paySuccess
					// once a payment goes through.
					listener.payFailed(params, -1);
				} else {
					listener.payCancel(params);
				}
			}
		});
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		ask(activity, "Exit?", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.exit();
				} else {
					listener.cancel();
				}
			}
		});
	}

	private static void ask(Activity activity, String question, DialogInterface.OnClickListener answer) {
		new AlertDialog.Builder(activity).setMessage(question).setCancelable(false)
				.setPositiveButton(android.R.string.ok, answer).setNegativeButton(android.R.string.cancel, answer).show();
	}
}
