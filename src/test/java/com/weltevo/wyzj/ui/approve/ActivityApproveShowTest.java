/*
 * Starts two qualification screens directly by intent instead of navigating to them. The first
 * sets store 2001 as current from its server detail and waits for the approved status. The second
 * takes one step through the organisation-type chooser and checks that the next step gets type 3
 * and lists clinic kinds.
 */
package com.weltevo.wyzj.ui.approve;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.StoreBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dormant screens of qualifications, started by their own intents. */
public class ActivityApproveShowTest extends LoggedInTestBase {

    @Test
    public void theReviewStatusOfTheStoreIsShown() throws Exception {
        // The store is set before start so the screen has a current store when it loads.
        MyApplication.getInstance().setCurStore(new Gson().fromJson(call("/blade-user/memberstore/detail?id=2001", null).toString(), StoreBean.class));
        ActivityApproveShow show = start(ActivityApproveShow.class);
        await(() -> "已通过审核".equals(((TextView) show.findViewById(R.id.tv_approve_status)).getText().toString()));
    }

    @Test
    public void aClinicChoosesItsOrganisationTypeStepByStep() {
        ActivityOrganizationSelect first = start(ActivityOrganizationSelect.class);
        assertEquals("您的机构类型是？", ((TextView) first.findViewById(R.id.tv_center_tips)).getText().toString());
        // Choosing ll_second and then tapping btn_next starts the same activity again. Its type
        // extra is 3, and the expected string shows its texts joined with |.
        first.findViewById(R.id.ll_second).performClick();
        first.findViewById(R.id.btn_next).performClick();
        Intent step2 = nextStarted();
        ActivityOrganizationSelect second = open(step2);
        assertEquals(3, step2.getIntExtra("type", 0));
        assertTrue(allText(second.getWindow().getDecorView()).contains("选择诊所类型|完成|返回上一步|盈利性诊所|非盈利性诊所|"));
    }
}
