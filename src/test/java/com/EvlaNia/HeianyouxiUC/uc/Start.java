/*
 * Plays one whole session in order, from init to exit, against a freshly launched MainActivity. It
 * prints the log instead of asserting, so a reader can follow which Unity and SDK lines each call
 * produces.
 */
package com.EvlaNia.HeianyouxiUC.uc;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (see README): Android launches MainActivity, then the game script makes its calls.
 * The log lines print as they come: "Unity" is what reaches Unity, "UCGameSDK" what reaches the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // Also prints each log line to standard output as it is logged.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        MainActivity game = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        // Debug on, with level code 0, orientation code 1 and login face code 0; in the tests
        // these codes map to DEBUG, LANDSCAPE and USE_WIDGET.
        game.U3DSdkInit(20087, 119474, 1333, true, 0, 1, 0);
        game.U3DSdkLogin();
        game.U3dSdkNotifyZone("S1", "1001", "Hero");
        game.U3dSdkSubmitExtendData("1001", "Hero", "10", 1, "S1");
        game.U3DSDKPay(false, 6.0f, "1001", "Hero", "10", "order-1", "http://localhost/notify");
        game.U3DSdkEnterUserCenter();
        game.U3DSdkLogout();
        game.U3DSdkExit();
    }
}
