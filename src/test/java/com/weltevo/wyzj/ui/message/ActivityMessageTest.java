/*
 * Opens the messages screen from the main screen's message entry. It checks that messages are
 * listed, that the main screen's unread badge goes away, and that the last message appears after
 * scrolling to the end. It also checks that the server's unread count drops to 0.
 */
package com.weltevo.wyzj.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltevo.wyzj.AppTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;
import com.weltevo.wyzj.ui.basic.MainActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityMessageTest extends AppTestBase {

    @Test
    public void openingTheMessagesListsThemMarksThemReadAndClearsTheHomeBadge() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        View badge = main.findViewById(R.id.tv_unread_msg_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        main.findViewById(R.id.ll_message).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityMessage.class.getName(), intent.getComponent().getClassName());
        ActivityMessage messages = Robolectric.buildActivity(ActivityMessage.class, intent).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The badge belongs to the main screen, which is still running, so its hiding is awaited
        // together with the list filling.
        await(() -> list.getAdapter().getItemCount() > 1 && badge.getVisibility() == View.GONE);
        assertTrue(allText(list).contains("您的订单已发货|您的货物已从仓库发出，请及时关注物流信息！"));
        // Scrolling to the last position makes the list bind the rows further down, where the
        // top-up message is.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> allText(list).contains("余额充值|您的账户余额增加了5000.00元，请查收！"));
        assertEquals("0", MainActivityTest.serverData(server.port(), "/blade-content/meaasgeUserRecord/countUnreadNum", false).toString());
    }
}
