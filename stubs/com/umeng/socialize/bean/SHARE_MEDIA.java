// Stand-in for the Umeng share library, which no registry serves: the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two WeChat targets here; Umeng's enum lists many more platforms.
     */
    WEIXIN, WEIXIN_CIRCLE
}
