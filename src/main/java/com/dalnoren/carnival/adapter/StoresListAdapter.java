/*
 * Binds store entities to rows that show a thumbnail loaded through GlideUtils, the store name,
 * and an address whose leading label is coloured grey. Each row view keeps a StoreViewHolder in
 * its tag, so child lookups happen only when the view is first inflated. One
 * SpannableStringBuilder and one colour span are shared by every row. Each bind fills the builder,
 * hands it to the address view, then empties it.
 */
package com.dalnoren.carnival.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.entity.StoresListEntity;
import com.dalnoren.carnival.utils.GlideUtils;

import java.util.List;

/**
 * Desc:商场列表item适配器
 * <p>
 */
public class StoresListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<StoresListEntity> stores;

    //商场地址
    private SpannableStringBuilder textBuilder;
    /**
     * This single span instance is attached again to the shared builder for each row that is
     * bound.
     */
    private ForegroundColorSpan addressSpan;

    /**
     * This is the only setter. It takes the new list as given and triggers a full redraw; the
     * list it held is cleared unless it is the one given again.
     */
    public void setData(List<StoresListEntity> stores) {
        // A previously held list is emptied when a different one is passed in, so callers must not
        // expect to keep using it. Passing the same list again keeps its contents.
        if (this.stores != null && this.stores != stores) {
            this.stores.clear();
        }
        this.stores = stores;
        notifyDataSetChanged();
    }

    /**
     * The list is stored without a null check, and getCount calls size() on it, so it must not be
     * null.
     */
    public StoresListAdapter(Activity activity, List<StoresListEntity> stores) {
        this.activity = activity;
        this.stores = stores;
        inflater = LayoutInflater.from(this.activity);
        textBuilder = new SpannableStringBuilder();
        addressSpan = new ForegroundColorSpan(0xff666666);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return getStore(position);
    }

    public StoresListEntity getStore(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_peripheral_list, parent, false);
            holder = new StoreViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_city_img);
            holder.addressView = (TextView) convertView.findViewById(R.id.item_text_address);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_text_title);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        StoresListEntity store = getStore(position);

        GlideUtils.LoadImg(this.activity, store.getThumb(), holder.thumbnail);
        holder.titleView.setText(store.getName());

        // The label "地址:" is exactly three characters, followed by two spaces. The span over 0..3
        // therefore colours only the label: for an address "X Road", the text is "地址:  X Road" and
        // indices 0 to 2 turn grey.
        String address = "地址:" + "  " + store.getAddress();
        holder.addressView.setText("");
        textBuilder.append(address);
        textBuilder.setSpan(addressSpan,0,3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.addressView.setText(textBuilder);
        // The builder is shared and filled with append, so it must be cleared after each bind.
        // Otherwise the next row would show this address in front of its own.
        textBuilder.clear();

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled once when a row view
     * is inflated.
     */
    private static class StoreViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView addressView;
    }
}
