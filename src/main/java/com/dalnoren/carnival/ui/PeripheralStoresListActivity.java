/*
 * Lists the entries of the store chosen on the previous screen without any network request. The
 * store arrives as a sticky StoreHolder, and its getList() feeds a StoresListAdapter. Tapping a
 * row records a "store_click" event with the entry's name, posts that entry as a sticky
 * StoresListHolder, and opens StoresInfoActivity by name. The sticky read comes first in onCreate
 * because loadStores depends on selectedStore.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.StoresListAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.StoreHolder;
import com.dalnoren.carnival.base.StoresListHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.entity.StoresListEntity;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PeripheralStoresListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_stores_list);

        // Store selected on the previous screen, delivered through the event bus
        selectedStore = EventBus.getDefault().getStickyEvent(StoreHolder.class).getData();

        initViews();
        // Keeps the shared loading dialog from closing when the user touches outside it.
        setupDialog();
        setListeners();
        loadStores();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.peripheral_list);
    }

    private void setupDialog() {
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // stores stays null when no store was handed over, because loadStores then returns
                // early; the check ignores taps in that case.
                if (stores != null) {
                    trackStoreClick(stores.get(position).getName());
                    // Posted before StoresInfoActivity starts, so that screen finds the entry when
                    // it reads the sticky event.
                    EventBus.getDefault().postSticky(new StoresListHolder(stores.get(position)));
                    viewDisplay.showActivity(context, "StoresInfoActivity");
                }
            }
        });
    }

    /**
     * Sends the entry name under "store_name" so analytics can count taps per store.
     */
    private void trackStoreClick(String storeName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("store_name", storeName);
        MobclickAgent.onEvent(this, "store_click", hashMap);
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

    @Override
    protected int getLayoutId() {
        return 0;
    }

    StoreEntity selectedStore;
    private StoresListAdapter adapter;
    private CarnivalTitleBar titleBar;
    private ListView listView;
    private Call<JsonResponse<StoresListEntity>> storesCall;
    private List<StoresListEntity> stores;

    @Override
    protected void initData() {
    }

    private void loadStores() {
        // Without a store the list gets no adapter and stays blank.
        if (selectedStore == null) {
            return;
        }
        // Kept in a field so the click listener maps a tapped position to the same list the
        // adapter shows.
        stores = selectedStore.getList();
        showStores(stores);
    }

    private void showStores(List<StoresListEntity> stores) {
        // The first call creates and attaches the adapter; later calls replace its data instead.
        if (adapter == null) {
            adapter = new StoresListAdapter(this, stores);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(stores);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
