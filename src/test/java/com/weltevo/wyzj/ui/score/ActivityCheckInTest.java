/*
 * Checks daily check-in and task rewards on the check-in screen opened from the my tab. loaded()
 * waits for the task list. One test checks in and claims the registration task; the other checks
 * in from one screen while a second copy, loaded earlier, tries again.
 */
package com.weltevo.wyzj.ui.score;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.weltevo.wyzj.AccountTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ActivityCheckInTest extends AccountTestBase {

    private static ActivityCheckIn loaded(ActivityCheckIn checkIn) {
        await(() -> allText(checkIn.findViewById(R.id.rv_task_list)).contains("签到"));
        return checkIn;
    }

    @Test
    public void checkingInAndClaimingTheRegistrationTaskAddPointsAndStartTheStreak() throws Exception {
        ActivityCheckIn checkIn = loaded(tap(myTab().findViewById(R.id.ll_score_checkin)));
        checkIn.iv_checkin.performClick();
        toasted("签到成功");
        await(() -> "已连续签到1天".contentEquals(((TextView) checkIn.findViewById(R.id.tv_keep_days)).getText()));
        assertFalse(checkIn.iv_checkin.isEnabled());
        RecyclerView tasks = checkIn.findViewById(R.id.rv_task_list);
        assertEquals("已完成|", allText(row(tasks, "5药豆").findViewById(R.id.tv_task_status)));
        row(tasks, "注册").findViewById(R.id.tv_task_status).performClick();
        toasted("领取成功");
        await(() -> allText(tasks).contains("已领取"));
        // 325 after the 5-point check-in, plus 100 from the registration task, gives 425.
        assertEquals(425, call("/blade-user/userpoints/userPointsInfo", null).getJSONObject("data").getInt("points"));
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() throws Exception {
        ActivityCheckIn checkIn = loaded(tap(myTab().findViewById(R.id.ll_score_checkin)));
        // The stale copy is loaded before the first check-in, so its button is still enabled when
        // tapped.
        ActivityCheckIn stale = loaded(open(checkIn.getIntent()));
        checkIn.iv_checkin.performClick();
        toasted("签到成功");
        stale.iv_checkin.performClick();
        toasted("今天已经签到过了");
        // Only one check-in counts: 325 is 5 above the 320 that the points overview shows at the
        // start.
        assertEquals(325, call("/blade-user/userpoints/userPointsInfo", null).getJSONObject("data").getInt("points"));
    }
}
