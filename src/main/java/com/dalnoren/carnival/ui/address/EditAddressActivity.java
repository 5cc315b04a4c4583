/*
 * Form screen for adding a new address or editing an existing one. initData attaches the presenter
 * and reads the sticky AddressHolder the list screen posted; a non-null address becomes the
 * presenter's selectedAddress and is copied into the form, otherwise the form stays empty. On
 * submit the form is validated, turned into a request map and passed to saveAddress. On success,
 * saveAddress posts the reload event for the list and closes this screen. getAdapter and
 * updateEmptyView are stubs because this screen has no list.
 */
package com.dalnoren.carnival.ui.address;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders.AddressHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.utils.ToolUtils;
import com.dalnoren.carnival.utils.UserUtils;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.dalnoren.carnival.widget.TextEditView;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity implements AddressContract.AddressContractView {
    @BindView(R.id.add_address_detailed)
    TextEditView addAddressDetailed;
    @BindView(R.id.add_address_mobile)
    TextEditView addAddressMobile;
    @BindView(R.id.add_address_name)
    TextEditView addAddressName;
    @BindView(R.id.add_address_province)
    TextEditView addAddressProvince;
    @BindView(R.id.address_default)
    SwitchCompat switchCompat;
    @Inject
    AddressPresenter presenter;
    @BindView(R.id.title_bar)
    CarnivalTitleBar carnivalTitleBar;

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, disposables);
        // The holder can be missing, and a null address is what the list's add button posts, so
        // either case leaves an empty form for a new entry.
        AddressHolder addressHolder = EventBus.getDefault().getStickyEvent(AddressHolder.class);
        if (addressHolder != null && addressHolder.getAddress() != null) {
            presenter.setSelectedAddress(addressHolder.getAddress());
            fillForm();
        }
        initTitleBar();
    }

    private void initTitleBar() {
        carnivalTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });
    }


    /**
     * Requires selectedAddress to be set, which initData does just before the call; the switch is
     * on only when is_default equals 1.
     */
    public void fillForm() {
        addAddressName.setText(presenter.getSelectedAddress().getName());
        addAddressMobile.setText(presenter.getSelectedAddress().getMobile());
        addAddressProvince.setText(presenter.getSelectedAddress().getRegion());
        addAddressDetailed.setText(presenter.getSelectedAddress().getAddress());
        switchCompat.setChecked(presenter.getSelectedAddress().getIs_default() == 1);
    }

    @OnClick({R.id.btn_sub, R.id.fr1})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sub:
                // validateForm returns true on a failure, so true means stop without sending
                // anything.
                if (validateForm()) return;

                HashMap<String, String> map = new HashMap<>();
                // Only an edit sends addresseeid; a new address goes out with just the token and
                // the form fields.
                if (presenter.getSelectedAddress() != null) {
                    map.put("addresseeid", presenter.getSelectedAddress().getAddresseeid());
                }
                map.put("token", UserUtils.getToken(context));
                map.put("name", addAddressName.getText());
                // The mobile number is trimmed, matching the value the phone check validated; the
                // other fields are sent as typed.
                map.put("mobile", addAddressMobile.getText().trim());
                map.put("region", addAddressProvince.getText());
                map.put("address", addAddressDetailed.getText());
                // The switch state is sent as the string "1" or "0".
                map.put("is_default", String.valueOf(switchCompat.isChecked() ? 1 : 0));
                // Shown before the request; the presenter's finishRequest hides it whether the
                // save succeeds or fails.
                showLoading();
                presenter.saveAddress(map);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. The phone
     * format check trims the value, and the trimmed text is what gets submitted.
     */
    public boolean validateForm() {
        if (TextUtils.isEmpty(addAddressName.getText())) {
            showToast(getString(R.string.p_address_name));
            return true;
        }
        if (TextUtils.isEmpty(addAddressMobile.getText())) {
            showToast(getString(R.string.p_address_phone));
            return true;
        }
        if (!ToolUtils.CheckPhone(addAddressMobile.getText().trim())) {
            showToast(getString(R.string.p_phone_err));
            return true;
        }
        if (TextUtils.isEmpty(addAddressProvince.getText())) {
            showToast(getString(R.string.p_address_provinces));
            return true;
        }
        if (TextUtils.isEmpty(addAddressDetailed.getText())) {
            showToast(getString(R.string.p_address_city));
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public QuickAdapter getAdapter() {
        // Returns null; the save path never calls getAdapter, and finishRequest's call to
        // updateEmptyView finds the empty body below.
        return null;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void updateEmptyView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }
}
