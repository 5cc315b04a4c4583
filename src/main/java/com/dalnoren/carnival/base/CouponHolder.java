/*
 * Wraps the tapped coupon that CouponActivity posts as a sticky EventBus event before it opens
 * UseCouponActivity.
 */
package com.dalnoren.carnival.base;

import com.dalnoren.carnival.entity.CouponEntity;

public class CouponHolder {
    private final CouponEntity coupon;

    public CouponHolder(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public CouponEntity getCoupon() {
        return coupon;
    }
}
