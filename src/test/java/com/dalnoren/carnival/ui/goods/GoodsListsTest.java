/*
 * Checks that the normal and member goods lists show what the server sorts, filters and searches.
 * openFilter() and confirmFilter() wrap the filter panel with the settling it needs, and before()
 * checks the order of two names on screen. The last two tests cover failing goods requests and an
 * options answer with empty brands and categories.
 */
package com.dalnoren.carnival.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;

import host.Device;
import host.GoodsSteps;
import host.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The normal and member goods lists: the server sorts, filters and searches what they show. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {
    private Device device;

    @After
    public void close() {
        if (device != null) device.close();
    }

    private void openFilter() {
        // settle lets the panel and its options finish before they are tapped.
        device.step("tap filter");
        device.settle();
    }

    private void confirmFilter() {
        device.step("tap filter_goods_ok");
        device.settle();
        // The 400 ms wait lets the reloaded list reach the screen before texts are read.
        device.step("wait 400");
    }

    private boolean before(String first, String second) {
        String texts = device.texts();
        // If second is missing its indexOf is -1, so the check fails even when first is shown.
        return texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(second);
    }

    @Test
    public void menListSortsByPriceFiltersByBrandAndPriceAndOpensTheWebDetail() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 男士");
        // The default order puts the jeans before the shirt; tapping price swaps them, so the list
        // follows the server's price sort.
        assertTrue(device.texts(), before("修身牛仔裤", "商务长袖衬衫"));
        device.step("tap price");
        assertTrue(device.texts(), before("商务长袖衬衫", "修身牛仔裤"));

        openFilter();
        device.step("tap 品牌二");
        confirmFilter();
        assertTrue(device.texts(), device.texts().contains("修身牛仔裤") && !device.texts().contains("纯棉圆领T恤"));

        openFilter();
        // Clearing first drops the brand picked above, so only the price preset applies.
        device.step("tap filter_goods_clear");
        device.step("tap btn_discount_two");
        confirmFilter();
        assertTrue(device.texts(), device.texts().contains("羊毛呢大衣") && !device.texts().contains("修身牛仔裤"));
        device.step("tap goods_grid_brand 0");
        assertEquals(GoodsWebInfoActivity.class, device.top().getClass());
        // The men's list opens the web detail, whose URL is the goods page with isApp=1 and the
        // token.
        assertTrue(shadowOf((WebView) device.view("web", 0)).getLastLoadedUrl().contains("goods/3.html?isApp=1&token="));
    }

    @Test
    public void memberListSortsAndFiltersByDiscountAndSearches() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 会员商城");
        device.step("tap discount");
        assertTrue(device.texts(), before("碎花连衣裙", "羊毛呢大衣"));
        openFilter();
        device.step("tap btn_discount_five");
        confirmFilter();
        assertTrue(device.texts(), device.texts().contains("碎花连衣裙") && !device.texts().contains("羊毛呢大衣"));
        device.step("type et_search 羊绒");
        // Typing and then enter runs the search, which replaces the filtered list.
        device.step("enter et_search");
        assertTrue(device.texts(), device.texts().contains("双面羊绒大衣") && !device.texts().contains("碎花连衣裙"));
    }

    @Test
    public void aPricePresetTappedAgainNoLongerFilters() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 男士");
        openFilter();
        device.step("tap btn_discount_two");
        // A second tap on the same preset unselects it, so goods at both prices stay.
        device.step("tap btn_discount_two");
        confirmFilter();
        assertTrue(device.texts(), device.texts().contains("修身牛仔裤") && device.texts().contains("羊毛呢大衣"));
    }

    @Test
    public void theWebDetailSharesNothingWhileItsGoodsAreNotLoaded() throws Exception {
        device = GoodsSteps.home();
        device.step("tap 男士");
        // With the goods request failing, the share panel still opens, but choosing a target must
        // not start a share.
        Shop.fail("/v4/goods/item");
        try {
            device.step("tap goods_grid_brand 0");
            device.step("tap right_layout");
            device.step("tap 微信好友");
        } finally {
            Shop.restore("/v4/goods/item");
        }
        assertEquals(GoodsWebInfoActivity.class, device.top().getClass());
        // ShadowLog keeps the Log calls made in the test; no ShareAction entry means no share was
        // started.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());
    }

    @Test
    public void theListsOpenWhenTheShopHasNoBrandsOrCategories() throws Exception {
        device = GoodsSteps.home();
        // Empty brand and category arrays must not stop any of the three lists from opening and
        // showing goods.
        Shop.answer("/options", "{\"error_code\":0,\"msg\":\"\",\"data\":{\"brands\":[],\"mens\":[],\"womens\":[]}}");
        try {
            device.step("tap 男士");
            assertTrue(device.texts(), device.texts().contains("修身牛仔裤"));
            device.step("back");
            device.step("tap 会员商城");
            assertTrue(device.texts(), device.texts().contains("碎花连衣裙"));
            device.step("back");
            device.step("tap 穿搭视频");
            device.step("tap tv_to_member");
            assertTrue(device.texts(), device.texts().contains("商务长袖衬衫"));
        } finally {
            Shop.restore("/options");
        }
    }
}
