package com.weltevo.wyzj.entity;

/**
 * EventBus event carrying the cart badge count.
 */
public class RefreshCartNum {
    private int num;

    public int getNum() {
        return num;
    }
}
