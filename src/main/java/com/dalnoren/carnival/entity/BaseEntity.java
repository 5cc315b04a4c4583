/*
 * Base of every reply type; FeedBackActivity reads it directly and JsonResponse adds a data field
 * on top of it.
 */
package com.dalnoren.carnival.entity;

/**
 * The status pair of every reply: error_code 0 is success, msg the text shown to the user.
 */
public class BaseEntity {

    private int error_code;
    private String msg;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }
}
