package host;

import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The stores, videos and web pages area's shared steps. */
public final class MediaSteps {

    /** Taps the N-th child of a shown view group (home items, share sheet items, city buttons). */
    public static void tapChild(Device device, String id, int n) {
        ((ViewGroup) device.view(id, 0)).getChildAt(n).performClick();
        device.settle();
    }

    /**
     * Picks the share sheet's N-th platform (0 WeChat moments, 1 WeChat friends) and returns what
     * ShareAction was given; with no share client the share fails and no success is shown.
     */
    public static String share(Device device, int n) {
        tapChild(device, "lLayout_content", n);
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        return logs.get(logs.size() - 1).msg;
    }
}
