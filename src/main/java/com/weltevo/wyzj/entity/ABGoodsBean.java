/*
 * Serializable holder for a grouped goods entry: an id, a minimum price kept as text, two lists of
 * GoodsBean and two single GoodsBean values. The accessors pass references through with no checks
 * or copies, so nulls and shared lists are stored as given. Serializing an instance also
 * serializes the GoodsBean objects it holds, so those must be serializable too.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class ABGoodsBean implements Serializable {

    private String id;

    /**
     * Kept as a String, so no parsing or rounding happens in this class.
     */
    private String minPrice;
    private List<GoodsBean> productAList;
    private List<GoodsBean> productBList;
    private GoodsBean abPromotionProductVO;
    private GoodsBean productVO;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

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

    public GoodsBean getAbPromotionProductVO() {
        return abPromotionProductVO;
    }

    public void setAbPromotionProductVO(GoodsBean abPromotionProductVO) {
        this.abPromotionProductVO = abPromotionProductVO;
    }

    public GoodsBean getProductVO() {
        return productVO;
    }

    public void setProductVO(GoodsBean productVO) {
        this.productVO = productVO;
    }
}
