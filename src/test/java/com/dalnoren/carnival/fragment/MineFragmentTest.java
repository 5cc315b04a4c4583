package com.dalnoren.carnival.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalnoren.carnival.retrofit.RetrofitClient;
import com.dalnoren.carnival.ui.MembershipLevelActivity;
import com.dalnoren.carnival.ui.MessageActivity;
import com.dalnoren.carnival.ui.PointsDescriptionActivity;
import com.dalnoren.carnival.ui.PurchaseRecordActivity;
import com.dalnoren.carnival.ui.SpecialstatementActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.UserUtils;

import host.AccountSteps;
import host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Device device;

    private void mineTabOfTheSeedUser() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.login(device, "13800000000", "123456");
        device.step("tap btn_mine");
    }

    @After
    public void close() {
        device.close();
    }

    @Test
    public void showsTheUserWithThePointsTheServerHolds() throws Exception {
        mineTabOfTheSeedUser();
        int points = RetrofitClient.getInstance(device.top()).getApi().getPoint(UserUtils.getToken(device.top())).execute().body().getPoints();
        assertTrue(device.texts(), device.texts().contains("演示用户"));
        assertEquals(String.valueOf(points), ((TextView) device.view("mine_integral", 0)).getText().toString());
    }

    @Test
    public void renameShowsTheNewName() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.register(device, "abc12345");
        device.step("tap btn_mine");
        device.step("tap relative_name");
        device.step("type edit_name 小明");
        device.step("tap btn_ok");
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("小明", ((TextView) device.view("name", 0)).getText().toString());
    }

    @Test
    public void pointsDescriptionShowsTheServersScoringRules() throws Exception {
        mineTabOfTheSeedUser();
        device.step("tap relative_integral");
        assertEquals(PointsDescriptionActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("如何获得积分 | 线上或门店消费每1元积1分"));
    }

    @Test
    public void membershipLevelLeadsToTheSpecialStatement() throws Exception {
        mineTabOfTheSeedUser();
        device.step("tap relative_vip");
        assertEquals(MembershipLevelActivity.class, device.top().getClass());
        assertEquals(2, ((ViewPager) device.view("viewpager", 0)).getCurrentItem());
        device.step("tap right_layout");
        assertEquals(SpecialstatementActivity.class, device.top().getClass());
    }

    @Test
    public void messagesListTheHomeTabsMessages() throws Exception {
        mineTabOfTheSeedUser();
        device.step("tap btn_home");
        device.step("tap right_layout");
        assertEquals(MessageActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("完善收货地址后即可在线下单"));
    }

    @Test
    public void purchaseRecordsShowTheEmptyStateForANewUser() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.register(device, "abc12345");
        device.top().startActivity(new Intent(device.top(), PurchaseRecordActivity.class));
        device.settle();
        assertEquals(PurchaseRecordActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("暂无购买记录"));
    }
}
