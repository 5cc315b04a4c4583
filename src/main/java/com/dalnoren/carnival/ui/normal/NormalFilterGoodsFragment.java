/*
 * Shows a goods filter panel and reports the user's choices to a FilterListener. Brand buttons
 * (three per row) and men's and women's category tiles (four per row) are built from the option
 * lists of the NormalPagePresenter given through setDataHolder, and taps on them add or remove ids
 * in two LinkedHashMaps. Six preset range buttons and two free-text price fields feed priceMin and
 * priceMax, with discountSelected recording which source wins; typing in either field clears any
 * preset. The views must exist (after onActivityCreated) and the presenter must be set before
 * restoreSelection or the clear button rebuilds the grids, and the confirm button hands the
 * current selection, prices and discount to the listener.
 */
package com.dalnoren.carnival.ui.normal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * Implements OnClickListener only for the back, clear and confirm views wired in
 * bindClickListeners; every other clickable view gets its own anonymous listener.
 */
public class NormalFilterGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys under which newInstance stores the ids passed to it.
     */
    private static final String BRAND_KEY = "brand";
    private static final String CLASSIFY_KEY = "classify";

    private GridLayout brandGrid;
    private LinearLayout discountMoreLayout;
    private GridLayout discountGrid;
    private FilterListener listener;
    private LinearLayout priceLayout;
    /**
     * Discount value sent with every onFilter call; starts at 10 and resetFilter puts it back to
     * 10.
     */
    private int discount = 10;
    private GridLayout menBrandGrid;
    private GridLayout womenBrandGrid;
    /**
     * Prices are kept as strings and passed on as they are; "0" is the value used when no bound is
     * chosen, and it is also the upper value of the top preset.
     */
    private String priceMax = "0"; // 最高价格
    private String priceMin = "0"; // 最低价格
    /**
     * 是折扣选中
     */
    private boolean discountSelected = false;
    /**
     * The six preset range buttons; at most one is selected at a time, and its selected state plus
     * its text color mark the active preset.
     */
    private Button discountOneButton;
    private Button discountTwoButton;
    private Button discountThreeButton;
    private Button discountFourButton;
    private Button discountFiveButton;
    private Button discountSixButton;
    /**
     * Free-text price bounds; their watchers clear any preset whenever their text changes, and
     * their text is read only at confirm time when no preset is active.
     */
    private EditText priceStartEdit;
    private EditText priceEndEdit;
    /**
     * Header rows whose taps show or hide the brand, men's and women's grids.
     */
    private LinearLayout brandMoreLayout;
    private LinearLayout menMoreLayout;
    private LinearLayout womenMoreLayout;

    /**
     * Callback interface the host supplies through setListener; both calls are skipped while no
     * listener is set.
     */
    public interface FilterListener{
        /**
         * 返回
         */
        void onBack();

        /**
         * 过滤
         * @param brand 品牌
         * @param classify 男装女装分类
         * @param discount 折扣
         * @param priceMax 最高价格
         * @param priceMin 最低价格
         */
        void onFilter(HashMap<Integer, Integer> brand, HashMap<Integer, Integer> classify, int discount,
                      String priceMax, String priceMin);
    }

    /**
     * Source of the brand, men's and women's option lists; the build methods dereference it, so it
     * must be set before restoreSelection or resetFilter runs.
     */
    private NormalPagePresenter dataHolder;
    /**
     * Selected ids, stored with the id as both key and value, so tapping an id twice cannot
     * duplicate it and insertion order is kept. Men's and women's tiles share the classify map, so
     * an id found in both lists shows as selected in both grids after a rebuild.
     */
    private LinkedHashMap<Integer,Integer> selectedBrandIds=new LinkedHashMap<>();
    private LinkedHashMap<Integer,Integer> selectedClassifyIds = new LinkedHashMap<>();

    public void setListener(FilterListener listener){
        this.listener=listener;
    }


    /**
     * Replaces both selections with the given entries and rebuilds all three grids so their
     * highlights match. It touches the views, so it only works after onActivityCreated has looked
     * them up, and the presenter must already be set; the given maps are copied from, not kept.
     */
    public void restoreSelection(LinkedHashMap<Integer,Integer> brand, LinkedHashMap<Integer,Integer> classify){
        selectedBrandIds.clear();
        selectedClassifyIds.clear();

        selectedBrandIds.putAll(brand);
        selectedClassifyIds.putAll(classify);

        // 重绘筛选列表选中的背景颜色
        buildBrandItems();
        buildMenItems();
        buildWomenItems();
    }

    /**
     * Packs the two ids into the argument bundle, which Fragment keeps across recreation.
     */
    public static NormalFilterGoodsFragment newInstance(int brandId ,int classifyId) {
        NormalFilterGoodsFragment fragment = new NormalFilterGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BRAND_KEY,brandId);
        bundle.putInt(CLASSIFY_KEY, classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_normal_filtergoods,container, false);
    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    /**
     * Views are looked up through getView(), which is only non-null once onCreateView has
     * returned, so the lookups happen here. The grids stay empty at this point; their items are
     * built only by restoreSelection and resetFilter.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initBrandViews chains into initDiscountViews and then bindDiscountListeners, so every
        // field is assigned before the listeners that read them are attached.
        initBrandViews();
        applyStatusBarPadding();
        bindClickListeners();
    }

    private void initBrandViews() {
        brandGrid = (GridLayout) getView().findViewById(R.id.gl_brand);
        menBrandGrid = (GridLayout) getView().findViewById(R.id.men_brand);
        womenBrandGrid = (GridLayout) getView().findViewById(R.id.women_brand);
        initDiscountViews();
    }

    /**
     * 初始化折扣布局
     */
    private void initDiscountViews() {
        // Looks up the discount, price and section header views, then attaches their listeners;
        // the listeners must come after the lookups because they read these fields.
        discountMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_discount_more);
        priceLayout = (LinearLayout) getView().findViewById(R.id.ll_price);
        discountGrid = (GridLayout) getView().findViewById(R.id.gl_discount);
        discountOneButton = (Button) getView().findViewById(R.id.btn_discount_one);
        discountTwoButton= (Button) getView().findViewById(R.id.btn_discount_two);
        discountThreeButton= (Button) getView().findViewById(R.id.btn_discount_three);
        discountFourButton= (Button) getView().findViewById(R.id.btn_discount_four);
        discountFiveButton= (Button) getView().findViewById(R.id.btn_discount_five);
        discountSixButton= (Button) getView().findViewById(R.id.btn_discount_six);
        priceStartEdit = (EditText) getView().findViewById(R.id.et_price_start);
        priceEndEdit = (EditText) getView().findViewById(R.id.et_price_end);
        brandMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_brand_more);
        menMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_men_more);
        womenMoreLayout = (LinearLayout) getView().findViewById(R.id.ll_women_more);

        bindDiscountListeners();
    }

    private void bindDiscountListeners() {
        // One header toggles the range grid and the price row together; only the grid's state is
        // checked, so the price row follows it, and any state other than VISIBLE (GONE or
        // INVISIBLE) counts as hidden and switches both to VISIBLE.
        discountMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(discountGrid.getVisibility()==View.VISIBLE){
                    discountGrid.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                }else {
                    discountGrid.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        brandMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(brandGrid.getVisibility()==View.VISIBLE){
                    brandGrid.setVisibility(View.GONE);
                }else {
                    brandGrid.setVisibility(View.VISIBLE);
                }
            }
        });
        menMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menBrandGrid.getVisibility()==View.VISIBLE){
                    menBrandGrid.setVisibility(View.GONE);
                }else {
                    menBrandGrid.setVisibility(View.VISIBLE);
                }
            }
        });
        womenMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(womenBrandGrid.getVisibility()==View.VISIBLE){
                    womenBrandGrid.setVisibility(View.GONE);
                }else {
                    womenBrandGrid.setVisibility(View.VISIBLE);
                }
            }
        });

        // All six preset buttons route to onDiscountClick, which tells them apart by view id.
        discountOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });
        discountTwoButton.setOnClickListener(new View.OnClickListener() {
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
        discountFourButton.setOnClickListener(new View.OnClickListener() {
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
        discountSixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDiscountClick(v);
            }
        });

        // onTextChanged fires on every edit, including the programmatic clears in onDiscountClick
        // and resetFilter, so any change to either field drops the preset and zeroes both price
        // strings.
        priceStartEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDiscountState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        priceEndEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDiscountState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 恢复折扣状态
     */
    private void resetDiscountState() {
        // Puts every preset back to its unselected look and clears the preset range. Example: with
        // preset three active (1500 to 2000, discountSelected true), after this priceMin and
        // priceMax are "0" and discountSelected is false, so confirm will read the text fields
        // instead.
        discountOneButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountTwoButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountThreeButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountFourButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountFiveButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountSixButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountOneButton.setSelected(false);
        discountTwoButton.setSelected(false);
        discountThreeButton.setSelected(false);
        discountFourButton.setSelected(false);
        discountFiveButton.setSelected(false);
        discountSixButton.setSelected(false);
        priceMax = "0";
        priceMin = "0";
        discountSelected = false;
    }

    /**
     * Selects, switches or clears a preset range. Each branch checks wasSelected: tapping the
     * active preset clears all presets; otherwise the tapped button gets the highlight color, its
     * range is stored and the other five are deselected. Example: with preset two (1000 to 1500)
     * active, tapping preset four leaves 2000 to 3000 with only preset four selected; tapping
     * preset four again leaves "0" and "0" with none selected.
     */
    private void onDiscountClick(View view) {
        // Every label goes back to the normal color first, so only the matching branch can
        // re-highlight one.
        discountOneButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountTwoButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountThreeButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountFourButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountFiveButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        discountSixButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        // Clearing the fields fires both text watchers, which run resetDiscountState. This must
        // happen before the branch below sets the new range. Otherwise the watchers would put
        // priceMin and priceMax back to "0" and discountSelected back to false. The reset also
        // unselects the tapped button, so its state is read first.
        boolean wasSelected = view.isSelected();
        priceStartEdit.setText("");
        priceEndEdit.setText("");

        // The six checks are independent ifs on the view id; only one can match because each
        // button has its own generated id.
        if(view.getId()==R.id.btn_discount_one){
            if (wasSelected) {
                view.setSelected(false);
                resetDiscountState();
            } else {
                discountOneButton.setTextColor(getResources().getColor(R.color.defalut_color));
                priceMin = "0";
                priceMax = "999";
                discountSelected = true;
                view.setSelected(true);
                discountTwoButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFourButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountSixButton.setSelected(false);
            }
        }
        if (view.getId()==R.id.btn_discount_two){
            if (wasSelected) {
                view.setSelected(false);
                resetDiscountState();
            } else {
                discountTwoButton.setTextColor(getResources().getColor(R.color.defalut_color));
                priceMin = "1000";
                priceMax = "1500";
                discountSelected = true;
                view.setSelected(true);
                discountOneButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFourButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountSixButton.setSelected(false);

            }
        }
        if (view.getId()==R.id.btn_discount_three){
            if (wasSelected) {
                view.setSelected(false);
                resetDiscountState();
            } else {
                discountThreeButton.setTextColor(getResources().getColor(R.color.defalut_color));
                priceMin = "1500";
                priceMax = "2000";
                discountSelected = true;
                view.setSelected(true);
                discountOneButton.setSelected(false);
                discountTwoButton.setSelected(false);
                discountFourButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountSixButton.setSelected(false);
            }
        }
        if (view.getId()==R.id.btn_discount_four){
            if (wasSelected) {
                view.setSelected(false);
                resetDiscountState();
            } else {
                discountFourButton.setTextColor(getResources().getColor(R.color.defalut_color));
                priceMin = "2000";
                priceMax = "3000";
                discountSelected = true;
                view.setSelected(true);
                discountOneButton.setSelected(false);
                discountTwoButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFiveButton.setSelected(false);
                discountSixButton.setSelected(false);
            }
        }
        if (view.getId()==R.id.btn_discount_five){
            if (wasSelected) {
                view.setSelected(false);
                resetDiscountState();
            } else {
                discountFiveButton.setTextColor(getResources().getColor(R.color.defalut_color));
                priceMin = "3000";
                priceMax = "5000";
                discountSelected = true;
                view.setSelected(true);
                discountOneButton.setSelected(false);
                discountTwoButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFourButton.setSelected(false);
                discountSixButton.setSelected(false);
            }
        }
        if (view.getId()==R.id.btn_discount_six){
            if (wasSelected) {
                view.setSelected(false);
                resetDiscountState();
            } else {
                discountSixButton.setTextColor(getResources().getColor(R.color.defalut_color));
                // The top preset sets only a lower bound; priceMax stays "0", the same value
                // confirm uses for an empty upper field.
                priceMin = "5000";
                priceMax = "0";
                discountSelected = true;
                view.setSelected(true);
                discountOneButton.setSelected(false);
                discountTwoButton.setSelected(false);
                discountThreeButton.setSelected(false);
                discountFourButton.setSelected(false);
                discountFiveButton.setSelected(false);
            }
        }
    }

    private void bindClickListeners() {
        // These three views share this fragment's onClick, which switches on their ids.
        getView().findViewById(R.id.left_image).setOnClickListener(this); // 箭头返回
        getView().findViewById(R.id.filter_goods_clear).setOnClickListener(this); // 重置信息
        getView().findViewById(R.id.filter_goods_ok).setOnClickListener(this); // 选中品牌提交
    }

    private void applyStatusBarPadding() {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        getView().findViewById(R.id.bar_height).setPadding(0, MeasureUtils.getStatusBarHeight(getActivity()),0,0);
    }

    /**
     * Clears every choice. Emptying each map before its rebuild leaves all tiles unhighlighted;
     * emptying the fields fires their watchers, and the final resetDiscountState clears the
     * presets again either way.
     */
    private void resetFilter(){
        selectedBrandIds.clear();
        buildBrandItems();

        selectedClassifyIds.clear();
        buildMenItems();
        buildWomenItems();

        discountSelected = false;
        priceMax = "0"; // 最高价格
        priceMin = "0"; // 最低价格
        priceStartEdit.setText("");
        priceEndEdit.setText("");
        discount = 10;
        resetDiscountState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_image:
                if(listener != null){
                    listener.onBack();
                }
                break;
            case R.id.filter_goods_clear:
                resetFilter();
                break;
            case R.id.filter_goods_ok:
                // Logs a click event through the Umeng analytics SDK before the listener check, so
                // it is counted even when no listener is set.
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Filter_click_rate");

                if(listener != null){
                    // A preset's range wins over the fields; without one, each field's text is
                    // used as typed, or "0" when empty. Example: an empty start field and 800 in
                    // the end field give priceMin "0" and priceMax "800".
                    if (!discountSelected){
                        String pMin = priceStartEdit.getText().toString();
                        if (TextUtils.isEmpty(pMin)){
                            priceMin = "0";
                        }else {
                            priceMin = pMin;
                        }
                        String pMax = priceEndEdit.getText().toString();
                        if (TextUtils.isEmpty(pMax)){
                            priceMax = "0";
                        }else {
                            priceMax = pMax;
                        }
                    }
                    // Passes the fragment's own map objects, not copies, so later taps change what
                    // the listener received if it keeps them.
                    listener.onFilter(selectedBrandIds,selectedClassifyIds, discount,priceMax,priceMin);
                }
                break;
        }
    }

    /**
     * 品牌按钮(3列)
     */
    private void buildBrandItems() {
        // Starts from an empty grid so repeated calls don't stack rows.
        brandGrid.removeAllViews();
        // Width 0 with weight 1 lets the buttons in a row share the row's width by weight; these
        // margins apply to each button.
        final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, SystemUtils.dip2px(getActivity(), 30.0f), 1);
        itemParams.setMargins(SystemUtils.dip2px(getActivity(),5.0f), 0, SystemUtils.dip2px(getActivity(), 5.0f), 0);

        List<Options> brands = dataHolder.getGoodsOptions().getBrands();
        LinearLayout tempContainer = null;

        // Every third index opens a new horizontal row placed in grid row i / 3, column 0.
        // Example: seven brands make rows 0, 1 and 2 holding 3, 3 and 1 buttons. Index 0 always
        // opens a row, so tempContainer is never null when a button is added.
        for (int i = 0; i < brands.size(); i++) {
            if (i % 3 == 0) {
                // 行
                tempContainer = new LinearLayout(getActivity());
                tempContainer.setOrientation(LinearLayout.HORIZONTAL);
                GridLayout.Spec rowSpec = GridLayout.spec(i / 3);
                GridLayout.Spec columnSpec = GridLayout.spec(0);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                params.setMargins(SystemUtils.dip2px(getActivity(), 7.0f), SystemUtils.dip2px(getActivity(), 14.0f),
                        SystemUtils.dip2px(getActivity(), 7.0f), 0);
                brandGrid.addView(tempContainer, params);

            }


            // Inflated with a null parent, so the layout's own root params are dropped and
            // itemParams is supplied at addView instead.
            final Button brandButton = (Button) LayoutInflater.from(getActivity())
                    .inflate(R.layout.filter_item_brand, null);
            brandButton.setPadding(SystemUtils.dip2px(getActivity(), 4.0f), 0,
                    SystemUtils.dip2px(getActivity(), 4.0f), 0);
            brandButton.setMaxLines(1);
            brandButton.setEllipsize(TextUtils.TruncateAt.END);
            brandButton.setText(brands.get(i).getName());
            final Options option = brands.get(i);

            // The highlight comes from the selected-id map, not from the option's own selected
            // flag.
            if (selectedBrandIds.containsKey(option.getId())) {
                brandButton.setSelected(true);
                brandButton.setTextColor(getResources().getColor(R.color.defalut_color));
            }else {
                brandButton.setSelected(false);
                brandButton.setTextColor(getResources().getColor(R.color.text_color_primary));
            }

            brandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleBrand(brandButton, option);
                }
            });
            tempContainer.addView(brandButton, itemParams);
        }
    }

    private void toggleBrand(Button brandButton, Options options) {
        // The button's selected state decides the toggle, so it has to agree with the map; the
        // build methods make them agree each time they draw.
        if (brandButton.isSelected()) {
            // 取消选中该品牌
            selectedBrandIds.remove(options.getId());
            // Also updates the option object's flag, which the build methods don't read.
            options.setSelected(false);
            brandButton.setSelected(false);
            brandButton.setTextColor(getResources().getColor(R.color.text_color_primary));
        } else {
            // 选中该品牌
            selectedBrandIds.put(options.getId(), options.getId());
            options.setSelected(true);
            brandButton.setSelected(true);
            brandButton.setTextColor(getResources().getColor(R.color.defalut_color));
        }
    }

    /**
     * 男装4列
     */
    private void buildMenItems() {
        // Same row scheme as the brands but with four tiles per row (row i / 4), each a taller
        // 84dp tile showing a name and an image loaded with top-rounded corners.
        menBrandGrid.removeAllViews();
        final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, SystemUtils.dip2px(getActivity(), 84.0f), 1);
        itemParams.setMargins(SystemUtils.dip2px(getActivity(),4.0f), 0, SystemUtils.dip2px(getActivity(), 4.0f), 0);

        List<Options> men = dataHolder.getGoodsOptions().getMens();
        LinearLayout tempContainer = null;

        for (int i = 0; i < men.size(); i++) {
            if (i % 4 == 0) {
                // 行
                tempContainer = new LinearLayout(getActivity());
                tempContainer.setOrientation(LinearLayout.HORIZONTAL);
                GridLayout.Spec rowSpec = GridLayout.spec(i / 4);
                GridLayout.Spec columnSpec = GridLayout.spec(0);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                params.setMargins(SystemUtils.dip2px(getActivity(), 8.0f), SystemUtils.dip2px(getActivity(), 14.0f),
                        SystemUtils.dip2px(getActivity(), 8.0f), SystemUtils.dip2px(getActivity(), 6.0f));
                menBrandGrid.addView(tempContainer, params);

            }

            View menView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.filter_item_brand_man, null);
            TextView menText = (TextView) menView.findViewById(R.id.tv_brand);
            menText.setText(men.get(i).getName());
            final ImageView classifyView = (ImageView) menView.findViewById(R.id.iv_brand);
            GlideUtils.LoadImgTopRound(getActivity(),men.get(i).getUrl(),classifyView);
            final Options option = men.get(i);

            // Selection is shown only by the image view's selected state; the tile's click
            // listener flips it through toggleClassify.
            if (selectedClassifyIds.containsKey(option.getId())) {
                classifyView.setSelected(true);
            }else {
                classifyView.setSelected(false);
            }

            menView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleClassify(classifyView,option);
                }
            });
            tempContainer.addView(menView, itemParams);
        }
    }

    private void toggleClassify(ImageView view, Options options) {
        // As in toggleBrand, the view's selected state decides the toggle; here no text color
        // changes and the option's flag is left alone.
        if (view.isSelected()) {
            view.setSelected(false);
            // 取消选中该分类
            selectedClassifyIds.remove(options.getId());

        } else {
            // 选中该分类
            selectedClassifyIds.put(options.getId(), options.getId());
            view.setSelected(true);
        }
    }

    /**
     * 女装4列
     */
    private void buildWomenItems() {
        // Mirrors buildMenItems with the women's list and the same tile layout. It writes into the
        // same classify map as the men's grid, and each tile's toggle follows that tile's own
        // selected state, so the two grids' highlights for a shared id can differ until the next
        // rebuild.
        womenBrandGrid.removeAllViews();
        final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, SystemUtils.dip2px(getActivity(), 84.0f), 1);
        itemParams.setMargins(SystemUtils.dip2px(getActivity(),4.0f), 0, SystemUtils.dip2px(getActivity(), 4.0f), 0);

        List<Options> women = dataHolder.getGoodsOptions().getWomens();
        LinearLayout tempContainer = null;

        for (int i = 0; i < women.size(); i++) {
            if (i % 4 == 0) {
                // 行
                tempContainer = new LinearLayout(getActivity());
                tempContainer.setOrientation(LinearLayout.HORIZONTAL);
                GridLayout.Spec rowSpec = GridLayout.spec(i / 4);
                GridLayout.Spec columnSpec = GridLayout.spec(0);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                params.setMargins(SystemUtils.dip2px(getActivity(), 8.0f), SystemUtils.dip2px(getActivity(), 14.0f),
                        SystemUtils.dip2px(getActivity(), 8.0f), SystemUtils.dip2px(getActivity(), 6.0f));
                womenBrandGrid.addView(tempContainer, params);

            }

            View womenView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.filter_item_brand_man, null);
            TextView womenText = (TextView) womenView.findViewById(R.id.tv_brand);
            womenText.setText(women.get(i).getName());
            final ImageView classifyView = (ImageView) womenView.findViewById(R.id.iv_brand);
            GlideUtils.LoadImgTopRound(getActivity(),women.get(i).getUrl(),classifyView);
            final Options option = women.get(i);

            if (selectedClassifyIds.containsKey(option.getId())) {
                classifyView.setSelected(true);
            }else {
                classifyView.setSelected(false);
            }

            womenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleClassify(classifyView,option);
                }
            });
            tempContainer.addView(womenView, itemParams);
        }
    }

    /**
     * Exposes the presenter that supplies the option lists to the build methods.
     */
    public NormalPagePresenter getDataHolder() {
        return dataHolder;
    }

    /**
     * Must be called before restoreSelection or the clear button, since both rebuild the grids
     * from this presenter.
     */
    public void setDataHolder(NormalPagePresenter dataHolder) {
        this.dataHolder = dataHolder;
    }
}
