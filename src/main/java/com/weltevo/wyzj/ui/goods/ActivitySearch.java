/*
 * Runs the product search entry screen. Each edit to the input box sends the trimmed text to a
 * suggestion endpoint and shows the matching words in a list. When there are no suggestions, the
 * screen shows saved search history, hot search words and a panel of hot products fetched from the
 * server. Every way of committing a search (Enter key, search button, a suggestion, a history chip
 * or a hot word chip) goes through toSearch, which records the word under the preference name in
 * sp_name and opens the results screen. onResume rebuilds the default panels, and the suggestion
 * callbacks also call it to restore them when suggestions come back empty or fail. realtimeWords
 * holds the latest typed text so that late replies for older text are ignored.
 */
package com.weltevo.wyzj.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterRealtimeWords;
import com.weltevo.wyzj.adapter.AdapterSearchHotGoods1;
import com.weltevo.wyzj.adapter.AdapterSearchHotGoods2;
import com.weltevo.wyzj.entity.GoodsBean;
import com.weltevo.wyzj.entity.Hotwords;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.RecyclerViewDivider;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 搜索
*/
public class ActivitySearch extends BaseActivity {

    ImageView iv_back;

    //实时结果列表
    RecyclerView rv_realtime_words;
    //热搜商品列表
    RecyclerView rv_list1;
    RecyclerView rv_list2;
    //搜索内容输入框
    EditText et_search_content;
    //搜索按钮
    TextView tv_search_goods;
    //搜索历史
    RelativeLayout rl_search_history;
    //热词
    RelativeLayout rl_search_hot;
    //热搜商品列表
    LinearLayout ll_hot_goods_list;
    //清空历史词
    TextView tv_clear_history;
    //历史搜索词
    FlowLayout fl_history_words;
    //热销搜索词
    FlowLayout fl_hot_words;

