/*
 * Keeps an on/off setting as an int under the isOpen key; getIsOpen is true only when the stored
 * value is exactly 1, and any other int reads as false.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;

public class SettingUtils {
    public static String ISOPEN="isOpen";
    public static boolean getIsOpen(Context context) {
        return SharedPreferencesConfig.getIntConfig(context,ISOPEN)==1?true:false;
    }

    public static void setIsOpen(Context context,int isopen) {
         SharedPreferencesConfig.saveIntConfig(context,ISOPEN,isopen);
    }

}
