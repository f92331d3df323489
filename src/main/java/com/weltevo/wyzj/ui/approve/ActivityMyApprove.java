/*
 * Shows the current store's qualification-certification screen. onCreate reads the store held by
 * MyApplication and fills in the greeting and the dedicated customer-service row. It then shows
 * either a list of document names or an upload button. The list is built from eight per-document
 * flags and handed to AdapterMyApprove. The upload button opens ActivityStoreInput with
 * auditStatus 0 and closes this screen. Both call rows open a confirmation dialog whose positive
 * button hands the number to the system dialer, and only the second row is wired when there is no
 * current store.
 */
package com.weltevo.wyzj.ui.approve;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterMyApprove;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.PopUpWindowAlertDialog;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class ActivityMyApprove extends BaseActivity {

    /**
     * The view fields are package-private because ActivityMyApprove_ViewBinding assigns them
     * directly from the layout; they are null before that binding runs and again after unbind.
     */
    LinearLayout ll_my_approve;
    TextView tv_center_tips;
    TextView tv_cs_name1;
    TextView tv_phone1;
    ListView lv_my_approve;
    RelativeLayout rl_call_1;
    RelativeLayout rl_call_2;
    Button btn_upload_approve;
    /**
     * Read once in onCreate and captured by the click lambdas below, which read it again when
     * tapped.
     */
    private StoreBean curStore;
    private AdapterMyApprove adapterMyApprove;

    @Override
    public String getTitleCenter() {
        return "资质认证";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_approve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null. Every store-dependent view update below sits inside this check, so without
        // a store those views keep the visibility set in the layout.
        curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            tv_center_tips.setText("您好，" + curStore.getEnterpriseName());
            // Passes auditStatus 0, the first-submission case in ActivityStoreInput's field
            // comment, and finishes this screen so Back from the form does not return here.
            btn_upload_approve.setOnClickListener(v -> {
                Intent intentInput = new Intent(context, ActivityStoreInput.class);
                intentInput.putExtra("auditStatus", 0);
                startActivity(intentInput);
                finish();
            });
            // The row depends on the phone alone: a store with a phone but no customer name still
            // shows the row, with the name text built from whatever getCustomName returns.
            if (!NullUtil.isStringEmpty(curStore.getCustomPhone())) {
                tv_cs_name1.setText("专属客服：" + curStore.getCustomName());
                tv_phone1.setText(curStore.getCustomPhone());
                rl_call_1.setVisibility(View.VISIBLE);
                rl_call_1.setOnClickListener(v -> {
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setMessage("确定拨打电话" + curStore.getCustomPhone() + "吗？", 16);
                    builder.setTitle("温馨提示", 18);
                    builder.setCanCancelable(true);

                    // ACTION_DIAL only pre-fills the number in the dialer and needs no call
                    // permission; if no app handles it, the exception is caught and the tap does
                    // nothing.
                    builder.setPositiveButton("确定", (dialog1, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + curStore.getCustomPhone()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // 没有可处理拨号的应用
                        }
                    });

                    builder.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());

                    builder.create();
                });
            } else {
                rl_call_1.setVisibility(View.GONE);
            }
            // The status is compared as a string with the literal first, so a null status goes to
            // the else branch without throwing; for "6" the document list replaces the upload
            // button.
            if ("6".equals(curStore.getAuditStatus())) {
                ll_my_approve.setVisibility(View.VISIBLE);
                // Each flag equal to 1 adds its document name, always in this fixed order. For
                // example, if only the business-licence and food-business-licence flags are 1, the
                // list holds those two entries in that order. Any other value, including 0, omits
                // the entry, and if no flag is 1 the list is empty.
                List<String> uploadData = new ArrayList<>();
                if (curStore.getJyxkzzt() == 1) {
                    uploadData.add("营业执照");
                }
                if (curStore.getScjyxkzzt() == 1) {
                    uploadData.add("生产经营许可证");
                }
                if (curStore.getZzjgdmzzt() == 1) {
                    uploadData.add("组织机构代码");
                }
                if (curStore.getZlbzxyqxzt() == 1) {
                    uploadData.add("委托书");
                }
                if (curStore.getKhcgyzt() == 1) {
                    uploadData.add("采购员身份证");
                }
                if (curStore.getKhthrzt() == 1) {
                    uploadData.add("提货人身份证");
                }
                if (curStore.getSpjyxkzzt() == 1) {
                    uploadData.add("食品经营许可证");
                }
                if (curStore.getYlqxxkzt() == 1) {
                    uploadData.add("医疗器械许可证");
                }
                adapterMyApprove = new AdapterMyApprove(context, uploadData);
                lv_my_approve.setAdapter(adapterMyApprove);
                btn_upload_approve.setVisibility(View.GONE);
            } else {
                ll_my_approve.setVisibility(View.GONE);
                btn_upload_approve.setVisibility(View.VISIBLE);
            }
        }
        // Wired outside the store check, so the platform hotline still works when getCurStore
        // returns null; the dialog and dial steps mirror the first row but use a fixed number.
        rl_call_2.setOnClickListener(v -> {
            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
            builder.setMessage("确定拨打电话4000000000吗？", 16);
            builder.setTitle("温馨提示", 18);
            builder.setCanCancelable(true);

            builder.setPositiveButton("确定", (dialog1, which) -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // 没有可处理拨号的应用
                }
            });

            builder.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());

            builder.create();
        });

    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
