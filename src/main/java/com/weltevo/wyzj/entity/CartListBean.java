/*
 * One named group of cart lines with a description and its own checked flag. The lines list is
 * given once in the constructor, while the checked state changes through setStoreChecked.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

/**
 * One group of the cart list (free-shipping zone or other goods) with its lines.
 */
public class CartListBean {
    private String cartName;
    private String cartDesc;
    private List<CartBean> goodsList;
    /**
     * Starts false and is not derived from its lines' goodsChecked; callers keep the two in step.
     */
    private boolean storeChecked;

    public CartListBean(String cartName, String cartDesc, List<CartBean> goodsList) {
        this.cartName = cartName;
        this.cartDesc = cartDesc;
        // The list is kept by reference, so changes to a CartBean in it show through getGoodsList.
        this.goodsList = goodsList;
    }

    public String getCartName() {
        return cartName;
    }

    public String getCartDesc() {
        return cartDesc;
    }

    public List<CartBean> getGoodsList() {
        return goodsList;
    }

    public boolean isStoreChecked() {
        return storeChecked;
    }

    public void setStoreChecked(boolean storeChecked) {
        this.storeChecked = storeChecked;
    }
}
