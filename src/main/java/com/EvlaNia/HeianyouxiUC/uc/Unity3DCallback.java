/*
 * Wraps a result code and a text in a JSON object and passes it as a string to
 * UnityPlayer.UnitySendMessage, naming the method on the fixed game object.
 */
package com.EvlaNia.HeianyouxiUC.uc;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an SDK result to the game's Unity scripts: the method named on the game object below
 * gets a JSON text with "code" and "data".
 */
public class Unity3DCallback {

    /** The Unity game object whose scripts receive the results. */
    public static final String GAME_OBJECT = "UCGameSDKCallback";

    public static void callback(String method, int code, String data) {
        try {
            JSONObject message = new JSONObject();
            message.put("code", code);
            message.put("data", data);
            UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and Unity gets no message for
            // this result.
            e.printStackTrace();
        }
    }
}
