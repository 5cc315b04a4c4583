/*
 * Receives WeChat's answer to a payment. initData and onNewIntent pass the current intent to
 * wxApi.handleIntent, which calls back onResp. onResp posts the error code on the default EventBus
 * and then finishes the screen.
 */
package com.dalnoren.carnival.wxapi;

import android.content.Intent;

import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders;
import com.dalnoren.carnival.di.ActivityComponent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by WeChat with the result of a payment. The result code goes to OrderPayActivity as a
 * ValueHolder (0 paid, -2 cancelled, anything else failed), then this screen closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in line with the latest result when the
        // activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // This is a plain post, not a sticky one, so only subscribers registered at this moment
        // receive the code.
        EventBus.getDefault().post(new EntityHolders.ValueHolder(resp.errCode));
        finish();
    }
}
