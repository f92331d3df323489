/*
 * Serializable pair of an int quantity num and its price text.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class PriceBean implements Serializable {
    private int num;
    private String price;

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
