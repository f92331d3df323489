/*
 * Tests the search screen. Hot words load from the server, and a keyword search opens the result
 * screen with matching goods only. A tapped hot word starts a search with that keyword. The next
 * time the screen opens, both searches are in the history, newest first. An empty keyword is
 * refused and nothing is started.
 */
package com.weltevo.wyzj.ui.goods;

import android.view.ViewGroup;
import android.widget.EditText;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitySearchTest extends LoggedInTestBase {

    @Test
    public void aKeywordSearchShowsMatchingGoodsAndIsKeptInTheHistory() {
        ActivitySearch s = start(ActivitySearch.class);
        ViewGroup hot = s.findViewById(R.id.fl_hot_words);
        // allText ends each word with |, so this requires exactly these four hot words in this
        // order.
        await(() -> allText(hot).equals("感冒|阿莫西林|口罩|血压计|"));
        ((EditText) s.findViewById(R.id.et_search_content)).setText("感冒");
        s.findViewById(R.id.tv_search_goods).performClick();
        ActivitySearchGoodsResult r = start(nextStarted(), ActivitySearchGoodsResult.class);
        await(() -> allText(r.getWindow().getDecorView()).contains("感冒灵颗粒"));
        assertTrue(!allText(r.getWindow().getDecorView()).contains("阿莫西林胶囊"));
        // The child at index 2 is the third hot word, 口罩, and tapping it starts a search for it.
        hot.getChildAt(2).performClick();
        assertEquals("口罩", nextStarted().getStringExtra("keyword"));
        ActivitySearch again = start(ActivitySearch.class);
        // History lists the latest search first, so 口罩 comes before 感冒.
        assertEquals("口罩|感冒|", allText(again.findViewById(R.id.fl_history_words)));
    }

    @Test
    public void anEmptySearchIsRefused() {
        ActivitySearch s = start(ActivitySearch.class);
        s.findViewById(R.id.tv_search_goods).performClick();
        assertTrue(toastText().contains("请输入商品关键字"));
        // The refused search must not have started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
