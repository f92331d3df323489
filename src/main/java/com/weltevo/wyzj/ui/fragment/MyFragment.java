/*
 * Builds the store's account page. It shows the store name with a level badge image, the balance,
 * points, coupon count and credit quota, badges for order and group counts, and a grid of service
 * entries that open other screens. Each refresh fetches the checked store details, and
 * showUserInfo then fires the order, group, points and credit requests, plus the coupon request
 * for audit status "3" or "4". The click handlers and the network callbacks share curStore and
 * serviceList. EventBus registration runs from onCreate to onDestroy, so StoreBean and ScoreBean
 * events posted elsewhere reach showUserInfo and updateScore on the main thread.
 */
package com.weltevo.wyzj.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMyGirdview;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.CallCsDialog;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.IousBean;
import com.weltevo.wyzj.entity.ModelMyFunction;
import com.weltevo.wyzj.entity.RefreshApprove;
import com.weltevo.wyzj.entity.ScoreBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.approve.ActivityApproveExpire;
import com.weltevo.wyzj.ui.approve.ActivityMyApprove;
import com.weltevo.wyzj.ui.approve.ActivityPlatformApprove;
import com.weltevo.wyzj.ui.approve.ActivityStoreInput;
import com.weltevo.wyzj.ui.feidai.ActivityFeiDaiHome;
import com.weltevo.wyzj.ui.gift.ActivityGift;
import com.weltevo.wyzj.ui.goods.ActivityNewGoods;
import com.weltevo.wyzj.ui.group.ActivityGroupOrderList;
import com.weltevo.wyzj.ui.ious.ActivityIousApplying;
import com.weltevo.wyzj.ui.ious.ActivityIousApplying1;
import com.weltevo.wyzj.ui.ious.ActivityIousApplying2;
import com.weltevo.wyzj.ui.ious.ActivityIousHome;
import com.weltevo.wyzj.ui.login.ActivitySelectAccount;
import com.weltevo.wyzj.ui.my.ActivityAllCoupon;
import com.weltevo.wyzj.ui.my.ActivityApplyDaiFuBao;
import com.weltevo.wyzj.ui.my.ActivityBindStore;
import com.weltevo.wyzj.ui.my.ActivityControl;
import com.weltevo.wyzj.ui.my.ActivityDuiZhangDan;
import com.weltevo.wyzj.ui.my.ActivityMyBanlance;
import com.weltevo.wyzj.ui.my.ActivityMyCoupon;
import com.weltevo.wyzj.ui.order.ActivityAddressList;
import com.weltevo.wyzj.ui.order.ActivityEvaluateGuide;
import com.weltevo.wyzj.ui.order.ActivityOrderList;
import com.weltevo.wyzj.ui.refund.ActivityRefundList;
import com.weltevo.wyzj.ui.score.ActivityCheckIn;
import com.weltevo.wyzj.ui.score.ActivityScoreDetail;
import com.weltevo.wyzj.ui.setting.ActivitySetting;
import com.weltevo.wyzj.ui.shouxin.ActivityMyShouXin;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.PreferenceUtils;
import com.weltevo.wyzj.util.SDKUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends FragmentSociax {
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_store_status)
    TextView tv_store_status;
    @BindView(R.id.tv_more_account)
    TextView tv_more_account;
    @BindView(R.id.tv_setting)
    TextView tv_setting;

    @BindView(R.id.ll_my_balance)
    LinearLayout ll_my_balance;
    @BindView(R.id.tv_my_balance)
    TextView tv_my_balance;
    @BindView(R.id.ll_score_checkin)
    LinearLayout ll_score_checkin;
    @BindView(R.id.ll_my_score)
    LinearLayout ll_my_score;
    @BindView(R.id.tv_my_score)
    TextView tv_my_score;
    @BindView(R.id.ll_my_coupon)
    LinearLayout ll_my_coupon;
    @BindView(R.id.tv_my_coupon)
    TextView tv_my_coupon;
    @BindView(R.id.ll_my_shouxin)
    LinearLayout ll_my_shouxin;
    @BindView(R.id.tv_my_shouxin)
    TextView tv_my_shouxin;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.rl_daifukuan)
    RelativeLayout rl_daifukuan;
    @BindView(R.id.rl_daifahuo)
    RelativeLayout rl_daifahuo;
    @BindView(R.id.rl_daishouhuo)
    RelativeLayout rl_daishouhuo;
    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;
    @BindView(R.id.tv_need_pay_num)
    TextView tv_need_pay_num;
    @BindView(R.id.tv_delivery_num)
    TextView tv_delivery_num;
    @BindView(R.id.tv_refund_num)
    TextView tv_refund_num;
    @BindView(R.id.tv_paid_num)
    TextView tv_paid_num;
    @BindView(R.id.ll_all_group)
    LinearLayout ll_all_group;
    @BindView(R.id.tv_group_count)
    TextView tv_group_count;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.tv_gift_count)
    TextView tv_gift_count;
    @BindView(R.id.gv_service)
    GridView gv_service;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refresh_layout;

    /**
     * Backs the service grid. The grid starts with seven entries in a fixed order. Later responses
     * remove or re-add lssz and controlervice, and each such change is followed by
     * adapterService.notifyDataSetChanged so the grid redraws.
     */
    private List<ModelMyFunction> serviceList;
    private AdapterMyGirdview adapterService;
    /**
     * Is not put in the list by initView. It appears in the grid only after getSoldOut gets a true
     * flag, which inserts it at index 3.
     */
    private ModelMyFunction controlervice;

    /**
     * XYDCredit changes this entry's status text for each application state it receives.
     */
    private ModelMyFunction ious;
    private ModelMyFunction feidai;
    private ModelMyFunction lssz;
    /**
     * Its status text is set from the store's audit status in showUserInfo, and cleared when no
     * store is known.
     */
    private ModelMyFunction functionMyApprove;

    /**
     * curStore holds the last store returned by checkedDetail or changeMemberStore and stays null
     * until one succeeds. Click handlers that test it do nothing while it is null. selectStore is
     * the store picked on the account screen.
     */
    private StoreBean curStore, selectStore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy rather than following visibility, so the subscriber
        // methods also run while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the store details and the flag that decides whether the
        // stock-warning entry is shown.
        getCurStoreInfo();
        getSoldOut();
    }

    /**
     * Showing a hidden fragment does not go through onResume, so the store details are reloaded
     * here. The stock-warning flag is not reloaded on this path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getCurStoreInfo();
        }
    }

    @Override
    public void initView() {
        smallDialog = new LoadingDialog(mActivity);
        // Request code 22 must match the check in onActivityResult, which reads the chosen store
        // back from the result.
        tv_more_account.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ActivitySelectAccount.class);
            intent.putExtra("type", 22);
            startActivityForResult(intent, 22);
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_setting.getLayoutParams();
        // Sets the top margin to the status bar height and the right margin to 12dp. The layout
        // params object is changed in place.
        params.setMargins(0, ToolUtil.getStatusBarHeight(mActivity), DensityUtil.dip2px(mActivity, 12), 0);
        tv_setting.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, ActivitySetting.class));
        });
        // Needs curStore to be loaded. A tap before the first successful store fetch opens
        // nothing.
        ll_my_balance.setOnClickListener(v -> {
            if (curStore != null) {
                Intent intent = new Intent(mActivity, ActivityMyBanlance.class);
                intent.putExtra("balance", curStore.getBalance());
                startActivity(intent);
            }
        });
        // The codes 1 and 2 tell getUserStatus whether to open check-in or the points detail once
        // the user status check passes.
        ll_score_checkin.setOnClickListener(v -> {
            getUserStatus(1);
        });
        ll_my_score.setOnClickListener(v -> {
            getUserStatus(2);
        });
        // These listeners return false, so long presses are not consumed here.
        ll_my_balance.setOnLongClickListener(v -> false);
        ll_my_coupon.setOnLongClickListener(v -> false);
        ll_my_shouxin.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityMyShouXin.class);
            // sx_status is the last value set by getSXStatus and stays 0 until that request
            // succeeds.
            intent.putExtra("sx_status", sx_status);
            startActivity(intent);
        });
        ll_my_coupon.setOnClickListener(v -> {
            // Coupons open only for audit status "3" or "4", the same rule showUserInfo uses to
            // decide whether to fetch the coupon count.
            if (curStore != null && ("3".equals(curStore.getAuditStatus())
                    || "4".equals(curStore.getAuditStatus()))) {
                startActivity(new Intent(mActivity, ActivityMyCoupon.class));
            } else {
                ToastUtil.showToastWithImg(mActivity, "门店资质未审核", 30);
            }
        });
        tv_all_order.setOnClickListener(v -> {
            // While the first_evaluate preference is unset or true, each order entry opens the
            // evaluate guide instead of the order list. default_check carries the tab to select: 0
            // for all, then 1, 2 and 3 for the three status entries below.
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ActivityOrderList.class);
                intent.putExtra("default_check", 0);
                startActivity(intent);
            }
        });
        rl_daifukuan.setOnClickListener(v -> {
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ActivityOrderList.class);
                intent.putExtra("default_check", 1);
                startActivity(intent);
            }
        });
        rl_daifahuo.setOnClickListener(v -> {
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 2);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ActivityOrderList.class);
                intent.putExtra("default_check", 2);
                startActivity(intent);
            }
        });
        rl_daishouhuo.setOnClickListener(v -> {
            if (PreferenceUtils.getBoolean("first_evaluate", true)) {
                Intent intent = new Intent(mActivity, ActivityEvaluateGuide.class);
                intent.putExtra("default_check", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ActivityOrderList.class);
                intent.putExtra("default_check", 3);
                startActivity(intent);
            }
        });
        rl_refund.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, ActivityRefundList.class));
        });
        ll_all_group.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ActivityGroupOrderList.class);
            intent.putExtra("default_check", 0);
            startActivity(intent);
        });
        ll_gift.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, ActivityGift.class));
        });
        //已认证，待认证，初审、终审
        functionMyApprove = new ModelMyFunction(getString(R.string.my_approve), R.drawable.icon_my_approve, "");
        ModelMyFunction functionPlatformApprove = new ModelMyFunction(getString(R.string.platform_approve), R.drawable.icon_platform_approve, "");
        ModelMyFunction functionAddress = new ModelMyFunction(getString(R.string.address), R.drawable.icon_address, "");
        ModelMyFunction functionCSRed = new ModelMyFunction(getString(R.string.cus_service), R.drawable.icon_cs_red, "");
        ModelMyFunction lqcenter = new ModelMyFunction(getString(R.string.lqcenter), R.drawable.icon_lq, "");
        ModelMyFunction dzd = new ModelMyFunction(getString(R.string.dzd), R.drawable.icon_dzd, "");
        ModelMyFunction dfb = new ModelMyFunction(getString(R.string.dfb), R.drawable.icon_dfb, "去申请");
        feidai=new ModelMyFunction(getString(R.string.my_feidai), R.drawable.icon_feidai, "");
        lssz=new ModelMyFunction(getString(R.string.lssz), R.drawable.icon_bind_store, "");
        ious=new ModelMyFunction(getString(R.string.ious), R.drawable.icon_ious,"");
        controlervice=new ModelMyFunction(getString(R.string.control_service), R.drawable.ic_con1,"");
        // Only these seven entries are added here. dfb, feidai, ious and controlervice are created
        // but left out of the initial list.
        serviceList = new ArrayList<>();
        serviceList.add(functionMyApprove);
        serviceList.add(functionPlatformApprove);
        serviceList.add(functionAddress);
        serviceList.add(functionCSRed);
        serviceList.add(lqcenter);
        serviceList.add(dzd);
        serviceList.add(lssz);

        adapterService = new AdapterMyGirdview(mActivity, serviceList);
        gv_service.setAdapter(adapterService);

        // Clicks are matched by the label shown in the cell, not by position, because entries move
        // when lssz or controlervice are removed or inserted. A cell with no label or an empty
        // label is ignored.
        gv_service.setOnItemClickListener((parent, view, position, id) -> {
            TextView tv_function_name = (TextView) view.findViewById(R.id.tv_function_name);
            if(tv_function_name==null||NullUtil.isStringEmpty(tv_function_name.getText().toString())){
                return;
            }
            //已认证，待认证，初审、终审
            if (getString(R.string.my_approve).equals(tv_function_name.getText().toString())) {
                // Maps the audit status to a screen. "1" or "3" opens store input with auditStatus
                // 1, "4" with 3, and "2" or "5" with 2. Any other value, such as "0", opens the
                // approval screen. Nothing happens while curStore is null.
                if (curStore != null) {
                    if ("1".equals(curStore.getAuditStatus()) || "3".equals(curStore.getAuditStatus())) {
                        Intent intent = new Intent(context, ActivityStoreInput.class);
                        intent.putExtra("auditStatus", 1);
                        startActivity(intent);
                    } else if ("4".equals(curStore.getAuditStatus())) {
                        Intent intent = new Intent(context, ActivityStoreInput.class);
                        intent.putExtra("auditStatus", 3);
                        startActivity(intent);
                    } else if ("2".equals(curStore.getAuditStatus()) || "5".equals(curStore.getAuditStatus())) {
                        Intent intent = new Intent(context, ActivityStoreInput.class);
                        intent.putExtra("auditStatus", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mActivity, ActivityMyApprove.class));
                    }
                }
            }
            if (getString(R.string.platform_approve).equals(tv_function_name.getText().toString())) {
                if (curStore != null) {
                    // Platform approval uses the same "3" or "4" rule as coupons. Any other status
                    // shows the not-reviewed toast, and a null curStore does nothing.
                    if ("3".equals(curStore.getAuditStatus()) || "4".equals(curStore.getAuditStatus())) {
                        startActivity(new Intent(mActivity, ActivityPlatformApprove.class));
                    } else {
                        ToastUtil.showToastWithImg(mActivity, "门店资质未审核", 30);
                    }
                }
            }
            if (getString(R.string.lqcenter).equals(tv_function_name.getText().toString())) {
                startActivity(new Intent(mActivity, ActivityAllCoupon.class));
            }
            if (getString(R.string.dzd).equals(tv_function_name.getText().toString())) {
                startActivity(new Intent(context, ActivityDuiZhangDan.class));
            }
            if (getString(R.string.cus_service).equals(tv_function_name.getText().toString())) {
                ToolUtil.showDialog(new CallCsDialog(mActivity));
            }
            if (getString(R.string.dfb).equals(tv_function_name.getText().toString())) {
                SDKUtil.UMengClick(mActivity, "dfbsq");
                //去申请代付宝
                startActivity(new Intent(context, ActivityApplyDaiFuBao.class));
            }
            if (getString(R.string.address).equals(tv_function_name.getText().toString())) {
                //收货地址
                Intent intentCoupon = new Intent(context, ActivityAddressList.class);
                startActivity(intentCoupon);
            }
            if (getString(R.string.my_feidai).equals(tv_function_name.getText().toString())) {
                // Starts a two-step check. preCheckCredit may go on to checkCreditStatus before
                // any screen opens.
                preCheckCredit();
            }
            if (getString(R.string.lssz).equals(tv_function_name.getText().toString())) {
                Intent intentBind = new Intent(context, ActivityBindStore.class);
                startActivity(intentBind);
            }
            if (getString(R.string.ious).equals(tv_function_name.getText().toString())) {
                // XYDCredit asks the server for the application state and opens the matching
                // screen.
                XYDCredit();
            }
            if (getString(R.string.newgood).equals(tv_function_name.getText().toString())) {
                Intent intentCoupon = new Intent(context, ActivityNewGoods.class);
                startActivity(intentCoupon);
            }
            //缺货预警
            if(getString(R.string.control_service).equals(tv_function_name.getText().toString())){
                Intent intentController = new Intent(context, ActivityControl.class);
                startActivity(intentController);
            }
        });
        // Pull-to-refresh reloads the same two things as onResume. The spinner is stopped in the
        // store-detail callbacks.
        refresh_layout.setHeaderView(UnitSociax.createHeadView(getActivity()));
        refresh_layout.setTargetScrollWithLayout(true);
        refresh_layout.setOnPullRefreshListener(new MySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                getCurStoreInfo();
                getSoldOut();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked store is saved in the application before the server switch. On success
        // switchStore then replaces curStore with what the server returns. data is read without a
        // null check once RESULT_OK is seen.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            selectStore = (StoreBean) data.getSerializableExtra("store");
            MyApplication.getInstance().setCurStore(selectStore);
            switchStore(selectStore);
        }
    }

    /**
     * Sends the chosen store id. On success it takes the returned store as curStore and refreshes
     * the token so later requests act for the new store. The loading dialog is dismissed on every
     * outcome.
     */
    private void switchStore(StoreBean store) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("memberStoreId", store.getId());
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-user/changeMemberStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    curStore = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    refreshToken();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                smallDialog.dismiss();
                ToastUtil.showShort(throwable);
            }
        });
    }


    /**
     * Uses the OAuth refresh_token grant with scope "all" and the tenant id. New tokens, nick name
     * and avatar are stored before RefreshApprove is posted, so subscribers see the new session.
     * If the response has no access_token or it is null, nothing is stored and nothing is posted.
     */
    private void refreshToken() {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("scope", "all");
        params.put("refresh_token", MyApplication.getInstance().getRefreshToken());
        OKhttpUtils.getInstance().login(mActivity, "https://api.shop.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (response.has("access_token") && !response.isNull("access_token")) {
                    try {
                        MyApplication.getInstance().setToken(response.getString("access_token"));
                        MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));
                        MyApplication.getInstance().setUname(response.getString("nick_name"));
                        MyApplication.getInstance().setAvatar(response.getString("avatar"));
                        EventBus.getDefault().post(new RefreshApprove());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                ToastUtil.showToastWithImg(context, throwable, 30);
            }
        });
    }

    //缺货预警的按钮是否展示
    private void getSoldOut() {
        // A false flag removes the stock-warning entry, which does nothing if it is already
        // absent. A true flag inserts it at index 3 only when missing. Example: [approve,
        // platform, address, service, coupon center, statement, lssz] becomes [approve, platform,
        // address, control, service, ...]. The insert is safe because the list never drops below
        // three entries.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-control/controlSalesIntellect/isControl", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtil.print("kongxiao数据="+response.toString());
                if (JsonUtil.getInstance().isSuccess(response)) {
                    boolean isOpen=JsonUtil.getInstance().getDataObjectByName(response,"data",Boolean.class);
                    if (!isOpen) {
                        serviceList.remove(controlervice);
                        adapterService.notifyDataSetChanged();
                    }else{
                        if (!serviceList.contains(controlervice)) {
                            serviceList.add(3,controlervice);
                        }
                        adapterService.notifyDataSetChanged();
                    }
                }else {
                    LogUtil.print("获取当前登录门店错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                LogUtil.print("获取当前登录门店详情错误："+throwable);
            }
        });
    }

    private void getCurStoreInfo() {
        // Stores the fetched store both here and in the application, then renders it through
        // showUserInfo. A failed request keeps the previous curStore and UI.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/memberstore/checkedDetail", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A null bound view means the fragment's views are gone, so a late response
                // returns before touching them.
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    curStore = JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                    MyApplication.getInstance().setCurStore(curStore);
                    showUserInfo(curStore);//更新用户信息
                }else {
                    LogUtil.print("获取当前登录门店错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                LogUtil.print("获取当前登录门店详情错误："+throwable);
            }
        });
    }

    private void getCouponCount() {
        // The coupon count is shown exactly as the data string arrives. A null or missing data
        // field leaves the previous text.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            String count = response.getString("data");
                            tv_my_coupon.setText(count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    LogUtil.print("优惠券数量接口错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                LogUtil.print("获取优惠券数量接口错误：" + throwable);
            }
        });
    }

    private void getOrderCount() {
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-order/order/orderCount", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            // Any missing or null count stays 0, which hides its badge in
                            // showRedDot. A success with null data leaves the badges unchanged,
                            // while an error response or a failed request clears all four badges.
                            int refundCount = 0, toBeDelivery = 0, toBePaid = 0, paided = 0;
                            if (data.has("refundCount") && !data.isNull("refundCount")) {
                                refundCount = data.getInt("refundCount");
                            }
                            if (data.has("toBeDelivery") && !data.isNull("toBeDelivery")) {
                                toBeDelivery = data.getInt("toBeDelivery");
                            }
                            if (data.has("toBePaid") && !data.isNull("toBePaid")) {
                                toBePaid = data.getInt("toBePaid");
                            }
                            if (data.has("paided") && !data.isNull("paided")) {
                                paided = data.getInt("paided");
                            }
                            showRedDot(refundCount, toBeDelivery, toBePaid, paided);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    showRedDot(0, 0, 0, 0);
                    LogUtil.print("订单数量接口错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                showRedDot(0, 0, 0, 0);
                LogUtil.print("订单数量接口错误："+throwable);
            }
        });
    }

    private void getGroupCount() {
        OKhttpUtils.getInstance().doPost(mActivity, "https://api.shop.example/blade-promotion/promotiongroupwork/statsStoreGroupWork", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject data = response.getJSONObject("data");
                            if (data.has("allNum") && !data.isNull("allNum")) {
                                // Counts are shown in parentheses, for example "(5)". A missing
                                // key leaves that label as it was, while an error or failure sets
                                // both labels to "(0)".
                                tv_group_count.setText("(" + data.getString("allNum") + ")");
                            }
                            if (data.has("giftNum") && !data.isNull("giftNum")) {
                                tv_gift_count.setText("(" + data.getString("giftNum") + ")");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    tv_group_count.setText("(0)");
                    tv_gift_count.setText("(0)");
                    LogUtil.print("拼团数量接口错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                tv_group_count.setText("(0)");
                tv_gift_count.setText("(0)");
                LogUtil.print("拼团数量接口错误："+throwable);
            }
        });
    }

    /**
     * Draws the level icon, found by the drawable name "vip" plus memberLevelId, into an offscreen
     * LinearLayout. It copies the layout's drawing cache into a bitmap and puts that bitmap as an
     * ImageSpan over one placeholder character after the name. Example: text "A" gives content "A
     * " and the string "A  占", with the span covering positions 3 to 4. Empty text gives a span at
     * 0 to 1.
     */
    private void addTagToTextView(TextView textview, String text, String memberLevelId) {
        String emptyFlag = "占", content = text + "  ";
        if (TextUtils.isEmpty(text)) {
            content = "";
        }
        LinearLayout linearLayout = new LinearLayout(mActivity);
        ImageView icon = new ImageView(mActivity);
        icon.setImageResource(ToolUtil.getResId(mActivity, "vip" + memberLevelId, "drawable"));
        icon.setPadding(0, 0, 0, DensityUtil.dip2px(mActivity, 1.5f));
        linearLayout.addView(icon);
        linearLayout.setDrawingCacheEnabled(true);
        // The layout is measured UNSPECIFIED and laid out at the icon's measured size, so the
        // drawing cache has a real size. An unattached view is never measured otherwise.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, icon.getMeasuredWidth() + DensityUtil.dip2px(mActivity, 0), icon.getMeasuredHeight());
        Bitmap bitmap;
        if (linearLayout.getDrawingCache() != null) {
            // The copy is taken before destroyDrawingCache so the span keeps its own bitmap.
            bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            linearLayout.destroyDrawingCache();
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            ImageSpan span = new ImageSpan(mActivity, bitmap);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content + emptyFlag);
            ssb.setSpan(span, content.length(), content.length() + emptyFlag.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textview.setText(ssb);
        } else {
            // Without a bitmap, only the name and its two trailing spaces are shown, with no
            // badge.
            textview.setText(content);
        }
    }

    /**
     *预检查
     */
    private void preCheckCredit(){
        // On a true data flag the dialog stays open and checkCreditStatus dismisses it. A false
        // flag opens the FeiDai home with type 66. Failures dismiss the dialog and show a toast.
        smallDialog.show();
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-credit-fd/creditUserInfo/preCheckCredit", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if(JsonUtil.getInstance().isSuccess(response)==true){
                    if(response!=null && response.has("data")){
                       try {
                           boolean needCheckStatus=response.getBoolean("data");
                           if(needCheckStatus){
                               checkCreditStatus();
                           }else{
                               smallDialog.dismiss();
                               Intent intentFD = new Intent(context, ActivityFeiDaiHome.class);
                               intentFD.putExtra("type", 66);
                               startActivity(intentFD);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }

                    }

                }else{
                    smallDialog.dismiss();
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, throwable, 30);
            }
        });
    }

    /**
     * 查询白条申请状态并跳转
     */
    private void XYDCredit(){
        smallDialog.show();
        // Chooses a screen from isCan. 1 opens the first applying screen and sets the status text
        // "去申请". 0 opens the second applying screen, and 3 opens the general applying screen. 2
        // opens the home screen only when authInfo is present. 4 builds a prompt whose positive
        // button passes the server's type to the expiry screen. A missing or null isCan does
        // nothing, and the grid is refreshed only after one of these branches ran.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-credit-fd/authinfo/applyXYuDianAuth", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    if(response!=null && response.has("data")){
                            try {
                                JSONObject  data = response.getJSONObject("data");
                                if(data.has("isCan")&&!data.isNull("isCan")){
                                    int isCan = data.getInt("isCan");
                                    if (isCan == 1) {
                                        ious.setStatusText("去申请");
                                        Intent intent = new Intent(context, ActivityIousApplying1.class);
                                        startActivity(intent);

                                    }else if(isCan==0){
                                        ious.setStatusText("");
                                        Intent intent = new Intent(context, ActivityIousApplying2.class);
                                        startActivity(intent);
                                    }else if(isCan==2){
                                        ious.setStatusText("");
                                        if(data.has("authInfo")&&!data.isNull("authInfo")){
                                            IousBean result = JsonUtil.getInstance().getDataObjectByName(data,"authInfo",IousBean.class);
                                            Intent intent = new Intent(context, ActivityIousHome.class);
                                            intent.putExtra("ious", result);
                                            startActivity(intent);
                                        }
                                    }else if(isCan==3){
                                        ious.setStatusText("");
                                        Intent intent = new Intent(context, ActivityIousApplying.class);
                                        startActivity(intent);
                                    }else if(isCan==4){
                                        // 资质缺失或过期，提示补充资质
                                        int type=data.getInt("type");
                                        PopUpWindowAlertDialog.Builder  builder = new PopUpWindowAlertDialog.Builder(context);
                                        builder.setMessage("核查您的资质有缺失/过期，需补充资质后才可进行下一步操作", 16);
                                        builder.setCanCancelable(true);
                                        builder.setPositiveButton("去补充", (dialog, which) -> {
                                            Intent intent = new Intent(context, ActivityApproveExpire.class);
                                            intent.putExtra("type", type);
                                            startActivity(intent);
                                        });
                                        builder.setNegativeButton("再想想", (dialog, which) -> dialog.dismiss());
                                        builder.create();
                                    }
                                    adapterService.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, throwable, 30);
            }
        });
    }

    /**
     *查询飞代状态
     */
    public void checkCreditStatus() {
        // Runs while preCheckCredit's dialog is still showing and dismisses it. All six data
        // fields are read before any branch, so a missing one throws and no screen opens.
        // isSuccess gives type 100. Otherwise an empty applyResult gives 99, and "F" gives 77 with
        // creditInfo when isUpdate is true or 88 when it is false, both with reason and
        // nextApplyTime. Any other applyResult opens the screen with no type extra.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-credit-fd/creditUserInfo/checkCreditStatus", null,new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
               smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)==true){
                    Intent intentFD = new Intent(context, ActivityFeiDaiHome.class);
                    try {
                        JSONObject data = response.getJSONObject("data");
                        boolean isSuccess = data.getBoolean("isSuccess");
                        boolean isUpdate = data.getBoolean("isUpdate");
                        String applyResult = data.getString("applyResult");
                        String frozenRemark = data.getString("frozenRemark");
                        String nextApplyTime = data.getString("nextApplyTime");
                        String creditInfo = data.getString("creditInfo");
                        if (isSuccess) {
                            intentFD.putExtra("type", 100);
                        } else {
                          if("".equals(applyResult)){
                               intentFD.putExtra("type",99);
                           }else if("F".equals(applyResult)){
                               intentFD.putExtra("reason",frozenRemark);
                               intentFD.putExtra("nextApplyTime",nextApplyTime);
                                if(isUpdate){
                                    intentFD.putExtra("type",77);
                                    intentFD.putExtra("creditInfo",creditInfo);
                                }else{
                                    intentFD.putExtra("type",88);
                                }
                            }
                        }
                        startActivity(intentFD);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }
            @Override
            public void onFailure(int statusCode, String throwable) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context,  throwable, 30);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUserInfo(final StoreBean storeInfo) {
        if (null != storeInfo) {
            getOrderCount();//订单数量
            getGroupCount();//拼团信息
            getMyScore(); //我的药豆
            getSXStatus();//授信状态
            addTagToTextView(tv_user_name, storeInfo.getEnterpriseName(), storeInfo.getMemberLevelId());
            tv_my_balance.setText(storeInfo.getBalance());

            // The lssz entry is removed when the store has no parent ERP number as judged by
            // NullUtil, and added back otherwise. remove does nothing if it is already gone.
            if (NullUtil.isStringEmpty(storeInfo.getParentErpNumber())) {
                serviceList.remove(lssz);
                adapterService.notifyDataSetChanged();
            } else if (!serviceList.contains(lssz)) {
                serviceList.add(lssz);
                adapterService.notifyDataSetChanged();
            }
            // The coupon request is made only for status "3" or "4". Any other status shows "0"
            // without a request.
            if ("3".equals(storeInfo.getAuditStatus())
                    || "4".equals(storeInfo.getAuditStatus())) {
                getCouponCount();
            } else {
                tv_my_coupon.setText("0");
            }
            // Only status "4" gets the first label. Every other value, including null, gets the
            // second.
            tv_store_status.setText("4".equals(storeInfo.getAuditStatus()) ? "已认证" : "未认证");
            // "0", "1" or "2", and "3" each set their own status text. "4", "5" and any other
            // value clear it.
            if ("0".equals(storeInfo.getAuditStatus())) {
                functionMyApprove.setStatusText("待认证");
            } else if ("1".equals(storeInfo.getAuditStatus()) ||
                    "2".equals(storeInfo.getAuditStatus())) {
                functionMyApprove.setStatusText("认证中");
            } else if ("3".equals(storeInfo.getAuditStatus())) {
                functionMyApprove.setStatusText("初审通过");
            } else {
                functionMyApprove.setStatusText("");
            }
            adapterService.notifyDataSetChanged();
        } else {
            functionMyApprove.setStatusText("");
            adapterService.notifyDataSetChanged();
            addTagToTextView(tv_user_name, "", "9999991");
            tv_my_balance.setText("0");
            tv_my_coupon.setText("0");
        }
    }

    /**
     * The ScoreBean contents are not read. Any posted ScoreBean triggers a fresh points request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateScore(ScoreBean bean) {
        getMyScore();
    }

    /**
     * Each count above 99 shows "99+", so 150 shows "99+" and 99 shows "99". A zero or negative
     * count becomes INVISIBLE with a transparent background, which keeps the badge's layout space.
     * Only tv_refund_num is checked for null, on the basis that all four badges are bound
     * together.
     */
    private void showRedDot(int refundCount, int delivery, int needPay, int paidCount) {
        if (tv_refund_num == null) return;
        if (refundCount > 0) {
            tv_refund_num.setVisibility(View.VISIBLE);
            tv_refund_num.setText(refundCount > 99 ? "99+" : String.valueOf(refundCount));
            tv_refund_num.setBackgroundResource(R.drawable.round35dp_red);
        } else {
            tv_refund_num.setVisibility(View.INVISIBLE);
            tv_refund_num.setBackgroundResource(R.drawable.transparent);
        }
        if (delivery > 0) {
            tv_delivery_num.setVisibility(View.VISIBLE);
            tv_delivery_num.setText(delivery > 99 ? "99+" : String.valueOf(delivery));
            tv_delivery_num.setBackgroundResource(R.drawable.round35dp_red);
        } else {
            tv_delivery_num.setVisibility(View.INVISIBLE);
            tv_delivery_num.setBackgroundResource(R.drawable.transparent);
        }
        if (needPay > 0) {
            tv_need_pay_num.setVisibility(View.VISIBLE);
            tv_need_pay_num.setText(needPay > 99 ? "99+" : String.valueOf(needPay));
            tv_need_pay_num.setBackgroundResource(R.drawable.round35dp_red);
        } else {
            tv_need_pay_num.setVisibility(View.INVISIBLE);
            tv_need_pay_num.setBackgroundResource(R.drawable.transparent);
        }
        if (paidCount > 0) {
            tv_paid_num.setVisibility(View.VISIBLE);
            tv_paid_num.setText(paidCount > 99 ? "99+" : String.valueOf(paidCount));
            tv_paid_num.setBackgroundResource(R.drawable.round35dp_red);
        } else {
            tv_paid_num.setVisibility(View.INVISIBLE);
            tv_paid_num.setBackgroundResource(R.drawable.transparent);
        }
    }

    /**
     * 我的药豆信息
     */
    private void getMyScore() {
        // Shows the points and stores both the points and userId in the application. A missing
        // field throws before the remaining setters run.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/userpoints/userPointsInfo", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        long pointsCount = data.getLong("points");//我的药豆
                        tv_my_score.setText(String.valueOf(pointsCount));
                        MyApplication.getInstance().setUserScore(pointsCount);
                        MyApplication.getInstance().setUserId(data.getString("userId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    LogUtil.print("我的药豆余额接口错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                LogUtil.print("我的药豆余额接口错误："+throwable);
            }
        });
    }

    /**
     * 我的授信
     */
    private int sx_status;

    private void getSXStatus() {
        // Only status 1 or 3 shows the credit row with its quota. Other statuses, error responses
        // and failed requests hide it with GONE.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        sx_status = data.getInt("status");
                        if (sx_status == 1 || sx_status == 3) {//只有这两种才显示
                            ll_my_shouxin.setVisibility(View.VISIBLE);
                            tv_my_shouxin.setText(data.getString("quota"));
                        } else {
                            ll_my_shouxin.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    LogUtil.print("授信状态接口错误："+JsonUtil.getInstance().getMsgFromResponse(response, "" ));
                    ll_my_shouxin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String throwable) {
                LogUtil.print("授信状态接口错误："+throwable);
                ll_my_shouxin.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取用户状态，通过后进入签到或药豆明细
     */
    private void getUserStatus(int type) {
        smallDialog.show();
        // A positive data value lets type 1 open check-in and type 2 open the points detail. Other
        // type values open nothing. Zero or below shows the not-verified toast. An error response
        // only dismisses the dialog.
        OKhttpUtils.getInstance().doGet(mActivity, "https://api.shop.example/blade-user/getUserStatus", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        int dataInt = response.getInt("data");
                        LogUtil.print("data=" + dataInt);
                        if (dataInt > 0) {
                            if (type == 1) {
                                Intent intent = new Intent(context, ActivityCheckIn.class);
                                startActivity(intent);
                            } else if (type == 2) {
                                Intent intent = new Intent(context, ActivityScoreDetail.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToastWithImg(mActivity, "您的门店资质未认证，请联系客服人员！", 30);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String throwable) {
                smallDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
