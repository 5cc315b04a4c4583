/*
 * Shows the goods linked to one video in a two-column grid and opens a goods detail screen when
 * one is tapped. initData reads the video id from the launching intent and builds the views. Two
 * requests then run in a chain: the options call fills brandNames, and only its success starts the
 * video-info call, whose goods list replaces the adapter contents. The bind code reads brandNames
 * for each cell, so brand prefixes are in place before any goods are shown. Both requests add
 * their subscriptions to the base class's disposables collection.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.BaseQuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.GoodsOptionsEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.utils.GlideApp;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SpaceItemGridDecoration;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.listener.RecyclerScrollListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class VideoGoodsActivity extends BaseActivity {
    RecyclerView recyclerView;
    private CarnivalTitleBar titleBar;
    private TextView emptyView;
    private QuickAdapter adapter;
    /**
     * Holds the list last received from getVideoInfo. The click handler indexes into it by adapter
     * position, and this stays in line with the adapter because showGoods fills the adapter from
     * this same list.
     */
    private List<GoodsEntity> goods = new ArrayList<>();
    /**
     * Maps brand id to brand name from the options response. It is filled in handleBrands before
     * goods are requested, and read each time a grid cell is bound to prefix the goods name.
     */
    private HashMap<Integer, String> brandNames = new HashMap<>();
    private int videoId;
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_goods;
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "id" extra leaves videoId at 0, and that 0 is still sent to getVideoInfo.
            videoId = intent.getIntExtra("id", 0);
            videoUrl = intent.getStringExtra("videoUrl");
        }
        initViews();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        emptyView = findViewById(R.id.text_empty);
        recyclerView = findViewById(R.id.goods_recycler);
        //数据适配器
        MultiItemTypeSupport<GoodsEntity> multiItemSupport = new
                MultiItemTypeSupport<GoodsEntity>() {
                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_grid_goods;
                    }

                    @Override
                    public int getItemViewType(int position, GoodsEntity goodsEntity) {
                        return 0;
                    }
                };
        // Each cell binds the thumbnail, the name, the price pair and the sold-out overlay.
        // Holders are recycled, so every branch sets visibility explicitly instead of relying on
        // what an earlier bind left behind.
        adapter = new QuickAdapter<GoodsEntity>(this, multiItemSupport, null) {
            @Override
            protected void convert(QuickViewHolder holder, GoodsEntity entity, final int position) {

                GlideUtils.LoadImgThumbnail(context, entity.getThumb(), holder.getImageView(R.id.goods_grid_img));

                // Brand id 11 shows the goods name alone; any other id prefixes the name with the
                // brand name looked up in brandNames.
                if (entity.getBrand() == 11) {
                    holder.setText(R.id.goods_grid_brand, entity.getName());
                } else {
                    holder.setText(R.id.goods_grid_brand, brandNames.get(entity.getBrand()) + entity.getName());
                }

                // The original-price view is hidden first because a recycled holder may still show
                // it from a discounted item. It is made visible again, with a strike-through, only
                // when a shelves price exists.
                holder.getTextView(R.id.goods_discount_price).setVisibility(View.GONE);
                holder.getTextView(R.id.goods_discount_price).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Example: shelves_price 59 with shelves_original_price 99 shows 99 struck through
                // and 59 as the price; shelves_price 0 shows only getPrice().
                if (entity.getShelves_price() != 0) {
                    holder.getTextView(R.id.goods_discount_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_discount_price, "¥ " + entity.getShelves_original_price());
                    holder.setText(R.id.goods_grid_price, "¥ " + entity.getShelves_price());
                } else {
                    holder.setText(R.id.goods_grid_price, "¥ " + entity.getPrice());
                }

                // The ternary binds looser than ||, so the overlay is hidden when shelvesid is 0
                // or shelves_count is above 0. It shows only when both fail, for example shelvesid
                // 5 with shelves_count 0.
                holder.getView(R.id.goods_layout_soldout).setVisibility(entity.getShelvesid() ==
                        0 || (entity.getShelves_count() > 0) ? View.INVISIBLE : View.VISIBLE);

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped goods and a flag go out as a sticky event, so the detail screen can
                // still receive it after it registers. The flag is 1 when the goods has a
                // shelvesid and 0 otherwise. The screen is then opened by name through
                // viewDisplay.
                EventBus.getDefault()
                        .postSticky(new EntityHolders.GoodsHolder(goods.get(position),
                                goods.get(position).getShelvesid() != 0 ? 1 : 0));
                viewDisplay.showActivity(context, "GoodsInfoActivity");
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpaceItemGridDecoration(MeasureUtils.dp2px(this, 12), MeasureUtils.dp2px(this, 12)));
        recyclerView.setAdapter(adapter);
        // 滑动时暂停图片加载，停止后恢复
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolledUp() {

            }

            @Override
            public void onScrollStarted() {
                GlideApp.with(context).pauseRequests();
            }

            @Override
            public void onScrollIdle() {
                // Glide rejects requests for a destroyed activity, so resuming is skipped once the
                // activity is gone.
                if (!isDestroyed()) {
                    GlideApp.with(context).resumeRequests();
                }
            }


            @Override
            public void onScrolledDown() {

            }

            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrolledToBottom() {

            }
        });

        // Brands load first; goods are requested only from handleBrands.
        loadBrands();
    }

    /**
     * Shows the loading dialog, then fetches the options on an IO thread and delivers the result
     * on the main thread. A network error dismisses the dialog and shows the network error toast.
     * onComplete only logs, so on success the dialog is dismissed by the goods request that
     * follows.
     */
    private void loadBrands() {
        showLoadingDialog();
        retrofitService.getOptions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The raw Observer hands over an Object, which is cast to Data before it
                        // is handled.
                        handleBrands((Data) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(context.getString(R.string.network_err));
                        Log.e("010101001001", " sendSmsObserver :  onCompleted ++:   ");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onCompleted", " sendSmsObserver :  onCompleted ++:   ");
                    }
                });
    }

    private void handleBrands(Data<GoodsOptionsEntity> response) {
        // A nonzero error code ends the loading and shows the message, and goods are not requested.
        if (response.getError_code() == 0) {
            GoodsOptionsEntity optionsEntity = response.getData();
            if (optionsEntity != null) {
                List<Options> brands = optionsEntity.getBrands();
                // A duplicate brand id keeps the last name received, because put overwrites the
                // earlier entry.
                for (Options options : brands) {
                    brandNames.put(options.getId(), options.getName());
                }
                loadGoods();
            }
        } else {
            dismissLoading();
            showToast(response.getMsg());
            Log.e("222222222222", " sendSmsObserver :  onCompleted ++:   ");
        }
    }

    /**
     * Shows the loading dialog again and requests the goods for videoId. handleGoods, onError and
     * onComplete each dismiss it.
     */
    private void loadGoods() {
        showLoadingDialog();
        retrofitService.getVideoInfo(videoId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleGoods((JsonResponse) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(getString(R.string.network_err));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * goods is reassigned whenever the code is zero and data is non-null, but the adapter is
     * refilled only when that list has items. A nonzero code leaves both goods and the grid
     * unchanged.
     */
    private void handleGoods(JsonResponse<List<GoodsEntity>> response) {
        dismissLoading();
        if (response.getError_code() == 0) {
            if (response.getData() != null) {
                goods = response.getData();
                if (goods != null && !goods.isEmpty())
                    showGoods(goods);
            }
        }
    }

    /**
     * Shows the empty text when the adapter holds no items and hides it otherwise; with a null
     * adapter the text is hidden.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getItems().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears before adding so a repeated call replaces the cells instead of appending to them,
     * then brings the empty text in line with the new contents.
     */
    private void showGoods(List<GoodsEntity> goods) {
        adapter.clear();
        adapter.addItems(goods);
        updateEmptyView();
    }
}
