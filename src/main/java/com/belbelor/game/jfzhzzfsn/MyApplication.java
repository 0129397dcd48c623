/*
 * Application subclass whose onCreate only runs the inherited UnicomApplicationWrapper startup.
 */
package com.belbelor.game.jfzhzzfsn;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
