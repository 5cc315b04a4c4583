/*
 * Base for the app's fragments, tying one view's life to ButterKnife bindings, an EventBus
 * registration, RxJava disposables and a loading dialog, and offering a permission check that
 * answers through a callback. activity is captured in onAttach, and onCreate builds the dialog
 * from it. Each created view is then bound, passed to initViewsAndEvents, registered with EventBus
 * and lazy-loaded if it is visible. onDestroyView undoes all of this, so the same fragment can
 * build a new view later. Only one permission request is tracked at a time, because the callback
 * is a single field and the request code is fixed.
 */
package com.dalnoren.carnival.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnoren.carnival.retrofit.ApiService;
import com.dalnoren.carnival.utils.ToastUtils;
import com.dalnoren.carnival.utils.ViewDisplay;
import com.dalnoren.carnival.widget.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onCreate injects (initData) and makes the loading dialog and disposables, so a subclass's own
 * onCreateView may use them. A non-zero getLayoutId is inflated here; a zero one means the subclass
 * inflates in its own onCreateView. Binding, initViewsAndEvents and the EventBus registration follow
 * each created view and end in onDestroyView.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Used by showToast, so it must be injected before any toast is shown.
     */
    @Inject
    public ToastUtils toastUtils;
    @Inject
    public ViewDisplay viewDisplay;
    @Inject
    public ApiService apiService;

    /**
     * Set in onAttach, which always runs before onCreate, so onCreate and checkPermissions can use
     * it while the fragment is attached.
     */
    protected FragmentActivity activity;
    /**
     * Built once per fragment in onCreate and reused for every view; onDestroyView dismisses it
     * but never replaces it.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Created once per fragment; disposeAll only clears it, so addDisposable still accepts work
     * for a view created later.
     */
    protected CompositeDisposable disposables;
    /**
     * Set in onViewCreated and released in onDestroyView; it belongs to the current view only.
     */
    private Unbinder unbinder;
    /**
     * True once onLazyLoad has run for the current view; onDestroyView resets it so a recreated
     * view loads again.
     */
    private boolean lazyLoaded;
    /**
     * checkPermissions sends this code and onRequestPermissionsResult ignores results that carry
     * any other code.
     */
    private final int requestCode = 1024;
    /**
     * Callback of the latest checkPermissions call; a second call before the answer replaces the
     * first, so only the later callback hears the result.
     */
    private PermissionCallback permissionCallback;

    /**
     * Outcome of checkPermissions: onGranted runs either at once or after the system answers,
     * onDenied only after an answer with a refusal or an empty result.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    /**
     * Layout resource to inflate, or 0 when the subclass overrides onCreateView and builds the
     * view itself.
     */
    protected abstract int getLayoutId();

    /**
     * Runs once per fragment instance, not per view, so its work is not repeated when the view is
     * recreated.
     */
    protected abstract void initData();

    /**
     * Runs once per created view after ButterKnife binding, so bound fields are usable; EventBus
     * registration comes after it, so no event arrives while it runs.
     */
    protected abstract void initViewsAndEvents(View view);

    /**
     * Runs once per created view, when it is first visible to the user (ViewPager pages).
     */
    protected void onLazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the activity captured in onAttach.
        loadingDialog = new LoadingDialog(activity);
        disposables = new CompositeDisposable();
        // Called last, so initData can already use the dialog and the disposable container.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's own onCreateView returns null, so a subclass that returns 0 must override
        // this method to supply its view.
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so initViewsAndEvents sees the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViewsAndEvents(view);
        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // object, so each view registers exactly once.
        EventBus.getDefault().register(this);
        // Covers a page that is already visible when its view is made; setUserVisibleHint covers a
        // page that becomes visible later.
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists, for example true for a page whose view is
        // not built yet; nothing loads then, and onViewCreated retries.
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        // Needs all three: not loaded yet for this view, visible, and a view present. The flag is
        // set before onLazyLoad, so a hint change made during onLazyLoad cannot start a second
        // load.
        if (!lazyLoaded && getUserVisibleHint() && getView() != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending work is disposed and the fragment unregistered before unbinding, so no callback
        // or event reaches views that ButterKnife has released.
        disposeAll();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Reset so the next created view gets its own onLazyLoad.
        lazyLoaded = false;
        // Dismissed so no loading dialog stays on screen after the view that started it is
        // destroyed.
        dismissLoading();
        super.onDestroyView();
    }

    /**
     * Gives every subclass the @Subscribe method EventBus needs before it accepts the registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityHolders info) {
    }

    public void showLoading() {
        // The guard makes a repeated showLoading a no-op while the dialog is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The guard makes dismissing a hidden dialog a no-op, so this is safe to call from
     * onDestroyView at any time.
     */
    public void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every disposable added here is disposed, at the latest, when the current view is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes the pending work but keeps the container usable for the next view.
     */
    public void disposeAll() {
        disposables.clear();
    }

    /**
     * Uses Fragment.getString, which throws if the fragment is not attached.
     */
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * onGranted runs at once when every permission is held; otherwise the fragment asks for all of
     * them and onRequestPermissionsResult answers.
     */
    public void checkPermissions(Fragment fragment, String[] permissions, PermissionCallback permissionCallback) {
        // Stored before any check, so onRequestPermissionsResult finds it when the answer arrives.
        this.permissionCallback = permissionCallback;
        for (String permission : permissions) {
            // The first missing permission triggers one request for the whole array, and the
            // method returns without calling onGranted.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                // The request is made on the fragment passed in, so the answer arrives at that
                // fragment's onRequestPermissionsResult.
                fragment.requestPermissions(permissions, requestCode);
                return;
            }
        }
        // Reached only when no permission is denied, an empty array included, so an empty request
        // is granted at once.
        permissionCallback.onGranted();
    }

    /**
     * An empty result means the request was cancelled, which counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes pass through after super without touching the callback.
        if (requestCode != this.requestCode) {
            return;
        }
        // Starts false for an empty result and otherwise ANDs every entry; for example {GRANTED,
        // DENIED} gives true, then true, then false, so onDenied runs.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied();
        }
    }

    @Override
    public void showToast(String msg) {
        // Delegates to the injected ToastUtils.
        toastUtils.showToast(msg);
    }

    /**
     * Does nothing in a fragment; this and the other BaseView screen-closing methods below have no
     * effect here.
     */
    @Override
    public void closeScreen() {
    }

    @Override
    public void finishTopThree() {
    }

    @Override
    public void finishExceptTop() {
    }

    @Override
    public void finishAll() {
    }

    @Override
    public void finishExceptRoot() {
    }
}
