/*
 * Tests registration by SMS code. The first test types a wrong code and stays on the register
 * screen with an error toast, then enters the real code, reaches main and finds the phone on the
 * me tab. The second test makes /code/verify fail and expects the loading dialog gone and a
 * network-error toast.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnoren.carnival.ui.home.MainActivity;

import host.AccountSteps;
import host.Device;
import host.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAfterAWrongCodeIsRefused() throws Exception {
        Device device = AccountSteps.toLogin();
        String phone = AccountSteps.newPhone();
        device.step("tap login_registered");
        device.step("type ed_name " + phone);
        device.step("tap auth_code_bottom");
        // The code the server sent, read after auth_code_bottom asked for it.
        String code = Shop.smsCode(phone);
        // Picks a code certain to differ from the real one: 111111 when the real one is 000000,
        // and 000000 otherwise.
        device.step("type ed_code " + (code.equals("000000") ? "111111" : "000000"));
        device.step("type ed_pwd abc12345");
        device.step("tap btn_login");
        assertEquals(RegisteredActivity.class, device.top().getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The real code is typed on the same screen, over the wrong one.
        device.step("type ed_code " + code);
        device.step("tap btn_login");
        assertEquals(MainActivity.class, device.top().getClass());
        device.step("tap btn_mine");
        // The me tab shows the newly registered phone.
        assertTrue(device.texts(), device.texts().contains(phone));
        device.close();
    }

    @Test
    public void aFailingCodeCheckClosesTheLoadingDialogWithAMessage() throws Exception {
        Device device = AccountSteps.toLogin();
        device.step("tap login_registered");
        device.step("type ed_name " + AccountSteps.newPhone());
        device.step("type ed_code 123456");
        device.step("type ed_pwd abc12345");
        // Only the verify call fails, and it is restored in finally.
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
