/*
 * Fixes the holder type to QuickViewHolder, so subclasses only need to implement convert. The
 * single-layout constructors are public, while the multi-layout ones can only be called from
 * subclasses.
 */
package com.dalnoren.carnival.adapter.recycleview;

import android.content.Context;

import java.util.List;

/**
 * Desc: 用户要直接使用的基类
 * <p>
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, QuickViewHolder> {
    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> list) {
        super(context, layoutResId, list);
    }

    protected QuickAdapter(Context context, MultiItemTypeSupport<T> multiItemSupport) {
        super(context, multiItemSupport);
    }

    protected QuickAdapter(Context context, MultiItemTypeSupport<T> multiItemSupport, List<T> data) {
        super(context, multiItemSupport, data);
    }
}
