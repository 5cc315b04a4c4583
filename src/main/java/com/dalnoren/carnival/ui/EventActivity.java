package com.dalnoren.carnival.ui;

import com.dalnoren.carnival.di.ActivityComponent;

/**
 * A home-page event shown as a web page. It behaves as WebActivity does and shares the "shareUrl"
 * extra, which leaves out the token that "url" carries.
 */
public class EventActivity extends WebActivity {

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
