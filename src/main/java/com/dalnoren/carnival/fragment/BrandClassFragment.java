/*
 * Shows six category tiles and opens the goods list for the tapped one. onCreateView inflates the
 * layout, initView makes this fragment the click listener of each tile, and onClick starts
 * ListGoodsActivity with an int "classify" extra chosen by the tile's id.
 */
package com.dalnoren.carnival.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.base.BaseFragment;
import com.dalnoren.carnival.ui.goods.ListGoodsActivity;

public class BrandClassFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // onCreateView below is overridden without calling super and returns its own inflated
        // layout, so this 0 is not what supplies this fragment's view.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here would give the view a parent before that happens.
        View view = inflater.inflate(R.layout.brand_class_fragment_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        view.findViewById(R.id.brand_class_re1).setOnClickListener(this);
        view.findViewById(R.id.brand_class_re2).setOnClickListener(this);
        view.findViewById(R.id.brand_class_re3).setOnClickListener(this);
        view.findViewById(R.id.brand_class_re4).setOnClickListener(this);
        view.findViewById(R.id.brand_class_re5).setOnClickListener(this);
        view.findViewById(R.id.brand_class_re6).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brand_class_re1:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("classify", 1));
                break;
            case R.id.brand_class_re2:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("classify", 2));
                break;
            case R.id.brand_class_re3:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("classify", 3));
                break;
            // The extra follows the tile id, not its order in this switch or on screen: re4 sends
            // 4, re5 sends 6 and re6 sends 5. Editing a case changes which classify the list opens
            // with.
            case R.id.brand_class_re5:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("classify", 6));
                break;
            case R.id.brand_class_re4:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("classify", 4));
                break;
            case R.id.brand_class_re6:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("classify", 5));
                break;
        }
    }
}
