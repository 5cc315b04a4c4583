/*
 * Shows the signed-in user's purchase records in a vertical RecyclerView. onCreate finds the views
 * and attaches an adapter with no data, then requests the records with the user's token. On
 * success the adapter is cleared and refilled. If the user is not logged in, no request is made
 * and the empty view stays visible. Each row shows an optional date, a name, a price after "¥",
 * and a thumbnail loaded by Glide, with a placeholder when the load fails.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.PurchaseRecordEntity;
import com.dalnoren.carnival.utils.GlideApp;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseRecordActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_record);

        initViews();
        setupAdapter();
        loadRecords();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.text_empty);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other screens here, the back area closes this screen directly with
                // finish().
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    private TextView emptyView;

    private QuickAdapter<PurchaseRecordEntity> adapter;
    List<PurchaseRecordEntity> records;

    /**
     * Uses one row layout, item_purchase_record; getItemViewType returns 0 for every item.
     */
    private void setupAdapter() {
        MultiItemTypeSupport<PurchaseRecordEntity> supports = new MultiItemTypeSupport<PurchaseRecordEntity>() {

            @Override
            public int getLayoutId(int itemViewType) {
                return R.layout.item_purchase_record;
            }

            @Override
            public int getItemViewType(int position, PurchaseRecordEntity item) {
                return 0;
            }
        };
        // Starts with no data; rows arrive later through clear and addItems in loadRecords.
        adapter = new QuickAdapter<PurchaseRecordEntity>(this, supports, null) {
            @Override
            protected void convert(QuickViewHolder holder, PurchaseRecordEntity item, int position) {
                // Rows are recycled, so visibility is reset first. Otherwise a row that hid the
                // date for a record without one would keep it hidden for a record that has one.
                holder.getTextView(R.id.record_time).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getDate())) {
                    holder.getTextView(R.id.record_time).setVisibility(View.GONE);
                }
                holder.setText(R.id.record_time, item.getDate());
                holder.setText(R.id.record_name, item.getName());
                // String concatenation, so the price prints in its string form after the currency
                // sign.
                holder.setText(R.id.record_price, "¥" + item.getPrice());
                // Glide is tied to this activity's lifecycle; a failed load shows img_placeholder.
                GlideApp.with(PurchaseRecordActivity.this).load(item.getThumb())
                        .error(R.drawable.img_placeholder)
                        .into(holder.getImageView(R.id.record_img));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // records is always null here, since loadRecords runs after setupAdapter, so the empty
        // view starts visible.
        if (records == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);
    }

    private int selectedPosition = -1;

    public void loadRecords() {
        // Logged-out users get no request, no dialog, and keep the empty view.
        if (!UserUtils.isLogin(this)) {
            return;
        }

        loadingDialog.show();
        retrofitService.getPurchaseRecords(UserUtils.getToken(this)).enqueue(new Callback<JsonResponse<List<PurchaseRecordEntity>>>() {
            @Override
            public void onResponse(Call<JsonResponse<List<PurchaseRecordEntity>>> call, Response<JsonResponse<List<PurchaseRecordEntity>>> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getError_code() == 0) {
                        records = response.body().getData();

                        // Clearing first makes a repeated load replace the rows instead of
                        // appending to them.
                        adapter.clear();
                        adapter.addItems(records);

                        // The empty view is hidden only for a non-empty list. An empty or null
                        // list leaves it visible from setup.
                        if (records != null && !records.isEmpty()) {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // A body with a non-zero error_code, or no body, shows the empty view. A
                        // non-2xx response changes nothing except closing the dialog.
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<List<PurchaseRecordEntity>>> call, Throwable t) {
                // Failures only close the dialog; the empty view stays as it was.
                loadingDialog.dismiss();
            }
        });
    }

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
