/*
 * Tests feedback and logout from the settings screen. Feedback must refuse an empty text with a
 * toast and stay open, then return to settings once a text is sent. Logout must show login; going
 * back from there reaches main, which now shows the logged-out label.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnoren.carnival.ui.home.MainActivity;

import host.AccountSteps;
import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings: feedback and logout. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void feedbackRefusesAnEmptyTextAndClosesOnceSent() throws Exception {
        Device device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        device.step("tap btn_mine");
        // right_layout on the me tab opens settings, the screen that feedback returns to.
        device.step("tap right_layout");
        device.step("tap relative_feedback");
        // An empty submit must leave the feedback screen open.
        device.step("tap btn_submit");
        assertEquals(FeedBackActivity.class, device.top().getClass());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        device.step("type edit_feedback 希望增加更多门店");
        device.step("tap btn_submit");
        assertEquals(SetActivity.class, device.top().getClass());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        device.close();
    }

    @Test
    public void logoutLeadsToLoginAndResetsTheTabs() throws Exception {
        Device device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        AccountSteps.logout(device);
        assertEquals(LoginActivity.class, device.top().getClass());
        // Back from login returns to main, which is still open underneath.
        device.step("back");
        assertEquals(MainActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("注册/登录"));
        device.close();
    }
}
