/*
 * Shows goods in a two-column grid, fetched with apiService.getGoodsList. The request uses the
 * page index, tag, sort type, and the brand and category ids that a GoodsPresenter builds from
 * brandFilter and classifyFilter. newInstance packs the initial brand, classify map, tag and sort
 * into arguments; onCreate unpacks them, and onActivityCreated builds the views and runs the first
 * refresh. The presenter must be set through setGoodsFilter before that refresh, because the
 * request and each row's brand label read from it. Requests run on the io scheduler and report on
 * the main thread; their disposables are registered and released in onDestroyView, which also
 * empties both filter maps.
 */
package com.dalnoren.carnival.fragment;

import android.content.Context;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.BaseQuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.ui.goods.GoodsPresenter;
import com.dalnoren.carnival.ui.goods.ListGoodsActivity;
import com.dalnoren.carnival.utils.GlideApp;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SpaceItemGridDecoration;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.scroll.RecyclerScrollListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListFragment extends BaseFragment {


    /*       filters       */

    private GoodsPresenter goodsFilter;

    private static final String TAG_KEY = "tag";
    private static final String CLASSIFY_KEY = "classify";
    private static final String BRAND_KEY = "brand";
    private static final String SORT_KEY = "sort";

    /**
     * brandFilter maps each brand id to itself, as onCreate shows. syncFilters feeds both maps to
     * the presenter before every load.
     */
    private HashMap<Integer, Integer> brandFilter = new HashMap<>();
    private HashMap<Integer, Integer> classifyFilter = new HashMap<>();


    /**
     * Returns the live map, so changes made through it are picked up by the next load.
     */
    public HashMap<Integer, Integer> getBrandFilter() {
        return brandFilter;
    }

    /**
     * Copies into the existing map, so references handed out by the getter stay valid. Passing
     * that same map leaves it as it is.
     */
    public void setBrandFilter(HashMap<Integer, Integer> brandFilter) {
        if (this.brandFilter != brandFilter) {
            this.brandFilter.clear();
            this.brandFilter.putAll(brandFilter);
        }
    }

    public HashMap<Integer, Integer> getClassifyFilter() {
        return classifyFilter;
    }

    /**
     * Same copy rule as setBrandFilter: passing the map from getClassifyFilter keeps it.
     */
    public void setClassifyFilter(HashMap<Integer, Integer> classifyFilter) {
        if (this.classifyFilter != classifyFilter) {
            this.classifyFilter.clear();
            this.classifyFilter.putAll(classifyFilter);
        }
    }

    public int getTagId() {
        return this.tagId;
    }

    /**
     * New tag and sort values apply from the next refresh; nothing reloads here.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getSortType() {
        return this.sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    RecyclerView recyclerView;
    private TextView emptyView;

    private QuickAdapter<GoodsEntity> goodsAdapter;

    public int tagId = 0;
    /**
     * Sent unchanged with every request; nothing in this class moves it from 1.
     */
    public int pageIndex = 1;
    public int sortType = 0;
    /**
     * A brand of 0, which is also what getInt returns when the key is missing, adds nothing to
     * brandFilter.
     */
    private int brandId = 0;
    private List<GoodsEntity> goodsList = new ArrayList<>();

    /**
     * A brand of 0 means no brand filter. classify travels as a Serializable inside the arguments
     * Bundle.
     */
    public static GoodsListFragment newInstance(int brand, HashMap<Integer, Integer> classify, int tag, int sortType) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt(BRAND_KEY, brand);
        args.putSerializable(CLASSIFY_KEY, classify);
        args.putInt(TAG_KEY, tag);
        args.putInt(SORT_KEY, sortType);
        goodsListFragment.setArguments(args);
        return goodsListFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            brandId = getArguments().getInt(BRAND_KEY);
            // Copies the argument's map into the field's own, so the caller's map is never cleared
            // here; no classify map stored leaves the field empty.
            if (getArguments().getSerializable(CLASSIFY_KEY) != null) {
                classifyFilter.putAll((HashMap<Integer, Integer>) getArguments().getSerializable(CLASSIFY_KEY));
            }
            if (brandId != 0) {
                brandFilter.put(brandId, brandId);
            }

            // Missing int keys read as 0, so arguments without a tag or sort mean 0.
            tagId = getArguments().getInt(TAG_KEY);
            sortType = getArguments().getInt(SORT_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(View view) {
    }

    @Override
    protected void initData() {
        ((ListGoodsActivity)getActivity()).injectComponent().inject(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates against the container without attaching. initViews later finds the views
        // through getView.
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews has to run before refresh, which uses the adapter and the empty text. The
        // loading text is set before loadGoodsList shows the dialog.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initLoadingDialog();
        refresh();
    }

    private void initLoadingDialog() {
        loadingDialog.setLoadingText(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initViews() {

        emptyView = (TextView) getView().findViewById(R.id.text_empty);

        recyclerView = (RecyclerView) getView().findViewById(R.id.goods_recycler);

        // Every row uses one layout and view type 0.
        MultiItemTypeSupport<GoodsEntity> multiItemTypeSupport = new MultiItemTypeSupport<GoodsEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_grid_goods;
            }

            @Override
            public int getItemViewType(int position, GoodsEntity goodsEntity) {
                return 0;
            }
        };

        goodsAdapter = new QuickAdapter<GoodsEntity>(getActivity(), multiItemTypeSupport,
                null) {
            @Override
            protected void convert(QuickViewHolder holder, final GoodsEntity goodsEntity,
                                   int position) {
                GlideUtils.LoadImgThumbnail(activity, goodsEntity.getThumb(), holder.getImageView(R.id.goods_grid_img));

                // Brand 11 shows only the name. Any other brand id is prefixed with its name from
                // the presenter's brand map.
                if (goodsEntity.getBrand() == 11){
                    holder.setText(R.id.goods_grid_brand,goodsEntity.getName());
                }else {
                    holder.setText(R.id.goods_grid_brand, goodsFilter.getBrandNames().get(goodsEntity.getBrand()) + goodsEntity.getName());
                }

                // Rows are recycled, so the struck-through original price is hidden on every bind
                // and shown again only when a shelves price is set.
                holder.getTextView(R.id.goods_discount_price).setVisibility(View.GONE);
                holder.getTextView(R.id.goods_discount_price).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                if (goodsEntity.getShelves_price() != 0) {
                    holder.getTextView(R.id.goods_discount_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_discount_price, "¥ " + goodsEntity.getShelves_original_price());
                    holder.setText(R.id.goods_grid_price, "¥ " + goodsEntity.getShelves_price());
                } else {
                    holder.setText(R.id.goods_grid_price, "¥ " + goodsEntity.getPrice());
                }

                // The sold-out overlay needs a non-zero shelvesid and a shelves count of 0 or
                // less. INVISIBLE keeps its space in the layout.
                holder.getView(R.id.goods_layout_soldout).setVisibility(goodsEntity.getShelvesid() != 0 && goodsEntity.getShelves_count() <= 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Posted sticky so the activity opened next can still receive the goods after it
                // registers. The flag is 1 when the goods has a shelvesid and 0 otherwise.
                EventBus.getDefault().postSticky(new EntityHolders.GoodsHolder(goodsList.get(position),
                        goodsList.get(position).getShelvesid() != 0 ? 1 : 0));
                viewDisplay.showActivity(activity, "GoodsInfoActivity");
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // 12dp converted to pixels is used for both spacing arguments.
        recyclerView.addItemDecoration(new SpaceItemGridDecoration(MeasureUtils.dp2px(getActivity(),
                12), MeasureUtils.dp2px
                (getActivity(), 12)));

        recyclerView.setAdapter(goodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollStart() {
                // Image loads pause while the list scrolls and resume when it stops.
                GlideApp.with((Context) activity).pauseRequests();
            }

            @Override
            public void onScrollStop() {
                // Glide rejects requests for a destroyed activity, so resuming is skipped once the
                // activity is gone.
                if (!getActivity().isDestroyed()){
                    GlideApp.with((Context) activity).resumeRequests();
                }
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScrollBottom() {

            }


        });
    }

    /**
     * Empties the grid first, so an empty result or a blocked tag leaves the empty text showing.
     */
    public void refresh() {
        if (goodsAdapter != null) {
            goodsAdapter.clear();
        }

        // Tag -1 needs a stored GRADE string or the ISVIP flag. Without either, the empty text and
        // ToolUtils' message are shown and no request is made.
        if (tagId == -1 && TextUtils.isEmpty(UserUtils.getStringKey(getActivity(), UserUtils
                .GRADE)) && !UserUtils.getKey(getActivity(),
                UserUtils.ISVIP)) {
            updateEmptyView();
            ToolUtils.showTimeMsg(getActivity());
            return;
        }

        loadGoodsList();
    }

    /**
     * Rebuilds the presenter's brand and category ids from the current maps; a null presenter is
     * skipped.
     */
    private void syncFilters() {
        if (goodsFilter != null) {
            goodsFilter.buildBrandIds(brandFilter);
            goodsFilter.buildCategoryIds(classifyFilter);
        }
    }

    /**
     * 加载商品列表
     */
    private void loadGoodsList() {

        // Runs before the request reads getBrandIds and getCategoryIds; otherwise the ids from the
        // previous filters would be sent.
        syncFilters();

        showLoading();

        apiService.getGoodsList(UserUtils.getToken(getActivity()),
                pageIndex,
                this.tagId,
                this.sortType,
                goodsFilter.getBrandIds(),
                goodsFilter.getCategoryIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<List<GoodsEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that disposeAll in onDestroyView can cancel a request
                        // still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse<List<GoodsEntity>> o) {
                        handleResponse(o);
                    }

                    public void handleResponse(JsonResponse<List<GoodsEntity>> json) {
                        // Only error_code 0 with data replaces goodsList. An empty list is not
                        // passed to showGoods, so the grid stays as refresh cleared it.
                        if (json.getError_code() == 0 && json.getData() != null) {
                            goodsList = json.getData();

                            if (goodsList != null) {
                                if (goodsList != null && !goodsList.isEmpty()) {
                                    showGoods(goodsList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onComplete after onError, so the empty text is not
                        // updated on this path.
                        dismissLoading();
                        showToast(getString(R.string.network_err));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        updateEmptyView();
                    }
                });

    }

    /**
     * With no adapter yet, the empty text is hidden.
     */
    private void updateEmptyView() {
        if (goodsAdapter != null && goodsAdapter.getItems().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * 显示商品
     */
    private void showGoods(List<GoodsEntity> goods) {
        // Replaces the rows rather than appending to them.
        goodsAdapter.clear();
        goodsAdapter.addItems(goods);
        updateEmptyView();
    }


    @Override
    public void onDestroyView() {
        // Cancels pending requests before the views go. onCreate does not run again when only the
        // view is recreated, so a rebuilt view loads without the argument filters unless they are
        // set again.
        disposeAll();
        this.brandFilter.clear();
        this.classifyFilter.clear();
        super.onDestroyView();
    }

    public GoodsPresenter getGoodsFilter() {
        return goodsFilter;
    }

    /**
     * Needed before onActivityCreated's first refresh, since loadGoodsList and the row binding
     * both read the presenter.
     */
    public void setGoodsFilter(GoodsPresenter goodsFilter) {
        this.goodsFilter = goodsFilter;
    }
}
