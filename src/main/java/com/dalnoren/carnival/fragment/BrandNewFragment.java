/*
 * Uses the same five brand tiles and brand numbers as BrandFragment, but builds them from
 * class_fragment_layout_new. onCreateView inflates that layout, initView registers this fragment
 * as the listener on each tile, and onClick opens ListGoodsActivity with the tile's "brand" extra.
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

public class BrandNewFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // This value does not supply the view, because onCreateView is overridden without super
        // and returns its own inflated layout.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // class_fragment_layout_new has to hold brand_linea_1 to brand_linea_5, since initView
        // looks each one up and calls setOnClickListener on the result without a null check.
        View view = inflater.inflate(R.layout.class_fragment_layout_new, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        view.findViewById(R.id.brand_linea_1).setOnClickListener(this);
        view.findViewById(R.id.brand_linea_2).setOnClickListener(this);
        view.findViewById(R.id.brand_linea_3).setOnClickListener(this);
        view.findViewById(R.id.brand_linea_4).setOnClickListener(this);
        view.findViewById(R.id.brand_linea_5).setOnClickListener(this);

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
            case R.id.brand_linea_1:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("brand", 1));
                break;
            // Tile order and brand numbers differ here: linea_2 sends 6, linea_4 sends 5 and
            // linea_5 sends 4, matching BrandFragment case for case.
            case R.id.brand_linea_2:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("brand", 6));
                break;
            case R.id.brand_linea_3:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("brand", 2));
                break;
            case R.id.brand_linea_4:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("brand", 5));
                break;
            case R.id.brand_linea_5:
                startActivity(new Intent(getActivity(), ListGoodsActivity.class).putExtra
                        ("brand", 4));
                break;
        }
    }
}
