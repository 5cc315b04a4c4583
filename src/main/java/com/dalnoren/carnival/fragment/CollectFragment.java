/*
 * Shows the user's collected goods in a swipe-to-refresh list. Rows can be selected one by one or
 * all at once, deleted, or sent to a store picker dialog from the buy button. Goods come from
 * apiService.getCollectList and replace goodsList, which the adapter callbacks index by position.
 * The adapter is created once, on the first showGoods, and gets its delete listener then.
 * Selection lives in selectedGoods, keyed by goods id, and each change is pushed to the adapter
 * with setSelectedMap; allSelectLayout's tag (1 or 2) says whether all rows are selected, and
 * updateSelectIcon draws it. The store list is fetched once the view exists and becomes
 * storePopup, and an EventBus event can empty the list or drop one id and reload.
 */
package com.dalnoren.carnival.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.CollectAdapter;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.HtmlUtils;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CityDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row callbacks from CollectAdapter; onItemClick and onItemChecked are empty here, so
 * only content taps and selection taps do anything.
 */
public class CollectFragment extends BaseFragment implements CollectAdapter.OnItemActionListener, CityDialog.CityItemListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CollectAdapter goodsAdapter;
    private TextView emptyView;
    // tag 1: not everything selected, tag 2: everything selected
    private LinearLayout allSelectLayout;
    private ImageView selectImage;
    /**
     * Stays null until loadStoreList succeeds; while it is null, the buy button starts a store
     * fetch instead of showing a dialog.
     */
    private CityDialog storePopup;
    /**
     * Replaced wholesale by each successful load. Adapter positions from callbacks are looked up
     * here, so it has to line up with the adapter's rows.
     */
    private List<GoodsEntity> goodsList = new ArrayList<GoodsEntity>();
    /**
     * 用来存放选中的商品ID 如果存在表示选中 相反反之
     */
    private HashMap<Integer, Integer> selectedGoods = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(View view) {
    }

    /**
     * Casts the host to MainActivity to reach its component and inject this fragment; under any
     * other host activity the cast throws ClassCastException.
     */
    @Override
    protected void initData() {
         ((MainActivity)getActivity()).injectComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // any container.
        View view = inflater.inflate(R.layout.collect_fragment_layout, null);
        initView(view);
        // Posting defers the store request until the current main-thread message, which includes
        // this view creation, has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
               loadStoreList();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until some load has shown goods, so each resume until then shows the
        // spinner and loads. Afterwards, reloads come from onHiddenChanged, pull to refresh and
        // events.
        if (goodsAdapter == null) {
            showLoading();
            loadGoods();
        }
        // Umeng page tracking; onPause ends the same page name.
        MobclickAgent.onPageStart("CollectFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CollectFragment");
    }

    /**
     * With a fetched list, builds the dialog but does not show it. With null, shows the spinner
     * and fetches stores; on success that fetch calls back here with the list.
     */
    private void showStorePopup(ArrayList<StoreEntity> stores) {

        if (stores != null) {
            storePopup = new CityDialog(getActivity())
                    .build()
                    .setCities(stores);
        } else {
            showLoading();
            loadStoreList();
        }
    }

    private void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        emptyView = (TextView) view.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGoods();
            }
        });

        allSelectLayout = (LinearLayout) view.findViewById(R.id.line_all);
        // Starts in the not-all-selected state. The tag is read back as an Integer and unboxed by
        // the click handler and updateSelectIcon.
        allSelectLayout.setTag(1);
        selectImage = (ImageView) view.findViewById(R.id.collect_sel);

        allSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On an empty list select-all does nothing, so the tag cannot reach 2 with no
                // rows.
                if (goodsList.isEmpty()) return;

                // Tag 1 selects every row and flips to 2; tag 2 clears the selection and flips
                // back to 1.
                if ((int) allSelectLayout.getTag() == 1) {
                    selectAll();
                    allSelectLayout.setTag(2);
                } else {
                    clearSelection();
                    allSelectLayout.setTag(1);
                }
                updateSelectIcon();

            }
        });

        view.findViewById(R.id.collect_go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While storePopup is null, a tap only starts the fetch that builds the dialog,
                // and showing it takes another tap.
                if (selectedGoods.isEmpty()) {
                    showToast(getResString(R.string.no_select_goods));
                } else {
                    if (storePopup != null) {
                        MobclickAgent.onEvent(getActivity(),"want_by");
                        storePopup.show();
                    } else {
                        showStorePopup(null);
                    }
                }
            }
        });
    }

    private void updateSelectIcon() {
        if ((int) allSelectLayout.getTag() == 1) {
            selectImage.setImageResource(R.drawable.icon_select);
        } else {
            selectImage.setImageResource(R.drawable.icon_select_pre);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again.
        if (!hidden) {
            loadGoods();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EntityHolders.PositionHolder holder) {
        // A value of -1 empties the list and the selection. Any other value is treated as a goods
        // id: it is dropped from the selection and the list is reloaded.
        if (holder.getValue() == -1) {
            goodsList.clear();
            showGoods(goodsList);
            clearSelection();
        } else {
            if (this.selectedGoods.containsKey(holder.getValue())) {
                this.selectedGoods.remove(holder.getValue());
            }

            // Once the last selected id is gone, select-all is switched off so its icon matches.
            // The reload then clears the selection fully on HTTP success.
            if (this.selectedGoods.isEmpty()) {
                allSelectLayout.setTag(1);
                updateSelectIcon();
            }
            this.loadGoods();
        }
    }

    /**
     * Called once, when showGoods creates the adapter. The bounds check drops positions that no
     * longer exist in goodsList.
     */
    private void bindAdapterListener() {
        goodsAdapter.setDeleteListener(new CollectAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {

                if (position >= 0 && position < goodsList.size())
                    deleteGoods(position);


            }
        });
    }

    /**
     * Cancels the collect entry for the row at pos by its coid. Only an HTTP success with
     * error_code 0 removes the row; any other reply or a failure just dismisses the spinner. pos
     * is read again inside the callback, so it refers to whatever goodsList holds at that index
     * when the reply arrives.
     */
    public void deleteGoods(final int pos) {

        loadingDialog.setLoadingText("删除中...");
        showLoading();

        apiService.cancelCollect(UserUtils.getToken(getActivity()),
                goodsList.get(pos).getCoid())
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        dismissLoading();
                        if (response.isSuccessful() && response.body().getError_code() == 0) {
                            // Runs before removeAt, so a selected entry at pos leaves the selection.
                            if (selectedGoods.containsKey(goodsList.get(pos).getGoodsid()))
                                toggleSelection(pos);
                            goodsAdapter.removeAt(pos);
                            LoggerUtil.e(goodsAdapter.getItemCount()+"=="+goodsList.size());
                            // Shows the empty text when this removal leaves no rows.
                            updateEmptyView();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    private void loadGoods() {
        apiService.getCollectList(UserUtils.getToken(getActivity()))
                .enqueue(new Callback<JsonResponse<List<GoodsEntity>>>() {
                    @Override
                    public void onResponse(Call<JsonResponse<List<GoodsEntity>>> call,
                                           Response<JsonResponse<List<GoodsEntity>>> response) {
                        // Both the pull-to-refresh spinner and the loading dialog stop on every
                        // reply, so neither stays up after a server error.
                        swipeRefreshLayout.setRefreshing(false);
                        dismissLoading();

                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getError_code() == 0) {
                                // With no list the shown one stays, and goodsList still indexes it.
                                if (response.body().getData() != null) {
                                    goodsList = response.body().getData();
                                    showGoods(goodsList);
                                }
                            }
                            // Any HTTP success clears the selection, even with a non-zero
                            // error_code. Before an adapter exists, clearSelection only resets the
                            // tag and icon.
                            clearSelection();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonResponse<List<GoodsEntity>>> call, Throwable t) {
                        dismissLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        showToast("网络错误");
                    }
                });

    }

    private void updateEmptyView() {
        if (goodsAdapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates the adapter with this list and attaches the delete listener; later
     * calls pass the new list to setGoods. Either way, the empty text follows the adapter's count.
     */
    private void showGoods(List<GoodsEntity> goods) {

        if (goodsAdapter == null) {
            goodsAdapter = new CollectAdapter(getActivity(), goods, this);
            recyclerView.setAdapter(goodsAdapter);
            bindAdapterListener();
        } else {
            goodsAdapter.setGoods(goods);
        }
        updateEmptyView();
    }


    /**
     * Opens the goods web page. The URL is the info url, then HtmlUtils.checkUrl's result for it,
     * then isApp=1 and the user's token; goodsId travels as a string.
     */
    @Override
    public void onItemContentClick(View itemView, int pos) {

        GoodsEntity g = goodsList.get(pos);

       String token = UserUtils.getToken(getActivity());

        String url = g.getInfo_url() + HtmlUtils.checkUrl(g.getInfo_url()) +
                "isApp=1&token=" + token;
        startActivity(new Intent(getActivity(), GoodsWebInfoActivity.class)
                .putExtra("url", url)
                .putExtra("title", "商品详情")
                .putExtra("shareUrl", g.getShareurl())
                .putExtra("goodsId", "" + g.getGoodsid()));
    }

    @Override
    public void onItemSelect(View itemView, int pos) {
        toggleSelection(pos);
    }

    /**
     * Flips one row's membership, using its goods id as both key and value. Adding a row that
     * brings the size to goodsList.size() turns select-all on. For 3 rows all selected,
     * deselecting one leaves 2, which differs from the 3 adapter rows, so the tag returns to 1.
     * The map is pushed to the adapter after every change.
     */
    private void toggleSelection(int pos) {

        if (selectedGoods.containsKey(goodsList.get(pos).getGoodsid())) {
            selectedGoods.remove(goodsList.get(pos).getGoodsid());

            // Any deselection leaves the list not wholly selected, so select-all is off again.
            if (selectedGoods.isEmpty() || selectedGoods.size() != goodsAdapter.getItemCount()) {
                allSelectLayout.setTag(1);
                updateSelectIcon();
            }

        } else {
            selectedGoods.put(goodsList.get(pos).getGoodsid(), goodsList.get(pos).getGoodsid());
            if (selectedGoods.size() == goodsList.size()) {
                allSelectLayout.setTag(2);
                updateSelectIcon();
            }
        }
        goodsAdapter.setSelectedMap(selectedGoods);
    }

    @Override
    public void onItemClick(View itemView, int pos) {

    }

    @Override
    public void onItemChecked(View itemView, int pos) {
    }

    /**
     * Rebuilds the selection from scratch over the adapter's row count, reading ids from goodsList
     * at the same positions. The caller sets the tag.
     */
    private void selectAll() {
        this.selectedGoods.clear();
        for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
            selectedGoods.put(goodsList.get(i).getGoodsid(), goodsList.get(i).getGoodsid());
        }
        goodsAdapter.setSelectedMap(selectedGoods);
    }

    /**
     * The adapter check covers loads that reply before any goods were shown, when no adapter
     * exists yet.
     */
    private void clearSelection() {
        this.selectedGoods.clear();
        this.allSelectLayout.setTag(1);
        updateSelectIcon();
        if (goodsAdapter != null) {
            goodsAdapter.setSelectedMap(selectedGoods);
        }
    }

    /**
     * Success needs HTTP success, a body and error_code 0. The data is cast to ArrayList because
     * showStorePopup takes one, and a null list goes into showStorePopup's fetch branch. A failure
     * shows the network error string.
     */
    public void loadStoreList() {
        apiService.getStoreList().enqueue(new Callback<JsonResponse<List<StoreEntity>>>() {
            @Override
            public void onResponse(Call<JsonResponse<List<StoreEntity>>> call, Response<JsonResponse<List<StoreEntity>>> response) {
                dismissLoading();
                if (response.isSuccessful() && response.body() != null
                        && response.body().getError_code() == 0) {
                    ArrayList<StoreEntity> stores = (ArrayList<StoreEntity>) response.body().getData();
                    showStorePopup(stores);
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<List<StoreEntity>>> call, Throwable t) {
                dismissLoading();
                showToast(getResources().getString(R.string.network_err));
            }
        });
    }

}
