/*
 * Follows a login session through UserUtils in Robolectric's application context. saveUser makes
 * isLogin true and stores the token and VIP flag, and clearUser ends the session but keeps the two
 * card URLs that setUserUrl and setMoreUrl stored.
 */
package com.dalnoren.carnival.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalnoren.carnival.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserUtilsTest {

    @Test
    public void sessionSurvivesUntilLogoutWhichKeepsTheCardUrls() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Before any save, isLogin is false and the token reads as an empty string, not null.
        assertFalse(UserUtils.isLogin(ctx));
        assertEquals("", UserUtils.getToken(ctx));

        UserInfo info = new UserInfo();
        info.setUid("u1");
        info.setToken("t1");
        info.setUserid("1001");
        info.setVip(true);
        UserUtils.saveUser(ctx, info);
        UserUtils.setUserUrl(ctx, "http://h/card");
        UserUtils.setMoreUrl(ctx, "http://h/cards");
        assertTrue(UserUtils.isLogin(ctx));
        assertEquals("t1", UserUtils.getToken(ctx));
        assertTrue(UserUtils.getUser(ctx).getVip());
        // A name never set on the UserInfo comes back as an empty string.
        assertEquals("", UserUtils.getUser(ctx).getName());

        UserUtils.clearUser(ctx);
        assertFalse(UserUtils.isLogin(ctx));
        assertEquals("", UserUtils.getToken(ctx));
        assertEquals("", UserUtils.getUSERID(ctx));
        // The VIP flag is read back through getKey with ISVIP and gives false once the user is
        // cleared, even though it was true before.
        assertFalse(UserUtils.getKey(ctx, UserUtils.ISVIP));
        assertEquals("http://h/card", UserUtils.getUserUrl(ctx));
        assertEquals("http://h/cards", UserUtils.getMoreUrl(ctx));
    }
}
