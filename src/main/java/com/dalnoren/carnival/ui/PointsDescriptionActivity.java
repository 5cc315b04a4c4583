/*
 * Fetches the points scoring rules and renders each rule as an inflated points_item view appended
 * to a container. The request starts before initViews. That works because the asynchronous
 * callback arrives on the main thread only after onCreate returns, and by then the container has
 * been found. A non-dismissible loading dialog covers the request; it is closed in both callbacks
 * and again in onDestroy.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.ScoringRules;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsDescriptionActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_description);

        // Safe to start before initViews: the response cannot be delivered until onCreate has
        // finished on the main thread.
        loadRules();
        initViews();
        setupListeners();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);

        container = (LinearLayout) findViewById(R.id.line1);
    }

    private void setupListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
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

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    private void loadRules() {
        loadingDialog.setMessage(getString(R.string.this_loading));
        // Stops the user from closing the dialog while the rules are loading.
        loadingDialog.setDismissible(false);
        loadingDialog.show();

        retrofitService.getScoringRules().enqueue(new Callback<JsonResponse<List<ScoringRules>>>() {
            @Override
            public void onResponse(Call<JsonResponse<List<ScoringRules>>> call, Response<JsonResponse<List<ScoringRules>>> response) {
                loadingDialog.dismiss();
                // Rules are rendered only for an HTTP success with error_code 0. Any other
                // response leaves the container empty and shows no message.
                if (response.isSuccessful() && response.body() != null && response.body().getError_code() == 0) {
                    rules = response.body().getData();

                    renderRules();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<List<ScoringRules>>> call, Throwable t) {
                // On failure the dialog is closed and nothing is shown, so the screen stays blank.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing when the screen is torn down, such as when the
        // user leaves mid-request.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Starts empty and is replaced by the server's list on success.
     */
    private List<ScoringRules> rules = new ArrayList<>();

    /**
     * Appends one view per rule in server order. The container is never cleared, so a second call
     * would duplicate the rows.
     */
    private void renderRules() {
        for (int i = 0; i < rules.size(); i++) {
            ScoringRules rule = rules.get(i);
            // Inflated with no parent, so addView gives it the container's default layout params.
            View item = LayoutInflater.from(this).inflate(R.layout.points_item, null);

            ((TextView) item.findViewById(R.id.title)).setText(rule.getTitle());

            // Each content line gets a trailing newline. Example: ["a", "b"] becomes "a\nb\n",
            // with a newline after the last line too.
            StringBuilder sb = new StringBuilder();
            for (String line : rule.getContent()) {
                sb.append(line);
                sb.append("\n");
            }
            ((TextView) item.findViewById(R.id.content)).setText(sb);

            container.addView(item);
        }
    }
}
