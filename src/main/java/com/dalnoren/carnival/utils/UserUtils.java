/*
 * Reads and writes the signed-in user's profile through SharedPreferencesConfig, with one string
 * or boolean entry per UserInfo field. saveUser, getUser and clearUser work on the same ten keys,
 * so a new field must be added to all three to be saved, restored and removed together. Login
 * state rests only on UID, and PreferencesHelper puts the USERID value read here in front of its
 * per-user keys. The user and more page URLs use separate keys that clearUser leaves in place.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalnoren.carnival.entity.UserInfo;

public class UserUtils {
    /**
     * These strings are the stored preference keys, so renaming one leaves values already saved
     * under the old name unread.
     */
    public static String UID = "uid";
    public static String AVATAR = "avatar";
    public static String NAME = "name";
    public static String GRADE = "grade";
    private static String POINTS = "points";
    private static String MOBILE = "mobile";
    private static String USERID = "userid";
    public static String TOKEN = "token";
    private static String CARDID = "cardid";
    public static String ISVIP = "isVip";//是否VIP
    public static String USERURL = "userUrl";//用户中心加载的url
    public static String MOREURL = "moreUrl";//我的其他加载的url


    /**
     * Makes one SharedPreferencesConfig call per field, storing ISVIP as a boolean and the rest as
     * strings; info must not be null.
     */
    public static void saveUser(Context mContext, UserInfo info) {
        SharedPreferencesConfig.saveStringConfig(mContext, UID, info.getUid());
        SharedPreferencesConfig.saveStringConfig(mContext, AVATAR, info.getAvatar());
        SharedPreferencesConfig.saveStringConfig(mContext, NAME, info.getName());
        SharedPreferencesConfig.saveStringConfig(mContext, GRADE, info.getGrade());
        SharedPreferencesConfig.saveStringConfig(mContext, POINTS, info.getPoints());
        SharedPreferencesConfig.saveStringConfig(mContext, MOBILE, info.getMobile());
        SharedPreferencesConfig.saveStringConfig(mContext, USERID, info.getUserid());
        SharedPreferencesConfig.saveStringConfig(mContext, TOKEN, info.getToken());
        SharedPreferencesConfig.saveStringConfig(mContext, CARDID, info.getCardid());
        SharedPreferencesConfig.saveBoolConfig(mContext, ISVIP, info.getVip());
    }

    /**
     * Returns a new UserInfo even when nothing is saved, and missing entries take whatever default
     * SharedPreferencesConfig gives, so check isLogin rather than testing the result for null.
     */
    public static UserInfo getUser(Context mContext) {
        UserInfo info = new UserInfo();
        info.setUid(SharedPreferencesConfig.getStringConfig(mContext, UID));
        info.setAvatar(SharedPreferencesConfig.getStringConfig(mContext, AVATAR));
        info.setName(SharedPreferencesConfig.getStringConfig(mContext, NAME));
        info.setGrade(SharedPreferencesConfig.getStringConfig(mContext, GRADE));
        info.setPoints(SharedPreferencesConfig.getStringConfig(mContext, POINTS));
        info.setMobile(SharedPreferencesConfig.getStringConfig(mContext, MOBILE));
        info.setUserid(SharedPreferencesConfig.getStringConfig(mContext, USERID));
        info.setToken(SharedPreferencesConfig.getStringConfig(mContext, TOKEN));
        info.setCardid(SharedPreferencesConfig.getStringConfig(mContext, CARDID));
        info.setVip(SharedPreferencesConfig.getBoolConfig(mContext, ISVIP));
        return info;
    }

    public static void clearUser(Context mContext) {
        // Removes the ten profile keys in one editor; USERURL and MOREURL are not removed.
        SharedPreferences.Editor editor = SharedPreferencesConfig.getSharedPreferences(mContext).edit();
        editor.remove(UID);
        editor.remove(AVATAR);
        editor.remove(NAME);
        editor.remove(GRADE);
        editor.remove(POINTS);
        editor.remove(MOBILE);
        editor.remove(USERID);
        editor.remove(TOKEN);
        editor.remove(CARDID);
        editor.remove(ISVIP);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static String getToken(Context mContext) {
        return SharedPreferencesConfig.getStringConfig(mContext, TOKEN);
    }

    /**
     * PreferencesHelper.getID puts this value in front of its per-user keys, so changing or
     * clearing the stored user id changes which entries it reads.
     */
    public static String getUSERID(Context mContext) {
        return SharedPreferencesConfig.getStringConfig(mContext, USERID);
    }

    public static String getCARDID(Context mContext) {
        return SharedPreferencesConfig.getStringConfig(mContext, CARDID);
    }


    /**
     * 获取几种固定的布尔值
     */
    public static boolean getKey(Context mContext, String key) {
        // Reads any boolean entry by name, such as ISVIP; nothing limits key to the fields of this
        // class.
        return SharedPreferencesConfig.getBoolConfig(mContext, key);
    }

    public static String getStringKey(Context mContext, String key) {
        return SharedPreferencesConfig.getStringConfig(mContext, key);
    }


    /**
     * 是否登录
     */
    public static boolean isLogin(Context mContext) {
        // Login is judged only by a non-empty UID, read through getStringConfigOrNull unlike the other
        // getters. Null or empty means logged out.
        if (TextUtils.isEmpty(SharedPreferencesConfig.getStringConfigOrNull(mContext, UID)))
            return false;
        return true;
    }


    public static void showToastLogin(Context mContext) {
        // Shows a centred login prompt through MyToast rather than ToastUtils.
        MyToast.showToast(mContext, "请登录", Gravity.CENTER);
    }

    /**
     * 获取用户登录后加载的页面URL
     */

    public static String getUserUrl(Context mContext) {
        // Read from the same config as the profile, but clearUser keeps this value across logout.
        return SharedPreferencesConfig.getStringConfig(mContext, USERURL);
    }

    /**
     * 获取我的其他加载的页面URL
     */

    public static String getMoreUrl(Context mContext) {
        return SharedPreferencesConfig.getStringConfig(mContext, MOREURL);
    }


    /**
     * 保存用户URL
     */

    public static void setUserUrl(Context mContext, String string) {
        SharedPreferencesConfig.saveStringConfig(mContext, USERURL, string);
    }

    /**
     * 保存用户MoreURL
     */

    public static void setMoreUrl(Context mContext, String string) {
        SharedPreferencesConfig.saveStringConfig(mContext, MOREURL, string);
    }

}
