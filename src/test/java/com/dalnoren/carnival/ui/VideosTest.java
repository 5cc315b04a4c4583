/*
 * Checks the video tab against the server. A refresh fills the list, a cover opens the player with
 * its video link, and the player shares and lists the video's goods, whose cell opens the goods
 * detail. The second test makes the list and options requests fail or answer with an error. It
 * then checks that the refresh ends, a toast shows and no dialog is left up.
 */
package com.dalnoren.carnival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.dalnoren.carnival.ui.GoodsInfo.GoodsInfoActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import host.Device;
import host.GoodsSteps;
import host.MediaSteps;
import host.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Videos: the server's list, the player, sharing, the video's goods and a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    @Test
    public void aVideoPlaysItsUrlAndOpensItsGoodsFromTheServer() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 穿搭视频");
        XRecyclerView list = (XRecyclerView) device.view("recyclerview", 0);
        // refresh() starts the reload directly instead of a swipe; settle lets the request and the
        // adapter update finish before the count is read.
        list.refresh();
        device.settle();
        assertEquals(2, list.getAdapter().getItemCount());

        device.step("tap iv_cover 1");
        assertEquals(VideoPlayerActivity.class, device.top().getClass());
        // (?s) lets .* cross line breaks in the screen dump, and the link's host is left open.
        assertTrue(device.texts(), device.texts().matches("(?s).*\\| http://[^ ]*/video/2\\.mp4 \\| 直播好时尚 播放中.*"));
        device.step("tap iv_video_share");
        String shared = MediaSteps.share(device, "微信朋友圈");
        assertTrue(shared, shared.matches("would share to WEIXIN_CIRCLE: title=星悦直播好时尚, .*url=http://[^,]*/page/video2, .*"));

        device.step("tap iv_video_goods");
        assertEquals(VideoGoodsActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 品牌三羊毛呢大衣 | ¥ 1329 | ¥ 1899 | 品牌五"));
        device.step("tap goods_grid_brand 0");
        assertEquals(GoodsInfoActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("| 品牌三 羊毛呢大衣 |"));
    }

    @Test
    public void failingRequestsEndTheRefreshAndTheLoading() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 穿搭视频");
        XRecyclerView list = (XRecyclerView) device.view("recyclerview", 0);
        Shop.fail("/video/list");
        // The finally restores the path even when a step throws, so later steps and tests get
        // normal answers.
        try {
            list.refresh();
            device.settle();
        } finally {
            Shop.restore("/video/list");
        }
        // The flag is read by reflection; false means the failed request still ended the
        // pull-to-refresh.
        assertFalse(ReflectionHelpers.<Boolean>getField(list, "refreshing"));
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());

        device.step("tap iv_cover 0");
        Shop.fail("/options");
        try {
            device.step("tap iv_video_goods");
        } finally {
            Shop.restore("/options");
        }
        // The goods screen still opens while options fail, and the dump marks dialogs with
        // [dialog], so its absence means none was left showing.
        assertEquals(VideoGoodsActivity.class, device.top().getClass());
        assertFalse(device.texts(), device.texts().contains("[dialog]"));
        device.step("back");
        device.step("tap iv_cover 0");
        // A well-formed answer with a nonzero error_code and null data is the second failure path;
        // it too must leave no dialog.
        Shop.answer("/options", "{\"error_code\":1,\"msg\":\"暂无品牌\",\"data\":null}");
        try {
            device.step("tap iv_video_goods");
        } finally {
            Shop.restore("/options");
        }
        assertFalse(device.texts(), device.texts().contains("[dialog]"));
    }
}
