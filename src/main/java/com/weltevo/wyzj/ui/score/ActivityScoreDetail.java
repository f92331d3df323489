/*
 * Shows the points home screen: the account name, the points balance, an expiry notice and a
 * two-column grid of recommended redeemable goods, loaded page by page. onCreate wires the views
 * and clicks in initView, then starts two separate requests: the first goods page in initData and
 * the expiry notice in userPointsExpire. Both requests use the shared mPage to decide whether a
 * failure closes the screen. Clicks open the goods detail, the mall, check-in, the points log and
 * the rules page. The balance is read again on every resume.
 */
package com.weltevo.wyzj.ui.score;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterScoreGoodsList;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ScoreGoods;
import com.weltevo.wyzj.entity.UserPointExpireV0;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户积分明细
 */
public class ActivityScoreDetail extends BaseActivity {
    /**
     * These must already refer to the layout's views when onCreate calls initView right after
     * onCreateNoTitle.
     */
    LinearLayout ll_score_mall;
    ImageView iv_back;
    TextView tv_score_rule;
    ImageView ll_checkin;
    RelativeLayout rl_score;
    TextView tv_score_balance;
    TextView tv_account;
    TextView tv_score_tip;
    RecyclerView rv_goods_list;

    private AdapterScoreGoodsList mAdapter;
    /**
     * Next goods page to request. It starts at 1 and advances only after a non-empty page, so a
     * value of 1 also means no goods have loaded yet, which both failure handlers check.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        initView();
        initData();
        userPointsExpire();
    }

    public void initView() {
        // The account label uses the saved login_account preference, or an empty name if none is
        // stored.
        tv_account.setText("账户：" + PreferenceUtils.getString("login_account", ""));

        // Goods are laid out in a two-column vertical staggered grid, with change animations
        // turned off so in-place updates don't flash.
        rv_goods_list.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_goods_list.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterScoreGoodsList(this,new ArrayList<>());
        rv_goods_list.setAdapter(mAdapter);
        // Reaching the end of the grid calls initData again with the current mPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData();
            }
        }, rv_goods_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,ActivityScoreGoodsDetail.class);
                // The tapped item's id is passed as goods_id to the goods detail screen.
                intent.putExtra("goods_id",mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        ll_score_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ActivityScoreMall.class);
                startActivity(intent);
            }
        });

        ll_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ActivityCheckIn.class));
            }
        });

        // The balance row opens ActivityMyScore, the paged points log.
        rl_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ActivityMyScore.class));
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_score_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebViewActivity.class);
                // The rules page opens in WebViewActivity, which receives its address through the
                // url extra.
                intent.putExtra("url","https://h5.pharmacy-shop.example/#/wyintegralRule");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The balance is read on every resume, not only at creation, so a change made in another
        // screen shows when the user comes back.
        tv_score_balance.setText(String.valueOf(MyApplication.getInstance().getUserScore()));
    }

    /**
     * Requests one page of 20 goods with isRecommend_equal and status both set to "1". There is no
     * request numbering here, so replies are applied in the order they arrive.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(mPage));
        params.put("size", "20");
        params.put("isRecommend_equal","1");
        params.put("status","1");
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy-shop.example/blade-business/pointsredeemproduct/list", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // A non-empty data.records page goes to UnitSociax.dealAdapter and then
                        // mPage advances; an empty page goes to dealEnd.
                        List<ScoreGoods> list = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", ScoreGoods.class);
                        if (!NullUtil.isListEmpty(list)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, list);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unreadable data on the first page is only logged and leaves the grid
                        // empty; on later pages load-more is marked as failed.
                        if (mPage != 1) {
                            UnitSociax.dealFailure(mAdapter,mPage);
                        }
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    // A refused first page closes the screen, while a refused later page only
                    // marks load-more as failed.
                    if (mPage == 1) {
                        finish();
                    } else {
                        UnitSociax.dealFailure(mAdapter,mPage);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                } else {
                    UnitSociax.dealFailure(mAdapter,mPage);
                }
            }
        });
    }

    private void userPointsExpire() {
        // Fetches the user's points expiry with no query parameters. The tip is filled in and
        // shown only when the returned points are above zero; otherwise tv_score_tip keeps
        // whatever visibility the layout gives it.
        OKhttpUtils.getInstance().doGet(this, "https://api.pharmacy-shop.example/blade-user/userpoints/userPointsExpire", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    UserPointExpireV0 bean = JsonUtil.getInstance().getDataObjectByName(response, "data", UserPointExpireV0.class);
                    if (bean.getPoints() > 0) {
                        tv_score_tip.setVisibility(View.VISIBLE);
                        // 积分数字紧跟在“您有”之后，从下标2开始高亮
                        int inputIndex = 2;
                        int point = bean.getPoints();
                        String tip = "请尽快使用！";
                        // The line break puts the reminder on a second line below the expiry date.
                        String text1 = "药豆于" + bean.getExpireData() + "即将过期" + '\n';
                        String text2 = "您有" + point + text1 + tip;
                        SpannableStringBuilder style = new SpannableStringBuilder(text2);
                        // Example: with 150 points the span covers indices 2 to 2 + "150".length()
                        // = 5, which is exactly the three digits. The exclusive flags keep text
                        // inserted at either edge uncoloured.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE905")),
                                inputIndex, String.valueOf(point).length() + inputIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_score_tip.setText(style);
                    }
                } else {
                    // A refused expiry request only shows the server's message; the goods grid and
                    // the screen are left as they are.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // This uses the goods list's mPage: while no goods page has loaded, the whole
                // screen closes; otherwise the goods grid's load-more is marked as failed.
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                } else {
                    UnitSociax.dealFailure(mAdapter, mPage);
                }
            }
        });
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }
}
