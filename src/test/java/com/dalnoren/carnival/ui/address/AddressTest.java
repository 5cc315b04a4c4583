/*
 * Walks the address book from the order confirmation screen. It covers a submit with no address,
 * an add that is checked for phone format, a default, an edit, a delete and picking an address for
 * the order. Each step relies on the addresses left by the one before, so the order of steps
 * matters.
 */
package com.dalnoren.carnival.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.dalnoren.carnival.ui.order.SubmitOrdersActivity;

import host.Device;
import host.OrderSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    @Test
    public void addressesAreAddedCheckedEditedMadeDefaultDeletedAndPicked() throws Exception {
        device = OrderSteps.newUserCart();
        OrderSteps.buyAll(device);
        device.step("tap submit_button");
        // Submitting with no address only toasts and stays on the order screen.
        assertEquals("添加收货地址", ShadowToast.getTextOfLatestToast());
        device.step("tap layout_submit_address");
        device.step("tap fr");
        OrderSteps.fill(device, "张三", "1391234", "上海市", "南京路1号");
        device.step("tap btn_sub");
        // A seven-digit phone is refused; the refill passes only name and phone, leaving the city
        // and street typed before.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        OrderSteps.fill(device, "张三", "13912345678");
        device.step("tap btn_sub");
        device.step("tap fr");
        OrderSteps.fill(device, "李四", "13987654321", "杭州市", "西湖路2号");
        device.step("tap address_default");
        device.step("tap btn_sub");
        // The second address was saved as default, so row 1's radio button is the checked one.
        assertTrue(((RadioButton) device.view("item_name", 1)).isChecked());

        device.step("tap item_edit 0");
        OrderSteps.fill(device, "张三", "13912345678", "上海市", "淮海路3号");
        device.step("tap address_default");
        device.step("tap btn_sub");
        assertTrue(device.texts(), device.texts().contains("上海市淮海路3号"));
        // Making the edited first address default takes the mark off the second, so exactly one of
        // the two is checked.
        assertTrue(((RadioButton) device.view("item_name", 0)).isChecked());
        assertFalse(((RadioButton) device.view("item_name", 1)).isChecked());

        device.step("tap btnDelete 1");
        // Leaving and reopening the list shows the delete survives a reload.
        device.step("back");
        device.step("tap layout_submit_address");
        assertFalse(device.texts(), device.texts().contains("李四"));
        // Picking a row returns to the order screen with that address shown.
        device.step("tap item_click 0");
        assertEquals(SubmitOrdersActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("张三    13912345678 | 上海市淮海路3号"));
    }
}
