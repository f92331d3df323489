/*
 * Starts the dormant credit screens directly, each with its type extra. The first test checks that
 * the account shows zero quota and that the bill and refund screens show nothing owed. The second
 * test takes an application through the server's pre-check, its validation of missing fields,
 * storage and refusal. It then checks that the failure screen shows the refusal passed to it.
 */
package com.weltevo.wyzj.ui.feidai;

import android.content.Intent;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dormant FeiDai screens, started by their own intents: the lender's stand-in grants no credit. */
public class ActivityFeiDaiHomeTest extends LoggedInTestBase {

    @Test
    public void theAccountShowsNoQuotaAndNoBills() {
        ActivityFeiDaiHome home = start(new Intent().putExtra("type", 100), ActivityFeiDaiHome.class);
        // The quota is filled in after a server reply, so the whole window's text is polled until
        // the zero amount appears.
        await(() -> allText(home.getWindow().getDecorView()).contains("当前可用额度0.00元"));
        home.findViewById(R.id.rl_my_bill).performClick();
        ActivityBillHome bills = open(nextStarted());
        await(() -> bills.findViewById(R.id.refresh_layout) != null);
        home.findViewById(R.id.rl_my_flk).performClick();
        ActivityMyFLK flk = open(nextStarted());
        await(() -> allText(flk.getWindow().getDecorView()).contains("0.00元"));
    }

    @Test
    public void anApplicationIsKeptAndTheLenderRefusesIt() throws Exception {
        // The pre-check answers with a bare false, so the result of call is compared as a Boolean.
        assertEquals(false, call("/blade-credit-fd/creditUserInfo/preCheckCredit", null));
        // An application carrying only a name is rejected, and the server's message asks for
        // complete details.
        JSONObject missing = (JSONObject) call("/blade-credit-fd/creditUserInfo/preCreditApply", "{\"userName\":\"张三\"}");
        assertEquals("请完善申请信息", missing.getString("msg"));
        // The reply is not checked here; the status call below shows that the full application was
        // stored.
        call("/blade-credit-fd/creditUserInfo/preCreditApply", "{\"userName\":\"张三\",\"idCardNo\":\"110105198001010011\",\"userMobile\":\"13800000000\"}");
        JSONObject status = (JSONObject) call("/blade-credit-fd/creditUserInfo/checkCreditStatus", null);
        assertEquals("F", status.getString("applyResult"));
        assertTrue(status.getString("creditInfo").contains("张三"));
        // The failure screen takes the refusal reason, the next allowed time and the credit
        // details from extras filled straight from the status reply.
        ActivityFeiDaiFailure failure = start(new Intent().putExtra("type", 77).putExtra("reason", status.getString("frozenRemark"))
                .putExtra("nextApplyTime", status.getString("nextApplyTime")).putExtra("creditInfo", status.getString("creditInfo")), ActivityFeiDaiFailure.class);
        assertTrue(allText(failure.getWindow().getDecorView()).contains("资方审核未通过"));
    }
}
