/*
 * Builds a bottom-anchored action-sheet dialog with a cancel row, an optional title and one
 * tappable row per added item. Calls must follow an order: the constructor reads the default
 * display, then build() inflates the layout and creates the dialog. Only after build() may
 * setTitle, setCancelable and setCanceledOnTouchOutside run, since they use the views and dialog
 * that build() assigns. addItem only queues SheetItem records, and show() turns them into rows
 * through populateItems before showing the dialog. Tapping a row calls its listener with the row's
 * 1-based position and then dismisses the dialog.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnoren.carnival.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    /**
     * Read by populateItems to pick row backgrounds; only setTitle sets it, and nothing resets it
     * to false.
     */
    private boolean hasTitle = false;
    private Display display;
    /**
     * Created by the first addItem call and kept across shows; while it is still null,
     * populateItems treats the list as empty.
     */
    private List<SheetItem> items;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before the setters and show(), and returns this so calls can chain; the suppression
     * covers the deprecated Display size getters.
     */
    @SuppressWarnings("deprecation")
    public ActionSheetDialog build() {
        // get main view
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet,null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        // The cancel row only dismisses the dialog; no item listener is called for it.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        // 设置Dialog底部弹出
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y offsets of 0 pins the sheet to the lower edge, and the
        // minimum width from the display width lets it span the screen.
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Needs build() first; a title also changes which background the first row gets.
     */
    public ActionSheetDialog setTitle(String text) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);

        return this;
    }

    public ActionSheetDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);

        return this;
    }

    public ActionSheetDialog addItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    /**
     * Replaces the rows of an earlier call with one row per added item, and returns early when
     * there are none.
     */
    private void populateItems() {
        contentLayout.removeAllViews();
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();

        // 根据sheetItem的数量调整scrollview的高度
        if (size >= 7) {
            // Seven or more rows cap the scroll area at half the display height so long lists
            // scroll inside it; the cap is not undone if a later show has fewer items.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // 循环添加布局
        for (int i = 1; i <= size; i++) {
            // i runs from 1 to size so it can serve directly as the 1-based position reported to
            // listeners.
            SheetItem item = items.get(i - 1);
            String itemText = item.text;
            SheetItemColor sheetItemColor = item.color;
            final OnSheetItemClickListener itemClickListener = item.listener;

            TextView tv = new TextView(context);
            tv.setText(itemText);
            tv.setTextSize(18);


            tv.setGravity(Gravity.CENTER);


            // 根据有无title和sheetItem的数量判定背景显示
            if (size == 1) {
                // With a title above, no row takes the top shape: for 3 items rows 1 and 2 get
                // middle and row 3 bottom. Without a title, 3 items give top, middle, bottom, and
                // a lone item gets the single selector.
                if (hasTitle) {
                    tv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    tv.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (hasTitle) {
                    if (i >= 1 && i < size) {
                        tv.setBackgroundResource(R.drawable.actionsheet_middle_selector);

                    } else {
                        tv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        tv.setBackgroundResource(R.drawable.actionsheet_top_selector);

                    } else if (i < size) {
                        tv.setBackgroundResource(R.drawable.actionsheet_middle_selector);

                    } else {
                        tv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }
            // 字体颜色
            if (sheetItemColor == null) {
                // A null color falls back to black; Color.parseColor reads the enum's hex string.
                tv.setTextColor(Color.parseColor(SheetItemColor.Black
                        .getHex()));
            } else {
                tv.setTextColor(Color.parseColor(sheetItemColor.getHex()));
            }

            // 高度
            final float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels, rounding to nearest: at density 2.0, 45 * 2.0 + 0.5 =
            // 90.5, truncated to 90 px.
            int pixels = (int) (45 * scale + 0.5f);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, pixels);
            tv.setLayoutParams(layoutParams);

            // 点击事件
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss, and it is called without a null check,
                    // so addItem needs a non-null listener.
                    itemClickListener.onClick(position);
                    dialog.dismiss();
                }
            });
            contentLayout.addView(tv);
        }
    }

    public void show() {
        // Rows are rebuilt on every show, so items added between shows appear the next time.
        populateItems();
        dialog.show();
    }





    public interface OnSheetItemClickListener {
        /**
         * which is the 1-based row position, counted in the order of the addItem calls.
         */
        void onClick(int which);
    }

    /**
     * Holder for one queued row; as a non-static inner class, each instance keeps a reference to
     * its dialog.
     */
    public class SheetItem {
        String text;

        SheetItemColor color;

        OnSheetItemClickListener listener;

        public SheetItem(String text, SheetItemColor color,

                         OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Row text colors as hex strings for Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Black("#000000");

        private String hex;

        private SheetItemColor(String hex) {
            this.hex = hex;
        }

        public String getHex() {
            return hex;
        }

        /**
         * Changes the hex on the shared enum constant, so it affects every sheet that uses that
         * color from then on.
         */
        public void setHex(String hex) {
            this.hex = hex;
        }
    }
}
