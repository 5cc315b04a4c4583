// Stand-in for the Baidu map SDK, which no registry serves: a view shown over a map point (the stand-in
// map shows it above the marker, so the y offset is not used).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
