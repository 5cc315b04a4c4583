/*
 * Shows one page of member goods in a two-column grid and reloads it on demand. The activity sets
 * filters, keyword, sort and type through the setters and then calls refreshGoods, which clears
 * the grid and either shows the empty view for a gated tag or sends a request. requestGoods has
 * the presenter turn the brand and category maps into id values, sends every filter field to
 * getGoodsListV5, and fills the adapter from the response on the main thread. goodsList holds the
 * last list received, and item clicks look up the tapped goods there to open its detail page.
 */
package com.dalnoren.carnival.ui.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.Observer;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.BaseQuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.utils.GlideApp;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SpaceItemGridDecoration;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.scroll.RecyclerScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//商品列表fragment
public class MemberGoodsFragment extends BaseFragment {

    private TextView emptyView;
    private QuickAdapter goodsAdapter;
    RecyclerView recyclerView;

    //品牌
    private HashMap<Integer, Integer> brandFilters = new HashMap<>();
    //品类
    private HashMap<Integer, Integer> classifyFilters = new HashMap<>();
    /**
     * Overwritten in onCreate by the "tag" argument, which reads as 0 when absent; -1 marks the
     * gated list that refreshGoods checks.
     */
    public int tag = 5;
    /**
     * Sent with every request; nothing in this class changes it.
     */
    public int page = 1;
    public int sortType = 0;
    public int goodsType = 1;

    //搜索关键字
    public String keyword = "";
    /**
     * These three defaults go out unchanged until the filter drawer confirms new values.
     */
    private int discount = 10;
    private String priceEnd = "0";
    private String priceStart = "0";
    private static final String ARG_BRAND = "brand";
    private static final String ARG_CLASSIFY = "classify";
    private static final String ARG_TAG = "tag";
    private static final String ARG_SORT = "sort";
    private static final String ARG_TYPE = "type";
    private int brandId = 0;
    private GoodsOptionsPresenter presenter;

    public HashMap<Integer, Integer> getBrandFilters() {
        return brandFilters;
    }

