/*
 * Checks UnityPlayerActivity against the stubs. Each test gets a freshly set-up activity, drives
 * it with lifecycle calls, input events or Play.step, then compares what the stubs logged under
 * "Unity" or "EgamePay". play joins one tag's ShadowLog messages with newlines, so expected
 * strings list every call in order, led by the "resume" that setup produces. One test replaces
 * EgamePay.pay with a shadow that reports success at once.
 */
package com.belbelor.game.jfzhzzfsn;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.*;

import cn.egame.terminal.paysdk.*;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	/**
	 * JUnit makes a new instance per test, so each test has its own activity.
	 */
	private final ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();

	/**
	 * The log keeps every entry of the test, so the result also holds earlier steps' output, as
	 * the last Unity check in the pay test relies on.
	 */
	private String play(String tag, String... steps) {
		for (String step : steps) {
			Play.step(game.get(), step);
		}
		String log = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log += item.msg + "\n";
		}
		return log;
	}

	@Test
	public void startsWithUnityAsFocusedContent() {
		UnityPlayerActivity activity = game.get();
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertEquals(PixelFormat.RGBX_8888, activity.getWindow().getAttributes().format);
		assertSame(activity.mUnityPlayer, activity.getWindow().getDecorView().findFocus());
	}

	@Test
	public void lifecycleReachesUnity() {
		RuntimeEnvironment.setQualifiers("+land");
		game.configurationChange().windowFocusChanged(false).pause().destroy();
		assertTrue(play("Unity").matches("resume\nconfigurationChanged .* land .*\nwindowFocusChanged false\npause\nquit\n"));
	}

	@Test
	public void inputReachesUnity() {
		Activity activity = game.get();
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
				&& activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A))
				&& activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0))
				&& activity.dispatchTouchEvent(touch) && activity.dispatchGenericMotionEvent(touch));
		// Five events give five "injectEvent" entries, so splitting yields six pieces.
		assertEquals(6, play("Unity").split("injectEvent").length);
	}

	@Test
	public void initAndMoreReachTheSdk() {
		assertEquals("init\nmoreGame\n", play("EgamePay", "init", "more"));
	}

	@Test
	public void payAsksOnceASecondAndAnswersUnpaid() throws InterruptedException {
		// The expected log has no TOOL13, so a request within a second of the last must be
		// dropped; "yes" then answers the TOOL12 dialog, which the stub reports as failed, 2001.
		play("EgamePay", "pay 12", "pay 13", "yes");
		Thread.sleep(1100);
		// After the gap, the code "abc" is expected to arrive as TOOL0, and "no" cancels it, 2002.
		assertEquals("pay {priority=sms, toolsAlias=TOOL12}\npay {priority=sms, toolsAlias=TOOL0}\n", play("EgamePay", "pay abc", "no"));
		assertEquals("resume\nPayManage.CallBack(2001)\nPayManage.CallBack(2002)\n", play("Unity"));
	}

	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			listener.paySuccess(params);
		}
	}

	@Test
	@Config(shadows = PaidEgamePay.class)
	public void paidPurchaseAnswers2000() {
		assertEquals("resume\nPayManage.CallBack(2000)\n", play("Unity", "pay 12"));
	}

	@Test
	public void exitAnswersUnity() {
		// "no" cancels the exit, 3002; "yes" confirms it, 3000.
		assertEquals("resume\nAndroidIFConnecter.ExitGameCallBack(3002)\nAndroidIFConnecter.ExitGameCallBack(3000)\n", play("Unity", "exit", "no", "exit", "yes"));
	}
}
