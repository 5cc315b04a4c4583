// Stand-in for the Baidu map SDK, which no registry serves: the map of a MapView, with no tiles; it
// shows the info window, the marker and its position, and the map's centre and zoom as text.
package com.baidu.mapapi.map;

import java.util.Locale;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final MapView mapView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The type is ignored, unlike the SDK, which changes the map style.
     */
    public void setMapType(int type) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.infoHolder.removeAllViews();
        mapView.infoHolder.addView(infoWindow.view);
    }

    /**
     * Each call replaces the one marker shown, whereas the SDK adds a new overlay per call.
     */
    public void addOverlay(MarkerOptions marker) {
        mapView.markerView.setImageResource(marker.icon.resId);
        mapView.positionView.setText(String.format(Locale.US, "%.6f, %.6f",
                marker.position.latitude, marker.position.longitude));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapView.statusView.setText(String.format(Locale.US, "中心 %.6f, %.6f  缩放 %.0f",
                update.center.latitude, update.center.longitude, update.zoom));
    }
}
