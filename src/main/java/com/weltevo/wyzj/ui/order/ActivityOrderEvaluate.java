/*
 * Collects an order review and sends it to the server. The screen takes three star ratings, a
 * reviewer role, free text, tags loaded from the server and up to a set of photos, and the finish
 * button is enabled only while all required parts are filled in. Every input listener calls
 * btnCanClick() to recheck that rule. On submit the values are packed into an Evaluate object and
 * posted as JSON. A successful save shows a confirmation dialog whose button posts a RefreshOrder
 * event and closes the screen. Leaving with the back key or the title's back button asks for
 * confirmation first.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.PicSelectGridAdapter;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.Evaluate;
import com.weltevo.wyzj.entity.EvaluateTag;
import com.weltevo.wyzj.entity.PhotoModel;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.UnfoldGridLayoutManager;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @desc: 评价订单
 **/
public class ActivityOrderEvaluate extends BaseActivity {

    /**
     * Three rating bars with a text label beside each. onCreate reads these views right after
     * super.onCreate, so they must already be set by then.
     */
    RatingBar rb_order_rating;
    RatingBar rb_express_rating;
    RatingBar rb_cs_rating;
    TextView tv_order_rating;
    TextView tv_express_rating;
    TextView tv_cs_rating;

    /**
     * Container that receives one checkable text view per tag once the tag list arrives.
     */
    FlowLayout fl_evaluate_tag;

    EditText et_evaluate;
    RecyclerView rv_evaluate_imgs;

    TextView tv_caigou;
    TextView tv_shopper;
    TextView tv_boss;

    Button btn_finish;

    /**
     * Photo list shared with the grid adapter, which fills and reads it; the adapter's
     * getImgUrls() supplies the uploaded picture URLs on submit.
     */
    private ArrayList<PhotoModel> mSelectPath = new ArrayList<>();
    private PicSelectGridAdapter adapter;

    private String order_id;
    /**
     * Stays null until the tag request succeeds; the click toggles write each tag's checked flag
     * here, and getTagIds() reads them back.
     */
    private List<EvaluateTag> tagList;

    /**
     * Whole-star scores taken from the rating bars. They start at 0, and a value of 0 keeps the
     * finish button disabled.
     */
    private int orderScore;
    private int expressScore;
    private int csScore;
    /**
     * Reviewer role: 1, 2 or 3 from the three role buttons, and 0 until one is tapped.
     */
    private int roleType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent back to the server as the order id; it is null if the launching intent lacks this
        // extra.
        order_id = getIntent().getStringExtra("order_id");
        RecyclerView.LayoutManager layoutManager = new UnfoldGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_evaluate_imgs.setLayoutManager(layoutManager);
        // The adapter shares mSelectPath and uploads chosen photos to the given endpoint;
        // onActivityResult hands the picker and viewer results back to it.
        adapter = new PicSelectGridAdapter(this, mSelectPath, 5, "https://api.shop.example/blade-resource/oss/endpoint/put-file");
        rv_evaluate_imgs.setAdapter(adapter);
        // The request runs asynchronously, so the tags appear, and the button can first become
        // enabled, only after the response comes back.
        getTagList();

