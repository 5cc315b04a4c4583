/*
 * Backs a RecyclerView of goods rows that each have a swipe-out delete button, a brand-prefixed
 * name, a yen price, a thumbnail and a selection icon. Clicks on a row's content or icon go to
 * OnItemActionListener, and clicks on delete go to OnDeleteListener; each passes the row position
 * read at click time. Selection is kept in selectedMap, keyed by goods id. The owner edits that
 * map or swaps it with setSelectedMap, and deletes rows with removeAt.
 */
package com.dalnoren.carnival.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {
    private Context        context;
    private LayoutInflater inflater;
    private List<GoodsEntity> goods;
    private OnItemActionListener actionListener;
    private OnDeleteListener deleteListener;
    /**
     * Loaded from R.array.brand in the constructor. bindItem indexes it with the brand code minus
     * one.
     */
    private String[] brands = null;
    /**
     * bindItem only checks whether a goods id is a key; the values are never read here.
     */
    private HashMap<Integer, Integer> selectedMap = new HashMap<>();


    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnItemActionListener {
        void onItemSelect(View v, int position);

        void onItemContentClick(View view, int position);
    }


    public CollectAdapter(Context context, List<GoodsEntity> goods, OnItemActionListener actionListener) {
        this.context = context;
        this.goods = goods;
        this.actionListener = actionListener;
        this.inflater = LayoutInflater.from(context);
        // deleteListener stays null until setDeleteListener is called, and until then delete
        // clicks do nothing.
        brands = context.getResources().getStringArray(R.array.brand);
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // Removes from the same list object that was passed in through the constructor or
        // setGoods, so the caller's list shrinks as well. Goods ids in selectedMap are left as
        // they are.
        goods.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // goods must be non-null here.
        return goods.size();
    }

    public CollectViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cst_swipe, parent, false);
        return new CollectViewHolder(view);
    }

    public void bindItem(final CollectViewHolder holder, int position) {
        GoodsEntity goodsEntity = goods.get(position);
        // Brand code 11 shows the name alone. Any other code must be between 1 and brands.length;
        // for example, code 3 puts brands[2] before the name.
        if (goodsEntity.getBrand() == 11) {
            holder.title.setText(goodsEntity.getName());
        } else {
            holder.title.setText(brands[goodsEntity.getBrand()-1] + goodsEntity.getName());
        }
        holder.price.setText("¥" + goodsEntity.getPrice());
        GlideUtils.LoadImg(context,goodsEntity.getThumb(),holder.image);

        // The listener is set again on every bind. The position comes from getAdapterPosition at
        // click time, so after removals the listener gets the row's current index, not the index
        // it was bound with.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectAdapter.this.deleteListener != null) {
                    CollectAdapter.this.deleteListener.onDelete(holder.getAdapterPosition());
                }
            }
        });

        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // selection state.
        if (selectedMap.containsKey(goodsEntity.getGoodsid())) {
            holder.selectIcon.setImageResource(R.drawable.icon_select_pre);
        } else {
            holder.selectIcon.setImageResource(R.drawable.icon_select);
        }
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        ImageView image;
        ImageView selectIcon;
        LinearLayout layout;
        Button          deleteButton;


        public CollectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.collect_item_title);
            price = (TextView) itemView.findViewById(R.id.collect_item_price);
            image = (ImageView) itemView.findViewById(R.id.collect_item_img);
            selectIcon = (ImageView) itemView.findViewById(R.id.collect_item_sel);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
            layout = (LinearLayout) itemView.findViewById(R.id.linear1);
            // These listeners are set once per holder. getLayoutPosition is read at click time, so
            // the reported position follows the row as it is recycled.
            layout.setOnClickListener(new View.OnClickListener() {
                //对侧滑菜单的layout1中主体layout添加点击响应事件
                @Override
                public void onClick(View v) {
                    if (CollectAdapter.this.actionListener != null) {
                        CollectAdapter.this.actionListener.onItemContentClick(v, getLayoutPosition());
                    }
                }
            });
            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CollectAdapter.this.actionListener != null) {
                        CollectAdapter.this.actionListener.onItemSelect(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public OnDeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public OnItemActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns the live map. After changing it, the caller must refresh the adapter, as
     * setSelectedMap does, before the icons update.
     */
    public HashMap<Integer, Integer> getSelectedMap() {
        return selectedMap;
    }

    public void setSelectedMap(HashMap<Integer, Integer> selectedMap) {
        this.selectedMap = selectedMap;
        notifyDataSetChanged();
    }
}
