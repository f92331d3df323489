/*
 * Checks the points overview and the points history opened from the my tab. The first test reads
 * the balance, the recommended goods and the expiry tip. The second checks in, opens the history
 * and switches its spent and earned filters, checking where the check-in entry shows.
 */
package com.weltevo.wyzj.ui.score;

import android.widget.TextView;

import com.weltevo.wyzj.AccountTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityScoreDetailTest extends AccountTestBase {

    @Test
    public void theOverviewShowsThePointsTheRecommendedGoodsAndThePointsAboutToExpire() {
        ActivityScoreDetail detail = tap(myTab().findViewById(R.id.ll_my_score));
        assertEquals("320", ((TextView) detail.findViewById(R.id.tv_score_balance)).getText().toString());
        await(() -> allText(detail.findViewById(R.id.rv_goods_list)).contains("定制保温杯"));
        TextView tip = detail.findViewById(R.id.tv_score_tip);
        // The expiry date sits in the middle of the tip, so only its start and 即将过期 (about to
        // expire) are checked.
        await(() -> tip.getText().toString().startsWith("您有320药豆于"));
        assertTrue(tip.getText().toString().contains("即将过期"));
    }

    @Test
    public void theHistoryListsThisMonthsEntriesFilteredByEarnedAndSpent() {
        ActivityScoreDetail detail = tap(myTab().findViewById(R.id.ll_my_score));
        ActivityCheckIn checkIn = tap(detail.findViewById(R.id.ll_checkin));
        await(() -> checkIn.iv_checkin.isEnabled() && allText(checkIn.findViewById(R.id.rv_task_list)).contains("签到"));
        checkIn.iv_checkin.performClick();
        toasted("签到成功");
        ActivityMyScore history = tap(detail.findViewById(R.id.rl_score));
        await(() -> allText(history.findViewById(R.id.rv_score_list)).contains("每日签到"));
        history.findViewById(R.id.tv_use_score).performClick();
        // The spent filter hides the check-in entry and the earned filter brings it back.
        await(() -> !allText(history.findViewById(R.id.rv_score_list)).contains("每日签到"));
        history.findViewById(R.id.tv_get_score).performClick();
        await(() -> allText(history.findViewById(R.id.rv_score_list)).contains("每日签到"));
    }
}
