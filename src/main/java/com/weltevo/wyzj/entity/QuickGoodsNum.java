package com.weltevo.wyzj.entity;

/**
 * EventBus event: the goods total of one quick-buy tab (isNoBuy 0 or 1).
 */
public class QuickGoodsNum {
    private int isNoBuy;
    private long total;

    public QuickGoodsNum(int isNoBuy, long total) {
        this.isNoBuy = isNoBuy;
        this.total = total;
    }

    public int getIsNoBuy() {
        return isNoBuy;
    }

    public long getTotal() {
        return total;
    }
}
