// Stand-in for the Umeng share library, which no registry serves.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }
}
