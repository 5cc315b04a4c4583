// Stand-in for the Baidu map SDK, which no registry serves: a map view without tiles that shows the
// info window's view above the marker icon, the marker's position, and the map status as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    final FrameLayout infoHolder;
    final ImageView markerView;
    final TextView positionView;
    final TextView statusView;
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EEE4);
        LinearLayout point = new LinearLayout(context);
        point.setOrientation(LinearLayout.VERTICAL);
        point.setGravity(Gravity.CENTER_HORIZONTAL);
        infoHolder = new FrameLayout(context);
        point.addView(infoHolder);
        markerView = new ImageView(context);
        point.addView(markerView);
        positionView = new TextView(context);
        positionView.setTextColor(0xFF333333);
        point.addView(positionView);
        addView(point, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        statusView = new TextView(context);
        statusView.setTextColor(0xFF666666);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This is empty, as are onPause and onDestroy. In the Baidu SDK these three drive the map's
     * lifecycle and must follow the activity's.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
