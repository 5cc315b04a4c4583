/*
 * Text view that shows one entry from three parallel arrays, chosen by a 1-based state, and hides
 * itself when that entry is empty.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 订单状态
 */

public class StateTextView extends AppCompatTextView {

    /**
     * Each array is indexed by state minus 1, and all three have six entries.
     */
    String[] statusTexts = new String[]{"待支付", "已支付", "已发货", "已收货", "已退货", "已失效"};
    String[] secondaryButtonTexts = new String[]{"取消订单", "申请退货", "申请退货", "申请退货", "", ""};
    String[] primaryButtonTexts = new String[]{"立即支付", "物流信息", "物流信息", "物流信息", "删除订单", "删除订单"};

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        // A state above six returns early and leaves the text and visibility unchanged.
        if (state > statusTexts.length) return;
        setText(statusTexts[state - 1]);
        setVisibility(TextUtils.isEmpty(statusTexts[state - 1]) ? GONE : VISIBLE);
    }

    public void setBtnState(int state) {
        if (state > secondaryButtonTexts.length) return;
        setText(secondaryButtonTexts[state - 1]);
        // The empty entries for states 5 and 6 hide the view.
        setVisibility(TextUtils.isEmpty(secondaryButtonTexts[state - 1]) ? GONE : VISIBLE);
    }

    public void setBtn1State(int state) {
        if (state > secondaryButtonTexts.length) return;
        setText(primaryButtonTexts[state - 1]);
        setVisibility(TextUtils.isEmpty(primaryButtonTexts[state - 1]) ? GONE : VISIBLE);
    }
}
