/*
 * Lists the signed-in user's coupons from the server in a RecyclerView, and shows a text instead
 * when the list is empty. onCreate finds the views and builds the adapter, then loadCoupons
 * requests the list with the stored token. Its callback fills the adapter and toggles the empty
 * text. A tapped coupon reaches the next screen through a sticky event rather than an Intent
 * extra. A CouponUpdatedHolder event runs loadCoupons again and replaces the whole list.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.BaseQuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.CouponHolder;
import com.dalnoren.carnival.base.event.CouponUpdatedHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.CouponEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's coupons. A tap opens the coupon in UseCouponActivity; the list reloads after a coupon
 * is used there.
 */
public class CouponActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private QuickAdapter<CouponEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        CarnivalTitleBar titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.text_empty);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Example: amount 50 with status 2 shows ¥50 and the invalid text; status 0 or 3 shows as
        // usable, because every value other than 1 and 2 falls through to usable.
        adapter = new QuickAdapter<CouponEntity>(this, R.layout.item_coupon) {
            @Override
            protected void convert(QuickViewHolder holder, CouponEntity item, int position) {
                holder.setText(R.id.coupon_type, item.getName());
                holder.setText(R.id.coupon_price, "¥" + item.getAmount());
                holder.setText(R.id.coupon_data, getString(R.string.effective_data) + item.getTerm());
                holder.setText(R.id.coupon_state, getString(item.getStatus() == 1 ? R.string.coupon_used
                        : item.getStatus() == 2 ? R.string.coupon_invalid : R.string.coupon_usable));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Posted sticky so EventBus keeps the coupon after this call returns and delivers
                // it when UseCouponActivity registers, which happens later than this post.
                EventBus.getDefault().postSticky(new CouponHolder(adapter.getItem(position)));
                startActivity(new Intent(CouponActivity.this, UseCouponActivity.class));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs last, so the adapter is already attached to the RecyclerView when results arrive.
        loadCoupons();
    }

    @Override
    protected int getLayoutId() {
        // 0 because onCreate calls setContentView itself.
        return 0;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponUpdatedHolder holder) {
        // Fetches the whole list again; setItems replaces the old items rather than merging them.
        loadCoupons();
    }

    private void loadCoupons() {
        retrofitService.getCouponList(UserUtils.getToken(this)).enqueue(new Callback<JsonResponse<List<CouponEntity>>>() {
            @Override
            public void onResponse(Call<JsonResponse<List<CouponEntity>>> call, Response<JsonResponse<List<CouponEntity>>> response) {
                // Only a successful HTTP reply with error_code 0 fills the list. A successful
                // reply with another code shows the server's msg, and a failed HTTP status shows
                // nothing and leaves the list as it was.
                if (response.isSuccessful() && response.body().getError_code() == 0) {
                    List<CouponEntity> coupons = response.body().getData();
                    adapter.setItems(coupons);
                    // Null and empty data both show the empty text; any item hides it.
                    emptyView.setVisibility(coupons == null || coupons.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.isSuccessful()) {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<List<CouponEntity>>> call, Throwable t) {
                // Transport failures show a fixed network message and leave the list unchanged.
                showToast(getString(R.string.network_err));
            }
        });
    }
}
