/*
 * Serializable grouping of GoodsBean products under one time-label string, with plain accessors.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class NewsCalendar implements Serializable {


    /**
     * createTimeFromat : 2018年3月（本月/12周）
     * productVOList : [{"cover":"封面图片","productTagList":[{"name":"修改的"}]]
     */

    private String createTimeFromat;
    /**
     * The label above is stored as given; this class neither parses nor builds it. The product
     * list is null until set, and Java serialization of this bean also serializes its GoodsBean
     * elements.
     */
    private List<GoodsBean> productVOList;

    public String getCreateTimeFromat() {
        return createTimeFromat;
    }

    public void setCreateTimeFromat(String createTimeFromat) {
        this.createTimeFromat = createTimeFromat;
    }

    public List<GoodsBean> getProductVOList() {
        return productVOList;
    }

    public void setProductVOList(List<GoodsBean> productVOList) {
        this.productVOList = productVOList;
    }
}