    /**
     * The caller's map is copied entry by entry after a clear, so later changes to it do not reach
     * this fragment and removed ids are dropped.
     */
    public void setBrandFilters(HashMap<Integer, Integer> brandFilters) {
        this.brandFilters.clear();
        this.brandFilters.putAll(brandFilters);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Returns the live map, so a caller that edits it changes what the next request sends.
     */
    public HashMap<Integer, Integer> getClassifyFilters() {
        return classifyFilters;
    }

    public void setClassifyFilters(HashMap<Integer, Integer> classifyFilters) {
        this.classifyFilters.clear();
        this.classifyFilters.putAll(classifyFilters);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getGoodsTag() {
        return tag;
    }

    public void setGoodsTag(int tag) {
        this.tag = tag;
    }

    public int getSort() {
        return sortType;
    }

    public void setSort(int sort) {
        this.sortType = sort;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(String priceStart) {
        this.priceStart = priceStart;
    }

    /**
     * The category map goes in as a Serializable; onCreate copies its entries into
     * classifyFilters.
     */
    public static MemberGoodsFragment newInstance(int brand, HashMap<Integer, Integer> classify, int tag, int sort, int goodsType) {
        MemberGoodsFragment fragment = new MemberGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BRAND, brand);
        args.putSerializable(ARG_CLASSIFY, classify);
        args.putInt(ARG_TAG, tag);
        args.putInt(ARG_SORT, sort);
        args.putInt(ARG_TYPE, goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            brandId = getArguments().getInt(ARG_BRAND);
            // Unchecked cast: the value stored under ARG_CLASSIFY is always the HashMap given to
            // newInstance.
            HashMap<Integer, Integer> classify = (HashMap<Integer, Integer>) getArguments().getSerializable(ARG_CLASSIFY);
            if (classify != null) {
                classifyFilters.putAll(classify);
            }
            //品牌id
            if (brandId != 0) {
                // A nonzero brand argument becomes the single default brand filter, with key and
                // value both the id.
                brandFilters.put(brandId, brandId);
            }
            tag = getArguments().getInt(ARG_TAG);
            sortType = getArguments().getInt(ARG_SORT);
            goodsType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    protected void initData() {
        ((MemberGoodsActivity) getActivity()).injectComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here directly rather than through getLayoutId.
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initLoadingDialog();
        // The first load runs only after initViews, so the adapter and empty view exist when
        // results arrive.
        refreshGoods();
    }

    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        emptyView = getView().findViewById(R.id.text_empty);

        //设置RecyclerView
        recyclerView = getView().findViewById(R.id.goods_recycler);
        //设置不同的item类型
        MultiItemTypeSupport<GoodsEntity> multiItemSupport = new MultiItemTypeSupport<GoodsEntity>() {
            @Override
            public int getLayoutId(int type) {
                // Every item uses the same grid layout and view type 0.
                return R.layout.item_grid_goods;
            }

            @Override
            public int getItemViewType(int position, GoodsEntity entity) {
                return 0;
            }
        };

        //商品列表适配器
        goodsAdapter = new QuickAdapter<GoodsEntity>(getActivity(), multiItemSupport, null) {
            @Override
            protected void convert(QuickViewHolder helper, GoodsEntity entity, int position) {
                //加载图片
                GlideUtils.LoadImgThumbnail(activity, entity.getThumb(), helper.getImageView(R.id.goods_grid_img));

                //品牌名
                if (entity.getBrand() == 11) {
                    helper.setText(R.id.goods_grid_brand, entity.getName());
                } else {
                    helper.setText(R.id.goods_grid_brand, presenter.getBrandNames().get(entity.getBrand()) + entity.getName());
                }

                // Holders are recycled, so the old-price view is reset to hidden before it is
                // shown again for discounted goods.
                helper.getTextView(R.id.goods_discount_price).setVisibility(View.GONE);
                helper.getTextView(R.id.goods_discount_price).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // A nonzero shelves price shows that price with the original price struck through
                // beside it; otherwise only the regular price is shown.
                if (entity.getShelves_price() != 0) {//有活动
                    helper.getTextView(R.id.goods_discount_price).setVisibility(View.VISIBLE);
                    helper.setText(R.id.goods_discount_price, "¥ " + entity.getShelves_original_price());
                    helper.setText(R.id.goods_grid_price, "¥ " + entity.getShelves_price());
                } else {
                    helper.setText(R.id.goods_grid_price, "¥ " + entity.getPrice());
                }

                //打折商品
                helper.getView(R.id.ll_discount).setVisibility(View.GONE);
                // The badge is hidden for an empty discount or the strings "0" and "10"; for
                // example "8.5" shows as "8.5折".
                if (!TextUtils.isEmpty(entity.getDiscount()) && !entity.getDiscount().equals("0") && !entity.getDiscount().equals("10")) {
                    helper.getView(R.id.ll_discount).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_discount, entity.getDiscount() + "折");
                }

                //是否售罄
                helper.getView(R.id.goods_layout_soldout).setVisibility(entity.getShelvesid() != 0 && entity.getShelves_count() <= 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String token = UserUtils.getToken(getActivity());
                String urlStr = goodsList.get(position).getInfo_url() + getUrlSeparator(goodsList.get(position).getInfo_url())
                        + "isApp=1&token=" + token;
                startActivity(new Intent(getActivity(), GoodsWebInfoActivity.class)
                        .putExtra("url", urlStr).putExtra("title", "商品详情")
                        .putExtra("shareUrl", goodsList.get(position).getShareurl())
                        .putExtra("goodsId", "" + goodsList.get(position).getGoodsid())
                );
            }
        });
        // Two columns with a 12 dp gap both ways.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemGridDecoration(MeasureUtils.dp2px(getActivity(), 12), MeasureUtils.dp2px(getActivity(), 12)));
        recyclerView.setAdapter(goodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollStart() {
                // Image loads pause while the list scrolls and resume when it stops.
                GlideApp.with((Context) activity).pauseRequests();
            }

            @Override
            public void onScrollEnd() {
                // Resuming is skipped once the activity is destroyed, so Glide is not asked to
                // resume for a dead activity.
                if (!getActivity().isDestroyed()) {
                    GlideApp.with((Context) activity).resumeRequests();
                }
            }

            @Override
            public void onScrolledUp() {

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
    }

    /**
     * Called by the activity through its handler as well as from onActivityCreated; goodsAdapter
     * stays null until initViews runs, so an early call clears nothing and still goes on to the
     * request.
     */
    public void refreshGoods() {
        if (goodsAdapter != null) {
            goodsAdapter.clear();
        }
        // When the tag is -1 and the user has neither a stored grade nor the VIP flag, no request
        // is made: the cleared grid shows the empty view and a notice instead.
        if (tag == -1 && TextUtils.isEmpty(UserUtils.getStringKey(getActivity(), UserUtils.GRADE)) &&
                !UserUtils.getKey(getActivity(), UserUtils.ISVIP)) {
            updateEmptyView();
            ToolUtils.showTimeMsg(getActivity());
        } else {
            requestGoods();
        }
    }

    /**
     * 判断URL字符串中是否含有问号
     *
     * @param url URL网址
     * @return &或者?
     */
    private String getUrlSeparator(String url) {
        // Returns "&" when the URL already has a query part and "?" when it has none.
        if (url.contains("?")) {
            return "&";
        } else {
            return "?";
        }
    }

    private void applyFilters() {
        // Has the presenter turn the selected brand and category maps into the id values that
        // requestGoods reads back from it.
        if (presenter != null) {
            presenter.resolveBrandIds(brandFilters);
            presenter.resolveCategoryIds(classifyFilters);
        }
    }

    private List<GoodsEntity> goodsList = new ArrayList<>();

    //获取商品信息
    private void requestGoods() {
        applyFilters();
        showLoading();
        // Every filter field is read at send time, so setters called before refreshGoods take
        // effect on this request.
        apiService.getGoodsListV5(UserUtils.getToken(getActivity()), page, tag, sortType, presenter.getBrandIds(), presenter.getCategoryIds(), keyword,
                goodsType, discount, priceEnd, priceStart)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the subscription lets disposeAll in onDestroyView cancel a
                        // request still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse<List<GoodsEntity>> response) {
                        // Only error code 0 with data replaces goodsList; a non-empty list refills
                        // the grid, while an empty one leaves the grid cleared so onComplete shows
                        // the empty view.
                        if (response.getError_code() == 0 && response.getData() != null) {
                            goodsList = response.getData();
                            if (goodsList != null && !goodsList.isEmpty()) {
                                showGoods(goodsList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading dialog goes away and a network error toast is
                        // shown, but the empty view is not updated.
                        hideLoading();
                        showToast(getString(R.string.network_err));
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        updateEmptyView();
                    }
                });
    }

    private void updateEmptyView() {
        // The empty view shows only when the adapter exists and holds no items; with no adapter
        // yet it stays hidden.
        if (goodsAdapter != null && goodsAdapter.getItems().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showGoods(List<GoodsEntity> items) {
        // Clearing before adding replaces the page instead of appending to it.
        goodsAdapter.clear();
        goodsAdapter.addItems(items);
        updateEmptyView();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, so their callbacks cannot reach
        // released views.
        disposeAll();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The filters outlive the view, so a recreated view refreshes with them.
        brandFilters.clear();
        classifyFilters.clear();
        super.onDestroy();
    }

    public GoodsOptionsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(GoodsOptionsPresenter presenter) {
        this.presenter = presenter;
    }
}
