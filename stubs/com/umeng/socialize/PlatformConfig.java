// Stand-in for the Umeng share library, which no registry serves: no share client exists here, so
// the platform keys are not needed.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
