/*
 * Shows results for one search keyword: it reads the keyword from the launching intent, writes it
 * into the header text and places a goods list fragment for it in the container. On a new intent
 * it repeats this with the new keyword, replacing the old fragment. Tapping the header text opens
 * the search screen.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;

/**
 * @desc: 搜索商品结果
*/
public class ActivitySearchGoodsResult extends BaseActivity {

    ImageView iv_back;
    TextView tv_search_content;

    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        initView();

        iv_back.setOnClickListener(v -> finish());

        tv_search_content.setOnClickListener(v -> {
            startActivity(new Intent(context, ActivitySearch.class));
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        keyword = intent.getStringExtra("keyword");
        initView();
    }

    private void initView() {
        tv_search_content.setText(keyword);
        FragmentGoodsList fragmentResult = FragmentGoodsList.newInstance(4, keyword);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, but
        // the change may then be lost if the activity is restored.
        fragmentManager.beginTransaction().replace(R.id.rl_container, fragmentResult).commitAllowingStateLoss();
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods_result;
    }
}
