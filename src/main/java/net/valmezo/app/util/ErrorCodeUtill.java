/*
 * Spots the back end's expired-login reply ({"code":-5,"msg":...}; some services say "err") in a
 * raw response body, and gives the message to show when sending the user back to login.
 */
package net.valmezo.app.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ErrorCodeUtill {

    /** The code the back end answers with when the token is missing, wrong or expired. */
    public static final int LOGIN_EXPIRED = -5;

    private static JsonObject object(String body) {
        if (body == null) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isExpired(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) {
            return false;
        }
        try {
            return o.get(key).getAsInt() == LOGIN_EXPIRED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** True when the body is the expired-login reply. */
    public static boolean judgeCode(String body) {
        JsonObject o = object(body);
        return isExpired(o, "code") || isExpired(o, "err");
    }

    /** The reply's msg, or a default text when it has none. */
    public static String returnString(String body) {
        JsonObject o = object(body);
        if (o != null && o.has("msg") && o.get("msg").isJsonPrimitive()) {
            String msg = o.get("msg").getAsString();
            if (!msg.isEmpty()) {
                return msg;
            }
        }
        return "登录已过期，请重新登录";
    }
}
