/*
 * Sets up and tears down the shared plumbing for the app's screens: onCreate wires the layout,
 * view binding, injection, event bus, loading dialog and WeChat API in a fixed order and then
 * hands over to the subclass's initData, and onDestroy releases those registrations. Each instance
 * enrolls itself in the shared ActivityStack so the finish helpers can close groups of screens.
 * Runtime permissions run in two steps that share permissionCallback and requestCode:
 * requestPermissionsWithCallback asks, and onRequestPermissionsResult answers. Payments go out
 * through wxApi, and share results come back through shareListener.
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

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.di.DaggerCarnivalComponent;
import com.dalnoren.carnival.di.module.ActivityModule;
import com.dalnoren.carnival.entity.GatewayEntity;
import com.dalnoren.carnival.entity.ParamsEntity;
import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.PreferencesHelper;
import com.dalnoren.carnival.utils.SystemUtils;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;
import com.dalnoren.carnival.widget.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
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

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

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
     * Ties a request made by requestPermissionsWithCallback to its result;
     * onRequestPermissionsResult ignores results carrying any other code.
     */
    public final int requestCode = 1024;
    protected Context context = null;
    protected IWXAPI wxApi;
    /**
     * Overwritten by each permission request and read when a result arrives, so only the most
     * recent request's callback is answered.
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
        // A launcher intent reaching an activity that is not the task root finishes it at once and
        // returns before anything is registered, leaving the existing task in front; later
        // lifecycle calls then meet null disposables and loadingDialog, which is why those are
        // checked for null.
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
        // A layout id of 0 skips setContentView and leaves the content view to the subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        disposables = new CompositeDisposable();
        // Binding comes after setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        // The component is built, or reused, before initInjector so the subclass can inject its
        // own fields with it.
        initInjector(injectComponent());
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(context);
        SystemUtils.setBarTra(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();
        // The API is created and registered under the same app id here, before any payment request
        // can use it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Runs last, so the subclass already has its bound views, injected fields, loading dialog
        // and WeChat API.
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the dialog here keeps it from staying on screen once the activity is hidden.
        dismissLoading();
    }

    protected abstract void initInjector(ActivityComponent activityComponent);

    protected abstract void initData();

    protected abstract int getLayoutId();


    /**
     * Returns this package's versionName, or null if the lookup throws; the context argument is
     * not consulted.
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
     * Shows the dialog itself, so a subclass whose showLoading calls this does not loop.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void goBack() {
        finish();
    }


    /**
     * EventBus delivers each posted EntityHolders on the main thread to handleEvent, which is
     * empty here and is the hook subclasses override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders info) {
        handleEvent(info);
    }


    protected void handleEvent(EntityHolders info) {

    }


    /**
     * Sends one analytics event named by key with a single attribute; for example param "count",
     * key "click" and counter 3 send the map {"count": "3"} under event "click".
     */
    public void recordEvent(String param, String key, int counter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(param, counter + "");
        MobclickAgent.onEvent(context, key, map);
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate set up, then calls the framework's onDestroy last.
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
     * Stores the callback, then checks each permission in turn; at the first one not yet granted
     * it requests the whole array under requestCode and stops, leaving the answer to
     * onRequestPermissionsResult. Only when every permission is already held, which includes an
     * empty array, is onGranted called straight away. The context must be an Activity because of
     * the casts.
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
            // At the first denied entry onDenied is called once and the loop stops, so onGranted
            // fires only when the arrays are non-empty and nothing was denied; empty arrays call
            // neither callback. permissionCallback must already be set by an earlier request.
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
     * Hides the keyboard only when the window's soft input mode is not already state-hidden and
     * some view holds focus, using that view's window token.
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
        // Copies the seven fields from params into a PayReq; nothing is sent if wxApi was never
        // created, as after the early finish in onCreate.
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
     * Only onResult acts: it passes the platform to shareCallback when one is set and then shows a
     * success toast, while start, error and cancel do nothing.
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
     * Builds the component on first use from an ActivityModule for this activity plus the
     * application's shared component, then returns that same instance for the rest of this
     * activity's life.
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

    public ActivityComponent getComponent() {
        return injectComponent();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Removal happens here, and in onDestroy for an activity that the system destroys without
     * finish(), e.g. to recreate it.
     */
    @Override
    public void finish() {
        super.finish();
        // When ActivityStack has already removed this activity before finishing it, this second
        // remove finds nothing and changes nothing.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * These helpers act on every activity in the shared stack, not only this one.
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
     *
     * @param gateway
     */
    public void startPay(GatewayEntity gateway) {
        // Picks the route by the gateway name's prefix; a name starting with "wx" sends its params
        // as a WeChat payment request.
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
