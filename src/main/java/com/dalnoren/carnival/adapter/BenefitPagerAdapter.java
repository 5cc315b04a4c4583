/*
 * Builds the pages of a four-page ViewPager, one page per membership level. Each page shows the
 * level title above five rows, and each row pairs a label from itemTitles with the level's entry
 * in the same slot. The constructor fills benefitsByLevel in level order, so one page position
 * indexes both levelTitles and benefitsByLevel. instantiateItem builds and attaches a page and
 * returns the page view as its key, and destroyItem detaches that same view.
 */
package com.dalnoren.carnival.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.carnival.R;

import java.util.ArrayList;
import java.util.List;

public class BenefitPagerAdapter extends PagerAdapter {
    private Context        context;
    private LayoutInflater inflater;

    /**
     * Filled once by the constructor in level order: common, silver, gold, honor. Each inner array
     * needs one entry per itemTitles slot (five), because instantiateItem reads entry i for label
     * i.
     */
    private List<String[]> benefitsByLevel = new ArrayList<>();

    private String[] levelTitles = {"普卡会员特权", "银卡会员特权", "金卡会员特权", "至尊卡会员特权"};
    private String[] itemTitles = {"专享特权", "专享折扣", "续卡资格", "升等条件", "降等条件"};

    private String[] commonBenefits = {"1、积分兑换\n2、生日专享\n3、店柜专享优惠\n4、私人送货服务", "示例公司Brand A、Brand B商品9.5折优惠", "暂无",
                "一次性消费8000元，或年度累计消费达12000元即可升级为银卡会员", "暂无"};
    private String[] silverBenefits = {"1、积分兑换\n2、生日专享\n3、店柜专享优惠\n4、私人送货服务",
            "示例公司Brand A、Brand C、Brand B商品9折优惠", "年度累计消费4000元（含）以上",
            "一次性消费12000元，或年度累计消费达35000元即可升级为金卡会员", "一年度累计消费未达到4000元则自动下降为普卡会员"};
    private String[] goldBenefits = {"1、积分兑换\n2、生日专享\n3、店柜专享优惠\n4、私人送货服务",
            "示例公司Brand D、Brand E商品9.5折优惠；Brand A、Brand C、Brand B商品9折优惠",
            "年度累计消费10000元（含）以上", "一次性消费30000元，或年度累计消费达55000元即可升级为至尊卡会员", "一年度累计消费未达到10000元则自动下降为银卡会员"};
    private String[] honorBenefits = {"1、积分兑换\n2、生日专享\n3、店柜专享优惠\n4、私人送货服务",
            "示例公司Brand D、Brand E\n Brand A、Brand C、Brand B商品9折优惠",
            "年度累计消费15000元（含）以上", "暂无", " 一年度累计消费未达到15000元则自动下降为金卡会员"};



    public BenefitPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        benefitsByLevel.add(commonBenefits);
        benefitsByLevel.add(silverBenefits);
        benefitsByLevel.add(goldBenefits);
        benefitsByLevel.add(honorBenefits);
    }

    @Override
    public int getCount() {
        // There are four pages, so benefitsByLevel must hold at least four arrays or get(position)
        // in instantiateItem fails.
        return levelTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View menberView = inflater.inflate(R.layout.viewpage_itme, container, false);
        TextView titleView = (TextView) menberView.findViewById(R.id.title);
        titleView.setText(levelTitles[position]);
        LinearLayout linearLayout = (LinearLayout) menberView.findViewById(R.id.line2);
        // Example: page 2 gets the title at levelTitles[2] and rows that pair itemTitles[0..4]
        // with goldBenefits[0..4].
        for (int i = 0; i < itemTitles.length; i++) {
            View itemView = inflater.inflate(R.layout.viewpage_item_content, null);
            TextView title = (TextView) itemView.findViewById(R.id.titles);
            title.setText(itemTitles[i]);
            TextView content = (TextView) itemView.findViewById(R.id.contents);
            content.setText(benefitsByLevel.get(position)[i]);
            linearLayout.addView(itemView);
        }
        container.addView(menberView);
        return menberView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
