/*
 * Changes the signed-in user's name. The OK button calls submitRename, which skips a name that is
 * empty after trimming; rename then sends the user's token and the trimmed name through
 * changeName. Only a successful reply with error_code 0 stores the name locally under
 * UserUtils.NAME and closes the screen. Any other outcome leaves the screen open without a
 * message.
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
import com.dalnoren.carnival.utils.SharedPreferencesConfig;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenameActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private Button okButton;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename);
        initViews();
        setListeners();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void initViews(){
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        okButton = (Button) findViewById(R.id.btn_ok);
        nameEdit = (EditText) findViewById(R.id.edit_name);
    }

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRename();
            }
        });
    }

    private void submitRename() {
        // A name made only of spaces trims to empty, so "   " sends nothing, while " abc " goes on
        // as "abc".
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            rename();
        }
    }

    @Override
    protected void initData() {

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

    public void rename() {
        final String name = nameEdit.getText().toString().trim();
        // The token from UserUtils.getToken is read when the request is made and sent along with
        // the name.
        retrofitService.changeName(UserUtils.getToken(this),name).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // A non-success status falls through with no feedback, and the screen stays open.
                if(response.isSuccessful()){
                    BaseEntity baseEntity = response.body();
                    if(baseEntity.getError_code() == 0) {
                        // The name that was sent is stored, not the field's text, which may have
                        // been edited while the request was in flight.
                        SharedPreferencesConfig.saveStringConfig(RenameActivity.this, UserUtils.NAME, name);
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
            }
        });
    }


}
