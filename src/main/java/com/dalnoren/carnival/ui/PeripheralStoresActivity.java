/*
 * Fetches a store list from the server, shows it in a grid, and on a tap passes the tapped store
 * to the list screen. onCreate finds the views, sets the listeners, then starts the request. A
 * successful response reaches showStores, which creates the grid adapter on the first load and
 * swaps data into it after that. A tap records a "city_click" analytics event with the store's
 * city name and posts the store as a sticky StoreHolder. It then opens
 * PeripheralStoresListActivity by name, and that screen reads the sticky event in its onCreate. A
 * loading dialog covers the request and is dismissed in both callbacks.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.StoreGridAdapter;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.StoreHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeripheralStoresActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private GridView gridView;
    private StoreGridAdapter storeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_stores);

        initViews();
        setListeners();
        loadData();
    }

    @Override
    protected void initInjector(ActivityComponent component) {
        component.inject(this);
    }

    private void initViews() {
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);
        gridView = (GridView) findViewById(R.id.peripheral_grid);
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

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no items, and so no taps, until showStores sets an adapter. This
                // check skips taps when the adapter holds a null list.
                if(storeAdapter.getStores()!=null){
                    trackCityClick(storeAdapter.getStores().get(position).getCityName());
                    // Hand the selected store over to the list screen
                    EventBus.getDefault().postSticky(new StoreHolder(storeAdapter.getStores().get(position)));
                    viewDisplay.showActivity(context,"PeripheralStoresListActivity");
                }
            }
        });
    }

    /**
     * Sends the city name under the "city" key so analytics can count taps per city.
     */
    private void trackCityClick(String cityName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("city", cityName);
        MobclickAgent.onEvent(this, "city_click", hashMap);
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    private void loadData() {
        fetchStores();
    }

    public void fetchStores() {
        showLoadingDialog();
        // The request runs asynchronously, and Retrofit delivers the callbacks on the main thread,
        // so they can touch views directly.
        retrofitService.getStoreList().enqueue(new Callback<JsonResponse<List<StoreEntity>>>() {
            @Override
            public void onResponse(Call<JsonResponse<List<StoreEntity>>> call, Response<JsonResponse<List<StoreEntity>>> response) {
                dismissLoading();
                // The grid is filled only for an HTTP success with a body whose error_code is 0.
                // Any other response just closes the dialog, shows no message, and leaves the grid
                // as it was.
                if (response.isSuccessful() && response.body() != null && response.body().getError_code() == 0) {
                    showStores(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<JsonResponse<List<StoreEntity>>> call, Throwable t) {
                dismissLoading();
                // Only transport failures such as no network reach here and show the network error
                // toast.
                showToast(getResources().getString(R.string.network_err));
            }
        });
    }

    private void showStores(List<StoreEntity> stores) {
        // First load: the adapter is created with the list. Later loads hand the new list to the
        // existing adapter instead of replacing it.
        if (storeAdapter == null) {
            storeAdapter = new StoreGridAdapter(this, stores);
            gridView.setAdapter(storeAdapter);
        } else {
            storeAdapter.setStores(stores);
        }
    }
}
