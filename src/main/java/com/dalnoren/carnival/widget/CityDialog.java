/*
 * Builds a bottom sheet where the user picks a city from a row of radio buttons and then a store
 * from that city's list. Callers run the constructor, build, then setCities, and only then show;
 * build creates the views that setCities and show touch. Picking a city refills the shared adapter
 * with that city's stores; picking a store posts it as a sticky EventBus event and opens
 * StoresInfoActivity. selectedIndex, shared by the adapter and the city listener, marks the
 * checked store row and is -1 when none is.
 */
package com.dalnoren.carnival.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.recycleview.MultiItemTypeSupport;
import com.dalnoren.carnival.adapter.recycleview.QuickAdapter;
import com.dalnoren.carnival.adapter.recycleview.QuickViewHolder;
import com.dalnoren.carnival.base.StoresListHolder;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.entity.StoresListEntity;
import com.dalnoren.carnival.ui.StoresInfoActivity;
import com.dalnoren.carnival.utils.ViewDisplay;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

public class CityDialog {

    @Inject
    ViewDisplay viewDisplay;
    ImageView closeImage;
    private Context context;
    private Dialog dialog;
    private DisplayMetrics displayMetrics;
    private RecyclerView recyclerView;
    private QuickAdapter<StoresListEntity> adapter;
    private ArrayList<StoreEntity> cities = null;
    private int selectedIndex = -1;
    private CityItemListener listener;
    private CustomRadioGroup radioGroup;
    private LinearLayout contentLayout;

    /**
     * Screen size in pixels is read once here; build uses the width and resetLayout the height.
     */
    public CityDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public CityDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_city, null);
        // A minimum width equal to the screen width lets the sheet span the display.
        view.setMinimumWidth(displayMetrics.widthPixels);
        recyclerView = view.findViewById(R.id.recyclerView);
        closeImage = view.findViewById(R.id.close_img);
        contentLayout = view.findViewById(R.id.line_dialog);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        radioGroup = view.findViewById(R.id.custom_radiogroup);
        radioGroup.setHorizontalSpacing(16);
        radioGroup.setVerticalSpacing(16);


        MultiItemTypeSupport<StoresListEntity> multiItemTypeSupport = new MultiItemTypeSupport<StoresListEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_city_dialog;
            }

            @Override
            public int getItemViewType(int position, StoresListEntity stores) {
                return 0;
            }
        };
        // Starts with no data; rows come in through addItems when a city is chosen or the dialog
        // is shown.
        adapter = new QuickAdapter<StoresListEntity>(context, multiItemTypeSupport, null) {
            @Override
            protected void convert(QuickViewHolder holder, final StoresListEntity item, final int position) {
                RadioButton radioButton = holder.getView(R.id.radio_text);
                radioButton.setText(item.getName());
                // Only the row whose position equals selectedIndex is checked; rebinding all rows
                // after a click unchecks the one picked before.
                if (selectedIndex == position)
                    radioButton.setChecked(true);
                else
                    radioButton.setChecked(false);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                        // The store is posted sticky so StoresInfoActivity can still receive it
                        // after it starts and registers, since EventBus keeps the latest sticky
                        // event of each type.
                        EventBus.getDefault().postSticky(new StoresListHolder(item));
                        context.startActivity(new Intent(context, StoresInfoActivity.class));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public CityDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * Replaces the city buttons with one per entry; each button's tag and id are its index, so
     * view.getTag() maps a click back to cities and check(0) targets the first city. With a null
     * list the old buttons stay and only check(0) runs.
     */
    private void populateCities() {
        if (cities != null) {
            radioGroup.removeAllViews();

            for (int i = 0; i < cities.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radiobutton_addcart, null);
                radioButton.setText(cities.get(i).getCityName());
                radioButton.setTag(i);
                radioButton.setId(i);
                radioGroup.addView(radioButton);
            }
            radioGroup.setListener(new CustomRadioGroup.TextClickListener() {
                @Override
                public void onTextClick(View view) {
                    // Clearing before adding and resetting selectedIndex to -1 leaves the new
                    // city's stores shown with no row checked.
                    adapter.clear();
                    selectedIndex = -1;
                    adapter.addItems(cities.get((int) view.getTag()).getList());
                }
            });
        }
        radioGroup.check(0);
    }

    public CityDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public ArrayList<StoreEntity> getCities() {
        return cities;
    }

    public CityDialog setCities(ArrayList<StoreEntity> cities) {
        this.cities = cities;
        populateCities();
        return this;
    }

    public CityItemListener getListener() {
        return listener;
    }

    public CityDialog setListener(CityItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sheet height is 70 percent of the screen height, e.g. 1920 px gives 1344 px. Then the first
     * city is checked and its stores loaded, so cities must be set and non-empty before show.
     */
    private void resetLayout() {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = (int) (displayMetrics.heightPixels * 0.7);
        contentLayout.setLayoutParams(layoutParams);
        selectedIndex = -1;
        radioGroup.check(0);
        adapter.clear();
        adapter.addItems(cities.get(0).getList());
    }

    /**
     * Each show restores the first city and clears the store selection before the dialog appears.
     */
    public void show() {
        resetLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface CityItemListener {
        void onItemClick(View item, int position);

        void onItemChecked(View item, int position);
    }
}
