/*
 * Shows the home screen of the loan feature in one of two layouts, chosen by the launching
 * intent's "type" extra, and sends taps to the matching next screen. onCreate reads type, reason
 * and nextApplyTime from the intent. initView then switches between the not-yet-opened and opened
 * layouts, wires every click listener and fills the six-item intro grid. For type 100, initView
 * calls initData, which fetches the home-page data and fills the opened layout; for other types,
 * the open button branches on type and may call checkCredit, which asks the server before step 2
 * is opened. The activity stays registered with EventBus for its whole lifetime, so a posted
 * FinishFeiDai event closes it.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterFdIntro;
import com.weltevo.wyzj.entity.FinishFeiDai;
import com.weltevo.wyzj.entity.ModelMyFunction;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.ui.basic.WebViewActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFeiDaiHome extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Tapping this image opens the feature introduction page in WebViewActivity, whatever the
     * type.
     */
    @BindView(R.id.iv_fd_intro)
    ImageView iv_fd_intro;

    /*
     * 未开通时的布局
     * */

    @BindView(R.id.tv_ad)
    TextView tv_ad;

    @BindView(R.id.ll_ad)
    LinearLayout ll_ad;

    @BindView(R.id.ll_not_open)
    LinearLayout ll_not_open;

    @BindView(R.id.tv_open)
    TextView tv_open;

    /**
     * Its adapter is set in initView for every type, even though the grid sits with the
     * not-yet-opened views.
     */
    @BindView(R.id.gv_fd_intro)
    GridView gv_fd_intro;

    /*
    *  已开通的布局
    * */

    @BindView(R.id.ll_has_open)
    LinearLayout ll_has_open;

    /**
     * Shows the available quota when the account is unlocked, or a locked message when it is
     * locked; only initData writes it.
     */
    @BindView(R.id.tv_current_limit)
    TextView tv_current_limit;

    /**
     * Its label and its click target both depend on the locked flag from initData: the limit page
     * when unlocked, the bill page when locked.
     */
    @BindView(R.id.tv_goto_detail)
    TextView tv_goto_detail;

    @BindView(R.id.rl_my_limit)
    RelativeLayout rl_my_limit;

    @BindView(R.id.tv_current_limit2)
    TextView tv_current_limit2;

    @BindView(R.id.rl_my_bill)
    RelativeLayout rl_my_bill;

    @BindView(R.id.tv_due_to_amount)
    TextView tv_due_to_amount;

    /**
     * Shown and wired only in the locked case; hidden otherwise.
     */
    @BindView(R.id.tv_go_repay)
    TextView tv_go_repay;

    @BindView(R.id.rl_my_flk)
    RelativeLayout rl_my_flk;

    //逾期提示，账户锁定时显示
    @BindView(R.id.tv_exceed_time_tip)
    TextView tv_exceed_time_tip;

    /**
     * Routing code from the launching intent. It is 0 when the extra is absent, which shows the
     * not-yet-opened layout and makes the open button do nothing, because no branch matches 0.
     */
    private int type;
    /**
     * Null when the intent lacks the extra; reason and nextApplyTime are forwarded as they are to
     * the failure screen.
     */
    private String reason;
    private String nextApplyTime;
    /**
     * When true, the open button skips checkCredit and goes straight to step 2; it starts false.
     */
    private boolean isTest = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feidai_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's no-title setup is used here instead of its onCreate. initView must come
        // after the extras are read, because every branch in it tests type.
        super.onCreateNoTitle(savedInstanceState);
        // Pairs with the unregister in onDestroy; finishUI is the subscriber method that EventBus
        // needs in order to accept the registration.
        EventBus.getDefault().register(this);

        type = getIntent().getIntExtra("type", 0);
        reason = getIntent().getStringExtra("reason");
        nextApplyTime = getIntent().getStringExtra("nextApplyTime");

        initView();
    }

    private void initView() {
        // Any type other than 100, including the default 0, shows the not-yet-opened layout and
        // arms the open button; 100 shows the opened layout and loads its data.
        if (type != 100) {
            tv_ad.setVisibility(View.VISIBLE);
            ll_ad.setVisibility(View.VISIBLE);
            ll_not_open.setVisibility(View.VISIBLE);
            ll_has_open.setVisibility(View.GONE);
            
            tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: type 66 with isTest false calls checkCredit, which opens step 2
                    // only if the server returns a non-null amount.
                    if (type == 66) {
                        if (isTest) {
                            Intent intent = new Intent(context,ActivityFeiDaiStep2.class);
                            startActivity(intent);
                        } else {
                            checkCredit();
                        }

                    } else if (type == 77) {
                        // Types 77 and 88 both open the failure screen with the same extras,
                        // except that only 77 also forwards creditInfo, which is read from the
                        // launching intent at tap time.
                        Intent intent = new Intent(context, ActivityFeiDaiFailure.class);
                        intent.putExtra("type", type);
                        intent.putExtra("reason", reason);
                        intent.putExtra("creditInfo", getIntent().getStringExtra("creditInfo"));
                        intent.putExtra("nextApplyTime", nextApplyTime);
                        startActivity(intent);

                    } else if (type == 88) {
                        Intent intent = new Intent(context, ActivityFeiDaiFailure.class);
                        intent.putExtra("type", type);
                        intent.putExtra("reason", reason);
                        intent.putExtra("nextApplyTime", nextApplyTime);
                        startActivity(intent);

                    } else if (type == 99) {
                        // Type 99 hands WebViewActivity an external page together with the "photo"
                        // type and two boolean flags.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_APP_ID&cs=YOUR_CHANNEL_ID");
                        intent.putExtra("type", "photo");
                        intent.putExtra("applyLimit", true);
                        intent.putExtra("isNeedBack", true);//webview是否需要监听物理返回键
                        startActivity(intent);
                    }
                }
            });
        } else {
            ll_has_open.setVisibility(View.VISIBLE);
            tv_ad.setVisibility(View.GONE);
            ll_ad.setVisibility(View.GONE);
            ll_not_open.setVisibility(View.GONE);
            // Only the opened layout needs server data, so the request is made only in this
            // branch.
            initData();
        }

        // The grid content is fixed: six entries in this display order, each with its own title
        // and icon and all sharing one subtitle.
        ModelMyFunction model1 = new ModelMyFunction("如何申请", R.drawable.icon_fd1, "教你玩转飞贷");
        ModelMyFunction model2 = new ModelMyFunction("极速放款", R.drawable.icon_fd2, "教你玩转飞贷");
        ModelMyFunction model3 = new ModelMyFunction("额度灵活", R.drawable.icon_fd3, "教你玩转飞贷");
        ModelMyFunction model4 = new ModelMyFunction("免息借钱", R.drawable.icon_fd4, "教你玩转飞贷");
        ModelMyFunction model5 = new ModelMyFunction("随借随还", R.drawable.icon_fd5, "教你玩转飞贷");
        ModelMyFunction model6 = new ModelMyFunction("安全保障", R.drawable.icon_fd6, "教你玩转飞贷");
        List<ModelMyFunction> list = new ArrayList<>();
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        list.add(model6);

        AdapterFdIntro introAdapter = new AdapterFdIntro(this, list);
        gv_fd_intro.setAdapter(introAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The bill, limit and rl_my_flk rows open their screens without extras; they are wired for
        // every type, even while their layout is hidden.
        rl_my_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ActivityBillHome.class);
                startActivity(intent);
            }
        });

        rl_my_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ActivityMyLimit.class);
                startActivity(intent);
            }
        });

        rl_my_flk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context,ActivityMyFLK.class));
            }
        });

        iv_fd_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://h5.app.example/#/flyLoans");
                intent.putExtra("title", "飞贷业务介绍");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the home-page data once. A response that JsonUtil does not judge a success leaves
     * the views untouched and shows no message, while a transport failure shows a toast and closes
     * the screen.
     */
    private void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.app.example/blade-credit-fd/loanInfo/getHomePageData", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        String currentAvailableQuota = data.getString("currentAvailableQuota");//可用额度
                        // getString and getBoolean throw when a key is missing, and all three
                        // reads happen before any view is touched, so a single missing key leaves
                        // every view as laid out.
                        boolean isLocked = data.getBoolean("isLocked");
                        String outstandingOrder = data.getString("outstandingOrder");

                        // Example: outstandingOrder "2" and currentAvailableQuota "5000" give
                        // "待还单数2笔" and "当前可用额度5000元".
                        tv_due_to_amount.setText("待还单数" + outstandingOrder + "笔");
                        tv_current_limit2.setText("当前可用额度" + currentAvailableQuota + "元");

                        // The locked flag decides both the big label and where tv_goto_detail
                        // leads; each new listener replaces the earlier one, because a view keeps
                        // only one click listener.
                        if (!isLocked) {//未锁定
                            //显示额度
                            tv_current_limit.setText(currentAvailableQuota);

                            tv_go_repay.setVisibility(View.GONE);
                            tv_exceed_time_tip.setVisibility(View.GONE);
                            tv_goto_detail.setText("查看详情");

                            tv_goto_detail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, ActivityMyLimit.class);
                                    startActivity(intent);
                                }
                            });
                        } else {//已锁定
                            // Locked: the quota is replaced by a message, and both the detail link
                            // and the repay button lead to the bill page.
                            tv_current_limit.setText("您的账户已锁定");
                            tv_go_repay.setVisibility(View.VISIBLE);
                            tv_exceed_time_tip.setVisibility(View.VISIBLE);
                            tv_exceed_time_tip.setText("提示：您有逾期账单未还清，飞贷支付已锁定");
                            tv_goto_detail.setText("去还款");
                            tv_goto_detail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, ActivityBillHome.class);
                                    startActivity(intent);
                                }
                            });
                            tv_go_repay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, ActivityBillHome.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                ToastUtil.showToastWithImg(context, responseMessage, 30);
                // The opened layout would stay empty without data, so the screen closes after the
                // toast.
                finish();
            }
        });
    }

    /**
     * android接口检查客户是否存在授信的信息
     */
    private void checkCredit() {
        // Only a success with a non-null data.amount opens step 2. A success without one does
        // nothing, a non-success shows the server's message, and a transport failure shows a
        // toast; in all of these the user stays on this screen.
        OKhttpUtils.getInstance().doGet(this, "https://api.app.example/blade-credit-fd/creditUserInfo/checkCredit", null,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if (response != null && response.has("data")) {
                                try {
                                    JSONObject data = response.getJSONObject("data");
                                    // isNull is checked as well because a JSON null value would
                                    // pass the has test alone.
                                    if (data.has("amount") && !data.isNull("amount")) {
                                        //返回额度不为null 则进入申请额度第二步
                                        Intent intent = new Intent(context, ActivityFeiDaiStep2.class);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseMessage) {
                        ToastUtil.showToastWithImg(context, responseMessage, 30);
                    }
                });
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar;
    }

    /**
     * Delivered on the main thread, where finish must run; any FinishFeiDai posted while this
     * screen is registered closes it, so any other screen can close this one by posting that
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishUI(FinishFeiDai event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription begun in onCreate; without it EventBus would keep referencing this
        // finished activity and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
