package app;

import android.content.Context;
import android.content.SharedPreferences;

import bootstrap.appContainer.CAFAMApp;
import bootstrap.appContainer.UserAppConst;

import foundation.helper.LocaleManger;

import module.protocol.USER;
import module.receiver.PushTagsAliasUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's session, kept in the app's preferences so that it outlives a restart.
 */
public class SESSION {
    private static SESSION instance;
    private final SharedPreferences prefs;

    private SESSION(Context context) {
        prefs = context.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
    }

    public static synchronized SESSION getInstance() {
        if (instance == null) {
            instance = new SESSION(CAFAMApp.getInstance());
        }
        return instance;
    }

    public boolean getIsLogin() {
        return prefs.getBoolean("is_login", false);
    }

    public void setIsLogin(boolean isLogin) {
        prefs.edit().putBoolean("is_login", isLogin).commit();
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).commit();
    }

    public String getRegistrationID() {
        return prefs.getString("registration_id", "");
    }

    public void setRegistrationId(String registrationId) {
        prefs.edit().putString("registration_id", registrationId).commit();
    }

    /**
     * The stored user, or null when nobody is signed in.
     */
    public USER getUserInfo() {
        String json = prefs.getString(UserAppConst.USERINFO, null);
        if (json == null) {
            return null;
        }
        try {
            USER user = new USER();
            user.fromJson(new JSONObject(json));
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    public void setUserInfo(String userJson) {
        prefs.edit().putString(UserAppConst.USERINFO, userJson).commit();
        tagPush();
    }

    /** The push alias follows the signed-in user (the not-logged-in alias without one), the tag the app's language. */
    public void tagPush() {
        USER user = getIsLogin() ? getUserInfo() : null;
        CAFAMApp app = CAFAMApp.getInstance();
        PushTagsAliasUtils.setAliasAndTags(app, user == null ? "" : String.valueOf(user.id), LocaleManger.getLanguage(app));
    }

    public void setIsAuthLogin(boolean isAuthLogin) {
        prefs.edit().putBoolean("is_auth_login", isAuthLogin).commit();
    }

    public void setMember(String memberJson) {
        prefs.edit().putString("member", memberJson).commit();
    }

    /**
     * Signs out: the token, the user and the member go; the push registration id stays with the device.
     */
    public void clear() {
        prefs.edit().remove("is_login").remove("token").remove(UserAppConst.USERINFO)
                .remove("is_auth_login").remove("member").commit();
        tagPush();
    }
}
