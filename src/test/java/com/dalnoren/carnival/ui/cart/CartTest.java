/*
 * Checks cart totals as rows are selected, counts are changed and rows are deleted, then buys what
 * remains. The totals are worked from two rows: row 0 is one shirt at 299 and row 1 comes to 798.
 * Each step depends on the selection and counts left by the one before.
 */
package com.dalnoren.carnival.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnoren.carnival.ui.order.SubmitOrdersActivity;

import host.Device;
import host.OrderSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    @Test
    public void theCartListsSelectsTotalsChangesCountsDeletesAndGoesToBuy() throws Exception {
        device = OrderSteps.newUserCart();
        assertTrue(device.texts(), device.texts().contains("品牌四 商务长袖衬衫 | 41 | ¥299 | x1"));
        device.step("tap cart_go_buy");
        // Buying with nothing selected is refused with a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        device.step("tap cart_item_sel 1");
        // Row 1 alone is 798 and all rows 1097, so row 0 adds 299; deselecting row 1 then leaves
        // 299.
        assertTrue(device.texts(), device.texts().contains("合计：¥798"));
        device.step("tap line_all");
        assertTrue(device.texts(), device.texts().contains("合计：¥1097"));
        device.step("tap cart_item_sel 1");
        assertTrue(device.texts(), device.texts().contains("合计：¥299"));

        // right_layout enters edit mode, btnIncrease raises row 0 from 1 to 2, and the second
        // right_layout tap leaves it.
        device.step("tap right_layout");
        device.step("tap btnIncrease 0");
        device.step("tap right_layout");
        // The wait and the tab round trip reload the cart, so 2×299+798=1396 comes from the saved
        // counts.
        device.step("wait 2000");
        device.step("tap btn_mine");
        device.step("tap btn_cart");
        device.step("tap line_all");
        assertTrue(device.texts(), device.texts().contains("合计：¥1396"));

        device.step("tap cart_item_del 1");
        device.step("tap btn_mine");
        device.step("tap btn_cart");
        assertFalse(device.texts(), device.texts().contains("修身牛仔裤"));
        OrderSteps.buyAll(device);
        assertEquals(SubmitOrdersActivity.class, device.top().getClass());
        // Only row 0 at two pieces is left after the delete: 2×299=598.
        assertTrue(device.texts(), device.texts().contains("¥598 | 提交订单"));
    }
}
