/*
 * Logs in with the seed phone and a wrong password; login must stay on top and show the server's
 * message in login_msg.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import host.AccountSteps;
import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        Device device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "wrong1");
        assertEquals(LoginActivity.class, device.top().getClass());
        assertEquals("手机号或密码错误", ((TextView) device.view("login_msg", 0)).getText().toString());
        device.close();
    }
}
