/*
 * Data-free event; CouponActivity reloads its coupon list whenever it receives one.
 */
package com.dalnoren.carnival.base.event;

public class CouponUpdatedHolder {
}
