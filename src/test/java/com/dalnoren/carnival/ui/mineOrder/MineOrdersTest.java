package com.dalnoren.carnival.ui.mineOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalnoren.carnival.R;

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

    /** The first shown row of a list whose state reads this, scrolling down to it. */
    private View row(RecyclerView list, String state) {
        for (int swipe = 0; swipe < 5; swipe++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.item_mine_order_state);
                if (text != null && text.isShown() && state.equals(text.getText().toString())) return list.getChildAt(i);
            }
            list.scrollBy(0, list.getHeight() / 2);
            device.settle();
        }
        throw new AssertionError("no " + state + " row");
    }

    /** Taps a button of a row and reads the dialog it shows, then closes the dialog. */
    private String dialogOf(View row, int id) {
        row.findViewById(id).performClick();
        device.settle();
        String texts = device.texts();
        device.step("tap alert_positive");
        return texts;
    }

    @Test
    public void theSeedAccountsPaidOrdersShowLogisticsReturnTipsAndGoods() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        device.step("tap btn_mine");
        device.step("tap relative_purchase_record");
        RecyclerView all = tab(0);
        assertTrue(dialogOf(row(all, "已支付"), R.id.item_mine_order_btn1).contains("[dialog] | 暂无物流信息"));
        row(all, "已发货");
        row(all, "已收货");
        RecyclerView shipped = tab(2);
        assertEquals(1, shipped.getAdapter().getItemCount());
        assertTrue(dialogOf(row(shipped, "已发货"), R.id.item_mine_order_btn1).contains("快递公司：顺丰速运 快递单号：SF1402345678901"));
        assertTrue(dialogOf(row(shipped, "已发货"), R.id.item_mine_order_btn).contains("如需退货，请联系客服办理"));
        row(shipped, "已发货").performClick();
        device.settle();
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
