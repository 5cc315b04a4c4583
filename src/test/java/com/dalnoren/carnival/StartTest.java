/*
 * Drives a simulated Device against the Shop test server and asserts which activity is on top
 * after each step. Every test starts the server before creating its Device and closes the Device
 * at the end. The first test covers a first launch through the welcome pages and login, then a
 * relaunch through the splash screen with storage granted. The second presses back on the splash
 * screen and checks that nothing opens later.
 */
package com.dalnoren.carnival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnoren.carnival.ui.LoginActivity;
import com.dalnoren.carnival.ui.StartUpActivity;
import com.dalnoren.carnival.ui.WelcomeActivity;
import com.dalnoren.carnival.ui.home.MainActivity;

import host.Device;
import host.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch path from the manifest's launcher to the login screen, and on to the home tab; a
 * later launch goes through the splash screen straight to the main screen, whose own storage
 * request the answer reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchLeadsThroughLoginToTheHomeTabFromTheServer() throws Exception {
        Shop.serve();
        Device device = new Device();
        assertEquals(WelcomeActivity.class, device.launch().getClass());
        // Three swipes pass the welcome pages and land on login.
        for (int page = 0; page < 3; page++) device.step("swipe viewpager");
        assertEquals(LoginActivity.class, device.top().getClass());

        device.step("tap sure_button");
        device.step("type ed_name 13800000000");
        device.step("type ed_pwd 123456");
        device.step("tap btn_login");
        assertEquals(MainActivity.class, device.top().getClass());
        // The texts dump is the failure message, so a failing check shows what was on screen.
        assertTrue(device.texts(), device.texts().contains("会员商城"));

        // A relaunch after a completed first launch skips the welcome pages and opens the splash
        // screen.
        device.step("relaunch");
        assertEquals(StartUpActivity.class, device.top().getClass());
        // The 5000 ms wait outlasts the splash screen's delay before the main screen.
        device.step("wait 5000");
        assertEquals(MainActivity.class, device.top().getClass());
        device.step("allow");
        // Once storage is granted, the permission dialog text must not appear.
        assertFalse(device.texts(), device.texts().contains("需要存储权限"));
        device.close();
    }

    @Test
    public void backOnTheSplashScreenLeavesTheAppAndNoScreenOpensAfterwards() throws Exception {
        Shop.serve();
        Device device = new Device();
        device.launch();
        for (int page = 0; page < 3; page++) device.step("swipe viewpager");
        device.step("relaunch");
        assertEquals(StartUpActivity.class, device.top().getClass());
        device.step("back");
        device.step("wait 5000");
        // No screen on top: leaving the splash screen with back stopped its delayed start of the
        // main screen.
        assertNull(device.top());
        device.close();
    }
}
