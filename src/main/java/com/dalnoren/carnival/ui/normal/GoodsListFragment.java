/*
 * Shows a two-column grid of goods fetched from the API with the current filters, and opens a web
 * detail page when an item is tapped. The host fills the filter fields through the setters and
 * then calls refreshGoods. refreshGoods clears the grid, pushes the brand and classify maps into
 * the presenter and requests the list. The response replaces the adapter's items on the main
 * thread, and the empty view follows the adapter's size. The host must be a NormalGoodsActivity,
 * and a presenter must be set before any request, because requestGoods reads the filter ids back
 * from it.
 */
package com.dalnoren.carnival.ui.normal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dalnoren.carnival.widget.listener.RecyclerScrollListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListFragment extends BaseFragment {

    private TextView emptyView;
    /**
     * Built in initViews and null until then; refreshGoods and updateEmptyView check for that.
     */
    private QuickAdapter goodsAdapter;
    /**
     * Null until initViews runs, which is why scrollToTop checks it.
     */
    RecyclerView recyclerView;

    /**
     * Supplies the brand names for the item text and holds the filter ids that are sent with each
     * request.
     */
    private NormalPagePresenter presenter;

    /** 品牌筛选key*/
    private final static String KEY_BRAND = "brand";
    /** 分类筛选key*/
    private final static String KEY_CLASSIFY = "classify";

    /** 请求标识*/
    private final static String KEY_TAG = "tag";
    /** 排序key*/
    private final static String KEY_SORT = "sort";
    /** 商品类型筛选key*/
    private final static String KEY_TYPE = "type";

    /** 品牌过滤集合*/
    private HashMap<Integer, Integer> brandFilters = new HashMap<>();
    /** 分类过滤集合*/
    private HashMap<Integer, Integer> classifyFilters = new HashMap<>();

    /** 请求标识*/
    public int tag = 0;
    /** 当前页*/
    public int page = 1;
    /** 排序*/
    public int sort = 0;
    /** 商品类型*/
    public int type = 1;
    /** 搜索关键字*/
    public String keyword = "";
    /** 折扣*/
    private int discount = 10;
    /** 最大价格, 默认是0*/
    private String priceMax = "0";
    /** 最小价格，默认是0*/
    private String priceMin = "0";

    /** 入参--品牌id*/
    private int brandId = 0;

    /**
     * Holds the data of the last successful response. The click handler indexes into it by adapter
     * position, so it must hold the same items the adapter shows.
     */
    private List<GoodsEntity> goodsList = new ArrayList<>();

    /**
     * Returns the live map, not a copy, so a caller's changes reach the next request.
     */
    public HashMap<Integer, Integer> getBrandFilters() {
        return brandFilters;
    }

    /**
     * Copies the entries into the existing map instead of keeping the caller's map. The map
     * returned by getBrandFilters stays the same object, and later changes to the argument do not
     * leak in.
     */
    public void setBrandFilters(HashMap<Integer, Integer> brandFilters) {
        this.brandFilters.clear();
        this.brandFilters.putAll(brandFilters);
    }

    public HashMap<Integer, Integer> getClassifyFilters() {
        return classifyFilters;
    }

    /**
     * Follows the same copy-in rule as setBrandFilters.
     */
    public void setClassifyFilters(HashMap<Integer, Integer> classifyFilters) {
        this.classifyFilters.clear();
        this.classifyFilters.putAll(classifyFilters);
    }

    /**
     * Like the other setters below, this only stores the value; nothing reloads until refreshGoods
     * runs.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getRequestTag() {
        return tag;
    }

    public void setRequestTag(int tag) {
        this.tag = tag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    /**
     * Does nothing before initViews.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Packs the starting filters into the arguments so they survive fragment recreation; onCreate
     * unpacks them. The classify map travels as a Serializable.
     */
    public static GoodsListFragment newInstance(int brandId, HashMap<Integer, Integer> classifyId,
                                                int tag, int sort, int type) {
        GoodsListFragment f = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_BRAND, brandId);
        args.putSerializable(KEY_CLASSIFY, classifyId);
        args.putInt(KEY_TAG, tag);
        args.putInt(KEY_SORT, sort);
        args.putInt(KEY_TYPE, type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: tag 0, sort 0, type 1 and empty filter maps.
        if (getArguments() != null) {
            brandId = getArguments().getInt(KEY_BRAND);
            // Reads back the map stored by newInstance; a null map leaves classifyFilters empty.
            HashMap<Integer, Integer> classify = (HashMap<Integer, Integer>) getArguments().getSerializable(KEY_CLASSIFY);
            if (classify != null) {
                classifyFilters.putAll(classify);
            }
            // A brand id of 0 means no brand filter. Any other id is stored as both key and value,
            // so brand 7 gives {7=7}.
            if (brandId != 0) {
                brandFilters.put(brandId, brandId);
            }
            tag = getArguments().getInt(KEY_TAG);
            sort = getArguments().getInt(KEY_SORT);
            type = getArguments().getInt(KEY_TYPE);
        }
    }

    /**
     * Injection casts the host to NormalGoodsActivity, so any other host throws ClassCastException
     * here.
     */
    @Override
    protected void initData() {
        ((NormalGoodsActivity)getActivity()).injectComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the adapter must exist before refreshGoods clears the adapter and updates the
        // empty view. The dialog must also be configured before requestGoods shows it.
        initViews();
        initLoadingDialog();
        refreshGoods();
    }

    /**
     * A touch outside does not dismiss the dialog, so it stays up until the request finishes or
     * fails.
     */
    private void initLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initViewsAndEvents(View contentView) {

    }

    private void initViews() {
        emptyView = (TextView) getView().findViewById(R.id.text_empty);
        recyclerView = (RecyclerView) getView().findViewById(R.id.goods_recycler);

        // Every item uses the same grid layout and view type 0, so the adapter works as a
        // single-type list.
        MultiItemTypeSupport<GoodsEntity> multiItemSupport = new MultiItemTypeSupport<GoodsEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_grid_normal_goods;
            }

            @Override
            public int getItemViewType(int position, GoodsEntity goods) {
                return 0;
            }
        };
        goodsAdapter = new QuickAdapter<GoodsEntity>(getActivity(), multiItemSupport, null) {
            @Override
            protected void convert(QuickViewHolder holder, GoodsEntity goods, int position) {
                GlideUtils.LoadImgThumbnail(activity, goods.getThumb(), holder.getImageView(R.id.goods_grid_img));

                // Brand 11 shows only the goods name. Any other brand puts the presenter's brand
                // name for that id in front of the name. Both texts begin with eight tab
                // characters.
                if (goods.getBrand() == 11){
                    holder.setText(R.id.goods_grid_brand, "\t\t\t\t\t\t\t\t"+goods.getName());
                }else {
                    holder.setText(R.id.goods_grid_brand, "\t\t\t\t\t\t\t\t"+presenter.getBrandNames().get(goods.getBrand()) + goods.getName());
                }

                // The struck-through original price is hidden first, so a recycled holder from a
                // discounted item does not keep showing it.
                holder.getTextView(R.id.goods_discount_price).setVisibility(View.GONE);
                holder.getTextView(R.id.goods_discount_price).setPaintFlags(TextPaint.STRIKE_THRU_TEXT_FLAG| TextPaint.ANTI_ALIAS_FLAG);

                // A non-zero shelves price marks a discounted listing. The original price shows
                // struck through and the shelves price becomes the main price; for example shelves
                // 80 with original 100 shows ¥ 100 crossed out beside ¥ 80. The sold-out overlay
                // below shows only when shelvesid is non-zero and shelves_count is 0 or less.
                if (goods.getShelves_price() != 0){
                    holder.getTextView(R.id.goods_discount_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.goods_discount_price, "\u00a5 " +goods.getShelves_original_price());
                    holder.setText(R.id.goods_grid_price, "\u00a5 "+goods.getShelves_price());
                }else {
                    holder.setText(R.id.goods_grid_price, "\u00a5 "+goods.getPrice());
                }

                //显示商品售罄状态
                holder.getView(R.id.goods_layout_soldout).setVisibility((goods.getShelvesid() == 0 ||
                        goods.getShelves_count() > 0) ? View.INVISIBLE : View.VISIBLE);
            }
        };

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The detail URL gets isApp=1 and the user's token appended. A URL without a query
                // gets "?" before them, and one that already has a query gets "&".
                String token = UserUtils.getToken(getActivity());
                String separator = getUrlSeparator(goodsList.get(position).getInfo_url());
                String url = goodsList.get(position).getInfo_url() + separator + "isApp=1&token="+token;

                // The page title, the share URL and the goods id as a string travel as extras
                // along with the built URL.
                startActivity(new Intent(getActivity(), GoodsWebInfoActivity.class).putExtra("url", url)
                        .putExtra("title", "商品详情")
                        .putExtra("shareUrl",goodsList.get(position).getShareurl())
                        .putExtra("goodsId",""+goodsList.get(position).getGoodsid()));
            }
        });

        // Two columns with 12dp spacing both ways, converted to pixels for the screen density.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemGridDecoration(MeasureUtils.dp2px(getActivity(), 12), MeasureUtils.dp2px(getActivity(), 12)));
        recyclerView.setAdapter(goodsAdapter);

        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrolledToBottom() {

            }

            @Override
            public void onScrollStarted() {
                // Image requests are paused for as long as a scroll lasts; of the listener's
                // callbacks, only start and stop do anything.
                GlideApp.with((Context) activity).pauseRequests();
            }

            @Override
            public void onScrollStopped() {
                // Glide refuses to start loads for a destroyed activity, so requests resume only
                // while it is alive.
                if (!getActivity().isDestroyed()) {
                    GlideApp.with((Context) activity).resumeRequests();
                }
            }
        });
    }

    /**
     * Clears the grid first, so old items never show during a new request. When tag is -1 and the
     * stored user has neither a grade nor VIP status, no request is made: the empty view shows and
     * ToolUtils.showTimeMsg runs instead.
     */
    public void refreshGoods() {
        if (goodsAdapter != null) {
            goodsAdapter.clear();
        }
        if (tag == -1 && TextUtils.isEmpty(UserUtils.getStringKey(getActivity(), UserUtils.GRADE)) && !UserUtils.getKey(getActivity(), UserUtils.ISVIP)) {
            updateEmptyView();
            ToolUtils.showTimeMsg(getActivity());
        } else {
            requestGoods();
        }
    }

    /**
     * Only checks for a "?" anywhere in the URL: "p.html" gives "?", while "p.html?id=3" gives
     * "&". A null URL throws NullPointerException.
     */
    private String getUrlSeparator(String url){
        if (url.contains("?")){
            return "&";
        }else {
            return "?";
        }
    }

    /**
     * Copies the current maps into the presenter, and requestGoods reads them back as id
     * parameters. This is skipped when no presenter is set.
     */
    private void pushFilters() {
        if (this.presenter != null) {
            this.presenter.updateBrandIds(brandFilters);
            this.presenter.updateGenderIds(classifyFilters);
        }
    }

    private void requestGoods() {
        pushFilters(); //推送筛选条件
        showLoading();
        // The call runs on the IO scheduler and delivers on the main thread, so the callbacks
        // below may touch views.
        apiService.getGoodsListV5(UserUtils.getToken(getActivity()), page, tag, sort,
                presenter.getBrandIds(),
                presenter.getGenderIds(),
                keyword, type, discount, priceMax, priceMin)
                .subscribeOn(Schedulers.io()) //网络请求在子线程
                .observeOn(AndroidSchedulers.mainThread()) //返回数据在主线程中
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that disposeAll in onDestroyView can cancel an in-flight
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonResponse<List<GoodsEntity>>) o);
                    }

                    public void handleResponse(JsonResponse<List<GoodsEntity>> jsonResponse) {
                        // Only error code 0 with non-null data counts as success. Any other
                        // response leaves the grid as refreshGoods left it, which is empty. An
                        // empty list is stored but not shown, and onComplete then reveals the
                        // empty view.
                        if (jsonResponse.getError_code() == 0 && jsonResponse.getData() != null) {
                            goodsList = jsonResponse.getData();
                            if (goodsList != null && !goodsList.isEmpty()) {
                                showGoods(goodsList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog closes and a network-error toast shows; the
                        // empty view is left as it was.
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
     * The empty text is visible only when the adapter exists and holds no items.
     */
    private void updateEmptyView() {
        if (goodsAdapter != null && goodsAdapter.getItems().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the items instead of appending, so each response stands for the whole list.
     */
    private void showGoods(List<GoodsEntity> goods_list) {
        goodsAdapter.clear();
        goodsAdapter.addItems(goods_list);
        updateEmptyView();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        // Requests are disposed with the view, so no late response lands after teardown.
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

    public NormalPagePresenter getPresenter() {
        return presenter;
    }

    /**
     * Must be set before the first request, because requestGoods dereferences the presenter when
     * it builds the call.
     */
    public void setPresenter(NormalPagePresenter presenter) {
        this.presenter = presenter;
    }
}
