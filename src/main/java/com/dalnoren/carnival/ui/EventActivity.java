/*
 * Opens a web page as WebActivity does, with the intent's title copied to shareTitle.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;

import com.dalnoren.carnival.di.ActivityComponent;

/**
 * A home-page event shown as a web page. It behaves as WebActivity does and shares the "shareUrl"
 * extra, which leaves out the token that "url" carries, under the event's title.
 */
public class EventActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied before super.onCreate so WebActivity already sees shareTitle while it sets up; an
        // intent without a title stores null here.
        getIntent().putExtra("shareTitle", getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
