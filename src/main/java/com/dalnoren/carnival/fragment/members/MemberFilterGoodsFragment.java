/*
 * Drawer panel where the user picks brands and men's or women's categories, then passes the
 * confirmed choice to a FilterListener. It has a summary screen (mode 0) and three list screens
 * (modes 1 to 3). The list screens share one ListView and one OptionsAdapter, filled from the
 * presenter's loaded options. Taps in a list toggle ids in a working map. OK on a list screen
 * commits brands, redraws the summary texts and slides back to mode 0. OK on the summary commits
 * categories and calls onConfirm. setPresenter must be called before any list row or OK is tapped,
 * because those paths read the presenter's options.
 */
package com.dalnoren.carnival.fragment.members;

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
import com.dalnoren.carnival.utils.MeasureUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class MemberFilterGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores the initial brand id and category type.
     */
    private static final String BRAND_KEY = "brand";
    private static final String CLASSIFY_KEY = "classify";

    /**
     * Holds the list created in code. animateFilterPanel shows it only in modes 1 to 3.
     */
    private FrameLayout filterListContainer;
    private ImageView line4Check, line5Check;
    private ListView goodsListView;
    private OptionsAdapter adapter;
    private TextView brandText, menText, womenText;

    /**
     * Besides choosing the screen, this value decides what item taps, clear and OK act on.
     */
    private int filterMode = 0; /*0:筛选   1:品牌  2:男鞋 3:女鞋*/
    private FilterListener filterListener;
    /**
     * Each key and value is the same option id. Insertion order is the order in which brand names
     * appear in the summary row.
     */
    private LinkedHashMap<Integer, Integer> selectedBrands = new LinkedHashMap<>();//已选中品牌
    /**
     * Working copy used while the brand list is open. It is refilled from selectedBrands each time
     * that list opens and copied back only on OK.
     */
    private LinkedHashMap<Integer, Integer> tempBrands = new LinkedHashMap<>();//临时品牌

    /**
     * Committed category ids that are handed to onConfirm. Men's and women's ids live together
     * here and in tempClassifies.
     */
    private LinkedHashMap<Integer, Integer> selectedClassifies = new LinkedHashMap<>();//已选中分类
    /**
     * Working category set shared by modes 2 and 3. Opening a list does not reset it, so ticks
     * persist across visits to either list.
     */
    private LinkedHashMap<Integer, Integer> tempClassifies = new LinkedHashMap<>();//临时分类
    private GoodsListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here directly rather than through getLayoutId.
        return inflater.inflate(R.layout.fragment_filtergoods_member, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, after onCreateView has returned, so getView is non-null.
        // initViews must run before bindListeners, which uses goodsListView.
        initViews();
        applyStatusBarPadding();
        bindListeners();
    }

    private void initViews() {
        filterListContainer = (FrameLayout) getView().findViewById(R.id.filter_goods_list);
        // The list lives inside the filter_goods_list frame, so hiding or showing that frame hides
        // or shows the list.
        goodsListView = new ListView(getContext());
        goodsListView.setDividerHeight(0);
        filterListContainer.addView(goodsListView);
        line4Check = (ImageView) getView().findViewById(R.id.filter_goods_line4_check);
        line5Check = (ImageView) getView().findViewById(R.id.filter_goods_line5_check);

        adapter = new OptionsAdapter(getActivity());
        brandText = (TextView) getView().findViewById(R.id.filter_goods_brand);
        menText = (TextView) getView().findViewById(R.id.filter_goods_man);
        womenText = (TextView) getView().findViewById(R.id.filter_goods_shoe);
        goodsListView.setAdapter(adapter);
    }

    private void bindListeners() {
        getView()
                .findViewById(R.id.left_image)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_clear)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_ok)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_line1)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_line2)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_line3)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_line4)
                .setOnClickListener(this);
        getView()
                .findViewById(R.id.filter_goods_line5)
                .setOnClickListener(this);
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Each row's text view carries its option id as a tag. A non-numeric or null tag
                // makes parseInt throw NumberFormatException.
                final View textView = view.findViewById(R.id.item_simp_text);
                Integer itemId = Integer.parseInt(String.valueOf(textView.getTag()));

                // Toggles the tapped id in the working map for the open list, then passes the map
                // back so the check marks redraw. Mode 0 has no list, so taps do nothing there.
                // Example: tapping id 7 twice in mode 1 first adds 7 to tempBrands and then
                // removes it.
                switch (filterMode) {
                    case 1:
                        if (tempBrands.containsKey(itemId)) {
                            tempBrands.remove(itemId);
                        } else {
                            tempBrands.put(itemId, itemId);
                        }
                        adapter.setCheckedMap(tempBrands);
                        break;
                    // The men's and women's lists both toggle in tempClassifies, so an id is
                    // tracked once whichever list it was ticked in.
                    case 2:
                        if (tempClassifies.containsKey(itemId)) {
                            tempClassifies.remove(itemId);
                        } else {
                            tempClassifies.put(itemId, itemId);
                        }
                        adapter.setCheckedMap(tempClassifies);
                        break;
                    case 3:
                        if (tempClassifies.containsKey(itemId)) {
                            tempClassifies.remove(itemId);
                        } else {
                            tempClassifies.put(itemId, itemId);
                        }
                        adapter.setCheckedMap(tempClassifies);
                        break;
                }
            }
        });
    }

    private void applyStatusBarPadding() {
        View barView = getView().findViewById(R.id.bar_height);
        int statusBarHeight = MeasureUtils.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps the bar's content below the status bar.
        barView.setPadding(0, statusBarHeight, 0, 0);
    }


    private void clearFilters() {
        // On the summary screen this clears the committed brands and categories and the working
        // categories, and resets all three rows to the default text. tempBrands is left as it is
        // because opening the brand list refills it. On a list screen only that list's working
        // ticks are cleared, and nothing is committed until OK.
        switch (filterMode) {
            case 0:
                selectedClassifies.clear();
                selectedBrands.clear();
                tempClassifies.clear();

                brandText.setText(getString(R.string.multiple_choice));
                menText.setText(getString(R.string.multiple_choice));
                womenText.setText(getString(R.string.multiple_choice));
                break;
            case 1:
                tempBrands.clear();
                adapter.setCheckedMap(tempBrands);
                break;
            case 2:
                // Removes only ids found among the men's options, so women's ticks kept in the
                // same map survive. Example: temp {3, 12} with men's ids {3, 4} becomes {12}.
                for (Options option : presenter.getOptions().getMens()) {
                    tempClassifies.remove(option.getId());
                }
                adapter.setCheckedMap(tempClassifies);
                break;
            case 3:
                for (Options option : presenter.getOptions().getWomens()) {
                    tempClassifies.remove(option.getId());
                }
                adapter.setCheckedMap(tempClassifies);
                break;
        }
    }

    /**
     * Rebuilds the three summary rows. Brands come from selectedBrands, but both gender rows read
     * tempClassifies, so they reflect list edits before confirm. presenter must be set.
     */
    private void updateFilterTexts() {
        StringBuilder builder = new StringBuilder();
        // For each committed brand id, in selection order, appends the matching option name and a
        // comma. An id with no matching option adds nothing.
        final Set<Integer> brandSet = selectedBrands.keySet();
        if (!brandSet.isEmpty()) {
            for (Integer id : brandSet) {
                for (Options options : presenter.getOptions().getBrands()) {
                    if (id == options.getId()) {
                        builder.append(options.getName());
                        builder.append(",");
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(builder)) {
            // Drops the trailing comma, so "A,B," becomes "A,B". An empty builder means no names
            // matched, and the row shows the default text.
            builder.deleteCharAt(builder.length() - 1);
            brandText.setText(builder);
        } else {
            brandText.setText(getString(R.string.multiple_choice));
        }

        StringBuilder builder2 = new StringBuilder();
        final Set<Integer> classifySet = tempClassifies.keySet();
        // The same id set is scanned against the men's options and then the women's options, so
        // each row lists only the names from its own list.
        for (Integer id : classifySet) {
            for (Options options : presenter.getOptions().getMens()) {
                if (id == options.getId()) {
                    builder2.append(options.getName());
                    builder2.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(builder2)) {
            menText.setText(getString(R.string.multiple_choice));
        } else {
            builder2.deleteCharAt(builder2.length() - 1);
            menText.setText(builder2);
        }

        StringBuilder builder3 = new StringBuilder();
        for (Integer id : classifySet) {
            for (Options options : presenter.getOptions().getWomens()) {
                if (id == options.getId()) {
                    builder3.append(options.getName());
                    builder3.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(builder3)) {
            womenText.setText(getString(R.string.multiple_choice));
        } else {
            builder3.deleteCharAt(builder3.length() - 1);
            womenText.setText(builder3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_image:
                // Back on the summary asks the host to close the drawer. Back on a list returns to
                // the summary without committing. Category ticks stay in tempClassifies, while
                // brand ticks are replaced the next time the brand list opens.
                if (filterMode == 0) {
                    if (filterListener != null)
                        filterListener.onClose();
                } else {
                    filterMode = 0;
                    animateFilterPanel(filterMode);
                }
                break;
            case R.id.filter_goods_clear:
                clearFilters();
                break;
            case R.id.filter_goods_ok:
                //根据模式更新筛选器状态
                if (filterMode == 1) {
                    // Only the brand list commits on its own OK. Categories are committed only
                    // from the summary.
                    selectedBrands.clear();
                    selectedBrands.putAll(tempBrands);
                }
                // This runs before the mode check, so the summary rows are up to date whichever
                // screen OK came from.
                updateFilterTexts();

                if (filterMode == 0) {
                    // The listener receives this fragment's own map objects, not copies.
                    selectedClassifies.clear();
                    selectedClassifies.putAll(tempClassifies);
                    //点击统计-筛选器点击率
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Filter_click_rate");
                    //回调并隐藏抽屉
                    if (filterListener != null)
                        filterListener.onConfirm(selectedBrands, selectedClassifies);
                } else {
                    // On a list screen, OK returns to the summary instead of calling onConfirm.
                    filterMode = 0;
                    animateFilterPanel(filterMode);
                }
                break;
            case R.id.filter_goods_line1:
                // Opening the brand list resets tempBrands to the committed brands, which drops
                // earlier uncommitted ticks. The adapter gets the mode, the options and the
                // checked map before the panel slides in.
                filterMode = 1;
                adapter.setSelectedIndex(filterMode);
                adapter.setOptions(presenter.getOptions().getBrands());
                tempBrands.clear();
                tempBrands.putAll(selectedBrands);
                adapter.setCheckedMap(tempBrands);
                animateFilterPanel(filterMode);
                break;
            case R.id.filter_goods_line2:
                // The men's and women's lists show their own options, with checks taken from the
                // shared category set.
                filterMode = 2;
                adapter.setSelectedIndex(filterMode);
                adapter.setOptions(presenter.getOptions().getMens());
                adapter.setCheckedMap(tempClassifies);
                animateFilterPanel(filterMode);
                break;
            case R.id.filter_goods_line3:
                filterMode = 3;
                adapter.setSelectedIndex(filterMode);
                adapter.setOptions(presenter.getOptions().getWomens());
                adapter.setCheckedMap(tempClassifies);
                animateFilterPanel(filterMode);
                break;
        }

    }

    public void animateFilterPanel(final int mode) {
        // Mode 0 hides the list frame with a slide-out animation. Any other value shows it with a
        // slide-in animation.
        if (mode == 0) {
            filterListContainer.setVisibility(View.GONE);
            filterListContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out));
        } else {
            filterListContainer.setVisibility(View.VISIBLE);
            filterListContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in));
        }
    }

    /**
     * In both maps passed to onConfirm, each key equals its value. onClose asks the host to close
     * the panel.
     */
    public interface FilterListener {
        void onConfirm(HashMap<Integer, Integer> brandMap, HashMap<Integer, Integer> classifyMap);

        void onClose();
    }

    public int getFilterMode() {
        return filterMode;
    }

    /**
     * This changes only the mode. Neither the panel nor the adapter is updated, so
     * animateFilterPanel has to be called separately to match.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Replaces the committed selection with the host's maps and adds the classifies to
     * tempClassifies without clearing it first. presenter must already be set because the texts
     * are rebuilt here.
     */
    public void applyFilter(LinkedHashMap<Integer, Integer> brands, LinkedHashMap<Integer, Integer> classifies) {
        selectedBrands.clear();
        selectedClassifies.clear();

        selectedBrands.putAll(brands);
        selectedClassifies.putAll(classifies);
        // Example: with temp {3, 9} and host categories {3}, temp stays {3, 9}, so 9 still appears
        // in the category rows.
        addToTempClassifies(selectedClassifies);
        updateFilterTexts();
    }

    /**
     * Stores each id as both key and value. An empty map changes nothing.
     */
    private void addToTempClassifies(HashMap<Integer, Integer> classifyMap) {
        if (!classifyMap.isEmpty()) {
            Set<Integer> set = classifyMap.keySet();
            for (Integer id : set) {
                tempClassifies.put(id, id);
                if (id > 5) {

                }
            }
        }
    }

    /**
     * Builds the fragment with the brand id and category type as arguments. The presenter and
     * listener still have to be set afterwards.
     */
    public static MemberFilterGoodsFragment newInstance(int brandId, int classify) {
        MemberFilterGoodsFragment fragment = new MemberFilterGoodsFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(BRAND_KEY, brandId);
        bundle.putInt(CLASSIFY_KEY, classify);
        fragment.setArguments(bundle);

        return fragment;
    }

    public GoodsListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

}
