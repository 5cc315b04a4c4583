// Stand-in for the Banner library's constants, which no registry serves.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CENTER = 6;
}
