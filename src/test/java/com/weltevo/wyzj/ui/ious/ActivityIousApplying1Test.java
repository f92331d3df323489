/*
 * Covers IOU screens started directly by intent. Applying opens the partner's page in the web view
 * and uses up the store's permission to apply, which shows as the server's isCan flag going from 1
 * to 0. The three-month bill screen shows a zero amount. Its first month's detail reports the
 * month as settled with no loans made.
 */
package com.weltevo.wyzj.ui.ious;

import android.content.Intent;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dormant IOU (白条) screens, started by their own intents: the partner's stand-in refuses and lends nothing. */
public class ActivityIousApplying1Test extends LoggedInTestBase {

    @Test
    public void applyingOpensThePartnersPageAndThePartnerRefuses() throws Exception {
        // isCan of 1 before applying shows the store may still apply. It is read again after the
        // click.
        assertEquals(1, ((JSONObject) call("/blade-credit-fd/authinfo/applyXYuDianAuth", null)).getInt("isCan"));
        ActivityIousApplying1 apply = start(new Intent(), ActivityIousApplying1.class);
        apply.findViewById(R.id.tv_finish_info).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url names the partner, so the web view opens the partner's page.
        assertTrue(web.getStringExtra("url").contains("partner=xiaoyudian"));
        assertEquals(0, ((JSONObject) call("/blade-credit-fd/authinfo/applyXYuDianAuth", null)).getInt("isCan"));
    }

    @Test
    public void theBillsOfTheLastThreeMonthsAreEmptyAndSettled() {
        Activity3MonthBill bills = start(new Intent(), Activity3MonthBill.class);
        await(() -> "¥0.00".equals(((TextView) bills.findViewById(R.id.tv_bill_amount1)).getText().toString()));
        bills.findViewById(R.id.ll_to_bill_detail1).performClick();
        ActivityIousBillHome month = open(nextStarted());
        await(() -> allText(month.getWindow().getDecorView()).contains("本月已还清"));
        assertTrue(allText(month.getWindow().getDecorView()).contains("放款成功0笔"));
    }
}
