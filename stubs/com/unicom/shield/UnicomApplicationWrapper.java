// Stand-in for the Unicom shield's wrapper, not rebuilt: a plain Application.
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
