/*
 * Shows the detail of a single order. initData reads the order key from a sticky event, builds the
 * list and title bar, shows a loading dialog and asks the presenter to load that order. showOrders
 * then fills the address, price, time, invoice and remark fields and adds the order to
 * orderAdapter. Each order row nests the shared goodsAdapter in a horizontal strip. Its two
 * buttons route by status to showStatusDialog (cancel) or handleOrderAction (pay, logistics,
 * delete). Cancel and delete go through the presenter, and removeOrderItem closes the screen after
 * a short delay.
 */
package com.dalnoren.carnival.ui.mineOrder;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.MineOrderEntity;
import com.dalnoren.carnival.entity.OrderEntity;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SpaceRightItemDecoration;
import com.dalnoren.carnival.utils.ViewDisplay;
import com.dalnoren.carnival.utils.lineItemDecoration;
import com.dalnoren.carnival.widget.AlertDialogBuilder;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.StateTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OderInfoActivity extends BaseActivity implements MineOrderContract.View {
    @Inject
    ViewDisplay viewDisplay2;
    @BindView(R.id.title_bar)
    CarnivalTitleBar carnivalTitleBar;
    @BindView(R.id.order_info_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;

    @BindView(R.id.order_info_name)
    RadioButton radioButtonName;
    @BindView(R.id.order_info_address)
    TextView textViewAddress;

    @BindView(R.id.order_info_price)
    TextView tOrderGoodPrice;
    @BindView(R.id.order_info_from)
    TextView tOrderDeductFrom;
    @BindView(R.id.order_info_freight)
    TextView tOrderFreight;
    @BindView(R.id.order_real_payment)
    TextView tOrderTotal;

    //order
    @BindView(R.id.order_invoice_name)
    TextView tOrderReceipt;
    @BindView(R.id.order_info_time)
    TextView tOrderTime;
    @BindView(R.id.order_info_remarks)
    TextView tOrderRemarks;

    /**
     * Receives the order rows that showOrders adds; the position arguments of the dialog handlers
     * index into it, and the presenter reaches it through getAdapter.
     */
    private QuickAdapter orderAdapter;
    /**
     * One adapter shared by every order row's goods strip; each row's convert empties and refills
     * it before attaching it.
     */
    private QuickAdapter goodsAdapter;

    @Inject
    MineOrderPresenter presenter;
    /**
     * Taken from the count of the sticky holder in initData.
     */
    private int fromType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_info;
    }

    @Override
    public int getSectionNumber() {
        return 0;
    }

    /**
     * A StringIntHolder must already be posted as a sticky event before this screen starts: its
     * name is the order to load and its count becomes fromType. The view is attached to the
     * presenter before loading, and the adapters exist before the request, so showOrders has
     * somewhere to put the result.
     */
    @Override
    protected void initData() {
        presenter.attachView(this, disposables);
        EntityHolders.StringIntHolder orderHolder = org.greenrobot.eventbus.EventBus.getDefault()
                .getStickyEvent(EntityHolders.StringIntHolder.class);
        fromType = orderHolder.getCount();
        initRecyclerView();
        initTitleBar();
        // The loading dialog stays up until onLoadComplete or dismissProgressDialog hides it.
        showProgressDialog();
        presenter.loadOrderDetail(orderHolder.getName());
    }

    private void initTitleBar() {
        carnivalTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button uses the same closeScreen that removeOrderItem schedules after a
                // cancel or delete.
                closeScreen();
            }
        });
    }


    private void initRecyclerView() {
        goodsAdapter = new QuickAdapter<GoodsEntity>(context, new MultiItemTypeSupport<GoodsEntity>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recy_mine_order;
            }

            @Override
            public int getItemViewType(int position, GoodsEntity goodsEntity) {
                return 0;
            }
        }, null) {
            @Override
            protected void convert(QuickViewHolder holder, GoodsEntity goodsEntity, int position) {
                GlideUtils.LoadImg(context, goodsEntity.getThumb(), holder.getImageView(R.id.img));
            }
        };
        goodsAdapter.setLimit(2);

        orderAdapter = new QuickAdapter<MineOrderEntity>(context, new MultiItemTypeSupport<MineOrderEntity>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_fragment_mine_order;
            }

            @Override
            public int getItemViewType(int position, MineOrderEntity mineOrderEntity) {
                return 0;
            }
        }, null) {
            @Override
            protected void convert(QuickViewHolder holder, MineOrderEntity mineOrderEntity, int position) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_recycler);
                holder.getTextView(R.id.item_mine_order_time).setVisibility(View.GONE);
                // The shared goods adapter is cleared and refilled with this order's goods, so the
                // item count read a few lines below is this order's own count.
                goodsAdapter.clear();
                goodsAdapter.addItems(mineOrderEntity.getGoods());
                // A recycled row view keeps its layout manager and decorations, so both are added
                // only the first time; adding the spacing decoration on every bind would stack the
                // gaps.
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,
                            false));
                    recyclerView.addItemDecoration(new SpaceRightItemDecoration(
                            MeasureUtils.dp2px(context, 8.0f)));
                }
                recyclerView.setAdapter(goodsAdapter);
                StateTextView stateView = (StateTextView) holder.getTextView(R.id.item_mine_order_state);
                StateTextView btnView = (StateTextView) holder.getTextView(R.id.item_mine_order_btn);
                StateTextView btn2View = (StateTextView) holder.getTextView(R.id.item_mine_order_btn1);
                stateView.setGravity(Gravity.LEFT);
                holder.setText(R.id.item_mine_order_num, getString(R.string.totals) + goodsAdapter.getItems().size() + getString(R.string.pieces));//商品数量
                // The state label and both buttons take their look from the same status value that
                // the click handlers below switch on.
                stateView.setState(mineOrderEntity.getStatus());
                holder.setText(R.id.item_mine_order_no, getString(R.string.order_number) + mineOrderEntity.getOrder_no());//订单号码
                holder.setText(R.id.item_mine_order_price, getString(R.string.total_price) + mineOrderEntity.getPrice());//总计金额
                btnView.setBtnState(mineOrderEntity.getStatus());
                btn2View.setBtn1State(mineOrderEntity.getStatus());
                //点击事件
                holder.getView(R.id.item_re1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order is posted as a sticky event before the goods list screen
                        // opens, so that screen can read it once it starts.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EntityHolders.MineOrderHolder(mineOrderEntity));
                        viewDisplay2.showActivity(context, "OderGoodsListActivity");
                    }
                });
                //action
                btn2View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's status and adapter position; handleOrderAction reads
                        // the entity back from orderAdapter by that position.
                        handleOrderAction(mineOrderEntity.getStatus(), position);
                    }
                });
                //state
                btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on this button opens the cancel-order dialog for status 1, or a
                        // plain notice for statuses 2 to 4.
                        showStatusDialog(mineOrderEntity.getStatus(), position);
                    }
                });

            }
        };
        // The outer list is vertical with 8 dp separators, unlike the horizontal goods strip
        // inside each row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        recyclerView.addItemDecoration(new lineItemDecoration(MeasureUtils.dp2px(context, 8.0f)));
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Umeng analytics session tracking, paired with the onPause call below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Gives the presenter the order adapter through the View contract.
     */
    @Override
    public QuickAdapter getAdapter() {
        return orderAdapter;
    }


    /**
     * Status 1 asks the user to cancel the order and calls the presenter only on "yes". Statuses 2
     * to 4 only show a notice. Any other status does nothing.
     */
    public void showStatusDialog(int status, final int position) {
        switch (status) {
            case 1:
                new AlertDialogBuilder(context).buildWithWidthRatio(0.7)
                        .setTitle(getString(R.string.prompt))
                        .setMessage(getString(R.string.whether_oreder_tip))
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showProgressDialog();
                                // The loading dialog is shown before the presenter call, so the
                                // user cannot act again while the cancel is pending.
                                presenter.cancelOrder(position);
                            }
                        })
                        .show();
                break;
            case 2:
            case 3:
            case 4:
                new AlertDialogBuilder(context).buildWithWidthRatio(0.7)
                        .setMessage(getString(R.string.return_tips))
                        .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * Handles the second row button by status. Status 1 opens payment, 2 shows a no-logistics
     * notice, 3 and 4 show courier and tracking number, and 5 and 6 ask to delete the order. Any
     * other status does nothing. position must be a valid index into orderAdapter, because the
     * entity is read before the switch.
     */
    public void handleOrderAction(int status, final int position) {
        MineOrderEntity entity = (MineOrderEntity) orderAdapter.getItem(position);
        switch (status) {
            case 1:
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.setOrderNo(entity.getOrder_no());
                // The amount combines price and freight, the same pair that showOrders puts into
                // the paid-total field.
                orderEntity.setAmount(entity.getPrice() + entity.getFreight());
                // Posted as a sticky event so the payment screen can read it after it starts.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EntityHolders.OrderHolder(orderEntity));
                viewDisplay2.showActivity(context, "OrderPayActivity");
                break;
            case 2:
                new AlertDialogBuilder(context).buildWithWidthRatio(0.7)
                        .setMessage(getString(R.string.no_logistics))
                        .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                        .show();
                break;
            case 3:
            case 4:
                // For statuses 3 and 4 getLogistics must not return null. A null or empty channel
                // name counts as no logistics and shows the same notice as status 2.
                if (TextUtils.isEmpty(entity.getLogistics().getChannel_name())) {
                    new AlertDialogBuilder(context).buildWithWidthRatio(0.7)
                            .setMessageStyle(getString(R.string.no_logistics), null, 14)
                            .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                            .show();
                } else {
                    new AlertDialogBuilder(context).buildWithWidthRatio(0.7)
                            .setMessageWithGravityAndSize(getString(R.string.courier_company) + entity.getLogistics().getChannel_name()
                                    + getString(R.string.express_delivery_number) + entity.getLogistics().getChannel_no(), 14, Gravity.LEFT)
                            .setPositiveButtonStyle(getString(R.string.sure), "#037BFF", 0, null)
                            .show();
                }
                break;
            case 5:
            case 6:
                new AlertDialogBuilder(context).buildWithWidthRatio(0.7)
                        .setTitle(getString(R.string.prompt))
                        .setMessage(getString(R.string.whether_delete_oreder))
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showProgressDialog();
                                // The loading dialog is shown before the delete request, as with
                                // cancel.
                                presenter.deleteOrder(position);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    //加载中
    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoading();
    }

    @Override
    public void onLoadComplete() {
        dismissProgressDialog();
    }

    @Override
    public void showOrders(Object data) {
        MineOrderEntity entity = (MineOrderEntity) data;
        // The detail layout is made visible before the null check, so a null result still shows
        // the empty layout and leaves the list untouched.
        constraintLayout.setVisibility(View.VISIBLE);
        if (entity == null)
            return;
        // The name, phone and address are filled only when an addressee is present; otherwise
        // those views keep their layout text.
        if (entity.getAddressees() != null) {
            radioButtonName.setText(entity.getAddressees().getName() + "    " + entity.getAddressees().getMobile());
            // The radio button is checked only when is_default equals 1.
            radioButtonName.setChecked(entity.getAddressees().getIs_default() == 1);
            textViewAddress.setText(entity.getAddressees().getRegion() + entity.getAddressees().getAddress());
        }

        // The goods price combines price and discount_price, and the deduction shows
        // discount_price alone. The total combines price and freight, matching the amount
        // handleOrderAction sends to payment.
        tOrderGoodPrice.setText("¥" + (entity.getPrice() + entity.getDiscount_price()));
        tOrderDeductFrom.setText("¥" + entity.getDiscount_price());
        tOrderFreight.setText("¥" + entity.getFreight());
        tOrderTotal.setText("¥" + (entity.getPrice() + entity.getFreight()));

        //order时间等
        tOrderTime.setText(entity.getCreatetime());
        tOrderReceipt.setText(entity.getInvoice_title());
        tOrderRemarks.setText(entity.getNotes());

        // Wrapped in a list because addItems takes a list. It appends to whatever the adapter
        // already holds.
        List<MineOrderEntity> orders = new ArrayList<>();
        orders.add(entity);
        orderAdapter.addItems(orders);
    }

    @Override
    public void removeOrderItem(int section, int position) {
        // Handler() uses the calling thread's looper, so this must run on a thread that has one.
        // section and position are ignored. After 500 ms it calls closeScreen, the same call the back
        // button makes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeScreen();
            }
        }, 500L);
    }
}
