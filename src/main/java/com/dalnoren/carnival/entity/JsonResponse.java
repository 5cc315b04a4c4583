/*
 * Adds a typed data payload to BaseEntity's error_code and msg; CouponActivity receives one whose
 * data is a list of coupons.
 */
package com.dalnoren.carnival.entity;

public class JsonResponse<T> extends BaseEntity {

    private T data;

    public T getData() {
        return data;
    }
}
