/*
 * Drives the stores screens on a Robolectric device and checks what the server's store data puts
 * on them. Each test gets its own Device from a steps helper, which leaves it on a known screen,
 * and close() releases it after the test. The first test walks from the city list to a store list,
 * then to a store's info, and then to dial, share and map. The second reaches a store's info from
 * the favourites' buy button and from the goods page's script. The third restarts the map with no
 * sticky event left.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.AccountSteps;
import host.Device;
import host.GoodsSteps;
import host.MediaSteps;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stores: the server's cities and stores, a store's details, dial, share and map; the store dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private Device device;

    /**
     * Runs after every test, failed ones included; the null check covers a test that failed before
     * its helper returned a device.
     */
    @After
    public void close() {
        if (device != null) device.close();
    }

    @Test
    public void aCityListsItsStoresAndAStoreShowsItsDetailsDialShareAndMap() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 周边门店");
        // texts() is passed as the message, so a failing check prints the whole screen's text; the
        // pipes make the cities' order part of the match.
        assertTrue(device.texts(), device.texts().contains("| 上海 | 杭州 | 南京"));
        device.step("tap 上海");
        assertTrue(device.texts(), device.texts().contains("| 上海南京东路店 | 地址:  上海市黄浦区南京东路300号 | 上海徐家汇店 |"));
        device.step("tap 上海南京东路店");
        assertEquals(StoresInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| ●○ | 上海南京东路店 | 上海市黄浦区南京东路300号    icon | 021-63210001 | 周一至周五 10:00-22:00 周六至周日 09:30-22:30"));

        device.step("tap info_phone");
        // The dial tap shows a confirm dialog, and clicking its positive button starts the dial
        // intent that the next line reads back.
        device.view("alert_positive", 0).performClick();
        assertEquals("tel:021-63210001", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getDataString());
        // Lets queued main-looper work finish before the share button is tapped.
        device.settle();
        device.step("tap right_layout");
        String shared = MediaSteps.share(device, "微信好友");
        // Title is the store name and description its address; the regex leaves the link's host
        // open, so any server address matches.
        assertTrue(shared, shared.matches("would share to WEIXIN: title=上海南京东路店, description=上海市黄浦区南京东路300号, url=http://[^,]*/page/store-sh1, .*"));

        device.step("tap info_address");
        assertEquals(StoresMapActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 上海南京东路店 | 31.237600, 121.481000 |"));
    }

    @Test
    public void wantToBuyAndTheGoodsPageOpenAStoreFromTheServersCities() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.register(device, "abc12345");
        device.step("tap 穿搭视频");
        device.step("tap iv_cover 0");
        device.step("tap iv_video_goods");
        device.step("tap goods_grid_brand 0");
        device.step("tap btn_collect");
        // Gives the favourite toggle time to finish before the screens are left.
        device.step("wait 2000");
        // Three backs leave the goods detail, the video's goods and the player, reaching the home
        // tabs where btn_collect is the favourites tab.
        for (int i = 0; i < 3; i++) device.step("back");

        device.step("tap btn_collect");
        device.step("tap line_all");
        device.step("tap collect_go_buy");
        // collect_go_buy opens the store list, the city is picked by name and radio_text 1 is the
        // second store under it.
        device.step("tap 杭州");
        device.step("tap radio_text 1");
        assertEquals(StoresInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 杭州滨江店 | 杭州市滨江区江南大道500号"));

        device.step("back");
        device.step("tap close_img");
        device.step("tap linear1");
        // What the goods page's script calls to offer the stores.
        device.step("js control.goList");
        // No city is tapped here, so the list stays on the first city and row 1 is that city's
        // second store, the same order the first test sees.
        device.step("tap radio_text 1");
        assertEquals(StoresInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 上海徐家汇店 | 上海市徐汇区漕溪北路88号"));
    }

    @Test
    public void theMapStartedAgainWithoutItsStoreShowsNone() throws Exception {
        device = GoodsSteps.home();
        // As after the process ended: the map comes back without the sticky holder.
        EventBus.getDefault().removeAllStickyEvents();
        // The only check is that the map comes up and stays on top instead of failing for lack of
        // its store.
        device.top().startActivity(new Intent(device.top(), StoresMapActivity.class));
        device.settle();
        assertEquals(StoresMapActivity.class, device.top().getClass());
    }
}
