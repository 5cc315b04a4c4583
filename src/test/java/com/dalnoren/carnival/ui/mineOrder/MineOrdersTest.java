/*
 * Checks the order list by status tab, the order detail and the buttons on each order. The first
 * test reads the seed account's paid, shipped and received orders with their logistics and return
 * dialogs. The second makes a new unpaid order, then cancels it, deletes it and checks each tab.
 * tab() and dialogOf() are the shared steps.
 */
package com.dalnoren.carnival.ui.mineOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.AccountSteps;
import host.Device;
import host.OrderSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineOrdersTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    /** The texts of a status tab's orders. */
    private String tab(String status) {
        device.step("tap " + status);
        // Cuts the dump at the first 已失效, a tab label, so that only what follows the tab bar is
        // kept; if it is absent, indexOf gives -1 and substring throws.
        return device.texts().substring(device.texts().indexOf("已失效"));
    }

    /** Taps a button of the N-th shown order and reads the dialog it shows, then closes the dialog. */
    private String dialogOf(String button, int n) {
        device.step("tap " + button + " " + n);
        String texts = device.texts();
        // The texts are read while the dialog is up, before alert_positive closes it.
        device.step("tap alert_positive");
        return texts;
    }

    @Test
    public void theSeedAccountsPaidOrdersShowLogisticsReturnTipsAndGoods() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        device.step("tap btn_mine");
        device.step("tap relative_purchase_record");
        String all = tab("全部");
        assertTrue(all, all.contains("| 已支付 |") && all.contains("| 已发货 |"));
        assertTrue(dialogOf("item_mine_order_btn1", 0).contains("[dialog] | 暂无物流信息"));
        // Swiping the list loads further orders, and the received one appears among them.
        device.step("swipe recyclerview");
        assertTrue(device.texts(), device.texts().contains("| 已收货 |"));
        String shipped = tab("已发货");
        assertTrue(shipped, shipped.contains("| 已发货 | 共2件商品") && !shipped.contains("已支付") && !shipped.contains("已收货"));
        // The shipped order's logistics dialog names the carrier and tracking number, unlike the
        // paid order's empty notice.
        assertTrue(dialogOf("item_mine_order_btn1", 0).contains("快递公司：顺丰速运 快递单号：SF1402345678901"));
        assertTrue(dialogOf("item_mine_order_btn", 0).contains("如需退货，请联系客服办理"));
        device.step("tap item_mine_order_state 0");
        device.step("tap item_re1");
        assertTrue(device.texts(), device.texts().contains("品牌三 羊毛呢大衣 | L | ¥1329 | x1"));
    }

    @Test
    public void aNewOrderIsListedByStatusShownInDetailCancelledAndDeleted() throws Exception {
        device = OrderSteps.newUserCart();
        OrderSteps.buyAll(device);
        OrderSteps.addAddress(device);
        device.step("tap submit_button");
        device.step("back");
        device.step("tap alert_negative");
        // Leaving the pay screen through the dialog's negative button keeps the order unpaid.
        device.step("back");
        device.step("tap btn_mine");
        device.step("tap relative_purchase_record");
        assertFalse(tab("已发货").contains("订单号"));
        tab("待支付");
        device.step("tap item_mine_order_state 0");
        assertEquals(OderInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("待支付 | 共2件商品"));
        device.step("tap item_re1");
        // Two pairs of jeans at 399 each, as bought from the new user's cart.
        assertTrue(device.texts(), device.texts().contains("品牌二 修身牛仔裤 | 30 | ¥399 | x2"));
        device.step("back");
        device.step("back");

        tab("待支付");
        // On an unpaid order btn cancels it, which moves it from 待支付 to 已失效; there btn1 deletes
        // it, so the 全部 tab has no order left.
        dialogOf("item_mine_order_btn", 0);
        assertFalse(tab("待支付").contains("订单号"));
        tab("已失效");
        dialogOf("item_mine_order_btn1", 0);
        assertFalse(tab("全部").contains("订单号"));
    }
}
