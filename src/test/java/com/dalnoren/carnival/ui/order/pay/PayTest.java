/*
 * Pays a freshly submitted order through the WeChat path, feeding it a cancel, then a failure,
 * then a success. weChatAnswers() opens the SDK's entry activity and hands it a response as the
 * SDK would. The last step recreates the success screen and checks that it still leaves the order
 * detail on top of the home screen.
 */
package com.dalnoren.carnival.ui.order.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.ui.mineOrder.OderInfoActivity;
import com.dalnoren.carnival.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import host.Device;
import host.OrderSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    /** WeChat answers: its SDK opens WXPayEntryActivity, which hands it the response. */
    private void weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        // NEW_TASK is needed to start an activity from the application context.
        app.startActivity(new Intent(app, WXPayEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        ((WXPayEntryActivity) device.top()).onResp(resp);
        device.settle();
    }

    @Test
    public void aSubmittedOrderIsPaidByWeChatAfterACancelAndAFailure() throws Exception {
        device = OrderSteps.newUserCart();
        OrderSteps.buyAll(device);
        OrderSteps.addAddress(device);
        device.step("tap submit_button");
        assertTrue(device.texts(), device.texts().contains("1097元"));
        device.step("tap sub_pay_wx");
        // The pay data's first gateway for this choice is named wxpay.
        assertEquals("wxpay", ((OrderPayActivity) device.top()).presenter.getPay().getGateway().get(0).getName());

        // -2 is the SDK's cancel code: it toasts and keeps the pay screen; -1 shows the failure
        // screen, from which back returns to pay, and 0 is success.
        weChatAnswers(-2);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderPayActivity.class, device.top().getClass());
        weChatAnswers(-1);
        assertTrue(device.texts(), device.texts().contains("支付失败"));
        device.step("back");
        assertEquals(OrderPayActivity.class, device.top().getClass());
        weChatAnswers(0);
        assertTrue(device.texts(), device.texts().contains("支付成功"));
        // The recreated result screen closes the order screens behind it as the first one would.
        device.step("rotate");
        // The 4.5 s wait lets the result screen move on to the order detail by itself; back from
        // there reaching home shows the order screens were closed.
        device.step("wait 4500");
        assertEquals(OderInfoActivity.class, device.top().getClass());
        device.step("back");
        assertEquals(MainActivity.class, device.top().getClass());
    }
}
