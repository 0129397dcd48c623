/*
 * Hosts a UnityPlayer as the activity's whole content, forwarding lifecycle, configuration, focus
 * and input events to it. Public init, pay, more and exit methods each post an EgamePay call to
 * the UI thread, so they may be called from any thread. Pay and exit outcomes go back to the Unity
 * side through UnitySendMessage as fixed numeric strings. The pay path shares one field, mPayTime,
 * to throttle repeated requests.
 */
package com.belbelor.game.jfzhzzfsn;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	
	/**
	 * Millisecond time of the last accepted pay request; starting at 0 lets the first request pass
	 * the throttle check.
	 */
	private long mPayTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		// The player is the whole content view and takes focus so key events reach this activity.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}

	@Override
	protected void onDestroy() {
		// The player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	

	// Multi-character key events go straight to Unity.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Other key actions take normal dispatch, which can reach the onKeyDown and onKeyUp
		// overrides below.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE
				? mUnityPlayer.injectEvent(event)
						: super.dispatchKeyEvent(event);
	}

	// Notify Unity of the keyup event.
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// Notify Unity of the keydown event.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// Notify Unity of the touch event.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// Notify Unity of the generic motion event (mouse hover for example).
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
	
	public void init() {
		// Posting keeps EgamePay.init on the UI thread whatever thread calls init.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				EgamePay.init(UnityPlayerActivity.this);
			}
		});
	}
	
	public void pay(final String paycode) {
		
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Ignore repeated pay requests within one second
				if(System.currentTimeMillis() - mPayTime > 1000){
					mPayTime = System.currentTimeMillis();
				}
				else  return;
			
				
				// A non-numeric code is logged and leaves toolId at 0.
				int toolId = 0;
				try{
					// "12" gives toolsAlias "TOOL12"; "abc" gives "TOOL0".
					toolId = Integer.parseInt(paycode);
				}
				catch(NumberFormatException e){
					e.printStackTrace();
				}
				
				HashMap<String, String> paymentParams = new HashMap<String, String>();
				paymentParams.put("toolsAlias", "TOOL"+toolId);
				paymentParams.put("priority", "sms");
				// 支付
				EgamePay.pay(UnityPlayerActivity.this, paymentParams, new EgamePayListener() {
					// 取消支付
					@Override
					public void payCancel(Map<String, String> paymentParams) {
						// Outcome codes sent to PayManage.CallBack: 2000 success, 2001 failure,
						// 2002 cancel; the SDK's errorCode is not passed on.
						UnityPlayer.UnitySendMessage("PayManage", "CallBack", "2002");
					}
					
					// 支付失败
					@Override
					public void payFailed(Map<String, String> paymentParams, int errorCode) {
						UnityPlayer.UnitySendMessage("PayManage", "CallBack", "2001");
					}
					
					// 支付成功
					@Override
					public void paySuccess(Map<String, String> paymentParams) {
						UnityPlayer.UnitySendMessage("PayManage", "CallBack", "2000");
					}
				});
			}
		});
		
	}
	
	public void more() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Only posts the EgamePay more-games call; nothing is sent back to Unity.
				EgamePay.moreGame(UnityPlayerActivity.this);
			}
		});

	}
	
	public void exit() {
		
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Exit confirmation reports 3000 when confirmed and 3002 when cancelled; this
				// activity is not finished here.
				EgamePay.exit(UnityPlayerActivity.this, new EgameExitListener() {
					
					@Override
					public void exit() {
						UnityPlayer.UnitySendMessage("AndroidIFConnecter", "ExitGameCallBack", "3000");
					}
					
					@Override
					public void cancel() {
						UnityPlayer.UnitySendMessage("AndroidIFConnecter", "ExitGameCallBack", "3002");
					}
				});
			}
		});
		
		
	}
	
}
