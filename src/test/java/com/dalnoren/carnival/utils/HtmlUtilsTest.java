/*
 * Checks HtmlUtils against Robolectric's Android text classes. setHtml turns markup with a custom
 * fonts tag into a Spanned whose size and color spans cover only that tag's text, while the tags
 * and entities around it still apply. checkUrl picks the separator for adding one more query
 * parameter.
 */
package com.dalnoren.carnival.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlUtilsTest {

    @Test
    public void fontsTagSetsSizeAndColorOnItsTextOnly() {
        // The strike tag wraps the fonts tag and the numeric entity becomes a no-break space, so
        // the plain text is the two prices joined by U+00A0.
        Spanned s = HtmlUtils.setHtml("<s><fonts size='42' color='#999999'>¥10</fonts></s>&#160;¥8");
        assertEquals("¥10\u00a0¥8", s.toString());
        AbsoluteSizeSpan size = s.getSpans(0, s.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(42, size.getSize());
        // The size span ends at 3, the length of the tag's own text, so the space and the second
        // price stay unsized.
        assertEquals(3, s.getSpanEnd(size));
        ForegroundColorSpan color = s.getSpans(0, s.length(), ForegroundColorSpan.class)[0];
        // A six-digit hex color is read as opaque, so the span holds alpha 0xFF.
        assertEquals(0xFF999999, color.getForegroundColor());
        assertEquals(0, s.getSpanStart(color));
        assertEquals(1, s.getSpans(0, s.length(), StrikethroughSpan.class).length);

        // A px suffix gives the same number as a bare value, the span starts at 2, after the two
        // characters before the tag, and without a color attribute there is no color span.
        Spanned px = HtmlUtils.setHtml("价格<fonts size='48px'>¥5</fonts>");
        AbsoluteSizeSpan pxSize = px.getSpans(0, px.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(48, pxSize.getSize());
        assertEquals(2, px.getSpanStart(pxSize));
        assertEquals(0, px.getSpans(0, px.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void checkUrlGivesTheQuerySeparator() {
        assertEquals("?", HtmlUtils.checkUrl("http://h/p"));
        assertEquals("&", HtmlUtils.checkUrl("http://h/p?id=1"));
    }
}
