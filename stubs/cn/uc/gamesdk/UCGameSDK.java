// Stand-in for the UC game SDK, which can't be had here: only what the project calls. Its state
// is kept in the one defaultSDK() instance and each call logs what it got under the tag
// "UCGameSDK". No screens are shown: login signs in at once, exit answers as if confirmed, and
// pay, a billing stand-in, always answers unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Imitates the SDK's account, float-button and billing calls with local state alone: initSDK marks
 * the one instance ready, login then stores a random UUID as the sid, and logout and
 * enterUserCenter pass state() as their result code. The overload that takes a game account
 * ignores its IGameUserLogin, so process is never called, and showFloatButton draws nothing; it
 * only checks that a listener from createFloatButton is still held.
 */
public class UCGameSDK {

    private static final String TAG = "UCGameSDK";
    private static final int NOT_INITIALIZED = -10;
    private static final int NOT_LOGGED_IN = -11;
    private static final int EXITED = -702;
    private static final int UNPAID = -500;

    private static UCGameSDK sdk;

    private UCOrientation orientation = UCOrientation.PORTRAIT;
    private UCLoginFaceType loginFaceType = UCLoginFaceType.USE_WIDGET;
    private boolean initialized;
    private String sid = "";
    private UCCallbackListener<String> logoutNotifyListener;
    private UCCallbackListener<String> floatButtonListener;

    public static UCGameSDK defaultSDK() {
        if (sdk == null) {
            sdk = new UCGameSDK();
        }
        return sdk;
    }

    private static void check(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    /** -10 before initSDK, -11 when nobody is signed in, else 0. */
    private int state() {
        return !initialized ? NOT_INITIALIZED : sid.isEmpty() ? NOT_LOGGED_IN : 0;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        Log.d(TAG, "setLogoutNotifyListener");
        logoutNotifyListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
        Log.d(TAG, "setOrientation " + orientation);
        this.orientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
        Log.d(TAG, "setLoginUISwitch " + loginFaceType);
        this.loginFaceType = loginFaceType;
    }

    public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        Log.d(TAG, "initSDK " + logLevel + " debugMode=" + debugMode + " " + info + " " + orientation + " "
                + loginFaceType);
        initialized = true;
        listener.callback(0, "init");
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        Log.d(TAG, "login");
        if (!initialized) {
            listener.callback(NOT_INITIALIZED, "not initialized");
            return;
        }
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login");
    }

    public void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin gameUserLogin,
            String gameAccountTitle) throws UCCallbackListenerNullException {
        Log.d(TAG, "login with game account " + gameAccountTitle);
        login(activity, listener);
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        check(logoutNotifyListener);
        int code = state();
        Log.d(TAG, "logout " + code);
        sid = "";
        logoutNotifyListener.callback(code, "logout");
    }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        Log.d(TAG, "exitSDK");
        listener.callback(EXITED, "exit");
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        int code = state();
        Log.d(TAG, "enterUserCenter " + code);
        listener.callback(code, "user center");
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        check(listener);
        if (!initialized) {
            throw new UCFloatButtonCreateException();
        }
        Log.d(TAG, "createFloatButton");
        floatButtonListener = listener;
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        check(floatButtonListener);
        Log.d(TAG, "showFloatButton " + x + " " + y + " " + visible);
    }

    public void destoryFloatButton(Activity activity) {
        Log.d(TAG, "destoryFloatButton");
        floatButtonListener = null;
    }

    public void notifyZone(String zoneName, String roleId, String roleName) {
        Log.d(TAG, "notifyZone " + zoneName + " " + roleId + " " + roleName);
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.d(TAG, "submitExtendData " + type + " " + data);
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        Log.d(TAG, "pay " + info);
        listener.callback(UNPAID, null);
    }
}
