/*
 * Prompt screen: tapping the text opens PeripheralStoresActivity, and the title bar's left area
 * closes this screen.
 */
package com.dalnoren.carnival.ui.member;

import android.content.Intent;
import android.view.View;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.ui.PeripheralStoresActivity;
import com.dalnoren.carnival.widget.CarnivalTitleBar;

public class MemberPromptActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_prompt;
    }

    @Override
    protected void initData() {
        // The click starts the stores screen on top of this one, which stays on the back stack.
        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MemberPromptActivity.this, PeripheralStoresActivity.class));
            }
        });

        CarnivalTitleBar titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeScreen comes from BaseActivity and is the only way out offered besides the
                // system back key.
                closeScreen();
            }
        });
    }

    /**
     * Nothing is injected here, so base-class injected fields should not be used from this
     * activity.
     */
    @Override
    protected void initInjector(ActivityComponent component) {

    }
}
