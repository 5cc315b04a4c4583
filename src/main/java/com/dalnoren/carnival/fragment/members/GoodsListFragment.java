/*
 * Shows a two-column grid of goods filtered by brand, category, tag, sort and keyword, and reloads
 * it from the API each time refresh runs. newInstance packs the filters into arguments, onCreate
 * unpacks them into the two selection maps and the int fields, and onActivityCreated builds the
 * grid and then calls refresh. loadGoods has the shared presenter turn the selection maps into
 * comma-joined id strings and sends them with the user token; a successful non-empty reply
 * replaces the adapter's items. Item binding and loading both read the presenter, and a tapped
 * item is posted as a sticky event before GoodsInfoActivity is opened through viewDisplay.
 */
package com.dalnoren.carnival.fragment.members;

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
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.GlideApp;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SpaceItemGridDecoration;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.recycler.RecyclerScrollListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores the filters and onCreate reads them back.
     */
    private static final String BRAND_KEY = "brand";
    private static final String CLASSIFY_KEY = "classify";
    private static final String TAG_KEY = "tag";
    private static final String SORT_KEY = "sort";

    /**
     * Only the keys of this map reach the request, joined by the presenter's updateBrandIds;
     * onCreate stores the argument brand as both key and value.
     */
    private HashMap<Integer, Integer> brandSelected = new HashMap<>();
    /**
     * As with brands, only the keys are used: updateGenderIds joins them, and an empty map makes
     * it send every men's and women's id.
     */
    private HashMap<Integer, Integer> classifySelected = new HashMap<>();
    public int tag = 0;
    /**
     * tag, page and sort are sent unchanged in every request; page is not changed in this class,
     * so each load here asks for page 1.
     */
    public int page = 1;
    public int sort = 0;
    /**
     * Sent as the empty string when no search text was set.
     */
    private String keyword = "";
    /**
     * The brand passed to newInstance; 0 means no brand is preselected.
     */
    private int brandId = 0;


    /**
     * Returns the live map, not a copy, so changes made through it are used by the next load.
     */
    public HashMap<Integer, Integer> getBrandSelected() {
        return brandSelected;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Copies into the existing map instead of replacing it, so a map already returned by
     * getBrandSelected stays the live one; passing that same map keeps it. A null argument throws.
     */
    public void setBrandSelected(HashMap<Integer, Integer> brandSelected) {
        if (this.brandSelected != brandSelected) {
            this.brandSelected.clear();
            this.brandSelected.putAll(brandSelected);
        }
    }

    public HashMap<Integer, Integer> getClassifySelected() {
        return classifySelected;
    }

    /**
     * Same copy rule as setBrandSelected: passing the map from getClassifySelected keeps it.
     */
    public void setClassifySelected(HashMap<Integer, Integer> classifySelected) {
        if (this.classifySelected != classifySelected) {
            this.classifySelected.clear();
            this.classifySelected.putAll(classifySelected);
        }
    }

    /**
     * Called getGoodsTag because Fragment already has a getTag that returns its string tag.
     */
    public int getGoodsTag() {
        return tag;
    }

    /**
     * Like setSort, this only takes effect on the next refresh.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    private QuickAdapter adapter;

    private List<GoodsEntity> goods = new ArrayList<>();

    /**
     * Pass brand 0 for no preselected brand; a null classify is stored as null and onCreate then
     * leaves the category selection empty.
     */
    public static GoodsListFragment newInstance(int brand, HashMap<Integer, Integer> classify, int tag, int sort) {

        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(BRAND_KEY, brand);
        bundle.putSerializable(CLASSIFY_KEY, classify);
        bundle.putInt(TAG_KEY, tag);
        bundle.putInt(SORT_KEY, sort);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != getArguments()) {

            // Bundle.getInt yields 0 for a missing key, which the check below treats as no brand.
            brandId = getArguments().getInt(BRAND_KEY);
            // Copies the argument's map into the field's own, so the caller's map is never cleared
            // here; no classify map stored leaves the field empty.
            if (getArguments().getSerializable(CLASSIFY_KEY) != null) {
                classifySelected.putAll((HashMap<Integer, Integer>) getArguments().getSerializable(CLASSIFY_KEY));
            }
            // For example brand 5 becomes the entry 5→5; brand 0 adds nothing, so updateBrandIds
            // then falls back to all brands.
            if (brandId != 0) {
                brandSelected.put(brandId, brandId);
            }
            tag = getArguments().getInt(TAG_KEY);
            sort = getArguments().getInt(SORT_KEY);
        }
    }

    /**
     * Fills the injected fields such as apiService and viewDisplay through the host's component;
     * the cast throws ClassCastException under any activity other than MainActivity.
     */
    @Override
    protected void initData() {
        ((MainActivity) getActivity()).injectComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as Fragment requires; the framework adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    protected void initViewsAndEvents(View root) {
    }


    /**
     * Runs once the view exists, so initViews can find its children through getView(), and refresh
     * then starts the first load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        refresh();
    }

    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Made visible by updateEmptyView when a finished load leaves the adapter with no items.
     */
    private TextView emptyView;

    RecyclerView recyclerView;

    private void initViews() {

        emptyView = (TextView) getView().findViewById(R.id.text_empty);
        recyclerView = (RecyclerView) getView().findViewById(R.id.goods_recycler);

        // A single view type: every position uses item_grid_goods.
        MultiItemTypeSupport<GoodsEntity> support = new MultiItemTypeSupport<GoodsEntity>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_grid_goods;
            }

            @Override
            public int getItemViewType(int position, GoodsEntity goodsEntity) {
                return 0;
            }
        };

        // Starts with no list; rows arrive only through showGoods, which clears and then adds the
        // latest response.
        adapter = new QuickAdapter<GoodsEntity>(getActivity(), support, null) {

            @Override
            protected void convert(QuickViewHolder holder, GoodsEntity item, int position) {

                GlideUtils.LoadImgThumbnail(activity, item.getThumb(), holder.getImageView(R.id.goods_grid_img));

                // Brand id 11 shows the bare name; any other brand gets the presenter's brand name
                // prefixed with no space, e.g. entry 3→"B" and name "Coat" gives "BCoat".
                if (item.getBrand() == 11) {
                    holder.setText(R.id.goods_grid_brand, item.getName());
                } else {
                    holder.setText(R.id.goods_grid_brand, presenter.getBrandNames().get(item.getBrand()) + item.getName());
                }

                // Hidden and struck through on every bind, so a recycled row from a discounted
                // item never keeps its old visible price.
                holder.getTextView(R.id.goods_discount_price).setVisibility(View.GONE);
                holder.getTextView(R.id.goods_discount_price).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                // A nonzero shelves price shows two prices, e.g. original 100 and shelves 80 give
                // "¥ 100" struck through plus "¥ 80"; otherwise only the plain price appears.
                if (item.getShelves_price() != 0) {

                    holder.getTextView(R.id.goods_discount_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_discount_price, "¥ " + item.getShelves_original_price());
                    holder.setText(R.id.goods_grid_price, "¥ " + item.getShelves_price());
                } else {

                    holder.setText(R.id.goods_grid_price, "¥ " + item.getPrice());
                }
                // sold-out overlay only for shelved goods that have run out
                holder.getView(R.id.goods_layout_soldout).setVisibility(item.getShelvesid() == 0 || item.getShelves_count() > 0 ? View.INVISIBLE : View.VISIBLE);


            }
        };


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Posted sticky so the detail activity can read it after it starts; the flag is 1
                // when the goods has a shelves id and 0 otherwise, and it is read from the goods
                // list that the latest response filled.
                EventBus.getDefault().postSticky(new EntityHolders.GoodsHolder(goods.get(position), goods.get(position).getShelvesid() != 0 ? 1 : 0));
                viewDisplay.showActivity(activity, "GoodsInfoActivity");
            }
        });


        // Two columns with 12dp gaps both across and down.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(
                new SpaceItemGridDecoration(MeasureUtils.dp2px(getActivity(), 12), MeasureUtils.dp2px(getActivity(), 12)));

        recyclerView.setAdapter(adapter);


        // Only the start and stop callbacks act: image loads pause while the list scrolls and
        // resume when it stops.
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollStarted() {
                GlideApp.with((Context) activity).pauseRequests();
            }

            @Override
            public void onScrollStopped() {
                // Resuming is skipped once the activity is destroyed, since Glide rejects requests
                // tied to a destroyed activity.
                if (!getActivity().isDestroyed()) GlideApp.with((Context) activity).resumeRequests();
            }

            @Override
            public void onReachTop() {

            }

            @Override
            public void onReachBottom() {

            }
        });
    }


    /**
     * The adapter is null until initViews runs, so a call before that clears nothing but still
     * loads.
     */
    public void refresh() {

        if (adapter != null) {

            // Cleared before the check below, so stale rows vanish even when no load follows.
            adapter.clear();
        }
        // tag -1 lists members-only goods: skip loading for users without a grade or VIP status
        if (tag == -1 && TextUtils.isEmpty(UserUtils.getStringKey(getActivity(), UserUtils.GRADE)) && !UserUtils.getKey(getActivity(), UserUtils.ISVIP)) {

            return;
        }

        loadGoods();
    }

    /**
     * Must run before the request reads the presenter's id strings; with no presenter set it does
     * nothing.
     */
    private void pushFilters() {

        if (presenter != null) {

            presenter.updateBrandIds(brandSelected);
            presenter.updateGenderIds(classifySelected);
        }
    }

    private void loadGoods() {

        pushFilters();

        // Runs the call on the io scheduler and delivers results on the main thread, where the
        // callbacks update views.
        apiService.getGoodsListWithSearch(
                UserUtils.getToken(getActivity()),
                page, tag, sort, presenter.getBrandIds(),
                presenter.getGenderIds(), keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that disposeAll in onDestroyView cancels a request still
                        // in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(JsonResponse<List<GoodsEntity>> listJsonResponse) {
                        handleResponse(listJsonResponse);
                    }

                    private void handleResponse(JsonResponse<List<GoodsEntity>> listJsonResponse) {
                        // Only error code 0 with data counts; an empty list replaces goods but
                        // leaves the adapter as refresh cleared it.
                        if (listJsonResponse.getError_code() == 0 && listJsonResponse.getData() != null) {
                            goods = listJsonResponse.getData();
                            if (goods != null && !goods.isEmpty()) {
                                showGoods(goods);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // An error skips onComplete, so the empty view is not updated on this
                        // path.
                        dismissLoading();
                        showToast(getString(R.string.network_err));
                    }

                    @Override
                    public void onComplete() {

                        // Runs after onNext, so the empty text reflects whatever the response
                        // added.
                        dismissLoading();
                        updateEmptyView();
                    }
                });
    }

    /**
     * A null adapter counts as not empty, so the empty text stays hidden.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getItems().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showGoods(List<GoodsEntity> goods) {
        // Clearing before adding makes each response replace the rows rather than append to them.
        adapter.clear();
        adapter.addItems(goods);
        updateEmptyView();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view goes, so no callback touches a destroyed
        // view.
        disposeAll();
        // Both selections are emptied; only onCreate refills them from arguments, so a view
        // rebuilt without a new onCreate starts unfiltered unless the setters run.
        brandSelected.clear();
        classifySelected.clear();
        super.onDestroyView();
    }

    /**
     * Set by the presenter's bindFilters. Item binding and loadGoods dereference it, so it
     * must be set before goods are bound or loaded.
     */
    private GoodsListPresenter presenter;

    public GoodsListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }
}
