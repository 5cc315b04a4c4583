/*
 * Confirms payment of an order read from the sticky OrderHolder event. initData attaches the
 * presenter and reads that order; a tap on one of the two pay buttons records the gateway key that
 * getGatewayName hands back, then asks the presenter to pay by order number. The result arrives
 * later as a ValueHolder event; anything but a cancel is repackaged as a sticky OrderHolder and
 * PayStateActivity is opened to show it. Leaving by the back key or the title bar goes through a
 * confirm dialog, whose negative button opens the order info page. The presenter must be injected
 * before initData runs, since initData calls it first.
 */
package com.dalnoren.carnival.ui.order.pay;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.OrderEntity;
import com.dalnoren.carnival.ui.order.OrderSubmitContract;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl;
import com.dalnoren.carnival.utils.HtmlUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.widget.AlertDialogBuilder;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认支付页面
 */
public class OrderPayActivity extends BaseActivity implements OrderSubmitContract.OrderSubmitView {
    @BindView(R.id.title_bar)
    CarnivalTitleBar titleBar;
    @BindView(R.id.pay_price)
    TextView tvPrice;

    @Inject
    OrderSubmitPresenterImpl presenter;
    private OrderEntity orderEntity;
    /**
     * Gateway key set by onClick, null until a pay button is tapped; the presenter reads it
     * through getGatewayName.
     */
    private String payType; // ali / wx

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData() {
        presenter.attachView(this, disposables);
        // EventBus getStickyEvent reads the holder without removing it, so it must have been
        // posted before this screen opens.
        orderEntity = EventBus.getDefault().getStickyEvent(EntityHolders.OrderHolder.class).getOrder();
        showPrice();
        initTitleBar();
    }

    //  显示价格
    public void showPrice() {
        // When there is no order, the price view keeps its layout text.
        if (orderEntity != null) {
            // Wraps the amount in a custom fonts tag sized to 28dp converted to pixels, then
            // appends the currency word from resources.
            Spanned spanned = HtmlUtils.setHtml("<font><fonts color='#333333' size='"
                    + MeasureUtils.dp2px(context, 28.0F) + "'>" + orderEntity.getAmount() + "</fonts></font>" + getString(R.string.yuan));
            tvPrice.setText(spanned);
        }
    }

    //    初始化标题栏
    public void initTitleBar() {
        // Routing the title bar's back area through onBackPressed makes it show the same leave
        // dialog as the back key.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.sub_pay_wx, R.id.sub_pay_ali})
    public void onClick(View view) {
        // Any other view id leaves payType as it was.
        switch (view.getId()) {
            case R.id.sub_pay_wx:
                payType = "wx";
                break;
            case R.id.sub_pay_ali:
                payType = "ali";
                break;
        }
//        屏蔽多次支付
        if (presenter.getPay() != null) {
            presenter.selectDefaultGateway();
        } else {
            // hideLoading is the contract method that dismisses this dialog.
            showLoading();
//        订单号生成支付订单
            presenter.pay(orderEntity.getOrderNo());
        }
    }

    //    退出支付
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone does not close the screen;
        // only the negative button leaves, through gotoOrderInfo, and the positive button has no
        // listener.
        new AlertDialogBuilder(context)
                .buildWithWidthRatio(0.7)
                .setMessageStyle(getString(R.string.pay_over_time_tips),
                        "#333333", 14)
                .setNegativeButtonStyle(getString(R.string.out), "#666666", 14,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoOrderInfo();

                            }
                        }).setPositiveButtonStyle(getString(R.string.keep_pay),
                "#f66a2c", 14, null).show();

    }

    //  退出支付跳转到订单详情
    private void gotoOrderInfo() {
        // Posts the order number with 1 as a sticky event for the order info screen, opens that
        // screen by name and closes this one; PayStateActivity posts the same holder type with 0
        // after a success.
        EventBus.getDefault().postSticky(new EntityHolders.StringIntHolder(orderEntity.getOrderNo(), 1));
        viewDisplay.showActivity(context, "OderInfoActivity");
        closeScreen();
    }

    //  获取支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders.ValueHolder holder) {
        // -2 only shows a toast and keeps the user here. Any other value is passed on as the
        // holder index: 0 is shown as success by PayStateActivity, while 1 is shown as failure.
        if (holder.getValue() != -2) {//- 2 取消支付
            EventBus.getDefault().postSticky(new EntityHolders.OrderHolder(orderEntity, holder.getValue()));
            viewDisplay.showActivity(context, "PayStateActivity");
        } else {
            showToast(getString(R.string.canel_pay));
        }

    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoading();
    }

    @Override
    public String getGatewayName() {
        return payType;
    }

    @Override
    public void onOrderPreviewed() {

    }

    @Override
    public void showPointRule() {

    }

    @Override
    public String getNotes() {
        return null;
    }

    @Override
    public String getSalesPhone() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public QuickAdapter getCartAdapter() {
        return null;
    }
}
