/*
 * Maps each item and its position to a view type, and each view type to a layout resource.
 */
package com.dalnoren.carnival.adapter.recycleview;

/**
 * Desc: 多布局设置接口
 * <p>
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
