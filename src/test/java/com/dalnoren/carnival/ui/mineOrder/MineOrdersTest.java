package com.dalnoren.carnival.ui.mineOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;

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

    /** The order list of a status tab, selected. */
    private RecyclerView tab(int index) {
        ((XTabLayout) device.view("tl_tab", 0)).getTabAt(index).select();
        device.settle();
        return ((MineOrdersActivity) device.top()).fragments.get(index).getView().findViewById(R.id.recyclerview);
    }

    private void tapInRow(RecyclerView list, int id) {
        list.getChildAt(0).findViewById(id).performClick();
        device.settle();
    }

    @Test
    public void aNewOrderIsListedByStatusShownInDetailCancelledAndDeleted() throws Exception {
        device = OrderSteps.newUserCart();
        OrderSteps.buyAll(device);
        OrderSteps.addAddress(device);
        device.step("tap submit_button");
        device.step("back");
        device.step("tap alert_negative");
        device.step("back");
        device.step("tap btn_mine");
        device.step("tap relative_purchase_record");
        assertEquals(0, tab(2).getAdapter().getItemCount());
        tab(1).getChildAt(0).performClick();
        device.settle();
        assertEquals(OderInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("待支付 | 共2件商品"));
        device.step("tap item_re1");
        assertTrue(device.texts(), device.texts().contains("品牌二 修身牛仔裤 | 30 | ¥399 | x2"));
        device.step("back");
        device.step("back");

        tapInRow(tab(1), R.id.item_mine_order_btn);
        device.step("tap alert_positive");
        assertEquals(0, tab(1).getAdapter().getItemCount());
        tapInRow(tab(3), R.id.item_mine_order_btn1);
        device.step("tap alert_positive");
        assertEquals(0, tab(0).getAdapter().getItemCount());
    }
}
