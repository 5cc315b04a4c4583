/*
 * Turns HTML text into styled text using the custom tag handler, and chooses the separator for
 * adding query parameters to a URL.
 */
package com.dalnoren.carnival.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.dalnoren.carnival.widget.HtmlTagHandler;

public class HtmlUtils {
    public static Spanned setHtml(String html) {
        // API 24 and later use the flags overload in legacy mode; older versions only have the
        // three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, new HtmlTagHandler());
        }
        return Html.fromHtml(html, null, new HtmlTagHandler());
    }

    /**
     * The separator to put before further query parameters: "&" when the URL has a query already.
     */
    public static String checkUrl(String url) {
        // A null url gives "?".
        return url != null && url.contains("?") ? "&" : "?";
    }
}
