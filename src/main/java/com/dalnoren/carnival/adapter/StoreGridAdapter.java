/*
 * Supplies square grid cells for a list of stores, each showing the store's city image and city
 * name. The cell side, itemSize, is computed once from the screen width. It is applied to the
 * image only when a cell is first inflated; reused cells keep that size and get their views from
 * the StoreViewHolder tag.
 */
package com.dalnoren.carnival.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;

import java.util.List;

public class StoreGridAdapter extends BaseAdapter {
    private Activity          activity;
    private LayoutInflater    inflater;
    /**
     * Package-private and held by reference; getStores returns this same list.
     */
    List<StoreEntity> stores;

    private int gridSpacing;

    private final int itemSize;

    public StoreGridAdapter(Activity activity, List<StoreEntity> stores) {

        this.activity = activity;
        this.stores = stores;
        this.inflater = LayoutInflater.from(this.activity);
        // One third of the width that MeasureUtils.getWidth reports, minus 30. For example, a
        // width of 1080 gives 360 - 30 = 330.
        itemSize  = MeasureUtils.getWidth(activity)/3 - 30;
    }

    public List<StoreEntity> getStores() {
        return stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }


    public void setStores(List<StoreEntity> stores) {
        this.stores = stores;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getStoreAt(position);
    }

    public StoreEntity getStoreAt(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_image, null);
            holder = new StoreViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);

            ViewGroup.LayoutParams linearParams =   holder.image.getLayoutParams(); //取控件image当前的布局参数
            // The image's width and height are forced to itemSize here, once for each inflated
            // cell.
            linearParams.width = itemSize ;// 控件的宽强制设成itemSize
            linearParams.height = itemSize;// 控件的高强制设成itemSize
            holder.image.setLayoutParams(linearParams);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        StoreEntity store = getStoreAt(position);

        // The image and title are reset on every call, so a reused cell shows only the current
        // store.
        GlideUtils.LoadImg(activity, store.getCityImg(), holder.image);
        holder.title.setText(store.getCityName());
        return convertView;
    }

    private static class StoreViewHolder {
        TextView  title;
        ImageView image;
    }

}
