/*
 * Lets the user find a store by typing part of its name and returns the tapped store to the caller
 * as an activity result. Each text change either starts a new first-page search or, for blank
 * input, clears the list. mSearchWord holds the latest term so that success replies for older
 * terms are dropped. Results fill AdapterStoreList, and an empty result switches to the empty
 * layout.
 */
package com.weltevo.wyzj.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterStoreList;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.EmptyLayout;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * @function: 搜索 药店
 */

public class ActivitySearchStore extends BaseActivity {

    ImageView iv_back;
    EditText et_search_words;
    RecyclerView rv_store_list;
    EmptyLayout empty_layout;
    private AdapterStoreList mAdapter;
    /**
     * Trimmed text of the latest edit; searchStore's success callback compares its own term with
     * it.
     */
    private String mSearchWord;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        mAdapter = new AdapterStoreList(this, new ArrayList<>());
        ((SimpleItemAnimator) rv_store_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_store_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_store_list.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_line)));
        rv_store_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item still gives RESULT_OK but without the searchStore extra, so the
                // caller must check for the extra and not rely on the result code alone.
                StoreBean storeBean = (StoreBean) mAdapter.getItem(position);
                Intent intent = new Intent();
                if (storeBean != null) {
                    intent.putExtra("searchStore", storeBean);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initListener() {
        et_search_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke can start its own request; mSearchWord is
                // set before the request so that only the reply for this term is applied.
                String word = s.toString().trim();
                mSearchWord = word;
                if (!NullUtil.isStringEmpty(word)) {
                    searchStore(word);
                } else {
                    // Blank input clears the list and hides the empty layout without searching;
                    // because mSearchWord is now blank, any reply still in flight is discarded.
                    mAdapter.setNewData(null);
                    rv_store_list.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void searchStore(final String enterpriseName) {
        Map<String, String> params = new HashMap<>();
        // Always asks for page 1 with at most 10 stores; no later page is requested.
        params.put("current", "1");
        params.put("enterpriseName", enterpriseName);
        params.put("size", "10");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-user/memberstore/likeByName", params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // Drops stale replies: typing "ab" then "abc" starts two requests, and if
                        // the "ab" reply arrives last, "ab" no longer equals mSearchWord, so it is
                        // ignored. onFailure has no such check, so a failure for an older term
                        // still shows its toast.
                        if (!enterpriseName.equals(mSearchWord)) {
                            return;
                        }
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            List<StoreBean> stores = JsonUtil.getInstance().getDataArrayByName(response, "data", StoreBean.class);
                            if (!NullUtil.isListEmpty(stores)) {
                                // A non-empty list replaces the adapter data, and the list is
                                // shown while the empty layout is hidden.
                                mAdapter.setNewData(stores);
                                mAdapter.loadMoreComplete();
                                empty_layout.setVisibility(View.GONE);
                                rv_store_list.setVisibility(View.VISIBLE);
                            } else {
                                // An empty or missing list sets the no-data state with its image
                                // and text and hides the list.
                                empty_layout.setErrorType(EmptyLayout.NODATA);
                                empty_layout.setErrorImag(R.drawable.img_coming_soon);
                                empty_layout.showTvNoData("暂无数据");
                                rv_store_list.setVisibility(View.GONE);
                            }
                        } else {
                            // A reply the server marks unsuccessful leaves the current list as it
                            // is and shows only the server message.
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showToastWithImg(context, message, 30);
                    }
                });
    }

}
