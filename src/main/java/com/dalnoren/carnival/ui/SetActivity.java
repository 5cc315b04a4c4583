/*
 * Settings screen that shows the app version, opens FeedBackActivity and signs the user out.
 * onLoginOut empties MineFragment.lastAvatarUrl, clears the stored user and reports the sign-off
 * to MobclickAgent. It then posts three EventBus events and replaces this screen with
 * LoginActivity.
 */
package com.dalnoren.carnival.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.base.event.LogoutEvent;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.fragment.MineFragment;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.SystemUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class SetActivity extends BaseActivity {

    private TextView versionView;
    private CarnivalTitleBar titleBar;

    @Inject PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        versionView  = (TextView) findViewById(R.id.set_version);
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        findViewById(R.id.relative_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this,FeedBackActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the version text is refreshed each time. A name such as "2.3"
        // shows as "V2.3", and an empty name leaves the layout's own text.
        String versionName = SystemUtils.getVersionName(this);
        if(!TextUtils.isEmpty(versionName)) {
            versionView.setText("V"+versionName);
        }
        //点击事件
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void initData() {

    }


    /**
     * 退出登录
     */
    public void onLoginOut(View view) {
        // The static MineFragment.lastAvatarUrl is emptied before the stored user is cleared.
        MineFragment.lastAvatarUrl = "";
        //清除登录信息
        UserUtils.clearUser(this);
        MobclickAgent.onProfileSignOff();
        // These holder values, -1 and 1, pair with the 0 and 0 that RegisteredActivity posts after
        // sign-up; LogoutEvent follows them.
        EventBus.getDefault().post(new EntityHolders.PositionHolder(-1));
        EventBus.getDefault().post(new EntityHolders.CountHolder(1));
        EventBus.getDefault().post(new LogoutEvent());
        startActivity(new Intent(SetActivity.this,LoginActivity.class));
        SetActivity.this.finish();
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
