/*
 * Lists the goods of one order in a vertical RecyclerView, taking the order from a sticky event
 * already posted on the event bus. Each row shows the thumbnail, a title with an optional brand
 * prefix, the size, price and count. Tapping the thumbnail opens a web detail screen whose URL is
 * the goods info URL plus app and token parameters. Titles rely on the brand string array, which
 * initData loads before the adapter is built.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

import org.greenrobot.eventbus.EventBus;

public class OderGoodsListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CarnivalTitleBar carnivalTitleBar;
    @BindView(R.id.address_recycler)
    RecyclerView recyclerView;
    private QuickAdapter goodsAdapter;
    private String[] brandNames = null;

    /**
     * Set from the sticky event in initData. getStickyEvent returns null when none has been
     * posted, and initRecycler then fails on getOrder, so a holder must be posted before this
     * activity starts. Reading it leaves the event in place.
     */
    EntityHolders.MineOrderHolder orderHolder;

    @Override
    protected void initData() {
        // orderHolder must be set before initRecycler, which reads its order's goods list when
        // building the adapter.
        orderHolder = EventBus.getDefault().getStickyEvent(EntityHolders.MineOrderHolder.class);
        brandNames = context.getResources().getStringArray(R.array.brand);
        initRecycler();
        initTitleBar();
    }

    private void initTitleBar() {
        carnivalTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Picks the joiner for extra query parameters: "&" when the URL already contains "?", else
     * "?". So "a/b?id=4" gets "&isApp=1…" and "a/b" gets "?isApp=1…".
     */
    private String getUrlSeparator(String url) {
        if (url.contains("?")) {
            return "&";
        } else {
            return "?";
        }

    }

    private void initRecycler() {
        MultiItemTypeSupport<GoodsEntity> multiItemTypeSupport = new MultiItemTypeSupport<GoodsEntity>() {
            @Override
            public int getLayoutId(int itemViewType) {
                return R.layout.item_goods_list;
            }


            @Override
            public int getItemViewType(int position, GoodsEntity entity) {
                // A single view type, so every row uses item_goods_list.
                return 0;
            }
        };
        // The adapter is given the order's goods list directly.
        goodsAdapter = new QuickAdapter<GoodsEntity>(context, multiItemTypeSupport, orderHolder.getOrder().getGoods()) {
            @Override
            protected void convert(QuickViewHolder holder, GoodsEntity entity, int position) {
                GlideUtils.LoadImg(OderGoodsListActivity.this.context, entity.getThumb(), holder.getImageView(R.id.goods_item_im));

                // Brand 11 shows the name alone, while any other brand n is prefixed with
                // brandNames[n - 1], so brand 1 uses the first entry. Brands outside 1 to the
                // array length make this lookup throw.
                if (entity.getBrand() == 11) {
                    holder.setText(R.id.goods_item_title, entity.getName());
                } else {
                    holder.setText(R.id.goods_item_title, brandNames[entity.getBrand() - 1] + entity.getName());
                }
                holder.setText(R.id.goods_item_size, entity.getSize());
                holder.setText(R.id.goods_item_price, "¥" + entity.getShelves_price());
                holder.setText(R.id.goods_count, "x" + entity.getCount());
                holder.getImageView(R.id.goods_item_im).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The token and URL are read at tap time, not at bind time, so a token
                        // change before the tap is picked up.
                        String token = UserUtils.getToken(OderGoodsListActivity.this);
                        // For info URL "x/g?id=9" and token t this gives
                        // "x/g?id=9&isApp=1&token=t".
                        String url =  entity.getInfo_url() + getUrlSeparator(entity.getInfo_url()) + "isApp=1" + "&token=" + token;
                        // goodsId is sent as text; url, title and shareUrl are sent as strings
                        // too.
                        startActivity(new Intent(OderGoodsListActivity.this, GoodsWebInfoActivity.class)
                                .putExtra("url", url)
                                .putExtra("title", "商品详情")
                                .putExtra("shareUrl",entity.getShareurl())
                                .putExtra("goodsId", entity.getGoodsid() + ""));
                    }
                });
            }
        };
        // Vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_goods_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to the analytics agent after the framework has handled it.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
