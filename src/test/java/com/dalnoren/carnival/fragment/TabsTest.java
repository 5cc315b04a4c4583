/*
 * Tests the home and categories tabs against the Shop server. shown looks through Robolectric's
 * record of dialogs for a live one of a given class. open taps an item, captures the top screen's
 * class name followed by its texts, and goes back, so one string checks both the screen and what
 * it lists. The last test swaps in Shop answers for two endpoints and restores them in finally, so
 * later tests see the normal server.
 */
package com.dalnoren.carnival.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.dalnoren.carnival.ui.WebActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.AdDialog;
import com.dalnoren.carnival.widget.UpdateDialog;

import host.AccountSteps;
import host.Device;
import host.GoodsSteps;
import host.Shop;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

/** The home and categories tabs: the server's page and classes, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private Device device;

    @After
    public void close() {
        // A test can fail before it sets device, hence the null check.
        if (device != null) device.close();
    }

    private static boolean shown(Class<?> type) {
        // getShownDialogs also keeps dialogs already dismissed, so isShowing is what lets the
        // check after ad_close see the ad as gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog) && dialog.isShowing()) return true;
        return false;
    }

    private String open(String item) {
        device.step("tap " + item);
        // Read before back, which changes the top screen. The class name leads the string, which
        // the startsWith checks below rely on.
        String screen = device.top().getClass().getSimpleName() + device.texts();
        device.step("back");
        return screen;
    }

    @Test
    public void homeShowsItsAdButNoUpdateAndItsBannerAndItemsOpenTheirScreens() throws Exception {
        device = AccountSteps.toLogin();
        device.step("type ed_name 13800000000");
        device.step("type ed_pwd 123456");
        device.step("tap btn_login");
        // Logging in lands on home, which shows the ad dialog and no update dialog.
        assertTrue(device.texts(), device.texts().contains("新品上市"));
        assertTrue(shown(AdDialog.class));
        assertFalse(shown(UpdateDialog.class));
        device.step("tap ad_close");
        assertFalse(shown(AdDialog.class));

        device.step("tap banner");
        assertEquals(WebActivity.class, device.top().getClass());
        // The banner passes its target as the url extra.
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("page/spring"));
        device.step("back");

        // Each open ends back on home, so the four taps run one after another from the same
        // screen.
        String mall = open("会员商城"), fresh = open("新品上市"), men = open("男士"), women = open("女士");
        // Each check pairs a product that belongs with one that must not, so a screen listing
        // everything fails.
        assertTrue(mall, mall.startsWith("MemberGoodsActivity") && mall.contains("双面羊绒大衣") && !mall.contains("纯棉圆领T恤"));
        assertTrue(fresh, fresh.startsWith("NormalGoodsActivity") && fresh.contains("碎花连衣裙") && !fresh.contains("修身牛仔裤"));
        assertTrue(men, men.contains("修身牛仔裤") && !men.contains("真丝衬衫"));
        assertTrue(women, women.contains("真丝衬衫") && !women.contains("修身牛仔裤"));
    }

    @Test
    public void categoriesTabShowsTheServersClassesAndARowListsItsBrand() throws Exception {
        device = GoodsSteps.home();
        device.step("tap btn_classif");
        // Five rows, one per class the server returns.
        assertEquals(5, ((RecyclerView) device.view("recycler", 0)).getAdapter().getItemCount());
        device.step("tap item_img 2");
        assertTrue(device.texts(), device.texts().contains("针织开衫") && !device.texts().contains("纯棉圆领T恤"));
    }

    @Test
    public void homeTakesAPageWithNoGiftCardAndAnAdAnswerWithNoData() throws Exception {
        device = GoodsSteps.home();
        // The real home reply is fetched with the logged-in token from the base in
        // carnival.api.url, and only data.giftCard is removed, so the rest of the page stays as
        // the server makes it.
        ObjectNode home = (ObjectNode) new ObjectMapper().readTree(new URL(System.getProperty("carnival.api.url")
                + "v4/home?token=" + UserUtils.getToken(device.top())));
        ((ObjectNode) home.get("data")).remove("giftCard");
        // The endpoint now returns this body until it is restored.
        Shop.answer("/v4/home", home.toString());
        // An ad reply with data set to null, which home must accept without showing an ad.
        Shop.answer("/getHomeModal", "{\"error_code\":0,\"msg\":\"\",\"data\":null}");
        try {
            // Relaunching and waiting loads home again through the splash screen, so the swapped
            // replies are used.
            device.step("relaunch");
            device.step("wait 5000");
            assertEquals(MainActivity.class, device.top().getClass());
            assertTrue(device.texts(), device.texts().contains("新品上市") && !device.texts().contains("定金卡"));
            // With no gift card, tapping its view opens nothing, and main stays on top.
            device.step("tap iv_gift_card");
            assertEquals(MainActivity.class, device.top().getClass());
        } finally {
            // Restored even when a check fails, so other tests get the usual replies.
            Shop.restore("/v4/home");
            Shop.restore("/getHomeModal");
        }
    }
}
