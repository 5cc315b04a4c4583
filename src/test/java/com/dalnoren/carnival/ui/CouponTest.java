/*
 * Tests the coupon screens. The first test registers a new user, whose list shows a new-user
 * coupon as usable. It uses the coupon through UseCouponActivity and its confirm alert, then
 * checks that the list shows it as used after going back. The second test removes every sticky
 * EventBus event and starts UseCouponActivity directly; the screen must close at once and leave
 * the main screen on top.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalnoren.carnival.ui.home.MainActivity;

import host.AccountSteps;
import host.Device;
import host.GoodsSteps;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void aUsedCouponShowsAsUsedInTheList() throws Exception {
        Device device = AccountSteps.toLogin();
        AccountSteps.register(device, "abc12345");
        device.step("tap btn_mine");
        device.step("tap relative_coupons");
        assertEquals(CouponActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("新人满减券 | 有效期：2026-12-31 | 可使用"));

        device.step("tap 新人满减券");
        assertEquals(UseCouponActivity.class, device.top().getClass());
        device.step("tap coupon_btn");
        // Confirming the alert is what sends the use; the toast reports success.
        device.step("tap alert_positive");
        assertEquals("使用成功", ShadowToast.getTextOfLatestToast());
        device.step("back");
        // After back, the list must already show the coupon as used.
        assertTrue(device.texts(), device.texts().contains("新人满减券 | 有效期：2026-12-31 | 已使用"));
        device.close();
    }

    @Test
    public void theCouponScreenStartedAgainWithoutItsCouponCloses() throws Exception {
        Device device = GoodsSteps.home();
        // As after the process ended: the screen comes back without the sticky holder.
        EventBus.getDefault().removeAllStickyEvents();
        device.top().startActivity(new Intent(device.top(), UseCouponActivity.class));
        device.settle();
        assertEquals(MainActivity.class, device.top().getClass());
        device.close();
    }
}
