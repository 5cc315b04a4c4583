/*
 * Shares through the app's share sheet and reports what was shared, read back from the ShareAction
 * log tag.
 */
package host;

import static org.junit.Assert.assertNotEquals;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The stores, videos and web pages area's shared steps. */
public final class MediaSteps {

    /**
     * Picks a platform of the share sheet (微信朋友圈, 微信好友) and returns what ShareAction was
     * given; with no share client the share fails and no success is shown.
     */
    public static String share(Device device, String platform) {
        device.step("tap " + platform);
        // With no client to share to, the latest toast must not be the success text.
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        // The newest ShareAction log message is what the last share passed on.
        return logs.get(logs.size() - 1).msg;
    }
}
