/*
 * Tests paying an order on the pay screen, checked against the server. payScreen makes store 2001
 * the current store, places a fresh order, keeps its id in orderId and opens ActivityPayType once
 * the balance label has loaded. payFromBalance then chooses the store balance and types the pay
 * password, and order() and balance() read the outcome back. The tests cover a balance payment,
 * refusals for a wrong password or too small a balance, and app payments whose return leaves the
 * order unpaid.
 */
package com.weltevo.wyzj.ui.order;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.weltevo.wyzj.CheckoutTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.util.TimeHelper;
import com.weltevo.wyzj.view.PasswordEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityPayTypeTest extends CheckoutTestBase {
    /**
     * Every payScreen call sets this, so after a second call in one test the order checks refer to
     * the newer order.
     */
    private String orderId;

    /** Places an order for count of the goods at the server and opens the pay screen with it, as settlement does. */
    private ActivityPayType payScreen(String goodsId, int count) throws Exception {
        MyApplication.getInstance().setCurStore(new Gson().fromJson(call("/blade-user/memberstore/detail?id=2001", null).toString(), StoreBean.class));
        JSONObject placed = (JSONObject) call("/blade-order/order/submit", "{\"consigneeName\":\"张药师\",\"consigneeTel\":\"13800000000\","
                + "\"address\":\"北京市朝阳区建国路88号\",\"details\":[{\"goodsId\":\"" + goodsId + "\",\"goodsCount\":" + count + "}]}");
        OrderBean o = new OrderBean();
        o.setId(orderId = placed.getString("id"));
        o.setPayableAmount(placed.getString("payableAmount"));
        o.setOrderTime(placed.getString("orderTime"));
        o.setCreateTime(TimeHelper.getCurrentTime());
        ActivityPayType pay = start(new Intent().putExtra("order", o), ActivityPayType.class);
        // Waits for 余额 (balance) in the label so that the taps and checks that follow see a loaded
        // screen.
        await(() -> text(pay, R.id.tv_balance_amount).contains("余额"));
        return pay;
    }

    /**
     * No confirm tap follows the password: the success test expects payment to go ahead once the
     * password field at child 1 of the popup is filled.
     */
    private static void payFromBalance(ActivityPayType pay, String password) {
        pay.findViewById(R.id.rl_balance_pay).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(allText(pw.getContentView()).contains("请输入支付密码"));
        ((PasswordEditText) ((ViewGroup) pw.getContentView()).getChildAt(1)).getSecurityEdit().setText(password);
    }

    private static String balance() throws Exception {
        return ((JSONObject) call("/blade-user/memberstore/detail?id=2001", null)).getString("balance");
    }

    @Test
    public void theStoreBalancePaysTheOrderWithThePayPassword() throws Exception {
        ActivityPayType pay = payScreen("1001", 10);
        // Ten of goods 1001 cost 133.00, and the store starts with 5000.00.
        assertEquals("133.00", text(pay, R.id.tv_pay_amount));
        assertEquals("预存款支付（余额：¥5000.00）", text(pay, R.id.tv_balance_amount));
        payFromBalance(pay, "123456");
        ActivityPaySuccess done = next(ActivityPaySuccess.class);
        assertTrue(toastText().contains("支付成功"));
        assertTrue(allText(done.getWindow().getDecorView()).contains("¥133.00"));
        assertEquals(2, order(orderId).getInt("status"));
        assertEquals(4, order(orderId).getInt("paymentMethod"));
        // 5000.00 minus 133.00 leaves 4867.00.
        assertEquals("4867.00", balance());
    }

    @Test
    public void aWrongPayPasswordAndATooLowBalanceAreRefusedAndTheOrderStaysUnpaid() throws Exception {
        payFromBalance(payScreen("1001", 10), "654321");
        await(() -> String.valueOf(toastText()).contains("支付密码错误"));
        // The order stays in status 1, unpaid.
        assertEquals(1, order(orderId).getInt("status"));
        // 26 x 199.00 = 5174.00 is more than the 5000.00 in the store's balance
        payFromBalance(payScreen("1005", 26), "123456");
        await(() -> String.valueOf(toastText()).contains("预存款余额不足"));
        assertEquals(1, order(orderId).getInt("status"));
        // Neither refusal takes anything from the balance.
        assertEquals("5000.00", balance());
    }

    @Test
    public void weChatPayAndUnionPayAnswerUnpaidAndTheReturnLeavesTheOrderUnpaid() throws Exception {
        ActivityPayType pay = payScreen("1001", 10);
        pay.findViewById(R.id.btn_go_pay).performClick();
        // With no payment row chosen yet, paying asks for the first app's client, which is not
        // installed.
        assertTrue(toastText().contains("您尚未安装微信客户端"));
        // Registering both packages with the shadow package manager makes the apps look installed.
        for (String app : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.signatures = new Signature[]{new Signature("00")};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Pays again with the default choice, then with the rl_ali_pay row; neither attempt marks
        // the order paid.
        pay.findViewById(R.id.btn_go_pay).performClick();
        pay.findViewById(R.id.rl_ali_pay).performClick();
        pay.findViewById(R.id.btn_go_pay).performClick();
        run(1000);
        assertEquals(1, order(orderId).getInt("status"));

        // Starts the callback screen with a return URI. errCode=1000 toasts 取消支付 (payment
        // cancelled), and errCode=0000 closes the pay screen without opening a success screen; the
        // order stays unpaid either way.
        Robolectric.buildActivity(AlipayCallbackActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wyzjpay://pay?errCode=1000"))).setup();
        assertTrue(toastText().contains("取消支付"));
        Robolectric.buildActivity(AlipayCallbackActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wyzjpay://pay?errCode=0000"))).setup();
        await(pay::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, order(orderId).getInt("status"));
    }
}
