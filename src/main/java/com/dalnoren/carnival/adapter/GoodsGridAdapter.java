/*
 * Supplies grid cells for a list of goods, each with a thumbnail, a brand-prefixed name and a yen
 * price. getView inflates a cell only when no cell is offered for reuse, and it stores the child
 * views in a GoodsViewHolder tag so reused cells skip the lookups. setGoods swaps the list and
 * redraws the grid.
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
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.utils.GlideUtils;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {

    private List<GoodsEntity> goods;
    private Activity          activity;
    private LayoutInflater    inflater;
    /**
     * Read from R.array.brand. Any brand code other than 11 selects brands[code - 1].
     */
    private               String[] brands = null;

    public GoodsGridAdapter(Activity activity, List<GoodsEntity> goods) {

        this.activity = activity;
        this.goods = goods;
        this.inflater = LayoutInflater.from(this.activity);
        brands = activity.getResources().getStringArray(R.array.brand);
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null list throws here.
        return goods.size();
    }


    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    public GoodsEntity getGoodsAt(int position) {
        return goods.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setGoods.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_goods, parent, false);
            holder = new GoodsViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.goods_grid_img);
            holder.brand = (TextView) convertView.findViewById(R.id.goods_grid_brand);
            holder.price = (TextView) convertView.findViewById(R.id.goods_grid_price);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        GoodsEntity goodsEntity = getGoodsAt(position);
            GlideUtils.LoadImg(activity, goodsEntity.getThumb(), holder.image);
            // Code 11 shows the name alone. For example, code 1 puts brands[0] before the name,
            // and a code outside 1 to brands.length throws.
            if (goodsEntity.getBrand() == 11) {
                holder.brand.setText(goodsEntity.getName());
            } else {
                holder.brand.setText(brands[goodsEntity.getBrand()-1] + goodsEntity.getName());
            }
            // Every field is reset on each call, so a reused cell shows nothing from its previous
            // item.
            holder.price.setText("¥" + goodsEntity.getPrice());
        return convertView;
    }

    private static class GoodsViewHolder {
        ImageView image;
        TextView  brand;
        TextView  price;
    }
}
