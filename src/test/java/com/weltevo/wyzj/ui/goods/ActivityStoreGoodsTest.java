/*
 * Covers goods entries reached from the home page. A featured collection tile opens a list holding
 * only that collection's goods. A brand store picked from the brand list shows its free-shipping
 * threshold and goods, and switches to its all-goods page. New arrivals lead to their calendar.
 * Each screen is created from the intent the previous one started, through nextStarted and start.
 */
package com.weltevo.wyzj.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home page's goods entries: featured collections, brand stores, new arrivals. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityStoreGoodsTest extends LoggedInTestBase {

    private static String text(Activity a) { return allText(a.getWindow().getDecorView()); }

    /**
     * Builds the main screen and waits until the featured grid has children, so callers can click
     * its first tile.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ((GridView) main.findViewById(R.id.gv_goods_ypyj)).getChildCount() > 0);
        return main;
    }

    @Test
    public void aFeaturedCollectionTileListsItsGoods() {
        ((GridView) home().findViewById(R.id.gv_goods_ypyj)).getChildAt(0).performClick();
        ActivityCommonGoods c = start(nextStarted(), ActivityCommonGoods.class);
        await(() -> text(c).contains("阿莫西林胶囊") && text(c).contains("头孢克肟分散片"));
        // The collection holds only its own goods, so a product outside it must not appear.
        assertTrue(!text(c).contains("感冒灵颗粒"));
    }

    @Test
    public void aBrandStoreShowsItsRecommendedAndAllGoods() {
        home().findViewById(R.id.tv_more_brand_store).performClick();
        ActivityBrandStore b = start(nextStarted(), ActivityBrandStore.class);
        RecyclerView rv = b.findViewById(R.id.recycler_view);
        await(() -> text(b).contains("鱼跃医疗专营店") && text(b).contains("满500元免运费"));
        rv.getChildAt(1).performClick();
        ActivityStoreGoods s = start(nextStarted(), ActivityStoreGoods.class);
        // The store header shows its goods count and its free-shipping threshold joined by a bar.
        await(() -> text(s).contains("上架4种商品 | 满¥300免运费") && text(s).contains("感冒灵颗粒"));
        s.findViewById(R.id.ll_all).performClick();
        // The all-goods tab is the pager's second page, index 1.
        assertEquals(1, ((ViewPager) s.findViewById(R.id.vp_store_goods)).getCurrentItem());
    }

    @Test
    public void newArrivalsOpenTheirCalendar() {
        // Started with an intent that carries a background image path, which nothing here asserts.
        ActivityNewBooking n = start(new Intent().putExtra("backImage", "/img/new_bg.png"), ActivityNewBooking.class);
        await(() -> text(n).contains("上线时间：2025-05-06"));
        n.findViewById(R.id.tv_more_new).performClick();
        ActivityNewCalendar c = start(nextStarted(), ActivityNewCalendar.class);
        // The calendar lists the launch date together with the product that goes on sale then.
        await(() -> text(c).contains("2025-05-06") && text(c).contains("复方丹参滴丸"));
    }
}