    /**
     * Latest trimmed text from the input box; suggestion callbacks compare their own keyword to it
     * and drop stale replies.
     */
    private String realtimeWords;
    private AdapterSearchHotGoods1 adapterGoods1;
    private AdapterSearchHotGoods2 adapterGoods2;
    private AdapterRealtimeWords mAdapter;
    /**
     * Preference name under which history is saved, read and cleared; every history call here
     * passes it, so they all share one stored list.
     */
    private String sp_name = "search_new";
    /**
     * Cached copy of saved history, refilled on each onResume; history chip handlers index into
     * it, so it must stay in step with the chips in fl_history_words.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initListener both dereference the view fields, so they must run after this
        // call has set up the layout and bound views.
        super.onCreateNoTitle(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // ADJUST_PAN shifts the window to keep the focused input visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mAdapter = new AdapterRealtimeWords(this, new ArrayList<>());
        //关闭item刷新动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_realtime_words.getItemAnimator();
        // With change animations off, items updated through change notifications are redrawn
        // without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        rv_realtime_words.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_line)));
        rv_realtime_words.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rv_realtime_words.setAdapter(mAdapter);
        // Tapping a suggestion records it in history and opens results for it through toSearch.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitSociax.saveHistory(mAdapter.getItem(position), sp_name, 8);
            toSearch(mAdapter.getItem(position));
        });
        //热搜商品列表宽度为屏幕宽度的3/4
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_hot_goods_list.getLayoutParams();
        // Example: a window width of 1080 gives a panel width of 810; the cast drops any fraction.
        lp.width = (int) (ToolUtil.getWindowWidth(this) * 0.75);

        rv_list1.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapterGoods1 = new AdapterSearchHotGoods1(this, new ArrayList<>());
        rv_list1.setAdapter(adapterGoods1);
        // A hot product tap opens its detail screen, passing its id and its isRecentExpiration
        // flag as extras; rv_list2 below does the same.
        adapterGoods1.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean bean = adapterGoods1.getItem(position);
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", bean.getId());
            intent.putExtra("isRecentExpiration", bean.getIsRecentExpiration());
            startActivity(intent);
        });

        rv_list2.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapterGoods2 = new AdapterSearchHotGoods2(this, new ArrayList<>());
        adapterGoods2.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean bean = adapterGoods2.getItem(position);
            Intent intent = new Intent(context, ActivityGoodsDetail.class);
            intent.putExtra("goods_id", bean.getId());
            intent.putExtra("isRecentExpiration", bean.getIsRecentExpiration());
            startActivity(intent);
        });
        // The listener is set on the adapter itself, so attaching it before setAdapter, unlike
        // rv_list1, has the same effect.
        rv_list2.setAdapter(adapterGoods2);
    }


    //----------热搜词--------

    private void initHotwords() {
        // Fetches hot search words and fills the hot-words panel; every failure path hides the
        // panel rather than leaving old chips visible.
        OKhttpUtils okHttpUtils = OKhttpUtils.getInstance();
        okHttpUtils.doGet(this, "https://api.shop.example/blade-content/hotwords/list", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<Hotwords> records;
                    try {
                        records = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", Hotwords.class);
                        // Hot words show only when the list is non-empty and no suggestions are on
                        // screen, so a reply that arrives while suggestions are visible keeps the
                        // panel hidden.
                        if (!NullUtil.isListEmpty(records) && rv_realtime_words.getVisibility() == View.GONE) {
                            rl_search_hot.setVisibility(View.VISIBLE);
                            initHotWordsUI(records);
                        } else {
                            rl_search_hot.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed data object is treated like an empty list and hides the
                        // panel.
                        rl_search_hot.setVisibility(View.GONE);
                    }
                } else {
                    LogUtil.print("搜索热词失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    rl_search_hot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取搜索热词失败=" + error_msg);
                rl_search_hot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 监听
     */
    private void initListener() {
        // Every edit, including clearing the box or setText from a chip, sends a suggestion
        // request.
        et_search_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before the request so that replies for earlier text fail the equality
                // check in realTimeSerach. Example: typing a then ab sends two requests; if the a
                // reply arrives last, it is dropped because realtimeWords is now ab.
                realtimeWords = s.toString().trim();
                realTimeSerach(realtimeWords);
            }
        });

        //回车键key
        et_search_content.setOnKeyListener((v, keyCode, event) -> {
            // 判断是否为回车键
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // 隐藏键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                toSearch(et_search_content.getText().toString().trim());
                // Consuming the key-down stops the box from handling Enter itself; the matching
                // key-up falls through to return false, so one press searches once.
                return true;
            }
            return false;
        });

        tv_search_goods.setOnClickListener(v -> {
            // Same path as Enter, but without hiding the keyboard.
            toSearch(et_search_content.getText().toString().trim());
        });

        tv_clear_history.setOnClickListener(v -> {
            // The stored list, the cached copy and the chips are cleared together so that a later
            // chip tap cannot index into a stale list.
            PreferenceUtils.removeHistory(sp_name);
            historyList.clear();
            fl_history_words.removeAllViews();
            rl_search_history.setVisibility(View.GONE);
        });

        iv_back.setOnClickListener(v -> finish());
    }

    //实时搜索
    private void realTimeSerach(String keyword) {

        // An empty keyword is still sent; the reply then decides whether suggestions or the
        // default panels are shown.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        OKhttpUtils okHttpUtils = OKhttpUtils.getInstance();
        okHttpUtils.doGet(this, "https://api.shop.example/blade-search/search/product", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // keyword is the value captured when this request was made; skipping when it no
                // longer matches keeps an older reply from overwriting suggestions for newer text.
                if (!keyword.equals(realtimeWords)) {
                    return;
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<String> temp = JsonUtil.getInstance().getDataArrayByName(response, "data", String.class);
                    if (!NullUtil.isListEmpty(temp)) {
                        // Suggestions take the whole area, so the history, hot words and hot goods
                        // panels are hidden while they show.
                        rl_search_history.setVisibility(View.GONE);
                        rl_search_hot.setVisibility(View.GONE);
                        ll_hot_goods_list.setVisibility(View.GONE);
                        rv_realtime_words.setVisibility(View.VISIBLE);
                        UnitSociax.dealAdapter(mAdapter, 1, temp);
                    } else {
                        rv_realtime_words.setVisibility(View.GONE);
                        // Calling onResume here reloads history from preferences and refetches hot
                        // words and hot goods, restoring the default panels.
                        onResume();
                    }
                } else {
                    rv_realtime_words.setVisibility(View.GONE);
                    onResume();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (!keyword.equals(realtimeWords)) {
                    return;
                }
                rv_realtime_words.setVisibility(View.GONE);
                onResume();
            }
        });
    }

    //热搜词界面显示
    private void initHotWordsUI(List<Hotwords> records) {

        // Old chips are removed first so that repeated calls from onResume do not stack
        // duplicates.
        fl_hot_words.removeAllViews();
        if (fl_hot_words.getChildCount() == 0) {
            for (int i = 0; i < records.size(); i++) {
                TextView child = new TextView(this);
                child.setText(records.get(i).getWords());
                child.setTextSize(12);
                child.setTextColor(getResources().getColor(R.color.text_666));
                child.setBackgroundResource(R.drawable.round35dp_gray_f0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
                child.setLayoutParams(lp);
                child.setPadding(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6));
                // The position is stored as the tag and indexes into the records list captured by
                // the listener, which is the same list the chip was built from.
                child.setTag(i);
                child.setOnClickListener(v -> {
                    int index = (int) v.getTag();
                    String searchKey = records.get(index).getWords();
                    et_search_content.setText(searchKey);
                    et_search_content.setSelection(et_search_content.length());
                    // The word is put in the box with the cursor at its end before searching, so
                    // it is still there when the user returns; setText also fires afterTextChanged
                    // and a suggestion request.
                    toSearch(searchKey);
                });
                fl_hot_words.addView(child);
            }
        }
    }

    //历史词
    private void initHistoryWordsUI() {
        // Rebuilt from historyList, in list order, on each onResume.
        fl_history_words.removeAllViews();
        if (fl_history_words.getChildCount() == 0) {
            for (int i = 0; i < historyList.size(); i++) {
                TextView child = new TextView(this);
                child.setText(historyList.get(i) + "");
                child.setTextSize(12);
                child.setTextColor(getResources().getColor(R.color.text_666));
                child.setBackgroundResource(R.drawable.round35dp_gray_f0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 10));
                child.setLayoutParams(lp);
                child.setPadding(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 6));
                child.setTag(i);
                child.setOnClickListener(v -> {
                    int index = (int) v.getTag();
                    // Read at tap time from historyList; onResume refills that list and rebuilds
                    // these chips together, so the tag index matches the chip's word.
                    String searchKey = historyList.get(index);
                    et_search_content.setText(searchKey);
                    et_search_content.setSelection(et_search_content.length());
                    toSearch(searchKey);
                });
                fl_history_words.addView(child);
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen, so a word saved before opening results shows in
        // history on return.
        super.onResume();
        if (historyList != null) {
            historyList.clear();
            historyList.addAll(UnitSociax.getHistory(sp_name));
        }
        if (historyList != null && historyList.size() > 0 && rl_search_history != null) {
            rl_search_history.setVisibility(View.VISIBLE);
        } else {
            if (rl_search_history != null) {
                rl_search_history.setVisibility(View.GONE);
            }
        }
        // Each pass rebuilds the history chips and issues two network requests: one for hot words
        // and one for hot goods.
        initHistoryWordsUI();
        initHotwords();
        getHotGoods();
        // Hiding the suggestions lets the hot-words reply pass its visibility check, unless a
        // later suggestion reply has shown the list again.
        rv_realtime_words.setVisibility(View.GONE);
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    //查询热销商品
    private void getHotGoods() {
        //热销产品
        Map<String, String> args = new HashMap<>();
        // Hot products are requested by this tag name value.
        args.put("tagName", "搜索热词");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-business/product/page", args, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        List<GoodsBean> records = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GoodsBean.class);

                        if (records.size() > 0) {
                            ll_hot_goods_list.setVisibility(View.VISIBLE);
                            rv_list1.setVisibility(View.VISIBLE);
                            // The first three products go to rv_list1 and any rest to rv_list2.
                            // Example: 5 records put 3 in rv_list1 and 2 in rv_list2, while 3 or
                            // fewer fill rv_list1 only and hide rv_list2.
                            if (records.size() <= 3) {
                                UnitSociax.dealAdapter(adapterGoods1, 1, records);
                                rv_list2.setVisibility(View.GONE);
                            } else {
                                rv_list2.setVisibility(View.VISIBLE);
                                // subList returns views over records, not copies.
                                List<GoodsBean> beans1 = records.subList(0, 3);
                                List<GoodsBean> beans2 = records.subList(3, records.size());
                                UnitSociax.dealAdapter(adapterGoods1, 1, beans1);
                                UnitSociax.dealAdapter(adapterGoods2, 1, beans2);
                            }
                        } else {
                            ll_hot_goods_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed data object leaves the panel's visibility as it was.
                        e.printStackTrace();
                    }
                } else {
                    ll_hot_goods_list.setVisibility(View.GONE);
                    LogUtil.print("热门搜索商品失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ll_hot_goods_list.setVisibility(View.GONE);
                LogUtil.print("获取热门搜索商品失败=" + error_msg);
            }
        });
    }

    private void toSearch(String keyword) {
        // The keyword is saved before the empty check; only a non-empty keyword opens the results
        // screen, and an empty one shows a prompt toast instead.
        UnitSociax.saveHistory(keyword, sp_name, 8);
        if (!NullUtil.isStringEmpty(keyword)) {
            Intent intent = new Intent(this, ActivitySearchGoodsResult.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        } else {
            ToastUtil.showShort("请输入商品关键字");
        }
    }
}
