/*
 * Cart tab screen. It shows the presenter's cart rows in a RecyclerView and tracks checked rows by
 * cart id. It totals the checked rows and hands them to order submission as JSON through a sticky
 * EventBus post. The presenter fills the adapter through the CartContract.View methods. Selection,
 * the select-all tag and the total are kept in step by toggleItem, selectAll and clearSelection,
 * each of which ends by redrawing the rows. A title-bar toggle switches the rows between count
 * display and an editable amount stepper. Leaving edit mode pushes counts to the presenter and
 * schedules a sync.
 */
package com.dalnoren.carnival.ui.cart;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.entity.CartEntity;
import com.dalnoren.carnival.ui.GoodsInfo.GoodsWebInfoActivity;
import com.dalnoren.carnival.ui.home.MainActivity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.HtmlUtils;
import com.dalnoren.carnival.utils.JsonUtils;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.utils.lineItemDecoration;
import com.dalnoren.carnival.widget.AmountView;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */

public class CartFragment extends BaseFragment implements CartContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.title_bar)
    CarnivalTitleBar carnivalTitleBar;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.line_all)
    LinearLayout selectAllLayout;//全选
    @BindView(R.id.cart_sel)
    ImageView selectAllIcon;//全选图标

    @BindView(R.id.cart_total)
    TextView textViewCartTotal;//总价


    /**
     * Read in convert on every bind, so a change shows only after notifyDataSetChanged redraws the
     * rows.
     */
    private boolean editMode;//编辑模式

    private QuickAdapter adapter;

    //选中的项目Id
    private HashMap<String, String> selectedIds = new HashMap<>();
    /**
     * Keys and values are both the cart id. The map survives rebinding but is emptied by
     * clearSelection, which every refresh calls.
     */
    private HashMap<String, Integer> selectedCounts = new HashMap<>();

    @Inject
    CartPresenter presenter;
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.cart_fragment_layout;
    }


    /**
     * Posted 1500 ms after leaving edit mode, and removed again if edit mode is re-entered first,
     * so quick toggles do not sync.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LoggerUtil.e("runnable");
            presenter.syncCart();
        }
    };

    /**
     * The presenter used below comes from this injection; the cast throws ClassCastException if
     * the fragment is hosted by any activity other than MainActivity.
     */
    @Override
    protected void initData() {
        ((MainActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        presenter.attachView(this, disposables);
        // Must run before updateTotal, which reads adapter.getItems() and would fail on a null
        // adapter.
        initAdapter();
        initListeners();
        updateTotal();
    }

    public void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        carnivalTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode cancels a pending sync. Leaving it sends the edited counts
                // through updateCartCount and schedules syncCart 1500 ms later.
                editMode = !editMode;
                adapter.notifyDataSetChanged();
                if (editMode) {
                    carnivalTitleBar.setRightTitle(getString(R.string.carry_out));
                    handler.removeCallbacks(refreshRunnable);
                } else {
                    carnivalTitleBar.setRightTitle(getString(R.string.edit));
                    handler.postDelayed(refreshRunnable, 1500);
                    presenter.updateCartCount(adapter.getItems());
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CartFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CartFragment");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again, it drops the rows and the selection and reloads
        // the cart.
        if (!hidden) {
            onRefresh();
        }
    }

    private void initAdapter() {
        //1.Adapter

        adapter = new QuickAdapter<CartEntity>(activity, R.layout.item_cart, null) {
            @Override
            protected void convert(final QuickViewHolder holder, final CartEntity item, final int position) {
                // A brand value of 11 shows the name alone. Any other value n prefixes
                // getBrands()[n - 1], so brand 3 uses index 2.
                if (item.getBrand() == 11) {
                    holder.setText(R.id.cart_item_title, item.getName());
                } else {
                    holder.setText(R.id.cart_item_title, presenter.getBrands()[item.getBrand() - 1] + item.getName());
                }

                BGABadgeRadioButton rb_cart_sel = (BGABadgeRadioButton) holder.getView(R.id.cart_item_sel);
                AmountView amount_view = (AmountView) holder.getView(R.id.cart_amount_view);//编辑模式下显示
                GlideUtils.LoadImg(activity, item.getThumb(), holder.getImageView(R.id.cart_item_img));
                holder.setText(R.id.cart_item_tip, item.getSpecial_tip());


                //默认显示x1

                holder.getView(R.id.cart_count).setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);//购物车
                // The x-count label and the size label are shown when not editing. The amount
                // stepper, limited by the shelf stock count, takes their place in edit mode.
                holder.setText(R.id.cart_count, "x" + item.getCart_count());
                //编辑模式下显示

                //实时库存 X+ X-
                amount_view.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
                amount_view.setGoodsStorage(item.getShelves_current_count());

                //尺码
                holder.getTextView(R.id.cart_size).setVisibility(amount_view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                holder.setText(R.id.cart_size, item.getCart_size());

                //删除
                holder.getButton(R.id.cart_item_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteItem(item);
                    }
                });


                // A nonzero shelf price means a discount: the original price is drawn struck
                // through and grey, followed by the current price. Otherwise only the original
                // price is shown.
                if (item.getShelves_price() != 0) {
                    Spanned old = HtmlUtils.setHtml("<s><fonts size='" + MeasureUtils.dp2px(activity, 14) + "' color='#999999'>" + "¥" + item.getShelves_original_price() + "</fonts></s>&#160;&#160;&#160;" + "¥" + item.getShelves_price());
                    holder.getTextView(R.id.collect_item_price).setText(old);
                } else {
                    holder.getTextView(R.id.collect_item_price).setText("¥" + item.getShelves_original_price());
                }


                holder.getImageView(R.id.cart_item_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = UserUtils.getToken(getActivity());
                        // Whatever HtmlUtils.checkUrl returns for the info URL is placed between
                        // that URL and the appended isApp and token parameters.
                        String url = item.getInfo_url() + HtmlUtils.checkUrl(item.getInfo_url()) + "isApp=1&token=" + token;
                        startActivity(new Intent(getActivity(), GoodsWebInfoActivity.class).putExtra("url", url).putExtra("title", "商品详情").putExtra("shareUrl", item.getShareurl()).putExtra("goodsId", item.getGoodsid() + ""));
                    }

                });

                //是否选中
                rb_cart_sel.setChecked(selectedIds.containsKey(item.getCartid()));
                // Changes reported while the stepper is hidden are ignored. In edit mode the new
                // count is written only into the local item and the total is recomputed; the
                // server hears of it when edit mode is left.
                amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChanged(View view, int amount) {
                        //判断如果编辑模式
                        if (holder.getView(R.id.cart_amount_view).getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        item.setCart_count(amount);
                        updateTotal();
                    }
                });

                // Runs after the listener is attached, so the stepper starts at the item's current
                // cart count.
                amount_view.setAmount(item.getCart_count());

                rb_cart_sel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time to find the row in
                        // adapter.getItems().
                        onItemSelect(v, position);
                    }
                });

            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new lineItemDecoration(MeasureUtils.dp2px(activity, 1)));
        recyclerView.setAdapter(adapter);
        //初始化全选图标
        selectAllLayout.setTag(1);
        presenter.fetchCart();
    }

    public void onItemClick(View view, int position) {
    }


    @OnClick({R.id.cart_go_buy, R.id.line_all})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_all:
                // With no rows, a select-all click does nothing, so the tag cannot flip to 2 on an
                // empty cart.
                if (adapter.getItems().isEmpty()) return;
                if ((int) selectAllLayout.getTag() == 1) {
                    selectAll();
                } else {
                    clearSelection();
                }
                updateSelectAllIcon();
                break;
            case R.id.cart_go_buy:
                //判断是否登陆
                if (!UserUtils.isLogin(activity)) {
                    viewDisplay.showActivity(activity, "LoginActivity");
                    return;
                }
                //判等是否有选中商品
                if (selectedIds.isEmpty()) {
                    showToast(getString(R.string.no_select_goods));
                    return;
                }


                EventBus.getDefault().postSticky(new EntityHolders.StringHolder(JsonUtils.toCartEntityJSON(getSelectedItems())));
                //进入提交订单页面
                viewDisplay.showActivity(activity, "SubmitOrdersActivity");
                break;
        }
    }


    /**
     * Tag 1 shows icon_select; any other tag value shows icon_select_pre.
     */
    private void updateSelectAllIcon() {
        if ((int) selectAllLayout.getTag() == 1) {
            selectAllIcon.setImageResource(R.drawable.icon_select);
        } else {
            selectAllIcon.setImageResource(R.drawable.icon_select_pre);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.CartHolder cartHolder) {
        //购物车没有数据了
        if (cartHolder.getCart() == null) {
            adapter.clear();
            presenter.fetchCart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.PositionHolder holder) {
        // Only the value -1 clears the selection and the rows and shows the empty view; any other
        // position is ignored.
        if (holder.getValue() == -1) {
            clearSelection();
            adapter.clear();
            updateEmptyView();
        }
    }


    @Override
    public QuickAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void updateEmptyView() {
        // An empty cart also clears the selection, which resets the total to ¥0 and the select-all
        // tag to 1.
        if (adapter == null || adapter.getItems().isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            clearSelection();
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    public void onItemSelect(View v, int position) {
        toggleItem(position);
        updateTotal();
    }

    /**
     * Sums price × count over the checked rows, using the shelf price when it is nonzero and the
     * original price otherwise. The compound += converts each addition back to int. Example: a
     * checked row at 20 ×2 and one at 0 (original 15) ×1 give 40 + 15 = ¥55.
     */
    public void updateTotal() {
        int sum = 0;

        for (int i = 0; i < adapter.getItems().size(); i++) {
            CartEntity item = (CartEntity) adapter.getItems().get(i);
            if (selectedIds.containsKey(item.getCartid())) {
                //判断是否减价
                sum += (float) (item.getShelves_price() != 0 ? item.getShelves_price() : item.getShelves_original_price()) * item.getCart_count();
            }
        }

        Spanned spannedCartTotal = HtmlUtils.setHtml(getString(R.string.total) + "<strong><fonts size='" + MeasureUtils.dp2px(activity, 14) + "' color='#f66a2c'>" + "¥" + sum + "</fonts></strong>");

        textViewCartTotal.setText(spannedCartTotal);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    private void toggleItem(int position) {
        CartEntity entity = (CartEntity) adapter.getItems().get(position);
        // Unchecking any row resets the tag to 1. Checking the last unchecked row sets it to 2:
        // with 3 rows, the third check makes the size 3.
        if (selectedIds.containsKey((entity.getCartid()))) {
            selectedIds.remove(entity.getCartid());
            if (selectedIds.isEmpty() || selectedIds.size() != adapter.getItems().size()) {
                selectAllLayout.setTag(1);
                updateSelectAllIcon();
            }

        } else {
            selectedIds.put(entity.getCartid(), entity.getCartid());
            if (selectedIds.size() == adapter.getItems().size()) {
                selectAllLayout.setTag(2);//全选
                updateSelectAllIcon();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds the set from scratch from every adapter row, so ids left from rows that were
     * removed do not remain.
     */
    private void selectAll() {
        selectedIds.clear();
        selectAllLayout.setTag(2);//全选
        for (int i = 0; i < adapter.getItems().size(); i++) {
            selectedIds.put(((CartEntity) adapter.getItems().get(i)).getCartid(), ((CartEntity) adapter.getItems().get(i)).getCartid());
        }
        updateTotal();
        updateSelectAllIcon();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearSelection() {
        selectedIds.clear();
        selectAllLayout.setTag(1);
        updateTotal();
        updateSelectAllIcon();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onRefresh() {
        // The selection is cleared before the rows so the total reads ¥0 while the reload runs.
        clearSelection();
        if (adapter != null) {
            adapter.clear();
        }
        presenter.fetchCart();
    }


    @Override
    public List<CartEntity> getSelectedItems() {
        List<CartEntity> ret = new ArrayList<>();
        for (CartEntity item : (List<CartEntity>) adapter.getItems()) {
            if (selectedIds.containsKey(item.getCartid())) {
                ret.add(item);
            }
        }
        return ret;
    }

    @Override
    public void stopRefreshing() {
        // Only stops the spinner if it is running, so calls from a load not started by a swipe do
        // nothing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
