// Stand-in for the Umeng share library, which no registry serves: no share client exists here, so
// share() logs what would be shared and reports an error to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * The activity is ignored in this stub, unlike Umeng's ShareAction, which opens the share from
     * it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "would share to " + platform + ": " + media);
        if (callback != null) {
            callback.onError(platform, new IllegalStateException("no share client for " + platform));
        }
    }
}
