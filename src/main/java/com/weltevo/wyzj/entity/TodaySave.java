/*
 * Read-only pair of a SaveGoodsBean list and a userUnvalidated flag; nothing here assigns them, so
 * when unset they read as null and false.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class TodaySave {
    private List<SaveGoodsBean> promotionFrontVOList;
    private boolean userUnvalidated;

    public List<SaveGoodsBean> getPromotionFrontVOList() {
        return promotionFrontVOList;
    }

    public boolean isUserUnvalidated() {
        return userUnvalidated;
    }
}
