/*
 * Gives each subclassed screen a prepared environment: onCreate sets the layout, binds views,
 * injects dependencies, subscribes to the event bus, creates a loading dialog and registers the
 * WeChat API before calling the subclass's initData, and onDestroy releases those registrations.
 * Every instance is added to the shared ActivityStack, which the finish helpers use to close
 * several screens at once. Permission handling spans two calls linked by requestCode and the
 * stored permissionCallback, and share results flow through shareListener into an optional
 * shareCallback.
 */
package com.dalnoren.carnival.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.di.DaggerCarnivalComponent;
import com.dalnoren.carnival.di.module.ActivityModule;
import com.dalnoren.carnival.entity.GatewayEntity;
import com.dalnoren.carnival.entity.ParamsEntity;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;
import com.dalnoren.carnival.widget.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity2 extends AppCompatActivity implements BaseView {

    @Inject
    public ToastUtils toastUtils;
    @Inject
    public PreferencesHelper preferencesHelper;
    @Inject
    public ApiService retrofitService;
    @Inject
    public ViewDisplay viewDisplay;

    private ActivityComponent component;
    public LoadingDialog loadingDialog;
    protected CompositeDisposable disposables;
    /**
     * Matches a permission request to its result; onRequestPermissionsResult handles only results
     * carrying this code.
     */
    public final int requestCode = 1024;
    protected Context context = null;
    protected IWXAPI wxApi;
    /**
     * Replaced on every permission request, so a result always answers the callback of the latest
     * request.
     */
    public PermissionCallback permissionCallback;
    public ShareCallback shareCallback;

    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a launcher intent lands on an activity that is not the root of its task, the
        // activity finishes and returns before registering anything; that is why onDestroy checks
        // disposables and dismissLoading checks loadingDialog for null.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        context = this;
        ActivityStack.getInstance().push(this);
        // An id of 0 means no content view is set here, and the subclass supplies its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        disposables = new CompositeDisposable();
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        // injectComponent runs first so the subclass receives a ready component to inject its own
        // fields.
        initInjector(injectComponent());
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(context);

        // The WeChat API is created and registered with the same app id before any payment can be
        // sent through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Called last, once views, injected fields, the dialog and wxApi are all in place.
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the dialog here keeps it from lingering after the screen leaves view.
        dismissLoading();
    }

    protected abstract void initInjector(ActivityComponent activityComponent);

    protected abstract void initData();

    protected abstract int getLayoutId();


    /**
     * Reads versionName for this package, returning null when the lookup throws; the context
     * parameter is not used.
     */
    public String getAppVersion(Context context) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Each EntityHolders posted to EventBus arrives here on the main thread and is forwarded to
     * handleEvent, which subclasses override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders info) {
        handleEvent(info);
    }


    protected void handleEvent(EntityHolders info) {

    }


    /**
     * Wraps counter as a string under param and records it as event key; for example param
     * "level", key "win" and counter 5 send {"level": "5"}.
     */
    public void recordEvent(String param, String key, int counter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(param, counter + "");
        MobclickAgent.onEvent(context, key, map);
    }

    @Override
    protected void onDestroy() {
        // Releases the subscriptions, the event bus registration, the stack entry and the dialog
        // before the framework's onDestroy runs.
        MobclickAgent.onKillProcess(this);
        if (disposables != null) {
            disposables.dispose();
        }
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(this);
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * Saves the callback and scans the permissions; the first one found denied triggers a request
     * for the full array under requestCode, and the scan stops. onGranted runs immediately only if
     * nothing is missing, including when the array is empty. The casts require the context to be
     * an Activity.
     */
    public void requestPermissionsWithCallback(Context context, String[] permissions, PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        boolean allGranted = true;
        StringBuilder sb = new StringBuilder();
        for (String s : permissions) {
            sb.append(s + "\r\n");
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                } else {
                    ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                }
                break;
            }
        }
        if (allGranted) {
            permissionCallback.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays mean the request was cancelled, which grants nothing.
        boolean allGranted = grantResults.length > 0;
        StringBuilder sb = new StringBuilder();
        for (String s : permissions) {
            sb.append(s + "\r\n");
        }
        if (requestCode == this.requestCode) {
            // The first denial calls onDenied once and ends the loop; onGranted runs only for
            // non-empty results with no denial, and an empty result calls neither. A prior request
            // must have set permissionCallback.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        permissionCallback.onDenied();
                    } else {
                        //权限被拒绝
                        permissionCallback.onDenied();
                    }
                    break;
                }
            }
            if (allGranted) {
                permissionCallback.onGranted();
            }
        }
    }

    /**
     * Acts only if the soft input mode is not already state-hidden and a focused view exists,
     * whose window token is used to hide the keyboard.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void showToast(String msg) {
        toastUtils.showToast(msg);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public interface ShareCallback {
        void onShareResult(SHARE_MEDIA share_media);
    }

    //微信支付
    public void sendWxPayRequest(ParamsEntity params) {
        // Fills a PayReq from the seven values in params and sends it only when wxApi exists,
        // which it does not after the early finish in onCreate.
        PayReq payReq = new PayReq();
        payReq.appId = params.getAppId();
        payReq.partnerId = params.getPartnerId();
        payReq.prepayId = params.getPrepayId();
        payReq.packageValue = params.getPackageValue();
        payReq.nonceStr = params.getNonceStr();
        payReq.timeStamp = params.getTimeStamp();
        payReq.sign = params.getSign();
        if (wxApi != null) {
            wxApi.sendReq(payReq);
        }
    }

    /**
     * onResult alone does work, notifying shareCallback if set and then showing a success toast;
     * the other callbacks are empty.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareCallback != null) {
                shareCallback.onShareResult(platform);
            }
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Creates the component once from this activity's module and the application component, and
     * hands back that cached instance afterwards.
     */
    public ActivityComponent injectComponent() {
        if (component == null) {
            component = DaggerCarnivalComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .appComponent(CarnivalApplication.get(this).getAppComponent())
                    .build();
        }
        return component;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Activities leave ActivityStack here, and in onDestroy when the system destroys them without
     * finish().
     */
    @Override
    public void finish() {
        super.finish();
        // If ActivityStack removed this activity before finishing it, this call finds nothing to
        // remove.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Each of these helpers closes activities across the whole shared stack, not just this screen.
     */
    @Override
    public void finishTopThree() {
        ActivityStack.getInstance().finishTopThree();
    }

    @Override
    public void finishExceptTop() {
        ActivityStack.getInstance().finishExceptTop();
    }

    @Override
    public void finishAll() {
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void finishExceptRoot() {
        ActivityStack.getInstance().finishExceptRoot();
    }

    /**
     * 开始支付
     * @param gateway
     */
    public void startPay(GatewayEntity gateway) {
        // Routes by the gateway name: a name beginning with "wx" turns its params into a WeChat
        // payment request.
        if (gateway.getName().startsWith("wx")) {
            ParamsEntity params = gateway.getParams();
            sendWxPayRequest(params);
        } else if (gateway.getName().startsWith("ali")) {

        }
    }

    /**
     * 启动一个执行空任务的线程
     * @param str 未使用
     */
    public void runInBackground(String str) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        Thread task = new Thread(runnable);
        task.start();
    }
}
