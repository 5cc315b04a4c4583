/*
 * Covers the members' goods list reached from the video tab, the goods detail and the prompt
 * non-members see. The list filters by brand and category, and its detail adds a chosen size to
 * the server's cart. The detail also previews its images and toggles a favourite that shows in the
 * favourites tab until deleted there. toMembersList() and collectLabel() are shared steps.
 * Favourites made in a test are removed before it ends, or the later list checks would see them.
 */
package com.dalnoren.carnival.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalnoren.carnival.ui.PeripheralStoresActivity;
import com.dalnoren.carnival.ui.imagepreview.ImagePreViewActivity;
import com.dalnoren.carnival.ui.member.MemberPromptActivity;

import host.AccountSteps;
import host.Device;
import host.GoodsSteps;
import host.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The members' goods list (from the videos), the goods detail with favourites and cart, and the prompt for non-members. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    private void toMembersList() {
        // For a member this opens ListGoodsActivity; a non-member gets the member prompt instead,
        // as the last test checks.
        device.step("tap 穿搭视频");
        device.step("tap tv_to_member");
    }

    private String collectLabel() {
        // Reads the favourite button's current label on the detail screen; it flips between 收藏 and
        // 取消收藏.
        return ((TextView) device.view("btn_collect", 0)).getText().toString();
    }

    @Test
    public void listFiltersByBrandAndItsDetailAddsASizeToTheServersCart() throws Exception {
        device = GoodsSteps.home();
        toMembersList();
        assertEquals(ListGoodsActivity.class, device.top().getClass());
        // right_layout opens the filter; settle lets its options load before a line is tapped.
        device.step("tap right_layout");
        device.settle();
        device.step("tap filter_goods_line1");
        device.step("tap 品牌四");
        device.step("tap filter_goods_ok");
        device.step("tap filter_goods_ok");
        device.settle();
        // Gives the filtered list time to show before the texts are read.
        device.step("wait 400");
        assertTrue(device.texts(), device.texts().contains("商务长袖衬衫") && !device.texts().contains("纯棉圆领T恤"));

        device.step("tap right_layout");
        device.step("tap filter_goods_line3");
        device.step("tap 女士裙装");
        device.step("tap left_image");
        device.step("tap left_image");
        device.step("tap right_layout");
        // The hint on the shoe line shows the filter reopened with no category kept after leaving
        // without confirming.
        assertEquals("可多选", ((TextView) device.view("filter_goods_shoe", 0)).getText().toString());
        device.step("tap left_image");

        device.step("tap goods_grid_brand 0");
        // The detail shows brand and name together, the price and the sizes on offer.
        assertTrue(device.texts(), device.texts().contains("品牌四 商务长袖衬衫") && device.texts().contains("¥299") && device.texts().contains("39,40,41,42"));
        device.step("tap btn_add_car");
        // Adding asks for a size first, and the 41 chosen here is the size the cart row shows.
        device.step("tap 41");
        device.step("tap btn_next");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        device.step("tap btn_to_car");
        assertTrue(device.texts(), device.texts().contains("商务长袖衬衫 | 41 |"));
    }

    @Test
    public void detailPreviewsItsImagesAndItsFavouriteShowsInTheTabUntilDeletedThere() throws Exception {
        device = GoodsSteps.home();
        toMembersList();
        device.step("tap goods_grid_brand 0");
        device.step("tap banner");
        assertEquals(ImagePreViewActivity.class, device.top().getClass());
        assertEquals(2, ((ViewPager) device.view("pager", 0)).getAdapter().getCount());
        device.step("back");

        device.step("tap btn_collect");
        assertEquals("取消收藏", collectLabel());
        device.step("tap btn_collect");
        assertEquals("收藏", collectLabel());
        // The third tap leaves the goods favourited; the wait lets it finish before going back.
        device.step("tap btn_collect");
        device.step("wait 2000");
        // Backs out of the detail and lists to the home tabs, where btn_collect opens the
        // favourites.
        for (int screen = 0; screen < 3; screen++) device.step("back");
        device.step("tap btn_collect");
        assertTrue(device.texts(), device.texts().contains("纯棉圆领T恤"));
        device.step("tap btnDelete 0");
        // Deleting the row in the tab removes the goods from it at once.
        assertFalse(device.texts(), device.texts().contains("纯棉圆领T恤"));
    }

    @Test
    public void theFavouritesTabSelectsAllAgainAfterOneWasDeselected() throws Exception {
        device = GoodsSteps.home();
        // A success that brings no list keeps the tab usable.
        Shop.answer("/v2/collect/list", "{\"error_code\":0,\"msg\":\"\",\"data\":null}");
        try {
            device.step("tap btn_collect");
            // Tapping select-all on a tab with no list must not crash.
            device.step("tap line_all");
        } finally {
            Shop.restore("/v2/collect/list");
        }
        device.step("tap btn_home");
        toMembersList();
        // Favourites goods 1 and 2 of the members' list, each followed by a wait before leaving
        // the detail.
        for (int goods = 1; goods <= 2; goods++) {
            device.step("tap goods_grid_brand " + goods);
            device.step("tap btn_collect");
            device.step("wait 2000");
            device.step("back");
        }
        for (int screen = 0; screen < 2; screen++) device.step("back");
        device.step("tap btn_collect");
        device.step("tap line_all");
        device.step("tap collect_item_sel 1");
        // After one row is deselected, line_all must select every row again; the buy then reaches
        // the store list, shown by a city name.
        device.step("tap line_all");
        device.step("tap collect_go_buy");
        assertTrue(device.texts(), device.texts().contains("杭州"));
        device.step("back");
        // Both favourites added above are deleted again.
        for (int row = 0; row < 2; row++) device.step("tap btnDelete 0");
    }

    @Test
    public void aNonMemberIsAskedToJoinAtAStore() throws Exception {
        device = AccountSteps.toLogin();
        // A freshly registered account is not a member, so the members' list is replaced by the
        // prompt.
        AccountSteps.register(device, "abc12345");
        toMembersList();
        assertEquals(MemberPromptActivity.class, device.top().getClass());
        device.step("tap text");
        assertEquals(PeripheralStoresActivity.class, device.top().getClass());
    }
}
