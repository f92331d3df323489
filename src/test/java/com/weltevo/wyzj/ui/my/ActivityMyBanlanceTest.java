/*
 * Checks the balance screens from the My tab. It covers transfers from the related store 望京店
 * (2002) into the current store 2001, the pay-password and balance checks on a transfer, a WeChat
 * top-up, and a 代付宝 application that can be sent only once. balance opens the balance screen and
 * waits for the amount, and transfer types an amount in the 望京店 row, then the password in the
 * popup. storeBalance reads a store's balance from the server.
 */
package com.weltevo.wyzj.ui.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltevo.wyzj.AccountTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityMyBanlanceTest extends AccountTestBase {
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    private static ActivityMyBanlance balance(Activity main) {
        ActivityMyBanlance page = tap(main.findViewById(R.id.ll_my_balance));
        await(() -> ((TextView) page.findViewById(R.id.tv_my_balance)).getText().toString().endsWith("元"));
        return page;
    }

    /** Gives the related store 望京店 (2002) a pay password, as its owner would after switching to it. */
    private void payPasswordForRelatedStore() throws Exception {
        // The pay password is set on the current store, so the session switches to 2002 first and
        // back to 2001 after; later calls then act on 2001 again.
        call("/blade-user/changeMemberStore", "memberStoreId=2002");
        call("/blade-user/memberstore/setPassword", "password=" + MD5_123456);
        call("/blade-user/changeMemberStore", "memberStoreId=2001");
    }

    /** Transfers an amount from 望京店 into the current store on the transfer screen, typing the pay password. */
    private static void transfer(ActivityTransferCharge2 page, String amount) {
        RecyclerView stores = page.findViewById(R.id.rv_store_list);
        await(() -> allText(stores).contains("望京店"));
        View row = row(stores, "望京店");
        EditText field = row.findViewById(R.id.et_transfer_amount);
        // The field is focused before typing, so the rebind below happens with the field in focus,
        // as during a scroll.
        field.requestFocus();
        field.setText(amount);
        // The row is bound again, as when the list scrolls; the typed amount stays.
        stores.getAdapter().onBindViewHolder(stores.getChildViewHolder(row), stores.getChildAdapterPosition(row));
        assertEquals(amount, field.getText().toString());
        page.findViewById(R.id.btn_confirm_transfer).performClick();
        // The popup may be absent, as when 望京店 has no pay password and a dialog appears instead;
        // then nothing is typed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            // The popup's focused view is taken to be the password field.
            View box = popup.getContentView().findFocus();
            ((EditText) box).setText("123456");
        }
    }

    private String storeBalance(String id) throws Exception {
        return call("/blade-user/memberstore/detail?id=" + id, null).getJSONObject("data").getString("balance");
    }

    @Test
    public void aTransferFromARelatedStoreMovesBothBalancesAndShowsInTheLog() throws Exception {
        Activity main = myTab();
        payPasswordForRelatedStore();
        ActivityMyBanlance page = balance(main);
        assertEquals("5000.00元", ((TextView) page.findViewById(R.id.tv_my_balance)).getText().toString());
        ActivityTransferCharge2 transfer = tap(page.findViewById(R.id.tv_transfer));
        await(() -> allText(transfer.getWindow().getDecorView()).contains("预存款：5000.00"));
        transfer(transfer, "50");
        toasted("转账成功");
        assertTrue(transfer.isFinishing());
        // 5000.00 + 50 = 5050.00 for 2001, and 200.00 - 50 = 150.00 for 2002.
        assertEquals("5050.00", storeBalance("2001"));
        assertEquals("150.00", storeBalance("2002"));
        ActivityMyBanlance again = balance(main);
        assertEquals("5050.00元", ((TextView) again.findViewById(R.id.tv_my_balance)).getText().toString());
        // The incoming transfer is shown in the default log, while the consume log has no entries.
        await(() -> allText(again.findViewById(R.id.rv_balance_list)).contains("由康宁大药房（望京店）转入"));
        again.findViewById(R.id.tv_consume_logs).performClick();
        await(() -> allText(again.findViewById(R.id.rv_balance_list)).contains("暂无记录"));
    }

    @Test
    public void aTransferNeedsTheSourcesPayPasswordAndNoMoreThanItsBalance() throws Exception {
        Activity main = myTab();
        ActivityTransferCharge2 transfer = tap(balance(main).findViewById(R.id.tv_transfer));
        transfer(transfer, "50");
        // With no pay password on 望京店, a dialog says none is set and no popup asks for one.
        assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未设置支付密码"));
        payPasswordForRelatedStore();
        ActivityTransferCharge2 retry = tap(balance(main).findViewById(R.id.tv_transfer));
        // 500 is more than 望京店's 200.00, so the server refuses and both balances stay as they
        // were.
        transfer(retry, "500");
        toasted("转出门店余额不足");
        assertEquals("5000.00", storeBalance("2001"));
        assertEquals("200.00", storeBalance("2002"));
    }

    @Test
    public void aTopUpGoesToTheOutsidePaymentChannelAndTheBalanceStaysUntilPaid() throws Exception {
        ActivityChargeMoney charge = tap(balance(myTab()).findViewById(R.id.tv_charge));
        ((EditText) charge.findViewById(R.id.et_charge_amount)).setText("100");
        charge.findViewById(R.id.rl_check_wechat).performClick();
        // A look at the 代付宝 application, left without applying, keeps WeChat as the way to pay.
        charge.findViewById(R.id.rl_daifubao).performClick();
        assertEquals(ActivityApplyDaiFuBao.class.getName(), nextStarted().getComponent().getClassName());
        charge.findViewById(R.id.btn_charge).performClick();
        // No WeChat client exists under test, so the top-up stops in the app and the balance at
        // the server stays 5000.00.
        toasted("您尚未安装微信客户端");
        assertEquals("5000.00", storeBalance("2001"));
    }

    @Test
    public void daifubaoIsAppliedForOnceFromTheTopUpScreen() {
        ActivityChargeMoney charge = tap(balance(myTab()).findViewById(R.id.tv_charge));
        ActivityApplyDaiFuBao apply = tap(charge.findViewById(R.id.rl_daifubao));
        // A second copy of the application screen, built from the same intent, is filled as well
        // so it can be submitted after the first one.
        ActivityApplyDaiFuBao second = open(apply.getIntent());
        for (ActivityApplyDaiFuBao a : new ActivityApplyDaiFuBao[]{apply, second}) {
            ((EditText) a.findViewById(R.id.et_owner_name)).setText("张药师");
            ((EditText) a.findViewById(R.id.et_owner_phone)).setText("13800000000");
            ((EditText) a.findViewById(R.id.et_identity_no)).setText("110105198001010011");
            ((EditText) a.findViewById(R.id.et_zip_code)).setText("100020");
        }
        apply.findViewById(R.id.btn_commit).performClick();
        await(apply::isFinishing);
        // A successful application closes both the application screen and the top-up screen.
        await(charge::isFinishing);
        second.findViewById(R.id.btn_commit).performClick();
        // The second submission gets the already-applied message instead.
        toasted("已提交申请，请等待审核");
    }
}
