/*
 * Checks the web page screens: which URL each one loads, whether the user's token is appended, and
 * which link a share sends. loaded() reads the URL last given to the screen's WebView. It is only
 * meaningful while a screen holding a view with id web is on top.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalnoren.carnival.utils.UserUtils;

import host.Device;
import host.GoodsSteps;
import host.MediaSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web pages: the event item, the home banner and the me tab's deposit card page; sharing them. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    private String loaded() {
        // Casts the first view with id web to WebView and asks its shadow for the last URL passed
        // to loadUrl.
        return shadowOf((WebView) device.view("web", 0)).getLastLoadedUrl();
    }

    @Test
    public void anEventLoadsItsPageWithTheTokenAndSharesTheBareLink() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 春季活动");
        assertEquals(EventActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 春季活动 |"));
        // The loaded link carries isApp=1 and the token the app stored, while the shared link
        // further down is the bare page path without either.
        assertTrue(loaded(), loaded().matches("http://[^?]*/page/event\\?isApp=1&token=" + UserUtils.getToken(device.top())));
        device.step("tap right_layout");
        String shared = MediaSteps.share(device, "微信好友");
        assertTrue(shared, shared.matches("would share to WEIXIN: title=春季活动, .*url=http://[^,]*/page/event, .*"));
    }

    @Test
    public void theBannerAndTheMeTabOpenTheirPages() throws Exception {
        device = GoodsSteps.home();
        device.step("tap banner");
        // The banner page is loaded with no query string, unlike the event and deposit card pages.
        assertTrue(loaded(), loaded().matches("http://[^?]*/page/spring"));
        device.step("tap right_layout");
        String shared = MediaSteps.share(device, "微信朋友圈");
        assertTrue(shared, shared.matches("would share to WEIXIN_CIRCLE: title=春季新品, .*url=http://[^,]*/page/spring, .*"));
        device.step("back");

        device.step("tap btn_mine");
        device.step("tap relative_front_money");
        assertEquals(WebActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 我的定金卡 |"));
        // The deposit card page gets the token but not isApp=1.
        assertTrue(loaded(), loaded().matches("http://[^?]*/page/giftcard\\?token=" + UserUtils.getToken(device.top())));
        device.step("back");
        device.step("tap relative_vip");
        // On the VIP screen right_layout opens the statement screen, not a share panel.
        device.step("tap right_layout");
        assertEquals(SpecialstatementActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 特别声明 | 1、会员等级"));
    }
}
