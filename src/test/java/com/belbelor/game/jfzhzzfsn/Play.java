// The start: the game under Robolectric, stepped as its Unity scripts would (README).
package com.belbelor.game.jfzhzzfsn;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws InterruptedException {
		// Log output goes to standard out, so a run shows what the Unity and EgamePay stubs
		// record.
		ShadowLog.stream = System.out;
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		// Steps come from the "play" system property split on commas, e.g. -Dplay=init,pay 12,yes.
		for (String step : System.getProperty("play", "").split(",")) {
			// pay ignores a request within a second of the last.
			Thread.sleep(1100);
			step(game.get(), step);
		}
		game.pause().destroy();
	}

	// init, pay CODE, more, exit; or yes, no to the open dialog.
	public static void step(UnityPlayerActivity game, String step) {
		if (step.startsWith("pay ")) {
			// Drops "pay " so "pay 12" passes "12".
			game.pay(step.substring(4));
		} else if (step.equals("init")) {
			game.init();
		} else if (step.equals("more")) {
			game.more();
		} else if (step.equals("exit")) {
			game.exit();
		} else {
			// Any other step answers the newest dialog: "yes" clicks OK, every other word Cancel.
			ShadowAlertDialog.getLatestAlertDialog().getButton(step.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		}
		// Runs queued main-looper work so a dialog or callback is in place before the next step or
		// check.
		ShadowLooper.idleMainLooper();
	}
}
