/*
 * Drives a goods filter screen. A main panel (mode 0) shows comma-joined labels for the chosen
 * brands and the men's and women's categories. Tapping a row slides in a list where options are
 * toggled: mode 1 for brands, 2 for men's, 3 for women's. Option lists come from the presenter, so
 * the presenter must be set, and onActivityCreated must have run, before applyFilters or any
 * click. Brand toggles reach confirmedBrands only on OK in mode 1, while OK in mode 0 commits the
 * categories and passes both confirmed maps to the FilterListener.
 */
package com.dalnoren.carnival.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.adapter.OptionsAdapter;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.entity.Options;
import com.dalnoren.carnival.ui.goods.GoodsPresenter;
import com.dalnoren.carnival.utils.MeasureUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class FilterGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance.
     */
    private static final String BRAND_KEY = "brand";//品牌
    private static final String CLASSIFY_KEY = "classify";//男装、女装、鞋服

    //user choosed
    private LinkedHashMap<Integer, Integer> confirmedBrands = new LinkedHashMap<>();
    /**
     * Working copy of brand ids while the brand list is open. It is reloaded from confirmedBrands
     * each time that list opens, so leaving with back drops its edits.
     */
    private LinkedHashMap<Integer, Integer> tempBrands = new LinkedHashMap<>();
    /**
     * Category ids last sent to the listener. Like the other maps, each entry stores an id as both
     * key and value.
     */
    private LinkedHashMap<Integer, Integer> confirmedClassify = new LinkedHashMap<>();
    /**
     * Men's and women's lists both edit this one map with no working copy, so their toggles
     * survive back until applyFilters resets it. They reach confirmedClassify only on OK in mode 0.
     */
    private LinkedHashMap<Integer, Integer> selectedClassify = new LinkedHashMap<>();


    /**
     * Also tells which list the shared adapter shows: 1 for brands, 2 for men's, 3 for women's.
     */
    private int mode = 0;   //0:一模块 1:二模块 2：三模块 3:四模块 ...

    private ImageView lineFourCheck, lineFiveCheck;
    private TextView brandText, manText, shoeText;
    private OptionsAdapter adapter;
    private ListView listView;
    private FrameLayout listContainer;
    private GoodsPresenter presenter;


    public int getMode() {
        return mode;
    }

    /**
     * Only changes the field; the list panel is shown or hidden only through togglePanel.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private FilterListener listener;

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * 用户选中的品牌、分类等信息回显
     *
     * @param brands
     * @param classifys
     */
    public void applyFilters(LinkedHashMap<Integer, Integer> brands, LinkedHashMap<Integer, Integer> classifys) {
        // Copies the entries into the fragment's own maps. tempBrands is left alone because the
        // brand list reloads it on open. brandText and the presenter are used by updateLabels, so
        // this must run after initViews and setPresenter.
        confirmedBrands.clear();
        confirmedClassify.clear();
        confirmedBrands.putAll(brands);
        confirmedClassify.putAll(classifys);

        syncSelectedClassify(confirmedClassify);
        updateLabels();
    }

    /**
     * Replaces selectedClassify with the given ids, so ids not passed in are no longer selected.
     */
    private void syncSelectedClassify(HashMap<Integer, Integer> classifys) {
        // The input is copied key by key, so an empty map leaves no category selected.
        selectedClassify.clear();
        if (!classifys.isEmpty()) {
            Set<Integer> classifyIds = classifys.keySet();
            for (Integer key : classifyIds) {
                selectedClassify.put(key, key);
                if (key > 5) {
                }
            }
        }
    }

    /**
     * Builds the fragment with the given brand and category ids stored under BRAND_KEY and
     * CLASSIFY_KEY.
     */
    public static FilterGoodsFragment newInstance(int selectedBrand, int selectedClassifyId) {
        FilterGoodsFragment instance = new FilterGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(BRAND_KEY, selectedBrand);
        args.putInt(CLASSIFY_KEY, selectedClassifyId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Builds each label by matching every selected id against the presenter's option list and
     * joining the names with commas, in the order the ids were added. For example, ids 3 and 7
     * named "A" and "B" give "A,B," and then "A,B". An id with no match adds nothing, so an empty
     * result shows the multiple_choice text.
     */
    private void updateLabels() {
        StringBuilder brandName = new StringBuilder();
        Set<Integer> brandIds = confirmedBrands.keySet();
        if (!brandIds.isEmpty()) {
            for (Integer key : brandIds) {
                for (Options option : presenter.getGoodsOptions().getBrands()) {
                    if (key == option.getId()) {
                        brandName.append(option.getName());
                        brandName.append(",");
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(brandName)) {
            // Drops the trailing comma left by the last appended name.
            brandName.deleteCharAt(brandName.length() - 1);
            brandText.setText(brandName);
        } else {
            brandText.setText(getString(R.string.multiple_choice));
        }

        //男装,女装分类的显示
        StringBuilder menName = new StringBuilder();
        // Both the men's and women's labels read selectedClassify, not confirmedClassify. A
        // category id therefore appears only under the label whose option list contains it.
        Set<Integer> classifyIds = selectedClassify.keySet();
        for (Integer key : classifyIds) {
            for (Options option : presenter.getGoodsOptions().getMens()) {
                if (key == option.getId()) {
                    menName.append(option.getName());
                    menName.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(menName)) {
            manText.setText(getString(R.string.multiple_choice));
        } else {
            menName.deleteCharAt(menName.length() - 1);
            manText.setText(menName);
        }

        StringBuilder womenName = new StringBuilder();
        for (Integer key : classifyIds) {
            for (Options option : presenter.getGoodsOptions().getWomens()) {
                if (key == option.getId()) {
                    womenName.append(option.getName());
                    womenName.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(womenName)) {
            shoeText.setText(getString(R.string.multiple_choice));
        } else {
            womenName.deleteCharAt(womenName.length() - 1);
            shoeText.setText(womenName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filtergoods, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first: bindListeners attaches the item listener to the listView it
        // creates.
        initViews();
        applyStatusBarPadding();
        bindListeners();
    }


    private void initViews() {
        listContainer = (FrameLayout) getView().findViewById(R.id.filter_goods_list);
        // The list is built in code and added to the filter_goods_list container, which
        // togglePanel shows and hides.
        listView = new ListView(getContext());
        listView.setDividerHeight(0);
        listContainer.addView(listView);

        lineFourCheck = (ImageView) getView().findViewById(R.id.filter_goods_line4_check);
        lineFiveCheck = (ImageView) getView().findViewById(R.id.filter_goods_line5_check);

        adapter = new OptionsAdapter(getActivity());
        brandText = (TextView) getView().findViewById(R.id.filter_goods_brand);
        manText = (TextView) getView().findViewById(R.id.filter_goods_man);
        shoeText = (TextView) getView().findViewById(R.id.filter_goods_shoe);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        getView().findViewById(R.id.left_image).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_clear).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_ok).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_line1).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_line2).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_line3).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_line4).setOnClickListener(this);
        getView().findViewById(R.id.filter_goods_line5).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View textView = view.findViewById(R.id.item_simp_text);
                // The tag on the row text is parsed as the option id. These are the same keys that
                // clearFilters removes by getId. A missing or non-numeric tag makes parseInt
                // throw.
                int index = Integer.parseInt(String.valueOf(textView.getTag()));
                switch (mode) {
                    case 1://品牌
                        // Tapping a row toggles its id: the first tap adds it, a second tap
                        // removes it. The adapter gets the map again so the check marks redraw.
                        if (tempBrands.containsKey(index)) {
                            tempBrands.remove(index);
                        } else {
                            tempBrands.put(index, index);
                        }
                        adapter.setCheckedMap(tempBrands);
                        break;
                    case 2: // 男装
                        // Men's and women's rows write into the same map, so selections from one
                        // list stay while the other is edited.
                        if (selectedClassify.containsKey(index)) {
                            selectedClassify.remove(index);
                        } else {
                            selectedClassify.put(index, index);
                        }
                        adapter.setCheckedMap(selectedClassify);
                        break;
                    case 3: // 女装
                        if (selectedClassify.containsKey(index)) {
                            selectedClassify.remove(index);
                        } else {
                            selectedClassify.put(index, index);
                        }
                        adapter.setCheckedMap(selectedClassify);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void applyStatusBarPadding() {
        getView().findViewById(R.id.bar_height).setPadding(0, MeasureUtils.getStatusBarHeight(getActivity()), 0, 0);
    }

    private void clearFilters() {
        switch (mode) {
            // On the main panel, clear empties everything and resets the labels. The listener
            // hears of this only on a later OK.
            case 0:
                confirmedClassify.clear();
                confirmedBrands.clear();
                selectedClassify.clear();
                brandText.setText(getString(R.string.multiple_choice));
                manText.setText(getString(R.string.multiple_choice));
                shoeText.setText(getString(R.string.multiple_choice));
                break;
            // Clears only the working copy. confirmedBrands keeps its ids until OK in mode 1.
            case 1:
                tempBrands.clear();
                adapter.setCheckedMap(tempBrands);
                break;
            // Removes only ids found in the men's option list, so women's selections in the shared
            // map stay.
            case 2:
                for (Options option : presenter.getGoodsOptions().getMens()) {
                    selectedClassify.remove(option.getId());
                }
                adapter.setCheckedMap(selectedClassify);
                break;
            case 3:
                for (Options option : presenter.getGoodsOptions().getWomens()) {
                    selectedClassify.remove(option.getId());
                }
                adapter.setCheckedMap(selectedClassify);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_image:
                // Back on the main panel leaves the screen through the listener. From a list it
                // returns to the main panel, committing nothing.
                if (mode == 0) {
                    if (listener != null) {
                        listener.onBackClicked();
                    }
                } else {
                    mode = 0;
                    togglePanel(mode);
                }
                break;
            case R.id.filter_goods_ok:
                // Only the brand list needs a commit here, because category toggles already live
                // in selectedClassify.
                if (mode == 1) {
                    confirmedBrands.clear();
                    confirmedBrands.putAll(tempBrands);
                }
                updateLabels();
                // From a list, OK refreshes the labels and returns to the main panel. Only OK on
                // the main panel commits the categories and notifies the listener.
                if (mode == 0) {
                    confirmedClassify.clear();
                    confirmedClassify.putAll(selectedClassify);
                    //友盟统计，筛点击率
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Filter_click_rate");
                    if (listener != null) {
                        // The listener receives the fragment's own map objects, which later
                        // applyFilters or clear calls change in place.
                        listener.onFilterConfirmed(confirmedBrands, confirmedClassify);
                    }
                } else {
                    mode = 0;
                    togglePanel(mode);
                }
                break;
            case R.id.filter_goods_clear:
                clearFilters();
                break;
            case R.id.filter_goods_line1:
                mode = 1;
                adapter.setSelectedIndex(mode);
                adapter.setOptions(presenter.getGoodsOptions().getBrands());
                // tempBrands is refilled from the committed brands before the adapter gets it, so
                // the list opens showing the last confirmed choice.
                tempBrands.clear();
                tempBrands.putAll(confirmedBrands);
                adapter.setCheckedMap(tempBrands);
                togglePanel(mode);
                break;
            case R.id.filter_goods_line2:
                mode = 2;
                adapter.setSelectedIndex(mode);
                adapter.setOptions(presenter.getGoodsOptions().getMens());
                // Passes the live map, not a copy, so toggles in this list edit selectedClassify
                // directly.
                adapter.setCheckedMap(selectedClassify);
                togglePanel(mode);
                break;
            case R.id.filter_goods_line3:
                mode = 3;
                adapter.setSelectedIndex(mode);
                adapter.setOptions(presenter.getGoodsOptions().getWomens());
                adapter.setCheckedMap(selectedClassify);
                togglePanel(mode);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, so callers set mode first and pass it in. Mode 0 hides the
     * list with the slide-out animation, and any other value shows it with the slide-in animation.
     */
    public void togglePanel(int mode) {
        if (mode == 0) {
            listContainer.setVisibility(View.GONE);
            listContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
        } else {
            listContainer.setVisibility(View.VISIBLE);
            listContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Receives the confirmed brand and category id maps on OK, and back presses made on the main
     * panel.
     */
    public interface FilterListener {
        void onFilterConfirmed(HashMap<Integer, Integer> brandMap, HashMap<Integer, Integer> classifyMap);

        void onBackClicked();
    }

    public GoodsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(GoodsPresenter presenter) {
        this.presenter = presenter;
    }
}
