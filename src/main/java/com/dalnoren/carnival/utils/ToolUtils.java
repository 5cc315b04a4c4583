/*
 * Static helpers: a mobile number format check, a connectivity check, and two builders for a
 * titled alert dialog with a single button.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.widget.AlertDialogBuilder;

import retrofit2.Call;

public class ToolUtils {
    private static Call<BaseEntity> call;

    public static boolean CheckPhone(String phone) {
        // matches requires the whole trimmed string to fit: 11 digits, starting with 1 and then 3
        // to 9. For example 13812345678 passes and 12812345678 fails. A null phone throws
        // NullPointerException at trim.
        String regex = "[1][3456789]\\d{9}";
        if (phone.trim().matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network means offline, and a network that exists but is not connected also
            // falls through to false.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return false;
            } else if (mNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static void showTimeMsg(Context c) {
        // The dialog is 0.8 of the width, with left-aligned size-14 message text and one grey
        // button that has no click listener; dismissDelayed is then called on the shown dialog.
        new AlertDialogBuilder(c).buildWithWidthRatio(0.8).setTitle("提示").setMessageWithGravityAndSize("仅限星河会员进入该页面，加入会员请前往专柜或咨询客服000-00000000", 14, Gravity.LEFT).setNegativeButtonStyle("确定", "#666666", 14, null).show().dismissDelayed();
    }

    public static void showTimeMsg(Context c, String msg) {
        new AlertDialogBuilder(c).buildWithWidthRatio(0.8).setTitle("提示").setMessageWithGravityAndSize(msg, 14, Gravity.LEFT).setNegativeButtonStyle("确定", "#666666", 14, null).show().dismissDelayed();
    }
}
