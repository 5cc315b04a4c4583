/*
 * Feedback form: the submit button trims the text, rejects empty input with a toast, and otherwise
 * sends it with the stored token. Only a successful HTTP reply reaches the message toast.
 * Transport failures show a fixed network message and keep the screen open, so the user can try
 * again.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's feedback text. The server's message is shown, and the screen closes once the
 * feedback is accepted.
 */
public class FeedBackActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private Button submitButton;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        submitButton = (Button) findViewById(R.id.btn_submit);
        contentEdit = (EditText) findViewById(R.id.edit_feedback);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so input of only spaces counts as empty; for example "
                // " becomes "" and shows feedback_empty.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.feedback_empty));
                } else {
                    submit(content);
                }
            }
        });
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

    private void submit(String content) {
        retrofitService.submitFeedback(UserUtils.getToken(this), content).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // A non-2xx reply shows nothing and keeps the screen open.
                if (response.isSuccessful()) {
                    BaseEntity baseEntity = response.body();
                    // Shown for both success and failure codes, so the user always sees the
                    // server's wording.
                    showToast(baseEntity.getMsg());
                    // Closes only on error_code 0; any other code keeps the typed text so it can
                    // be edited and sent again.
                    if (baseEntity.getError_code() == 0) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                showToast(getString(R.string.network_err));
            }
        });
    }
}
