/*
 * Builds a goods filter panel where the user picks brands, men's and women's categories, a
 * discount tier and a price range, then hands the choices to a FilterListener. onActivityCreated
 * binds the views and wires the section toggles, the discount buttons and the bar buttons. The
 * brand and category grids are built from the GoodsOptionsPresenter by the populate methods, which
 * restoreSelection and resetFilters call after changing the selection maps. Selection state lives
 * in two id maps plus the discount and price fields, and every grid button reads and writes those
 * maps directly. Confirming copies the price text into the fields and passes all state to the
 * listener; the back button only notifies it.
 */
package com.dalnoren.carnival.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.utils.GlideUtils;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.dalnoren.carnival.utils.SystemUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The fragment itself listens only for the back, clear and confirm buttons; the section headers,
 * discount buttons and grid tiles get their own inner listeners.
 */
public class MemberFilterGoodsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Must be set before restoreSelection or any populate method runs, since each populate method
     * dereferences it to read the option lists.
     */
    private GoodsOptionsPresenter dataSource;
    /**
     * May stay null; onClick checks it before each callback, so taps on confirm or back are then
     * ignored apart from the analytics event.
     */
    private FilterListener listener;
    private EditText priceEndEdit;
    private EditText priceStartEdit;
    private Button discountAllButton;
    private Button discountOneButton;
    private Button discountThreeButton;
    private Button discountFiveButton;
    private Button discountEightButton;
    private GridLayout discountGrid;
    private GridLayout brandGrid;
    private GridLayout mensGrid;
    private GridLayout womensGrid;
    private LinearLayout discountMoreLayout;
    private LinearLayout brandMoreLayout;
    private LinearLayout mensMoreLayout;
    private LinearLayout womensMoreLayout;
    private LinearLayout priceLayout;

    /**
     * Holds 1, 3, 5 or 8 when one of those tiers is selected, and 10 when no tier or the all tier
     * is selected.
     */
    private int discount = 10;
    /**
     * Prices are kept as the raw field text, with "0" standing for an empty field.
     */
    private String priceEnd = "0";
    private String priceStart = "0";
    private static final String ARG_BRAND = "brand";
    private static final String ARG_CLASSIFY = "classify";

    /**
     * Used as an ordered set: key and value are both the option id, so putting an id twice leaves
     * one entry, and iteration follows the order in which ids were first selected.
     */
    private LinkedHashMap<Integer, Integer> selectedBrands = new LinkedHashMap<>();
    /**
     * Shared by the men's and women's grids, so both read and write the same ids.
     */
    private LinkedHashMap<Integer, Integer> selectedClassifies = new LinkedHashMap<>();

    public void setFilterListener(FilterListener filterListener) {
        listener = filterListener;
    }

    /**
     * Replaces rather than merges the selection by clearing both maps before copying. It then
     * rebuilds all three grids so each tile reflects the restored ids, which means the views must
     * already be bound and dataSource set. Discount and price are left as they were.
     */
    public void restoreSelection(LinkedHashMap<Integer, Integer> brands, LinkedHashMap<Integer, Integer> classifies) {
        selectedBrands.clear();
        selectedClassifies.clear();
        selectedBrands.putAll(brands);
        selectedClassifies.putAll(classifies);
        populateBrands();
        populateMens();
        populateWomens();
    }

    public static MemberFilterGoodsFragment newInstance(int brand, int classify) {
        MemberFilterGoodsFragment fragment = new MemberFilterGoodsFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_BRAND, brand);
        args.putInt(ARG_CLASSIFY, classify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_filtergoods, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every lookup goes through getView, so this depends on onCreateView having returned the
        // inflated filter layout.
        brandGrid = (GridLayout) getView().findViewById(R.id.gl_brand);
        mensGrid = (GridLayout) getView().findViewById(R.id.men_brand);
        womensGrid = (GridLayout) getView().findViewById(R.id.women_brand);
        discountMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_discount_more);
        priceLayout = (LinearLayout) getView().findViewById(R.id.ll_price);
        discountGrid = (GridLayout) getView().findViewById(R.id.gl_discount);
        discountOneButton = (Button) getView().findViewById(R.id.btn_discount_one);
        discountThreeButton = (Button) getView().findViewById(R.id.btn_discount_three);
        discountFiveButton = (Button) getView().findViewById(R.id.btn_discount_five);
        discountEightButton = (Button) getView().findViewById(R.id.btn_discount_eight);
        discountAllButton = (Button) getView().findViewById(R.id.btn_discount_all);
        priceStartEdit = (EditText) getView().findViewById(R.id.et_price_start);
        priceEndEdit = (EditText) getView().findViewById(R.id.et_price_end);
        brandMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_brand_more);
        mensMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_men_more);
        womensMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_women_more);

        // The discount header shows or hides the discount grid and the price row together, keyed
        // on the grid's current visibility.
        discountMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountGrid.getVisibility() == View.VISIBLE) {
                    discountGrid.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                } else {
                    discountGrid.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each header shows or hides only its own grid; hidden grids keep their tiles and
        // selection, so reopening shows the same state.
        brandMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandGrid.getVisibility() == View.VISIBLE) {
                    brandGrid.setVisibility(View.GONE);
                } else {
                    brandGrid.setVisibility(View.VISIBLE);
                }
            }
        });

        mensMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mensGrid.getVisibility() == View.VISIBLE) {
                    mensGrid.setVisibility(View.GONE);
                } else {
                    mensGrid.setVisibility(View.VISIBLE);
                }
            }
        });

        womensMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (womensGrid.getVisibility() == View.VISIBLE) {
                    womensGrid.setVisibility(View.GONE);
                } else {
                    womensGrid.setVisibility(View.VISIBLE);
                }
            }
        });

        // All five discount buttons route to onDiscountClick, which branches on the clicked view's
        // id.
        discountOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });

        discountThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });

        discountFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });

        discountEightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });

        discountAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });

        getView().findViewById(R.id.left_image).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_clear).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_ok).setOnClickListener(this);
        // Pads the bar_height view at the top by the status bar height, so its content starts
        // below the status bar.
        getView().findViewById(R.id.bar_height).setPadding(0, MeasureUtils.getStatusBarHeight(getActivity()), 0, 0);
    }

    /**
     * Makes the five buttons act as a single-choice group that can also be cleared. All text
     * colors are reset first, so after any click at most the newly selected button shows
     * defalut_color. For example, tapping three sets discount to 3 and highlights it, and tapping
     * three again deselects it, sets discount back to 10 and leaves no button highlighted.
     */
    private void onDiscountClick(View v) {
        discountOneButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountThreeButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountFiveButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountEightButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountAllButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        // Each tier branch follows the same rule. Tapping the selected button clears it and
        // restores 10. Tapping an unselected one selects it, stores its tier and deselects the
        // other four.
        if (v.getId() == R.id.btn_discount_one) {
            if (v.isSelected()) {
                v.setSelected(false);
                discount = 10;
            } else {
                discountOneButton.setTextColor(getResources().getColor(R.color.defalut_color));
                discount = 1;
                v.setSelected(true);
                discountThreeButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountEightButton.setSelected(false);
                discountAllButton.setSelected(false);
            }
        }
        if (v.getId() == R.id.btn_discount_three) {
            if (v.isSelected()) {
                v.setSelected(false);
                discount = 10;
            } else {
                v.setSelected(true);
                discount = 3;
                discountThreeButton.setTextColor(getResources().getColor(R.color.defalut_color));
                discountOneButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountEightButton.setSelected(false);
                discountAllButton.setSelected(false);
            }
        }
        if (v.getId() == R.id.btn_discount_five) {
            if (v.isSelected()) {
                v.setSelected(false);
                discount = 10;
            } else {
                v.setSelected(true);
                discount = 5;
                discountFiveButton.setTextColor(getResources().getColor(R.color.defalut_color));
                discountOneButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountEightButton.setSelected(false);
                discountAllButton.setSelected(false);
            }
        }
        if (v.getId() == R.id.btn_discount_eight) {
            if (v.isSelected()) {
                v.setSelected(false);
                discount = 10;
            } else {
                v.setSelected(true);
                discount = 8;
                discountEightButton.setTextColor(getResources().getColor(R.color.defalut_color));
                discountOneButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountAllButton.setSelected(false);
            }
        }
        // The all tier sets discount to 10 whether it is being selected or cleared; only its
        // selected flag and highlight change.
        if (v.getId() == R.id.btn_discount_all) {
            discount = 10;
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
                discountAllButton.setTextColor(getResources().getColor(R.color.defalut_color));
                discountOneButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountEightButton.setSelected(false);
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Clears each map before rebuilding its grids, so the new tiles come up unselected. The price
     * and discount are then returned to the same defaults the fields start with.
     */
    private void resetFilters() {
        // 品牌选中取消
        selectedBrands.clear();
        populateBrands();
        // 品类选中取消
        selectedClassifies.clear();
        populateMens();
        populateWomens();
        // 价格清空
        priceStart = "0";
        priceEnd = "0";
        priceStartEdit.setText("");
        priceEndEdit.setText("");
        // 折扣选中取消
        discount = 10;
        discountOneButton.setSelected(false);
        discountThreeButton.setSelected(false);
        discountFiveButton.setSelected(false);
        discountEightButton.setSelected(false);
        discountAllButton.setSelected(false);
        discountOneButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountThreeButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountFiveButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountEightButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountAllButton.setTextColor(getResources().getColor(R.color.text_color_primary));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_goods_clear:
                resetFilters();
                break;
            case R.id.filter_goods_ok:
                // The analytics event is recorded on every confirm tap, before the listener null
                // check.
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Filter_click_rate");
                if (listener != null) {
                    // An empty field becomes "0"; any other text is passed on exactly as typed,
                    // without being parsed.
                    String ps = priceStartEdit.getText().toString();
                    if (TextUtils.isEmpty(ps)) {
                        priceStart = "0";
                    } else {
                        priceStart = ps;
                    }
                    String pe = priceEndEdit.getText().toString();
                    if (TextUtils.isEmpty(pe)) {
                        priceEnd = "0";
                    } else {
                        priceEnd = pe;
                    }
                    // The live selection maps are passed, not copies, so later toggles in this
                    // fragment change what a listener holding them sees. The price arguments go
                    // end first, matching the interface order.
                    listener.onFilterConfirm(selectedBrands, selectedClassifies,
                            discount, priceEnd, priceStart);
                }
                break;
            case R.id.left_image:
                // Back only notifies the listener; no filter state is changed.
                if (listener != null)
                    listener.onBackClick();
                break;
        }
    }

    public GoodsOptionsPresenter getDataSource() {
        return dataSource;
    }

    public void setDataSource(GoodsOptionsPresenter presenter) {
        this.dataSource = presenter;
    }

    /**
     * Rebuilds the brand grid from scratch, three buttons per horizontal row. Seven brands, for
     * example, give rows 0, 1 and 2 holding 3, 3 and 1 buttons.
     */
    private void populateBrands() {
        brandGrid.removeAllViews();
        // Zero width with weight 1 makes the buttons in a row split the row's width by weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                SystemUtils.dip2px(getActivity(), 30), 1);
        params.setMargins(SystemUtils.dip2px(getActivity(), 5), 0, SystemUtils.dip2px(getActivity(), 5), 0);
        // Starts null, but the first pass (i = 0) always creates a row, so addView never sees null
        // while the list is non-empty.
        LinearLayout line = null;
        final List<Options> brands = dataSource.getGoodsOptions().getBrands();
        for (int i = 0; i < brands.size(); i++) {
            // A new row starts at every multiple of three, placed in grid row i / 3 and column 0,
            // so each grid row holds one LinearLayout.
            if (i % 3 == 0) {
                line = new LinearLayout(getActivity());
                line.setOrientation(LinearLayout.HORIZONTAL);
                GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(
                        GridLayout.spec(i / 3), GridLayout.spec(0));
                params2.setMargins(SystemUtils.dip2px(getActivity(), 7), SystemUtils.dip2px(getActivity(), 14),
                        SystemUtils.dip2px(getActivity(), 7), 0);
                brandGrid.addView(line, params2);
            }
            final Button brandButton = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.filter_item_brand, null);
            brandButton.setPadding(SystemUtils.dip2px(getActivity(), 4), 0, SystemUtils.dip2px(getActivity(), 4), 0);
            brandButton.setMaxLines(1);
            brandButton.setEllipsize(TextUtils.TruncateAt.END);
            brandButton.setText(brands.get(i).getName());
            final Options option = brands.get(i);
            // The highlight is taken from selectedBrands rather than from the option, so
            // rebuilding after a restore or reset shows the map's state.
            if (selectedBrands.containsKey(option.getId())) {
                brandButton.setSelected(true);
                brandButton.setTextColor(getResources().getColor(R.color.defalut_color));
            } else {
                brandButton.setSelected(false);
                brandButton.setTextColor(getResources().getColor(R.color.text_color_primary));
            }
            // The listener captures this button and its option, so each tap toggles exactly that
            // pair.
            brandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleBrand(brandButton, option);
                }
            });
            line.addView(brandButton, params);
        }
    }

    /**
     * Decides by the button's selected flag, not by the map, and then updates the map, the
     * option's own flag, the button flag and the text color together so all four stay in step.
     */
    private void toggleBrand(Button brand, Options option) {
        if (brand.isSelected()) {
            selectedBrands.remove(option.getId());
            option.setSelected(false);
            brand.setSelected(false);
            brand.setTextColor(getResources().getColor(R.color.text_color_primary));
        } else {
            selectedBrands.put(option.getId(), option.getId());
            option.setSelected(true);
            brand.setSelected(true);
            brand.setTextColor(getResources().getColor(R.color.defalut_color));
        }
    }

    /**
     * Rebuilds the men's category grid, four tiles per row, each 84 dp high with a name and an
     * image loaded through GlideUtils. Selection is shown only through the image view's selected
     * state; the text color is not touched.
     */
    private void populateMens() {
        mensGrid.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                SystemUtils.dip2px(getActivity(), 84), 1);
        params.setMargins(SystemUtils.dip2px(getActivity(), 4), 0, SystemUtils.dip2px(getActivity(), 4), 0);
        LinearLayout line = null;
        final List<Options> mens = dataSource.getGoodsOptions().getMens();
        for (int i = 0; i < mens.size(); i++) {
            // Ten categories, for example, give rows 0, 1 and 2 holding 4, 4 and 2 tiles.
            if (i % 4 == 0) {
                line = new LinearLayout(getActivity());
                line.setOrientation(LinearLayout.HORIZONTAL);
                GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(
                        GridLayout.spec(i / 4), GridLayout.spec(0));
                params2.setMargins(SystemUtils.dip2px(getActivity(), 8), SystemUtils.dip2px(getActivity(), 14),
                        SystemUtils.dip2px(getActivity(), 8), SystemUtils.dip2px(getActivity(), 6));
                mensGrid.addView(line, params2);
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_item_brand_man, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_brand);
            textView.setText(mens.get(i).getName());
            final ImageView categoryImage = (ImageView) view.findViewById(R.id.iv_brand);
            GlideUtils.LoadImgTopRound(getActivity(), mens.get(i).getUrl(), categoryImage);
            final Options option = mens.get(i);
            if (selectedClassifies.containsKey(option.getId())) {
                categoryImage.setSelected(true);
            } else {
                categoryImage.setSelected(false);
            }
            // The whole tile is clickable, but the toggle is tracked on its image view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleCategory(categoryImage, option);
                }
            });
            line.addView(view, params);
        }
    }

    /**
     * Decides by the image's selected flag. Because both category grids share selectedClassifies,
     * an id listed in both toggles one entry, and the tile in the other grid only catches up when
     * that grid is rebuilt.
     */
    private void toggleCategory(ImageView category, Options option) {
        if (category.isSelected()) {
            category.setSelected(false);
            selectedClassifies.remove(option.getId());
        } else {
            selectedClassifies.put(option.getId(), option.getId());
            category.setSelected(true);
        }
    }

    /**
     * Mirrors populateMens for the women's list, using the same tile layout, the same sizes and
     * the same shared selection map.
     */
    private void populateWomens() {
        womensGrid.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                SystemUtils.dip2px(getActivity(), 84), 1);
        params.setMargins(SystemUtils.dip2px(getActivity(), 4), 0, SystemUtils.dip2px(getActivity(), 4), 0);
        LinearLayout line = null;
        final List<Options> womens = dataSource.getGoodsOptions().getWomens();
        for (int i = 0; i < womens.size(); i++) {
            if (i % 4 == 0) {
                line = new LinearLayout(getActivity());
                line.setOrientation(LinearLayout.HORIZONTAL);
                GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(
                        GridLayout.spec(i / 4), GridLayout.spec(0));
                params2.setMargins(SystemUtils.dip2px(getActivity(), 8), SystemUtils.dip2px(getActivity(), 14),
                        SystemUtils.dip2px(getActivity(), 8), SystemUtils.dip2px(getActivity(), 6));
                womensGrid.addView(line, params2);
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_item_brand_man, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_brand);
            textView.setText(womens.get(i).getName());
            final ImageView categoryImage = (ImageView) view.findViewById(R.id.iv_brand);
            GlideUtils.LoadImgTopRound(getActivity(), womens.get(i).getUrl(), categoryImage);
            final Options option = womens.get(i);
            if (selectedClassifies.containsKey(option.getId())) {
                categoryImage.setSelected(true);
            } else {
                categoryImage.setSelected(false);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleCategory(categoryImage, option);
                }
            });
            line.addView(view, params);
        }
    }

    /**
     * Implemented by the host to receive the back tap and the confirmed filter.
     */
    public interface FilterListener {
        public void onBackClick();

        /**
         * A discount of 10 means no tier was chosen. A price of "0" means the field was left
         * empty. Note that priceEnd comes before priceStart in the parameter order.
         */
        public void onFilterConfirm(HashMap<Integer, Integer> brands,
                                    HashMap<Integer, Integer> classifies,
                                    int discount,
                                    String priceEnd,
                                    String priceStart);
    }
}
