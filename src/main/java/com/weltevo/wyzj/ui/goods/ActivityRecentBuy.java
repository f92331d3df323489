/*
 * Hosts FragmentRecentBuy in rl_container of the shared fragment-holder layout, with a back icon
 * and a centred title; the list itself lives in the fragment.
 */
package com.weltevo.wyzj.ui.goods;

import android.os.Bundle;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.fragment.FragmentRecentBuy;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

/**
 * 最近购买列表
 */
public class ActivityRecentBuy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentRecentBuy fragment;

        fragment = new FragmentRecentBuy();
        // replace means a recreated activity swaps in a new fragment instead of stacking a second
        // one. commitAllowingStateLoss lets the commit go through even after the state has been
        // saved.
        fragmentManager.beginTransaction().replace(R.id.rl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fragment;
    }

    @Override
    public String getTitleCenter() {
        return "最近购买";
    }
}
