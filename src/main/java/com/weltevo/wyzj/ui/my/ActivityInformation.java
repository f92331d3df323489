/*
 * Shows a fixed list of articles passed in the "articles" intent extra, with no network request
 * and pull-to-refresh turned off. onCreate reads the extra before initView because initView hands
 * that list straight to the adapter.
 */
package com.weltevo.wyzj.ui.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterInformation;
import com.weltevo.wyzj.entity.ModelAds;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * 资讯列表
 *
 */
public class ActivityInformation extends BaseActivity {

    private RecyclerView recycler_view;
    private MySwipeRefreshLayout refresh_layout;
    private AdapterInformation mAdapter;
    /**
     * Set once from the intent and never reloaded.
     */
    private List<ModelAds> articles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of a Serializable extra; if the extra is absent this stays null and is
        // passed as is to AdapterInformation.
        articles = (List<ModelAds>) getIntent().getSerializableExtra("articles");
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        LeftAndRightTitle common = new LeftAndRightTitle(R.drawable.img_back, this);
        return common;
    }

    public void initView() {
        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // The shared layout includes a refresh view, but pulling is disabled because nothing here
        // can reload the list.
        refresh_layout.setEnabled(false);
        mAdapter = new AdapterInformation(this, articles);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    public String getTitleCenter() {
        return "今日资讯";
    }
}
