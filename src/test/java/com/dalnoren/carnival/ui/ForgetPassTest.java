/*
 * Tests password reset from the login screen. The first test registers a phone with old12345, logs
 * out, and resets the password with the SMS code the Shop server issued. It then logs out again to
 * show that a normal login accepts the new password. The second test makes /code/verify fail and
 * expects the loading dialog gone and a network-error toast.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalnoren.carnival.ui.home.MainActivity;

import host.AccountSteps;
import host.Device;
import host.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {

    @Test
    public void aPasswordResetBySmsCodeLetsTheUserLogInWithTheNewOne() throws Exception {
        Device device = AccountSteps.toLogin();
        String phone = AccountSteps.register(device, "old12345");
        AccountSteps.logout(device);

        device.step("tap login_forget_pass");
        device.step("type ed_name " + phone);
        device.step("tap auth_code_bottom");
        // Shop.smsCode reads the code sent after auth_code_bottom, so it has to follow that tap.
        device.step("type ed_code " + Shop.smsCode(phone));
        device.step("type ed_pwd new12345");
        device.step("tap btn_login");
        assertEquals(MainActivity.class, device.top().getClass());

        AccountSteps.logout(device);
        AccountSteps.login(device, phone, "new12345");
        assertEquals(MainActivity.class, device.top().getClass());
        device.close();
    }

    @Test
    public void aFailingCodeCheckClosesTheLoadingDialogWithAMessage() throws Exception {
        Device device = AccountSteps.toLogin();
        device.step("tap login_forget_pass");
        device.step("type ed_name 13800000000");
        device.step("type ed_code 123456");
        device.step("type ed_pwd new12345");
        // Set just before the tap, so only this submit's verify call fails, and restored in
        // finally.
        Shop.fail("/code/verify");
        try {
            device.step("tap btn_login");
        } finally {
            Shop.restore("/code/verify");
        }
        assertFalse(device.texts(), device.texts().contains("[dialog]"));
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        device.close();
    }
}
