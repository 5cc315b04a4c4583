/*
 * Tests the me tab and the screens it opens. Most tests arrive through mineTabOfTheSeedUser, which
 * logs in with the seed phone and taps btn_mine. The rename and purchase-record tests register a
 * new account instead, so their changes never reach the seed user. Expected values come from the
 * server where possible: the points through the app's own RetrofitClient, and the avatar through a
 * plain HTTP request. Every test assigns device, and close shuts it after each test.
 */
package com.dalnoren.carnival.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import com.dalnoren.carnival.utils.SharedPreferencesConfig;
import com.dalnoren.carnival.utils.UserUtils;

import host.AccountSteps;
import host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** The "me" tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Assigned by every test before its first step, because close uses it without a null check.
     */
    private Device device;

    /**
     * Logs in as the seed account and opens the me tab, leaving the device in the field.
     */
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
        // The server is asked directly, with the token the app stored at login, so the shown value
        // is compared with the server's value rather than a constant.
        int points = RetrofitClient.getInstance(device.top()).getApi().getPoint(UserUtils.getToken(device.top())).execute().body().getPoints();
        assertTrue(device.texts(), device.texts().contains("演示用户"));
        assertEquals(String.valueOf(points), ((TextView) device.view("mine_integral", 0)).getText().toString());
    }

    /** The avatar that the app keeps, which the server serves. */
    private String avatarOnTheServer() throws Exception {
        // The avatar URL the app stored under UserUtils.AVATAR after the last upload.
        String url = SharedPreferencesConfig.getStringConfig(device.top(), UserUtils.AVATAR);
        // A 200 answer to a plain GET shows that the stored address is served. The URL is the
        // failure message.
        assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        return url;
    }

    @Test
    public void storageRefusedOffersTheSettingsAndAGalleryOrCameraPictureBecomesTheServersAvatar() throws Exception {
        mineTabOfTheSeedUser();
        // Refusing the pending storage request brings up the dialog that points to the settings.
        device.step("deny");
        assertTrue(device.texts(), device.texts().contains("[dialog] | 需要存储权限才能正常使用，请在设置中开启 | 取消 | 去设置"));
        // Cancelling leaves storage refused, so each avatar pick below has to be answered with
        // allow.
        device.step("tap 取消");

        device.step("tap mine_head_img");
        device.step("allow");
        device.step("tap 从相册中选择");
        // A drawable from the app's resources stands as the chosen picture.
        device.step("picture src/main/res/drawable-xhdpi/cv1.png");
        String fromGallery = avatarOnTheServer();
        assertTrue(fromGallery, fromGallery.contains("/avatar/"));
        device.step("tap mine_head_img");
        device.step("tap 拍照");
        // This allow answers the camera choice's prompt, which comes after 拍照 is tapped.
        device.step("allow");
        device.step("picture src/main/res/drawable-xhdpi/cv2.png");
        String fromCamera = avatarOnTheServer();
        // A new URL shows that the camera picture replaced the gallery one.
        assertNotEquals(fromGallery, fromCamera);
    }

    @Test
    public void renameShowsTheNewName() throws Exception {
        device = AccountSteps.toLogin();
        // A fresh account takes the rename, so the seed user's name checked in showsTheUser stays
        // as it is.
        AccountSteps.register(device, "abc12345");
        device.step("tap btn_mine");
        device.step("tap relative_name");
        device.step("type edit_name 小明");
        device.step("tap btn_ok");
        // Saving returns to the main screen, whose name field must already show the new name.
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
        // For the seed user the level pager opens on item 2.
        assertEquals(2, ((ViewPager) device.view("viewpager", 0)).getCurrentItem());
        device.step("tap right_layout");
        assertEquals(SpecialstatementActivity.class, device.top().getClass());
    }

    @Test
    public void messagesListTheHomeTabsMessages() throws Exception {
        mineTabOfTheSeedUser();
        device.step("tap btn_home");
        // Here right_layout is on the home tab, because btn_home was tapped just before.
        device.step("tap right_layout");
        assertEquals(MessageActivity.class, device.top().getClass());
        assertTrue(device.texts(), device.texts().contains("完善收货地址后即可在线下单"));
    }

    @Test
    public void purchaseRecordsShowTheEmptyStateForANewUser() throws Exception {
        device = AccountSteps.toLogin();
        AccountSteps.register(device, "abc12345");
        // The screen is started by intent rather than through a tab. settle runs before the top
        // screen is read.
        device.top().startActivity(new Intent(device.top(), PurchaseRecordActivity.class));
        device.settle();
        assertEquals(PurchaseRecordActivity.class, device.top().getClass());
        // A newly registered account has no purchases, so the empty-state text shows.
        assertTrue(device.texts(), device.texts().contains("暂无购买记录"));
    }
}