        //订单评分
        rb_order_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            LogUtil.print("订单服务评分：" + rating + ",NumStars：" + ratingBar.getNumStars());
            // The cast truncates a fractional rating, so 3.5 stars becomes 3. Only the values 1 to
            // 5 change the label; a 0 leaves whatever text was shown before.
            orderScore = (int) rating;
            btnCanClick();
            if (orderScore == 1) {
                tv_order_rating.setText("非常糟糕");
            } else if (orderScore == 2) {
                tv_order_rating.setText("糟糕");
            } else if (orderScore == 3) {
                tv_order_rating.setText("一般");
            } else if (orderScore == 4) {
                tv_order_rating.setText("满意");
            } else if (orderScore == 5) {
                tv_order_rating.setText("非常满意");
            }
        });
        //物流评分
        rb_express_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            LogUtil.print("物流服务评分：" + rating + ",NumStars：" + ratingBar.getNumStars());
            // Same truncation and label mapping as the order score above.
            expressScore = (int) rating;
            btnCanClick();
            if (expressScore == 1) {
                tv_express_rating.setText("非常糟糕");
            } else if (expressScore == 2) {
                tv_express_rating.setText("糟糕");
            } else if (expressScore == 3) {
                tv_express_rating.setText("一般");
            } else if (expressScore == 4) {
                tv_express_rating.setText("满意");
            } else if (expressScore == 5) {
                tv_express_rating.setText("非常满意");
            }
        });
        //客户服务评分
        rb_cs_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            LogUtil.print("客户服务评分：" + rating + ",NumStars：" + ratingBar.getNumStars());
            // Same truncation and label mapping as the order score above.
            csScore = (int) rating;
            btnCanClick();
            if (csScore == 1) {
                tv_cs_rating.setText("非常糟糕");
            } else if (csScore == 2) {
                tv_cs_rating.setText("糟糕");
            } else if (csScore == 3) {
                tv_cs_rating.setText("一般");
            } else if (csScore == 4) {
                tv_cs_rating.setText("满意");
            } else if (csScore == 5) {
                tv_cs_rating.setText("非常满意");
            }
        });
        // Each role button stores its role number, redraws all three buttons so only the chosen
        // one is highlighted, and rechecks whether the form can be submitted.
        tv_caigou.setOnClickListener(v -> {
            roleType = 1;
            setRoleUI();
            btnCanClick();
        });
        tv_shopper.setOnClickListener(v -> {
            roleType = 2;
            setRoleUI();
            btnCanClick();
        });
        tv_boss.setOnClickListener(v -> {
            roleType = 3;
            setRoleUI();
            btnCanClick();
        });
        et_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks after every edit, so clearing the text disables the button again.
                btnCanClick();
            }
        });
        btn_finish.setOnClickListener(v -> submit());
    }

    /**
     * Loads the selectable review tags. A failed request or a failure response only shows a toast,
     * leaving tagList null.
     */
    private void getTagList() {
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/evaluationlabel/list", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    tagList = JsonUtil.getInstance().getDataArrayByName(response, "data", EvaluateTag.class);
                    // With no tags, nothing is drawn and getTagIds() stays empty, so btnCanClick()
                    // can never enable the finish button.
                    if (!NullUtil.isListEmpty(tagList)) {
                        initTagUI();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Reachable only through the finish button, so the checks in btnCanClick() have already
     * passed. The loading dialog is dismissed in both the success and the failure callbacks.
     */
    private void submit() {
        smallDialog.show();
        Evaluate evaluate = new Evaluate();
        evaluate.setLabels(getTagIds());
        evaluate.setContent(et_evaluate.getText().toString().trim());
        evaluate.setPics(adapter.getImgUrls());
        evaluate.setOrderService(orderScore);
        evaluate.setLogisticsService(expressScore);
        evaluate.setCustomerService(csScore);
        evaluate.setIdentity(roleType);
        evaluate.setOrderId(order_id);
        // The store id is attached only when a current store exists; otherwise the field is left
        // unset in the JSON.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean != null) {
            evaluate.setMemberStoreId(storeBean.getId());
        }
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.shop.example/blade-order/evaluate/save", new Gson().toJson(evaluate), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setTitle("恭喜您", 16);
                    builder.setMessage("感谢您的用心评价，获得5药豆", 14);
                    builder.setCanCancelable(true);
                    // The screen closes only when this button is tapped, and the order refresh
                    // event is sent just before it closes.
                    builder.setPositiveButton("确认", (dialog, which) -> {
                        dialog.dismiss();
                        EventBus.getDefault().post(new RefreshOrder());
                        finish();
                    });
                    builder.create();
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });
    }

    /**
     * Rebuilds the tag row from tagList. Clearing first means a repeated load replaces the old
     * tags instead of adding to them.
     */
    private void initTagUI() {
        fl_evaluate_tag.removeAllViews();
        if (fl_evaluate_tag.getChildCount() == 0) {
            for (int i = 0; i < tagList.size(); i++) {
                final EvaluateTag tag = tagList.get(i);
                CheckedTextView checkedTextView = new CheckedTextView(this);
                checkedTextView.setText(tag.getEvaluationName());
                checkedTextView.setTextSize(11);
                checkedTextView.setTextColor(getResources().getColorStateList(R.color.tag_text_selector));
                checkedTextView.setBackgroundResource(R.drawable.tag_selector);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12));
                checkedTextView.setLayoutParams(lp);
                checkedTextView.setPadding(DensityUtil.dip2px(this, 9), DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 9), DensityUtil.dip2px(this, 4));
                // Each tap flips both the view's checked state and the tag object's flag, so
                // getTagIds() sees the same selection the user sees.
                checkedTextView.setOnClickListener(v -> {
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    tag.setChecked(!tag.isChecked());
                    btnCanClick();
                });
                fl_evaluate_tag.addView(checkedTextView);
            }
        }
    }

    /**
     * Joins the ids of checked tags with commas. For checked ids 3 and 7 the builder holds "3,7,"
     * and removeComma gives "3,7". If tags exist but none is checked, the result is "". If the
     * list is null or empty, it also returns "".
     */
    public String getTagIds() {
        StringBuilder builder = new StringBuilder();
        if (!NullUtil.isListEmpty(tagList)) {
            for (EvaluateTag tag : tagList) {
                if (tag.isChecked()) {
                    builder.append(tag.getId());
                    builder.append(',');
                }
            }
            return removeComma(builder.toString());
        } else {
            return "";
        }
    }

    /**
     * Enables the button only when all three scores and the role are above 0, the text field is
     * non-empty and at least one tag is checked; any missing part disables it again.
     */
    private void btnCanClick() {
        if (orderScore > 0 && expressScore > 0 && csScore > 0 && roleType > 0 && !NullUtil.isTextEmpty(et_evaluate) && !NullUtil.isStringEmpty(getTagIds())) {
            btn_finish.setEnabled(true);
        } else {
            btn_finish.setEnabled(false);
        }
    }

    /**
     * Highlights the button whose number matches roleType and greys out the others; with roleType
     * 0 all three stay grey.
     */
    private void setRoleUI() {
        tv_caigou.setTextColor(getResources().getColor(roleType == 1 ? R.color.white : R.color.text_939));
        tv_caigou.setBackgroundResource(roleType == 1 ? R.drawable.round2dp_activity_red : R.drawable.round2dp_gray);
        tv_shopper.setTextColor(getResources().getColor(roleType == 2 ? R.color.white : R.color.text_939));
        tv_shopper.setBackgroundResource(roleType == 2 ? R.drawable.round2dp_activity_red : R.drawable.round2dp_gray);
        tv_boss.setTextColor(getResources().getColor(roleType == 3 ? R.color.white : R.color.text_939));
        tv_boss.setBackgroundResource(roleType == 3 ? R.drawable.round2dp_activity_red : R.drawable.round2dp_gray);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker or viewer results are ignored, so the adapter only sees returned data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:// 处理上传图片的返回数据
                    adapter.uploadPhotos(data);
                    break;
                case 222:// 处理查看大图片之后的数据
                    adapter.onBigImageCallBack(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drops a single trailing comma; an empty string or one without a trailing comma is returned
     * unchanged.
     */
    private String removeComma(String string) {
        if (!NullUtil.isStringEmpty(string) && string.endsWith(",")) {
            return string.substring(0, string.length() - 1);
        } else {
            return string;
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "评价";
    }

    /**
     * Routes the title's back button through onBackPressed(), so both exits show the same
     * confirmation.
     */
    @Override
    public View.OnClickListener getLeftListener() {
        return v -> ActivityOrderEvaluate.this.onBackPressed();
    }

    /**
     * Replaces the default back behaviour: the screen finishes only through the dialog's negative
     * button, and the positive button just closes the dialog and keeps the form.
     */
    @Override
    public void onBackPressed() {
        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
        builder.setMessage("现在离开，将无法获得药豆\n确定要放弃吗", 14);
        builder.setCanCancelable(true);
        builder.setPositiveButton("继续评价", (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton("放弃药豆", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.create();
    }
}
