/*
 * Shows one section of the user's orders in a pull-to-refresh list and drives MineOrderPresenter
 * for it. The section number comes from the fragment arguments and is sent as the status filter.
 * Refresh resets the presenter's page to 1 and clears the list, load-more asks for the next page,
 * and showOrders appends pages until the list holds the reported total. Two row buttons map the
 * order's status to actions such as cancel, pay, logistics info or delete, and the cancel and
 * delete actions are confirmed by a dialog first. Removed orders trigger an IndexHolder event that
 * reloads the sections showing that status.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.BaseQuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.MineOrderBaseEntity;
import com.dalnoren.carnival.entity.MineOrderEntity;
import com.dalnoren.carnival.entity.OrderEntity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SpaceRightItemDecoration;
import com.dalnoren.carnival.utils.ViewDisplay;
import com.dalnoren.carnival.utils.lineItemDecoration;
import com.dalnoren.carnival.widget.AlertDialogBuilder;
import com.dalnoren.carnival.widget.StateTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaceholderFragment extends BaseFragment implements
        MineOrderContract.View, XRecyclerView.LoadingListener {
    private static final String SECTION_NUMBER_KEY = "section_number";

    @BindView(R.id.recyclerview)
    XRecyclerView xRecyclerView;

    /**
     * Holds MineOrderEntity rows; the presenter reads rows back from it by position for cancel and
     * delete.
     */
    private QuickAdapter orderAdapter;
    /**
     * Layout source for the nested goods lists, created once and shared by each row's goods
     * adapter.
     */
    private MultiItemTypeSupport<GoodsEntity> goodsItemType;
    /**
     * Read from the arguments in initViewsAndEvents; the value 0 also makes onEvent refresh on
     * every event.
     */
    int sectionNumber;
    @Inject
    MineOrderPresenter presenter;
    @Inject
    ViewDisplay viewDisplay;
    @BindView(R.id.empty)
    TextView tvEmpty;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; the section travels
     * in the arguments bundle, which is kept across recreation.
     */
    public PlaceholderFragment() {
    }

    /**
     * Only way a section number reaches the fragment; initViewsAndEvents reads it back with the
     * same key.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(SECTION_NUMBER_KEY, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injects presenter and viewDisplay through the hosting MineOrdersActivity's component, so the
     * host must be that activity and this must happen before initViewsAndEvents uses the
     * presenter.
     */
    @Override
    protected void initData() {
        ((MineOrdersActivity) getActivity()).injectComponent().inject(this);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Attached before anything can start a load, since loadOrders reads the section number
        // through this view.
        presenter.attachView(this, disposables);

        sectionNumber = getArguments().getInt(SECTION_NUMBER_KEY);

        // Every goods cell uses the same layout and view type 0.
        goodsItemType = new MultiItemTypeSupport<GoodsEntity>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recy_mine_order;
            }

            @Override
            public int getItemViewType(int position, GoodsEntity goodsEntity) {
                return 0;
            }
        };

        MultiItemTypeSupport<MineOrderEntity> orderAdapterType = new MultiItemTypeSupport<MineOrderEntity>() {

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_fragment_mine_order;
            }

            @Override
            public int getItemViewType(int position, MineOrderEntity mineOrderEntity) {
                return 0;
            }
        };

        // Built with no item list; rows arrive through addItems in showOrders.
        orderAdapter = new QuickAdapter<MineOrderEntity>(activity, orderAdapterType, null) {

            @Override
            protected void convert(QuickViewHolder holder, final MineOrderEntity item, final int position) {

                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_recycler);

                // Row views are recycled, so the horizontal layout manager and spacing decoration
                // are set only the first time; adding the decoration on every bind would stack the
                // spacing.
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.addItemDecoration(new SpaceRightItemDecoration(MeasureUtils.dp2px(activity, 8)));
                }

                // A new goods adapter is built on every bind from this order's goods list.
                QuickAdapter<GoodsEntity> goodsAdapter = new QuickAdapter<GoodsEntity>(activity, goodsItemType, item.getGoods()) {
                    @Override
                    protected void convert(QuickViewHolder holder, GoodsEntity item, int position) {
                        GlideUtils.LoadImg(activity, item.getThumb(), holder.getImageView(R.id.img));
                    }
                };
                goodsAdapter.setLimit(2);
                recyclerView.setAdapter(goodsAdapter);

                final StateTextView tvState = (StateTextView) holder.getTextView(R.id.item_mine_order_state);
                final StateTextView tvStateBtn = (StateTextView) holder.getTextView(R.id.item_mine_order_btn);
                final StateTextView tvStateBtn1 = (StateTextView) holder.getTextView(R.id.item_mine_order_btn1);
                holder.setText(R.id.item_mine_order_time, item.getCreatetime());
                // Example: an order with 3 goods shows the totals text, then 3, then the pieces
                // text.
                holder.setText(R.id.item_mine_order_num, getString(R.string.totals)
                        + item.getGoods().size() + getString((R.string.pieces)));
                // The state label and both buttons are all set from the same status value.
                tvState.setState(item.getStatus());
                holder.setText(R.id.item_mine_order_no, getString(R.string.order_number) + item.getOrder_no());
                holder.setText(R.id.item_mine_order_price, getString(R.string.total_price) + item.getPrice());
                tvStateBtn.setBtnState(item.getStatus());
                tvStateBtn1.setBtn1State(item.getStatus());

                // The row posts the order as a sticky event before opening the next screen, so
                // that screen still receives it when it subscribes later.
                holder.getView(R.id.item_re1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //showActivity详情
                        EventBus.getDefault().postSticky(new EntityHolders.MineOrderHolder(item));
                        viewDisplay.showActivity(activity, "OderGoodsListActivity");
                    }
                });

                // The buttons split the actions: this one goes to handleOrderAction, the other to
                // showStatusDialog, both with the order's status and the position from bind time.
                tvStateBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleOrderAction(item.getStatus(), position);
                    }
                });

                tvStateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击状态按钮
                        showStatusDialog(item.getStatus(), position);
                    }
                });
            }
        };

        //条目点击事件
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                // Sends the order number and this section as a sticky event, then opens the detail
                // screen by name.
                MineOrderEntity orderEntity = (MineOrderEntity) orderAdapter.getItem(p);
                //跳转详情
                LoggerUtil.e(orderAdapter.getItem(p).toString());
                EventBus.getDefault().postSticky(new EntityHolders.StringIntHolder(orderEntity.getOrder_no(), sectionNumber));
                viewDisplay.showActivity(activity, "OderInfoActivity");
            }
        });

        // Pull-to-refresh and load-more both call back into this fragment through the loading
        // listener set next.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreProgressStyle(25);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.addItemDecoration(new lineItemDecoration(MeasureUtils.dp2px(activity, 8)));
        xRecyclerView.setAdapter(orderAdapter);
    }

    //状态按钮点击处理
    public void showStatusDialog(int status, final int position) {
        // Only status 1 offers cancellation, behind a yes/no dialog; statuses 2 to 4 show an
        // information message, and any other status does nothing.
        switch (status) {
            case 1:
                new AlertDialogBuilder(activity)
                        .buildWithWidthRatio(0.7)
                        .setTitle(getString(R.string.prompt))
                        .setMessage(getString(R.string.whether_oreder_tip))
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress dialog opened here is closed by cancelOrder's
                                // onError or onComplete.
                                showProgressDialog();
                                presenter.cancelOrder(position);
                            }
                        }).show();
                break;
            case 2://待发货
            case 3:
            case 4:
                new AlertDialogBuilder(activity)
                        .buildWithWidthRatio(0.7)
                        .setMessage(getString(R.string.return_tips))
                        .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                        .show();
                break;
        }
    }

    public void handleOrderAction(int status, final int position) {
        // The row is looked up again by position, while its status is passed in separately.
        MineOrderEntity order = (MineOrderEntity) orderAdapter.getItem(position);
        // Example: status 3 or 4 with an empty logistics channel name shows the no-logistics
        // message, and with a name it shows courier and tracking number; a status outside 1 to 6
        // does nothing.
        switch (status) {
            case 1:
                //待付款
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.setOrderNo(order.getOrder_no());
                orderEntity.setAmount(order.getPrice());
                // Payment details travel as a sticky OrderHolder so the pay screen receives them
                // when it subscribes after starting.
                EventBus.getDefault().postSticky(new EntityHolders.OrderHolder(orderEntity));
                viewDisplay.showActivity(activity, "OrderPayActivity");
                break;
            case 2:
                //待发货
                new AlertDialogBuilder(activity)
                        .buildWithWidthRatio(0.7)
                        .setMessage(getString(R.string.no_logistics))
                        .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                        .show();
                break;
            case 3:
                //待收货
            case 4:
                // Statuses 3 and 4 both reach this check through the fall-through above.
                if (TextUtils.isEmpty(order.getLogistics().getChannel_name())) {
                    new AlertDialogBuilder(activity)
                            .buildWithWidthRatio(0.7)
                            .setMessageStyle(getString(R.string.no_logistics), null, 14)
                            .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                            .show();
                } else {
                    new AlertDialogBuilder(activity)
                            .buildWithWidthRatio(0.7)
                            .setMessageWithGravityAndSize(getString(R.string.courier_company)
                                            + order.getLogistics().getChannel_name()
                                            + getString(R.string.express_delivery_number)
                                            + order.getLogistics().getChannel_no()
                                    , 14, Gravity.LEFT)
                            .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                            .show();
                }
                break;
            case 5:
                //已完成
            case 6:
                //已关闭
                new AlertDialogBuilder(activity)
                        .buildWithWidthRatio(0.7)
                        .setTitle(getString(R.string.prompt))
                        .setMessage(getString(R.string.whether_delete_oreder))
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closed again by deleteOrder's onError or onComplete, as with
                                // cancel.
                                showProgressDialog();
                                presenter.deleteOrder(position);
                            }
                        }).show();
                break;
        }
    }

    /**
     * Runs on the main thread because onRefresh clears the adapter. Section 0 refreshes on every event;
     * other sections refresh only when the value matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.IndexHolder index) {
        if (index.getValue() == sectionNumber || sectionNumber == 0) {
            onRefresh();
        }
    }

    @Override
    public void removeOrderItem(int section, int position) {
        // The size check only guards an empty list; the empty view is updated either way, so
        // removing the last order shows the empty text.
        if (orderAdapter.getItemCount() > 0) {
            orderAdapter.removeItemAt(position);
        }
        updateEmptyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mint_order;
    }

    @Override
    public void onLazyLoad() {
        // The first load goes through the list's own refresh instead of calling the presenter
        // directly.
        xRecyclerView.refresh();
    }

    public void updateEmptyView() {
        // A null or empty item list both count as empty.
        if (orderAdapter.getItems() == null || orderAdapter.getItems().isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the presenter read the order at a clicked position.
     */
    @Override
    public QuickAdapter getAdapter() {
        return orderAdapter;
    }

    @Override
    public void showProgressDialog() {
        showLoading();
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoading();
    }

    @Override
    public int getSectionNumber() {
        return sectionNumber;
    }

    @Override
    public void onRefresh() {
        // Page reset, re-enabling load-more (which showOrders turns off at the total) and clearing
        // rows all come before the request, or the new first page would be appended after stale
        // rows.
        presenter.setPage(1);
        xRecyclerView.setLoadingMoreEnabled(true);
        orderAdapter.clear();
        // Posted to the current thread's looper, so the request starts after this callback
        // returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                presenter.loadOrders();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more leaves the page alone and requests whatever page the last successful load
        // advanced to.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                presenter.loadOrders();
            }
        });
    }

    @Override
    public void onLoadComplete() {
        // Runs after either kind of load ends, so it closes both the refresh and the load-more
        // states.
        updateEmptyView();
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field may already be null, for instance once the view binding has been cleared.
        if (xRecyclerView != null) {
            xRecyclerView.destroy();
            xRecyclerView = null;
        }
    }

    @Override
    public void showOrders(Object data) {
        // Example: total 23 with 10 per page gives 20 rows after two pages with load-more still
        // on; the third page brings 23, 23 >= 23, and load-more stays off until the next refresh.
        MineOrderBaseEntity baseEntity = (MineOrderBaseEntity) data;
        orderAdapter.addItems(baseEntity.getData());
        if (orderAdapter.getItems().size() >= baseEntity.getTotal()) {
            xRecyclerView.setLoadingMoreEnabled(false);
        }
    }
}
