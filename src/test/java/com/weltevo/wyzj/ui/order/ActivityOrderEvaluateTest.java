/*
 * Checks the evaluation screen of a finished order, reached from the order's row on the completed
 * page. A full evaluation with ratings, tags, text and a photo closes with a dialog announcing 5
 * points, and the store's points rise by that amount. A second test shows that submit stays
 * disabled while parts are missing. It evaluates the same order through the backend while the
 * screen is open, so the screen's submit meets the already-evaluated refusal. It also shows that
 * an order not yet finished cannot be evaluated.
 */
package com.weltevo.wyzj.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.PicSelectGridAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivityOrderEvaluateTest extends OrderTestBase {

    private static long points() throws Exception {
        // Reads the store's current points balance from the backend.
        return ((JSONObject) call("/blade-user/userpoints/userPointsInfo", null)).getLong("points");
    }

    private ActivityOrderEvaluate evaluate(String id) {
        RecyclerView done = page(orders(R.id.tv_all_order), 4);
        // The evaluate action is found on the order's row by its label.
        action(row(done, "订单id：" + id), "评价得5药豆");
        ActivityOrderEvaluate screen = open(nextStarted());
        // Four tag views are the sign that the screen has loaded its tags.
        await(() -> ((ViewGroup) screen.findViewById(R.id.fl_evaluate_tag)).getChildCount() == 4);
        return screen;
    }

    @Test
    public void aFinishedOrderIsEvaluatedWithStarsTagsTextAndAPictureAndEarnsPoints() throws Exception {
        String id = orderIn(4);
        long before = points();
        ActivityOrderEvaluate screen = evaluate(id);
        for (int rb : new int[]{R.id.rb_order_rating, R.id.rb_express_rating, R.id.rb_cs_rating}) ((RatingBar) screen.findViewById(rb)).setRating(5);
        ((ViewGroup) screen.findViewById(R.id.fl_evaluate_tag)).getChildAt(1).performClick();
        screen.findViewById(R.id.tv_boss).performClick();
        ((EditText) screen.findViewById(R.id.et_evaluate)).setText("发货快，效期新");
        RecyclerView pics = screen.findViewById(R.id.rv_evaluate_imgs);
        pickPhoto(screen, pics);
        PicSelectGridAdapter grid = (PicSelectGridAdapter) pics.getAdapter();
        await(() -> grid.getImgUrls().contains("/files/"));
        // With all three ratings, a tag, an option, text and an uploaded photo, submit is enabled.
        assertTrue(screen.findViewById(R.id.btn_finish).isEnabled());
        screen.findViewById(R.id.btn_finish).performClick();
        // Waits for the dialog that announces the points, then confirms it, which finishes the
        // screen.
        await(() -> ShadowDialog.getLatestDialog() != null && allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获得5药豆"));
        dialogButton("确认");
        assertTrue(screen.isFinishing());

        // Exactly 5 points are added, the amount the dialog announced.
        assertEquals(before + 5, points());
        assertEquals(1, order(id).getInt("isEvaluate"));
    }

    @Test
    public void submittingWaitsForEveryPartAndAnOrderIsEvaluatedOnce() throws Exception {
        String id = orderIn(4);
        ActivityOrderEvaluate screen = evaluate(id);
        ((RatingBar) screen.findViewById(R.id.rb_order_rating)).setRating(4);
        ((EditText) screen.findViewById(R.id.et_evaluate)).setText("还行");
        screen.findViewById(R.id.tv_caigou).performClick();
        // With only the order rating, text and one option set, submit stays disabled.
        assertFalse(screen.findViewById(R.id.btn_finish).isEnabled());
        // Evaluates the order through the backend while the screen is open, so the screen's own
        // submit arrives second.
        call("/blade-order/evaluate/save", "{\"orderId\":\"" + id + "\",\"content\":\"好\"}");
        for (int rb : new int[]{R.id.rb_express_rating, R.id.rb_cs_rating}) ((RatingBar) screen.findViewById(rb)).setRating(4);
        ((ViewGroup) screen.findViewById(R.id.fl_evaluate_tag)).getChildAt(0).performClick();
        screen.findViewById(R.id.btn_finish).performClick();
        // The screen's submit is refused with the already-evaluated message.
        toasted("订单已评价");
        // An order in status 3 is refused, because only finished orders can be evaluated.
        String early = String.valueOf(call("/blade-order/evaluate/save", "{\"orderId\":\"" + orderIn(3) + "\"}"));
        assertTrue(early, early.contains("订单完成后才能评价"));
    }
}
