/*
 * Shows the credit account summary using only the IousBean passed in the "ious" extra; this screen
 * makes no network request. initView fills the available and total limits and the repayment date
 * and amount. It also wires three rows to information dialogs, one to Activity3MonthBill, and one
 * to ActivityRepayAccount, which receives the bean's account number as "accountNo". initView
 * dereferences myIous right away, so the extra must be present.
 */
package com.weltevo.wyzj.ui.ious;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.dialog.IousNotesDialog;
import com.weltevo.wyzj.dialog.IousRepayItemsDialog;
import com.weltevo.wyzj.dialog.IousUseIntroDialog;
import com.weltevo.wyzj.dialog.PopupIousLock;
import com.weltevo.wyzj.entity.IousBean;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.PriceUtils;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityIousHome extends BaseActivity {
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;//门店名称
    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;
    @BindView(R.id.tv_access_limit)
    TextView tv_access_limit;//可取用额度
    @BindView(R.id.tv_total_limit)
    TextView tv_total_limit;//总额度
    @BindView(R.id.tv_repay_date)
    TextView tv_repay_date;//还款日
    @BindView(R.id.tv_repay_amount)
    TextView tv_repay_amount;//本期还款金额
    @BindView(R.id.ll_my_bill)
    LinearLayout ll_my_bill;
    @BindView(R.id.ll_repay_account)
    LinearLayout ll_repay_account;

    @BindView(R.id.rl_intro)
    RelativeLayout rl_intro;
    @BindView(R.id.rl_notes)
    RelativeLayout rl_notes;
    @BindView(R.id.rl_repay_items)
    RelativeLayout rl_repay_items;
    /**
     * Read once in onCreate, and every label and the repayment-account row take their values from
     * it.
     */
    private IousBean myIous;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_home;
    }

    @Override
    public String getTitleCenter() {
        return "白条";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myIous = (IousBean) getIntent().getSerializableExtra("ious");
        initView();
    }

    private void initView() {
        // Status 1 shows the available amount and hides the question icon. Status 0 replaces the
        // amount with a locked message and shows the icon, which opens the lock popup. Other
        // statuses leave both views as the layout defines them.
        if (myIous.getStatus() == 1) {
            tv_access_limit.setText(myIous.getAvailableCreditAmount());
            iv_wenhao.setVisibility(View.GONE);
        } else if (myIous.getStatus() == 0) {
            tv_access_limit.setText("您的账户已锁定");
            iv_wenhao.setVisibility(View.VISIBLE);
        }
        // The store name is set only when the application has a current store; otherwise the label
        // keeps its layout text.
        if (MyApplication.getInstance().getCurStore() != null) {
            tv_store_name.setText(MyApplication.getInstance().getCurStore().getEnterpriseName());
        }
        tv_total_limit.setText("总额度(元)：" + myIous.getCreditAmount());
        tv_repay_date.setText(myIous.getReFundDate());
        // The amount is formatted through PriceUtils.parsePriceSign, while the total limit and the
        // date are shown as the bean gives them.
        tv_repay_amount.setText(PriceUtils.parsePriceSign(myIous.getReFundMoney()));
        rl_intro.setOnClickListener(view -> ToolUtil.showDialog(new IousUseIntroDialog(context)));
        rl_notes.setOnClickListener(view -> ToolUtil.showDialog(new IousNotesDialog(context)));
        rl_repay_items.setOnClickListener(view -> ToolUtil.showDialog(new IousRepayItemsDialog(context)));
        ll_my_bill.setOnClickListener(view -> startActivity(new Intent(context, Activity3MonthBill.class)));
        ll_repay_account.setOnClickListener(view -> {
            Intent intent = new Intent(context, ActivityRepayAccount.class);
            intent.putExtra("accountNo", myIous.getPayJzbAccount());
            startActivity(intent);
        });
        // The popup dims the screen to 0.4 alpha and drops 50 pixels below the icon. The dismiss
        // listener restores alpha 1.0 so the dimming ends with the popup.
        iv_wenhao.setOnClickListener(view -> {
            PopupIousLock lock = new PopupIousLock(context);
            lock.backgroundAlpha(0.4f);
            lock.showAsDropDown(iv_wenhao, 0, 50);
            lock.setOnDismissListener(() -> lock.backgroundAlpha(1.0f));

        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
