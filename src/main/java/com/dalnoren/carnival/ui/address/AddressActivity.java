/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete or, in selection
 * mode, pick one. initData reads a sticky AddressHolder to set resultMode, builds the RecyclerView
 * adapter and starts the presenter's load. The presenter fills the adapter through getAdapter and
 * calls hideLoading and updateEmptyView when each request ends. Adding and editing post an
 * AddressHolder carrying null or the chosen address as a sticky event before opening the edit
 * screen. A later AddressHolder event with index 1 clears and reloads the list, and picking a row
 * posts an index-2 holder only when resultMode is 2.
 */
package com.dalnoren.carnival.ui.address;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.EntityHolders.AddressHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.AddressEntity;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.ReItemDecoration;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity implements AddressContract.AddressContractView {

    @Inject
    AddressPresenter presenter;
    @BindView(R.id.address_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.text_empty)
    TextView textViewEmpty;

    /**
     * Stays -1 until initData copies the index from the sticky holder; only the value 2 makes row
     * taps return a selection.
     */
    private int resultMode = -1;
    @BindView(R.id.title_bar)
    CarnivalTitleBar carnivalTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    private QuickAdapter adapter;

    @Override
    protected void initData() {
        // Attaching must come before initRecyclerView, because that method calls loadAddressList,
        // whose callbacks use the attached view and the shared disposables.
        presenter.attachView(this, disposables);
        // The caller must have posted this sticky holder before starting the screen, since
        // getIndex is called on it with no null check.
        AddressHolder addressHolder =
                EventBus.getDefault().getStickyEvent(AddressHolder.class);
        resultMode = addressHolder.getIndex();
        initRecyclerView();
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

    private void initRecyclerView() {
        // Every row uses the same layout and view type 0, so this support object only supplies the
        // single item layout.
        MultiItemTypeSupport<AddressEntity>
                multiItemTypeSupport = new MultiItemTypeSupport<AddressEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_address;
            }

            @Override
            public int getItemViewType(int position, AddressEntity addressEntity) {
                return 0;
            }
        };
        // The adapter starts with no items; loadAddressList appends them once the response
        // arrives, and convert binds one row per address.
        adapter = new QuickAdapter<AddressEntity>(context, multiItemTypeSupport, null) {
            @Override
            protected void convert(final QuickViewHolder holder, final AddressEntity addressEntity, final int position) {
                RadioButton nameButton = (RadioButton) holder.getView(R.id.item_name);
                nameButton.setText(addressEntity.getName() + "    " + addressEntity.getMobile());
                // The radio button is checked only when is_default equals 1; any other value shows
                // it unchecked.
                nameButton.setChecked(addressEntity.getIs_default() == 1);
                holder.setText(R.id.item_address, addressEntity.getRegion() + addressEntity.getAddress());
                holder.setOnClickListener(R.id.item_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen reads this sticky holder in its initData and prefills
                        // its form with this address.
                        EventBus.getDefault().postSticky(new AddressHolder(addressEntity));
                        viewDisplay.showActivity(AddressActivity.this.context, "EditAddressActivity");
                    }
                });
                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((SwipeMenuLayout) holder.itemView).quickClose();
                        // The presenter reads the addresseeid of the item at this index and
                        // removes that same index when the server confirms the delete.
                        presenter.deleteAddress(position);
                    }
                });
                holder.getView(R.id.item_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //返回选择的地址
                        returnSelectedAddress(addressEntity);

                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // One dp is converted to pixels for the divider height, so the gap looks the same across
        // screen densities.
        recyclerView.addItemDecoration(new ReItemDecoration(MeasureUtils.dp2px(context, 1.0F)));
        recyclerView.setAdapter(adapter);
        // The loading dialog opened here is dismissed by the presenter's finishRequest on
        // completion or on error.
        showLoading();
        presenter.loadAddressList();

    }


    /**
     * Does nothing unless resultMode is 2; otherwise posts a non-sticky holder with index 2 for
     * whichever subscriber is listening, then closes this screen.
     */
    public void returnSelectedAddress(AddressEntity addressEntity) {
        if (resultMode == 2) {
            EventBus.getDefault().post(new AddressHolder(addressEntity, 2));
            closeScreen();
        }
    }

    /**
     * Handles holders on the main thread. Index 1 is what the presenter posts after a successful
     * save, so the list is cleared first, because handleAddresses appends rather than replaces;
     * other indexes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressHolder addressHolder) {
        if (addressHolder.getIndex() == 1) {
            getAdapter().clear();
            presenter.loadAddressList();
        }
    }


    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told when this screen resumes and pauses, so the two calls stay
        // paired.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public QuickAdapter getAdapter() {
        return adapter;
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
        // Shows the empty text when the item list is null or empty; the presenter calls this after
        // each request.
        if (getAdapter().getItems() == null || getAdapter().getItems().isEmpty()) {
            textViewEmpty.setVisibility(View.VISIBLE);
        } else {
            textViewEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fr)
    void onClick() {
        // New addresses are refused once five are listed: with five items a toast appears and the
        // edit screen is not opened.
        if (getAdapter() != null && getAdapter().getItems().size() >= 5) {
            showToast(getString(R.string.address_msg));
            return;
        }
        // A holder with a null address opens the edit screen with an empty form, since its
        // initData fills the form only when the address is non-null.
        EventBus.getDefault().postSticky(new AddressHolder(null));
        viewDisplay.showActivity(context, "EditAddressActivity");
    }
}
