/*
 * Shows one coupon and lets the user redeem it. The coupon comes from a sticky CouponHolder event
 * in onCreate. initViews wires the title bar and the use button, and bindCoupon styles the screen
 * by the coupon's status and fills the term, name, price and note lines. Pressing the button asks
 * for confirmation, then useCoupon sends a consume request with the user's token and the coupon
 * id. On success the button shows the coupon code and is disabled, and a CouponUpdatedHolder event
 * is posted on the default EventBus.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.CouponHolder;
import com.dalnoren.carnival.base.event.CouponUpdatedHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.entity.CouponEntity;
import com.dalnoren.carnival.utils.LoggerUtil;
import com.dalnoren.carnival.utils.MyToast;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.AlertDialogBuilder;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UseCouponActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private TextView typeText;
    private TextView priceText;
    private TextView dateText;
    private TextView messageText;
    private TextView titleText;
    private TextView noteText;
    private ImageView couponImage;
    private Button useButton;

    /**
     * Sticky holder read in onCreate; coupon is taken from it once and used by every later step.
     */
    private CouponHolder couponEvent;
    private CouponEntity coupon;

    /**
     * Returns 0; the layout is set with setContentView in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupon);
        couponEvent = EventBus.getDefault().getStickyEvent(CouponHolder.class);
        coupon = couponEvent == null ? null : couponEvent.getCoupon();
        // Without a holder or a coupon the screen closes at once and initViews and bindCoupon
        // never run. Later code can therefore treat coupon as non-null.
        if(coupon == null){
            finish();
            return;
        }

        initViews();
        bindCoupon(coupon);
    }

    private void initViews(){
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        typeText = (TextView) findViewById(R.id.coupon_type);
        priceText = (TextView) findViewById(R.id.coupon_price);
        dateText = (TextView) findViewById(R.id.coupon_data);
        messageText = (TextView) findViewById(R.id.coupon_message);
        titleText = (TextView) findViewById(R.id.coupon_title);
        noteText = (TextView) findViewById(R.id.coupon_titles);
        couponImage = (ImageView) findViewById(R.id.coupon_img);
        useButton = (Button) findViewById(R.id.coupon_btn);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog spans 0.8 of the width ratio the builder applies. Both
                // buttons pass null text, so their labels are left to AlertDialogBuilder.
                new AlertDialogBuilder(UseCouponActivity.this).buildWithWidthRatio(0.8)
                        .setTitle(getString(R.string.confirming_vouchers))
                        .setMessage(getString(R.string.use_coupon_tips))
                        .setNegativeButton(null, new View.OnClickListener() {
                            // The negative listener has no action of its own.
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setPositiveButton(null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The consume request starts only after the user confirms in this
                                // dialog.
                                useCoupon();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Status 1 and status 2 both grey the texts, show an overlay image (icon_used or
     * icon_invalid), disable the button and put the coupon code on it. Any other status keeps the
     * layout's colours and an enabled button. The text fields after the switch are set for every
     * status.
     */
    private void bindCoupon(CouponEntity item){
        LoggerUtil.e(item.toString());
        switch (item.getStatus()){
            case 1 :
                useButton.setBackgroundResource(R.drawable.button_coupon_used_corners);
                couponImage.setImageResource(R.drawable.icon_used);
                couponImage.setVisibility(View.VISIBLE);
                useButton.setEnabled(false);
                dateText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary_nor));
                typeText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                priceText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                titleText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                noteText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                messageText.setTextColor(ContextCompat.getColor(this, R.color.actionsheet_60_red));
                useButton.setText(item.getCode());
                break;
            case 2 :
                useButton.setBackgroundResource(R.drawable.button_coupon_used_corners);
                couponImage.setVisibility(View.VISIBLE);
                couponImage.setImageResource(R.drawable.icon_invalid);
                useButton.setEnabled(false);
                dateText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary_nor));
                typeText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                priceText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                titleText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                noteText.setTextColor(ContextCompat.getColor(this, R.color.text_color_60_primary));
                messageText.setTextColor(ContextCompat.getColor(this, R.color.actionsheet_60_red));
                useButton.setText(item.getCode());
                break;
        }
        // The term is appended directly after the effective_data string, with no separator added
        // here.
        dateText.setText(getString(R.string.effective_data) + item.getTerm());
        typeText.setText(item.getName());
        // Only the amount is enlarged: for amount 50 the text is "¥50", and the span from 1 to 3
        // doubles "50" while "¥" keeps its normal size.
        String price = "¥" + item.getAmount();
        SpannableStringBuilder ssb = new SpannableStringBuilder(price);
        ssb.setSpan(new RelativeSizeSpan(2.0f), 1, ssb.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(ssb);

        // getNote must have at least one entry. The first becomes the title and the rest are
        // joined one per line, so ["A","B","C"] gives title "A" and note "B\nC\n", while a single
        // entry leaves the note empty.
        titleText.setText(item.getNote().get(0));
        StringBuilder stringBuilder = new StringBuilder();
        for(int index=1; index < item.getNote().size(); index++){
            stringBuilder.append(item.getNote().get(index));
            stringBuilder.append("\n");
        }
        noteText.setText(stringBuilder);
    }

    /**
     * Does nothing when UserUtils.isLogin is false, so no request is sent and no dialog or message
     * appears.
     */
    public void useCoupon(){
        if(!UserUtils.isLogin(this)){
            return;
        }

        // The loading dialog is dismissed first in both onResponse and onFailure, so it closes
        // however the call ends.
        loadingDialog.show();
        retrofitService.consumeCoupon(UserUtils.getToken(this), coupon.getId()).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                loadingDialog.dismiss();
                // A non-2xx response only closes the loading dialog and shows no message.
                if(response.isSuccessful()){
                    BaseEntity result = response.body();
                    if(result != null && result.getError_code() == 0){
                        // error_code 0 counts as success. The button then shows coupon_code
                        // followed by the code and is disabled, so the same coupon cannot be
                        // submitted again from this screen.
                        useButton.setText(getString(R.string.coupon_code) + coupon.getCode());
                        useButton.setEnabled(false);
                        EventBus.getDefault().post(new CouponUpdatedHolder());   // 用于提示使用列表已更新
                        // post, not postSticky, so only subscribers registered at this moment
                        // receive the update.
                        MyToast.showToast(UseCouponActivity.this, result.getMsg());
                        MobclickAgent.onEvent(UseCouponActivity.this, "UseCoupon");
                    } else if (result != null) {
                        MyToast.showToast(UseCouponActivity.this, result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Network or parse failures only close the loading dialog, with no message to the
                // user.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Analytics onResume and onPause are called as a pair so the SDK can time each visit to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
