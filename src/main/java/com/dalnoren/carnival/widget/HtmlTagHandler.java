/*
 * Adds size and colour spans for a custom tag while Android's Html parser runs. Once it has taken
 * over, each startElement saves the tag's attributes and forwards the event. The parser then
 * reports the tag to handleTag, which pushes a mark holding the current output length and those
 * attributes. The closing call pops the newest mark and spans the text in between, so nested tags
 * pair up last-in, first-out.
 */
package com.dalnoren.carnival.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles {@code <fonts size='..' color='..'>}: size in px (a "px" suffix is allowed), color as
 * #RRGGBB. Html passes no attributes to a TagHandler, so the parser's ContentHandler is wrapped at
 * the first tag to read them. One instance serves one fromHtml call.
 */
public class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    private static final String FONTS = "fonts";
    /**
     * The parser's own handler. It stays null until the first handleTag; after that, every SAX
     * event passes through this object to it.
     */
    private ContentHandler wrapped;
    /**
     * Attributes of the latest opening tag, copied into each mark as it is pushed.
     */
    private String size;
    private String color;
    /**
     * Tags that are open and still waiting for their close, newest on top.
     */
    private final Deque<Mark> marks = new ArrayDeque<>();

    private static class Mark {
        int start;
        String size;
        String color;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call swaps the handler, so it is never wrapped twice.
        if (wrapped == null) {
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
        if (!FONTS.equalsIgnoreCase(tag)) return;
        if (opening) {
            Mark mark = new Mark();
            // The start is where the tag's text will begin, before any of its content is appended.
            mark.start = output.length();
            mark.size = size;
            mark.color = color;
            marks.push(mark);
        } else if (!marks.isEmpty()) {
            Mark mark = marks.pop();
            int end = output.length();
            if (!TextUtils.isEmpty(mark.size)) {
                // Non-digits are stripped, so "14px" gives 14; the one-argument AbsoluteSizeSpan
                // reads the value as px.
                int px = Integer.parseInt(mark.size.replaceAll("[^0-9]", ""));
                output.setSpan(new AbsoluteSizeSpan(px), mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(mark.color)) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(mark.color)), mark.start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Attributes are saved before the event is forwarded, because the parser calls handleTag
        // from inside that forwarded call.
        if (FONTS.equalsIgnoreCase(localName)) {
            size = atts.getValue("size");
            color = atts.getValue("color");
        }
        wrapped.startElement(uri, localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // This and the methods below only forward to wrapped, so the parser builds its text as
        // before.
        wrapped.endElement(uri, localName, qName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
