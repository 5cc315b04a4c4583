/*
 * Stores app flags and per-user values in a private SharedPreferences file named by PRE_NAME,
 * writing each change asynchronously with apply(). Launch, agreement and sales-phone entries use
 * fixed keys. Cart red dot and invoice entries put the current user id from getID in front of
 * their key, so each user keeps separate values. getID is static but reads the context saved by
 * the constructor, so a PreferencesHelper must be built before getID is called.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnoren.carnival.di2.ApplicationContext;

import javax.inject.Inject;

public class PreferencesHelper {
    private final SharedPreferences mPref;

    /**
     * Static and overwritten by every construction, and getID depends on it even when called
     * without an instance.
     */
    private static Context contexts;
    private static final String PRE_NAME = "carnival";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String AGREEMENT = "agreement";
    private static final String CART_RED_DOT = "cart_red_dot";
    private static final String INVOICE_TITLE = "invoice_title";
    private static final String INVOICE_NUM = "invoice_num";
    private static final String SALES_PHONE = "sales_phone";


    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        contexts=context;
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        mPref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }


    public boolean isFirstTimeLaunch() {
        // Reads true until setFirstTimeLaunch stores a value.
        return mPref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }


    public void setAgreement(boolean isAgree) {
        mPref.edit().putBoolean(AGREEMENT, isAgree).apply();
    }


    public boolean getAgreement() {
        return mPref.getBoolean(AGREEMENT, false);
    }


    public void setCartRedDot(int redDot) {
        // The key is the user id followed by the suffix: for user id 42 the key is 42cart_red_dot,
        // so a different user reads a different counter, which defaults to 0.
        mPref.edit().putInt(getID()  + CART_RED_DOT, redDot).apply();
    }


    public int getCartRedDot() {
        return mPref.getInt(getID()  + CART_RED_DOT, 0);
    }


    public String getInvoiceTitle() {
        return mPref.getString(getID() + INVOICE_TITLE, "");
    }


    public void saveInvoiceTitle(String invoice_title) {
        mPref.edit().putString(getID() + INVOICE_TITLE, invoice_title).apply();
    }


    public String getInvoiceNum() {
        return mPref.getString(getID() + INVOICE_NUM, "");
    }


    public void saveInvoiceNum(String invoice_num) {
        mPref.edit().putString(getID() + INVOICE_NUM, invoice_num).apply();
    }


    public static String getID() {
        return UserUtils.getUSERID(contexts);
    }


    public void setSalesPhone(String salesPhone) {
        mPref.edit().putString(SALES_PHONE, salesPhone).apply();
    }


    public String getSalesPhone() {
        return mPref.getString(SALES_PHONE, "");
    }
}
