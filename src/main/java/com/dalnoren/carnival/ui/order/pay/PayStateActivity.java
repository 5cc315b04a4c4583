/*
 * Shows the payment outcome handed over by OrderPayActivity as a sticky OrderHolder, where index 0
 * means success. The screen leaves after a four-second countdown or on back. initData reads the
 * holder, sets paySuccess and the failure text, and shows the order number. onResume starts the
 * timer, whose ticks update the seconds text and whose finish calls jumpAfterPay. The
 * order-related contract methods return null or do nothing here.
 */
package com.dalnoren.carnival.ui.order.pay;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.ui.order.OrderSubmitContract;
import com.dalnoren.carnival.ui.order.OrderSubmitPresenterImpl;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */
public class PayStateActivity extends BaseActivity implements OrderSubmitContract.OrderSubmitView {

    @BindView(R.id.title_bar)
    CarnivalTitleBar titleBar;
    @BindView(R.id.pay_state_but)
    RadioButton radioButtonState;
    @BindView(R.id.pay_state_order_no)
    TextView textViewNO;
    @BindView(R.id.pay_state_time)
    TextView tvTime;

    @Inject
    OrderSubmitPresenterImpl presenter;
    /**
     * Set once in initData and read by jumpAfterPay.
     */
    boolean paySuccess;
    EntityHolders.OrderHolder payResult;

    /**
     * Counts 4000 ms in steps of 1000 ms; onTick uses integer division, so 3990 ms left shows 3.
     */
    CountDownTimer countDownTimer = new CountDownTimer(4000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText("" + millisUntilFinished / 1000L);
        }

        @Override
        public void onFinish() {
            jumpAfterPay();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_state;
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
    public String getGatewayName() {
        return null;
    }

    @Override
    public QuickAdapter getCartAdapter() {
        return null;
    }

    @Override
    protected void initData() {
        presenter.attachView(this, disposables);
        initTitleBar();
        // This is the same sticky holder OrderPayActivity.onEvent posted, carrying the order and
        // the payment value as its index.
        payResult = EventBus.getDefault().getStickyEvent(EntityHolders.OrderHolder.class);
        //  条件判断显示支付结果
        if (payResult.getIndex() != 0) {
            paySuccess = false;
            radioButtonState.setChecked(false);
            radioButtonState.setText(R.string.pay_failed);
        } else {
            paySuccess = true;
        }
        textViewNO.setText(getString(R.string.order_number) + payResult.getOrder().getOrderNo());

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always goes through jumpAfterPay rather than
        // just closing this screen.
        jumpAfterPay();
    }

    // 倒计时结束或返回时共用的跳转处理
    private void jumpAfterPay() {
        // Shared by the timer end and the back press. Only success posts the order number with 0
        // and opens the order info page; failure goes straight to closeScreen.
        if (paySuccess) { //判断支付结果
            LoggerUtil.e("支付成功跳转到订单详情");
            // The holder is posted before the order info screen is opened, so it is there when
            // that screen starts.
            EventBus.getDefault().postSticky(new EntityHolders.StringIntHolder(payResult.getOrder().getOrderNo(), 0));
            viewDisplay.showActivity(context, "OderInfoActivity");
            finishTopThree();
        } else {
            closeScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from running jumpAfterPay after the screen is
        // destroyed.
        countDownTimer.cancel();
    }

    //    初始化标题栏
    public void initTitleBar() {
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

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The timer is not cancelled in onPause and keeps counting; each return to the screen
        // calls start again.
        countDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
