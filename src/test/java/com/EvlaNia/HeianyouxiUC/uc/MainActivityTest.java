/*
 * Drives MainActivity under Robolectric and judges it only through the captured log. Lines tagged
 * "Unity" show what the player was told and which results reached the game object, and lines
 * tagged "UCGameSDK" show what the SDK got. launch() clears the shared SDK instance and builds a
 * fresh activity before each test. logs(), unity() and sdkGot() then filter the log so a test can
 * compare exact lines or their order. Several tests check that a call made before init, or while
 * signed out, is expected to lead to init or to login.
 */
package com.EvlaNia.HeianyouxiUC.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.uc.gamesdk.UCGameSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The SDK stand-in keeps its state across tests in one instance: start each test signed out.
        java.lang.reflect.Field sdk = UCGameSDK.class.getDeclaredField("sdk");
        // The field is private and static, so access is opened and the value is set with a null
        // receiver. The next defaultSDK() call then builds a new instance with no init and an
        // empty sid.
        sdk.setAccessible(true);
        sdk.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so the log already holds
        // the lines that the first test expects at its start.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
    }

    /** The lines a tag logged, in order. */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        // ShadowLog keeps every Log call of the current test in call order, so list positions
        // below stand for the order of calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The messages that reached Unity, as "method {json}". */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (String line : logs("Unity")) {
            if (line.startsWith("UnitySendMessage ")) {
                // Strips the fixed prefix including the game object, e.g. "UnitySendMessage
                // UCGameSDKCallback OnInitResult {...}" becomes "OnInitResult {...}".
                messages.add(line.substring(("UnitySendMessage " + Unity3DCallback.GAME_OBJECT + " ").length()));
            }
        }
        return messages;
    }

    private static boolean sdkGot(String line) {
        // Whole-line match, so an expected string must carry every field and space exactly as the
        // SDK logs it.
        return logs("UCGameSDK").contains(line);
    }

    private void initAndLogin() {
        activity.U3DSdkInit(20087, 119474, 1333, false, 0, 0, 0);
        activity.U3DSdkLogin();
    }

    @Test
    public void startShowsThePlayerFullscreenAndForwardsTheLifecycle() {
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The player view is expected to hold focus after setup; the UnityPlayer constructor makes
        // it focusable in touch mode.
        assertTrue(activity.getWindow().getDecorView().findFocus() instanceof com.unity3d.player.UnityPlayer);
        activity.onWindowFocusChanged(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        activity.onConfigurationChanged(new Configuration());
        activity.finish();
        controller.pause().destroy();
        List<String> unity = logs("Unity");
        // Keycode 4 is KEYCODE_BACK; both the key-down and the key-up are expected to be forwarded
        // to the player.
        assertEquals(List.of("init gles_mode=1 trueColor8888=false", "resume", "windowFocusChanged true",
                "onKeyDown 4", "onKeyUp 4"), unity.subList(0, 5));
        // Matched by prefix only, since the text of a default Configuration is not fixed here.
        assertTrue(unity.get(5).startsWith("configurationChanged "));
        // After pause, two "quit" lines are expected from finishing and destroying the activity.
        assertEquals(List.of("pause", "quit", "quit"), unity.subList(6, 9));
    }

    @Test
    public void initMapsTheGameSettingsAndReportsToUnity() {
        activity.U3DSdkInit(1, 2, 3, true, 1, 1, 1);
        // Codes 1, 1, 1 are expected to give ERROR, LANDSCAPE and USE_STANDARD; the feature switch
        // is logged as (true, false) in every test.
        assertTrue(sdkGot("initSDK ERROR debugMode=true cpId=1 gameId=2 serverId=3 FeatureSwitch(true, false)"
                + " LANDSCAPE USE_STANDARD"));
        // Unity gets code 0 with empty data, although the SDK called back with the text "init".
        assertEquals(List.of("OnInitResult {\"code\":0,\"data\":\"\"}"), unity());
    }

    @Test
    public void initLogLevelFallsBackToDebugAndOrientationStaysOnceLandscape() {
        // The three calls trace as follows. Level codes 2, 1 and 0 give WARN, ERROR and DEBUG.
        // Orientation and face code 1 switch to LANDSCAPE and USE_STANDARD. A later 0 is expected
        // to leave both as they were, because the one SDK instance keeps them within a test.
        activity.U3DSdkInit(1, 2, 3, false, 2, 0, 0);
        activity.U3DSdkInit(1, 2, 3, false, 1, 1, 1);
        activity.U3DSdkInit(1, 2, 3, false, 0, 0, 0);
        List<String> inits = new ArrayList<>();
        for (String line : logs("UCGameSDK")) {
            if (line.startsWith("initSDK ")) {
                // Removes the part shared by all three lines, leaving only level, orientation and
                // login face to compare.
                inits.add(line.replace(" debugMode=false cpId=1 gameId=2 serverId=3 FeatureSwitch(true, false)", ""));
            }
        }
        assertEquals(List.of("initSDK WARN PORTRAIT USE_WIDGET", "initSDK ERROR LANDSCAPE USE_STANDARD",
                "initSDK DEBUG LANDSCAPE USE_STANDARD"), inits);
    }

    @Test
    public void loginReportsTheSessionAndShowsTheFloatButton() {
        initAndLogin();
        String sid = UCGameSDK.defaultSDK().getSid();
        // The sid is a random UUID string, always 36 characters.
        assertEquals(36, sid.length());
        // Index 1, because the init result is at index 0; the data is the session id.
        assertEquals("OnLoginResult {\"code\":0,\"data\":\"" + sid + "\"}", unity().get(1));
        assertTrue(sdkGot("createFloatButton"));
        assertTrue(sdkGot("showFloatButton 100.0 50.0 true"));
    }

    @Test
    public void loginBeforeInitInitialisesTheSdk() {
        activity.U3DSdkLogin();
        // A login before init gets -10 from the SDK. The test expects init to follow with debug
        // on, ids 20087/119474/1333, and portrait and widget, which are the instance's starting
        // values.
        assertTrue(sdkGot("initSDK DEBUG debugMode=true cpId=20087 gameId=119474 serverId=1333"
                + " FeatureSwitch(true, false) PORTRAIT USE_WIDGET"));
        // Only the init result is expected; the -10 login answer does not reach Unity.
        assertEquals(List.of("OnInitResult {\"code\":0,\"data\":\"\"}"), unity());
    }

    @Test
    public void logoutSwitchesTheAccountAndReportsToUnity() {
        initAndLogin();
        String first = UCGameSDK.defaultSDK().getSid();
        activity.U3DSdkLogout();
        String second = UCGameSDK.defaultSDK().getSid();
        // logout clears the sid and answers 0; a fresh, different sid afterwards shows that a new
        // login followed.
        assertTrue(!second.isEmpty() && !second.equals(first));
        assertTrue(sdkGot("destoryFloatButton"));
        // Index 0 is init and 1 the first login; the second login result is expected before the
        // logout result.
        assertEquals(List.of("OnLoginResult {\"code\":0,\"data\":\"" + second + "\"}",
                "OnLogoutResult {\"code\":0,\"data\":\"\"}"), unity().subList(2, 4));
    }

    @Test
    public void logoutWhenSignedOutLogsIn() {
        activity.U3DSdkInit(1, 2, 3, false, 0, 0, 0);
        activity.U3DSdkLogout();
        // Signed out, the SDK answers -11, and a login is expected to follow instead of a logout
        // result.
        assertTrue(sdkGot("logout -11"));
        assertTrue(unity().get(1).startsWith("OnLoginResult {\"code\":0"));
    }

    @Test
    public void exitDestroysTheFloatButtonAndReportsToUnity() {
        activity.U3DSdkExit();
        assertTrue(sdkGot("destoryFloatButton"));
        // The SDK exit callback gives -702, yet Unity is expected to get code 0.
        assertEquals(List.of("OnSdkExitResult {\"code\":0,\"data\":\"\"}"), unity());
    }

    @Test
    public void userCenterLogsInWhenSignedOutAndInitialisesBeforeInit() {
        activity.U3DSdkEnterUserCenter();
        // -10 before init is expected to lead to init; after init, the -11 on the second call is
        // expected to lead to login.
        assertTrue(sdkGot("enterUserCenter -10"));
        assertEquals(List.of("OnInitResult {\"code\":0,\"data\":\"\"}"), unity());
        activity.U3DSdkEnterUserCenter();
        assertTrue(sdkGot("enterUserCenter -11"));
        assertTrue(unity().get(1).startsWith("OnLoginResult {\"code\":0"));
    }

    @Test
    public void payHandsThePaymentWithTheServerIdToTheSdk() throws Exception {
        // The server id 7 given to init must reappear in the payment passed to the SDK.
        activity.U3DSdkInit(1, 2, 7, false, 0, 0, 0);
        int logged = logs("UCGameSdk").size();
        activity.U3DSDKPay(false, 6.0f, "r1", "Ann", "12", "order-1", "http://localhost/notify");
        assertTrue(sdkGot("pay amount=6.0 serverId=7 roleId=r1 roleName=Ann grade=12 customInfo=order-1"
                + " notifyUrl=http://localhost/notify"));
        assertEquals("an unpaid order is not logged", logged, logs("UCGameSdk").size());
        // Two calls from the game's thread, before the UI thread runs either: each sends its own order.
        Thread game = new Thread(() -> {
            activity.U3DSDKPay(false, 1.0f, "r1", "Ann", "12", "order-2", "http://localhost/notify");
            activity.U3DSDKPay(false, 30.0f, "r1", "Ann", "12", "order-3", "http://localhost/notify");
        });
        game.start();
        game.join();
        // Runs what the two calls posted to the main thread, so their pay lines reach the log only
        // from here on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdkGot("pay amount=1.0 serverId=7 roleId=r1 roleName=Ann grade=12 customInfo=order-2"
                + " notifyUrl=http://localhost/notify"));
    }

    @Test
    public void zoneAndRoleDataReachTheSdk() {
        activity.U3dSdkNotifyZone("zone 1", "r1", "Ann");
        activity.U3dSdkSubmitExtendData("r1", "Ann", "12", 1, "zone 1");
        assertTrue(sdkGot("notifyZone zone 1 r1 Ann"));
        // Role level stays a string, while the zone id goes in as a JSON number.
        assertTrue(sdkGot("submitExtendData loginGameRole {\"roleId\":\"r1\",\"roleName\":\"Ann\","
                + "\"roleLevel\":\"12\",\"zoneId\":1,\"zoneName\":\"zone 1\"}"));
    }
}
