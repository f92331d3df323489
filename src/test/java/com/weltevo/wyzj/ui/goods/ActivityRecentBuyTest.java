package com.weltevo.wyzj.ui.goods;

import android.content.Intent;

import com.weltevo.wyzj.LoggedInTestBase;

import org.junit.Test;

/** Dormant goods lists, started by their own intents: each shows what the server holds for the store. */
public class ActivityRecentBuyTest extends LoggedInTestBase {

    @Test
    public void theOtherGoodsListsShowTheServersGoods() {
        ActivityRecentBuy recent = start(ActivityRecentBuy.class);
        await(() -> allText(recent.getWindow().getDecorView()).contains("感冒灵颗粒|规格：10g*9袋"));
        ActivityTodaySave save = start(ActivityTodaySave.class);
        await(() -> allText(save.getWindow().getDecorView()).contains("限时秒杀·感冒灵颗粒|¥12.80"));
        ActivityFalseGoods other = start(new Intent().putExtra("title", "同类商品"), ActivityFalseGoods.class);
        await(() -> allText(other.getWindow().getDecorView()).contains("同类商品"));
    }
}
