/*
 * A generic RecyclerView adapter base that keeps a list of items, inflates either one layout or a
 * per-type layout from MultiItemTypeSupport, and passes each bound item to the subclass's convert.
 * An optional limit caps how many items are shown. An optional loading footer adds one more row of
 * type LOADING_VIEW_TYPE after them. The adapter acts as the click listener for every row and
 * reads the position that binding stores in the row's tag. Every list mutator ends with
 * notifyDataSetChanged.
 */
package com.dalnoren.carnival.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 万能适配器v7
 * <p>
 */
public abstract class BaseQuickAdapter<T, H extends QuickViewHolder>
        extends RecyclerView.Adapter
        implements View.OnClickListener {
    /**
     * bindViewHolder skips any position of this type, so a MultiItemTypeSupport must not return -1
     * for real items.
     */
    public final static int LOADING_VIEW_TYPE = -1;

    protected static final String TAG = "BaseQuickAdapter";
    protected final Context context;
    protected int layoutResId;
    private OnItemClickListener itemClickListener = null;
    protected boolean loadingEnabled = false; //是否开启"加载中..."
    protected final List<T> data;
    /**
     * A value of zero or less means no cap. A positive value hides items past that count.
     */
    protected int limit; //是否限制了adapter的条数
    protected MultiItemTypeSupport<T> multiItemSupport;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        // This constructor keeps the caller's list object itself, so later mutations show up on
        // both sides. The multi-layout constructor below works on a copy instead.
        this.data = data == null ? new ArrayList<T>() : data;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * layoutResId stays 0 here, so every layout must come from multiItemSupport.getLayoutId.
     */
    protected BaseQuickAdapter(Context context, MultiItemTypeSupport<T> multiItemSupport, List<T> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        this.multiItemSupport = multiItemSupport;
    }

    protected BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    protected BaseQuickAdapter(Context context, MultiItemTypeSupport<T> multiItemSupport) {
        this(context, multiItemSupport, null);
    }

    @Override
    public int getItemCount() {
        // For example, with limit 10 and 25 items the count is 11 with the footer and 10 without
        // it. With 4 items and no limit it is 5 with the footer and 4 without.
        if (loadingEnabled == true) {
            if (limit > 0 && data.size() >= limit)
                return limit + 1; //有限制且数据量超过limit
            else return data.size() + 1;
        }
        if (limit > 0 && data.size() >= limit)
            return limit;
        else {
            return data.size();
        }
    }

    /**
     * 设置是否把"加载中..."显示到底部
     *
     * @param loadingEnabled true[启用], false[不启用]
     */
    public void setLoadingEnabled(boolean loadingEnabled) {
        // Returning early skips a full redraw when the flag does not change.
        if (loadingEnabled == this.loadingEnabled)
            return;
        this.loadingEnabled = loadingEnabled;
        notifyDataSetChanged();
    }

    /**
     * 获取adapter最多能显示的item条数
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 设置adapter最多能显示的item条数
     *
     * @param limit 最多能显示item条数
     */
    public void setLimit(int limit) {
        // No redraw is triggered, so the new cap takes effect at the next refresh.
        this.limit = limit;
    }

    /**
     * Returns null for the footer position and for positions past the cap or the list. For
     * example, with limit 10 and 25 items, position 10 gives null.
     */
    public T getItem(int position) {
        if (limit > 0 && data.size() >= limit) {
            if (position >= limit) {
                return null;
            }
        } else {
            if (position >= data.size())  //超出索引 或者 loadingEnabled==true
                return null;
        }
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, and only while loading is enabled.
        if ((getItemCount() - 1 == position) && loadingEnabled) {
            return LOADING_VIEW_TYPE;
        }
        if (multiItemSupport != null) { //多布局
            return multiItemSupport.getItemViewType(position, getItem(position));
        }
        // Without multi-layout support this returns 0, so all rows share one type.
        return super.getItemViewType(position);
    }

    protected abstract void convert(H holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuickViewHolder(parent, viewType);
    }

    /**
     * The footer type -1 also passes through here. In multi-layout mode getLayoutId(-1) is asked
     * for its layout; in single-layout mode the footer inflates layoutResId.
     */
    public QuickViewHolder createQuickViewHolder(ViewGroup parent, int viewType) {
        QuickViewHolder viewHolder;
        if (multiItemSupport != null) { //多布局
            int layoutId = multiItemSupport.getLayoutId(viewType);
            viewHolder = new QuickViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false),
                    parent.getContext());
        } else {
            viewHolder = new QuickViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false),
                    parent.getContext());
        }
        // Every row shares this adapter as its click listener; onClick tells rows apart by the tag
        // set while binding.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    public void bindViewHolder(QuickViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != LOADING_VIEW_TYPE) {
            holder.itemView.setTag(Integer.valueOf(position));
            // The holder is always the plain QuickViewHolder built above, so a subclass that
            // declares a narrower H must also create holders of that type.
            convert((H) holder, getItem(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QuickViewHolder) holder, position);
    }

    /**
     * 设值监听RecyclerView中item的点击事件
     */
    @Override
    public void onClick(View view) {
        // the loading footer is never bound and carries no position tag
        if (itemClickListener != null && view.getTag() != null) {
            // The tag holds a boxed Integer, which this cast unboxes back to an int position.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 外部设置RecyclerView中item的点击事件的监听
     *
     * @param itemClickListener 点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * item[单条数据]
     *
     * @param item 单条数据
     */
    public void addItem(T item) {
        this.data.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * item[集合]
     *
     * @param items 集合数据
     */
    public void addItems(List<T> items) {
        this.data.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 替换item
     *
     * @param replaceItem 被替换的数据
     * @param newItem     替换成新的数据
     */
    public void replaceItem(T replaceItem, T newItem) {
        // If replaceItem is not in the list, indexOf returns -1 and List.set throws
        // IndexOutOfBoundsException.
        this.setItem(this.data.indexOf(replaceItem), newItem);
    }

    /**
     * 设置item
     *
     * @param index   索引
     * @param newItem 新的item
     */
    public void setItem(int index, T newItem) {
        this.data.set(index, newItem);
        this.notifyDataSetChanged();
    }

    /**
     * 删除某条item
     *
     * @param removeItem 删除某条item
     */
    public void removeItem(T removeItem) {
        // The parameter type T erases to Object, so this always removes by equality, even when T
        // is Integer. removeItemAt removes by index.
        this.data.remove(removeItem);
        this.notifyDataSetChanged();
    }

    /**
     * 删除某索引的item
     *
     * @param index 索引的item
     */
    public void removeItemAt(int index) {
        this.data.remove(index);
        this.notifyDataSetChanged();
    }

    /**
     * 替换所有的item
     *
     * @param items 所有的item
     */
    public void setItems(List<T> items) {
        // The data field is final, so the same list object is emptied and refilled rather than
        // replaced. A null argument makes addAll throw NullPointerException.
        this.data.clear();
        this.data.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 获取全部的数据
     *
     * @return 全部的数据
     */
    public List<T> getItems() {
        // The live list is returned, so changes made through it do not notify the view.
        return this.data;
    }

    /**
     * adapter中是否包含item
     *
     * @param item item
     */
    public boolean containsItem(T item) {
        return this.data.contains(item);
    }

    /**
     * 清空adapter中的item
     */
    public void clear() {
        this.data.clear();
        this.notifyDataSetChanged();
    }
}
