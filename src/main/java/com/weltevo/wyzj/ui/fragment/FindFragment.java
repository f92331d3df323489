/*
 * Hosts a two-page pager of FragmentQuickBuyGoods lists, with two text views above it acting as
 * tabs: page 0 is created with isNoBuy 0 and page 1 with isNoBuy 1. Clicking a tab moves the pager
 * and recolors both tabs. EventBus events drive the rest: QuickGoodsNum from the child pages sets
 * each tab's count label, SwitchNoBuy clicks a tab programmatically, and RefreshApprove rebuilds
 * the pager with new pages. The fragment registers in onCreate and unregisters in onDestroy.
 */
package com.weltevo.wyzj.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterTabsPage;
import com.weltevo.wyzj.entity.QuickGoodsNum;
import com.weltevo.wyzj.entity.RefreshApprove;
import com.weltevo.wyzj.entity.SwitchNoBuy;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速找货
 */
    public class FindFragment extends FragmentSociax {
        private TextView tv_buy_num;
        private TextView tv_not_buy_num;
        private ViewPager vp_find;
        private AdapterTabsPage tabsAdapter;
        private RelativeLayout rl_find;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            EventBus.getDefault().register(this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_find;
        }

        @Override
        public void initIntentData() {

        }

        @Override
        public void initView() {
            rl_find = (RelativeLayout) findViewById(R.id.rl_find);
            // Top padding is the status bar height plus 30 pixels.
            rl_find.setPadding(0, ToolUtil.getStatusBarHeight(mActivity) + 30, 0, 0);
            tv_buy_num = (TextView) findViewById(R.id.tv_buy_num);
            tv_not_buy_num = (TextView) findViewById(R.id.tv_not_buy_num);
            vp_find = (ViewPager) findViewById(R.id.vp_find);
            initViewPager();
            // With only two pages, a limit of 2 keeps both child pages retained while the user
            // switches between them.
            vp_find.setOffscreenPageLimit(2);

            // Tab colors change only in these click handlers, and nothing links them to swipes of
            // the pager.
            tv_buy_num.setOnClickListener(v -> {
                vp_find.setCurrentItem(0);
                tv_buy_num.setTextColor(getResources().getColor(R.color.activity_red));
                tv_not_buy_num.setTextColor(getResources().getColor(R.color.text_333));
            });
            tv_not_buy_num.setOnClickListener(v -> {
                vp_find.setCurrentItem(1);
                tv_not_buy_num.setTextColor(getResources().getColor(R.color.activity_red));
                tv_buy_num.setTextColor(getResources().getColor(R.color.text_333));
            });
        }

        private void initViewPager(){
            // Each call builds a new adapter and new child fragments, so switchStore replaces both
            // pages rather than refreshing them.
            tabsAdapter = new AdapterTabsPage(getChildFragmentManager());
            FragmentQuickBuyGoods buyGoods = FragmentQuickBuyGoods.newInstance(0);
            FragmentQuickBuyGoods notBuyGoods = FragmentQuickBuyGoods.newInstance(1);

            // Titles are empty because the text views above the pager serve as the tabs.
            tabsAdapter.addTab("", buyGoods) .addTab("", notBuyGoods);
            vp_find.setAdapter(tabsAdapter);
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListener() {

        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        public void switchStore(RefreshApprove event) {
            initViewPager();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void switchNoBuy(SwitchNoBuy event) {
            // Type 1 selects the first tab (page 0) and type 0 the second (page 1). performClick
            // runs the handler above, so page and colors change together. The null checks cover
            // events that arrive before initView.
            if (event.getType() == 1 && tv_buy_num != null) {
                tv_buy_num.performClick();
            }else if (event.getType() == 0 && tv_not_buy_num != null) {
                tv_not_buy_num.performClick();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void showGoodsNum(QuickGoodsNum event) {
            if (tv_buy_num != null && tv_not_buy_num != null) {
                // The isNoBuy value matches the one each page was created with. For example, a
                // total of 35 posted by page 0 puts 35 in the first tab's label.
                if (event.getIsNoBuy() == 0) {
                    tv_buy_num.setText("已购商品（"+event.getTotal()+"）");
                }
                if (event.getIsNoBuy() == 1) {
                    tv_not_buy_num.setText("未购商品（"+event.getTotal()+"）");
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }
    }
