/*
 * Serializable holder of a minimum price as text, an int minSku and two GoodsBean lists, A and B,
 * with plain accessors.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class OneBuyGoodsDetail implements Serializable {
    /**
     * Nothing here computes minPrice or minSku from the lists. They are set independently, so a
     * caller that updates a list must set them again if they should match.
     */
    private String minPrice;
    private int minSku;
    private List<GoodsBean> productAList;
    /**
     * Both lists are stored and returned by reference and stay null until set. Java serialization
     * of this object also serializes their GoodsBean elements.
     */
    private List<GoodsBean> productBList;

    public List<GoodsBean> getProductAList() {
        return productAList;
    }

    public void setProductAList(List<GoodsBean> productAList) {
        this.productAList = productAList;
    }

    public List<GoodsBean> getProductBList() {
        return productBList;
    }

    public void setProductBList(List<GoodsBean> productBList) {
        this.productBList = productBList;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public int getMinSku() {
        return minSku;
    }

    public void setMinSku(int minSku) {
        this.minSku = minSku;
    }
}
