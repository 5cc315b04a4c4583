/*
 * Submits an order for the seed account with an address, a company invoice and points, then checks
 * the order detail keeps them. The invoice's tax number is checked for length. total() reads the
 * amount due, which is taken again after each points change. Each step builds on the one before.
 */
package com.dalnoren.carnival.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalnoren.carnival.ui.mineOrder.OderInfoActivity;

import host.AccountSteps;
import host.Device;
import host.OrderSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    private int total() {
        String text = ((TextView) device.view("submit_total", 0)).getText().toString();
        // Takes the integer after ¥; a decimal or any trailing text would make parseInt throw.
        return Integer.parseInt(text.substring(text.indexOf('¥') + 1));
    }

    @Test
    public void theOrderCarriesTheAddressTheCompanyInvoiceAndThePointsUsed() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        OrderSteps.put(device, 1, "M", 1);
        device.step("tap btn_cart");
        OrderSteps.buyAll(device);
        OrderSteps.addAddress(device);
        device.step("tap re4");
        device.step("tap invoice_switch");
        device.step("tap invoice_radio_company");
        device.step("type invoice_title 某某有限公司");
        device.step("type invoice_num 12345");
        device.step("tap btn_sub");
        // A five-digit tax number is refused, and the fifteen-digit one typed next is accepted.
        assertEquals("纳税人识别号应为15位或18位", ShadowToast.getTextOfLatestToast());
        device.step("type invoice_num 123456789012345");
        device.step("tap btn_sub");
        assertTrue(device.texts(), device.texts().contains("发票信息 | 某某有限公司"));

        int total = total();
        device.step("tap btnIncrease 0");
        // btnIncrease here raises the points used by one, and each point takes 1 off the total.
        assertEquals(total - 1, total());
        // A typed amount that the points left allow stays as typed.
        device.step("type etAmount 5");
        device.step("type etAmount 12");
        // Typing 12 after 5 replaces the amount, so the total falls by 12, not 17.
        assertEquals(total - 12, total());
        device.step("type etAmount 1");
        device.step("tap submit_button");
        // With 1 point used, the pay screen asks for the total minus 1.
        assertTrue(device.texts(), device.texts().contains((total - 1) + "元"));
        device.step("back");
        device.step("tap alert_negative");
        // The negative button on the leave dialog opens the order detail, which keeps the points
        // and the invoice title.
        assertEquals(OderInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("积分抵扣 | ¥1"));
        assertTrue(device.texts(), device.texts().contains("发票抬头 | 某某有限公司"));
    }
}
