/*
 * Shows one store on a map. The store comes from the sticky StoresListHolder event that the
 * details screen posts, and the screen fills a title and an address, places a marker with a name
 * label at the store's coordinates and animates the camera there. The map SDK is initialized
 * before the layout is inflated, and the MapView receives the activity's resume, pause and destroy
 * calls. When no holder or store is present, the texts and the map are left as the layout defines
 * them.
 */
package com.dalnoren.carnival.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseActivity;
import com.dalnoren.carnival.base.StoresListHolder;
import com.dalnoren.carnival.di.ActivityComponent;
import com.dalnoren.carnival.entity.StoresListEntity;
import com.dalnoren.carnival.widget.CarnivalTitleBar;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StoresMapActivity extends BaseActivity {

    private CarnivalTitleBar titleBar;
    private MapView mapView;

    private TextView mapTitleText;
    private TextView mapAddressText;

    /**
     * Map controller taken from mapView in initViews; showStore adds the label, marker and camera
     * move through it.
     */
    private BaiduMap baiduMap;

    private StoresListEntity store;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initInjector(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialized before setContentView inflates the MapView declared in
        // the layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_stores_map);
        StoresListHolder storesListHolder = EventBus.getDefault().getStickyEvent(StoresListHolder.class);
        // A missing holder yields a null store rather than an exception, and showStore then does
        // nothing.
        store = storesListHolder == null ? null : storesListHolder.getStore();

        initViews();
        setListeners();
        showStore();
    }

    private void initViews(){
        titleBar = (CarnivalTitleBar) findViewById(R.id.title_bar);

        mapTitleText = (TextView) findViewById(R.id.map_title);
        mapAddressText = (TextView) findViewById(R.id.map_address);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        //隐藏百度的LOGO
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Only the child at index 1 is considered, and it is hidden only when it is an ImageView
        // or ZoomControls; any other view there stays visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            child.setVisibility(View.INVISIBLE);
        }
    }

    private void setListeners(){
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void showStore(){
        if(store != null){
            mapTitleText.setText(store.getName());
            mapAddressText.setText(store.getAddress());

            // getLat and getLongs must hold decimal strings, because Double.valueOf throws
            // NumberFormatException on anything else.
            LatLng ll = new LatLng(Double.valueOf(store.getLat()), Double.valueOf(store.getLongs()));

            // The name label is built in code: a map_corners background, 20 px padding left and
            // right and 10 px top and bottom, and white text with the store name.
            TextView textView = new TextView(getApplicationContext());
            textView.setBackgroundResource(R.drawable.map_corners);
            textView.setPadding(20, 10, 20, 10);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            textView.setText(store.getName());

            // The window is anchored at ll with a y offset of -52, so the label is not drawn
            // centred on the same point as the marker icon.
            InfoWindow mInfoWindow = new InfoWindow(textView, ll, -52);
            baiduMap.showInfoWindow(mInfoWindow);

            BitmapDescriptor shop = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
            MarkerOptions option = new MarkerOptions().position(ll).icon(shop);
            baiduMap.addOverlay(option);

            // Moves the camera to centre on ll at zoom level 16 with an animation rather than a
            // jump.
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(ll, 16);
            baiduMap.animateMapStatus(status);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle by itself, so resume, pause and
        // destroy are forwarded to it.
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The map view is released before the activity's own teardown in super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }
}
