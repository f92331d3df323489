/*
 * Write-only request object for a points order: five String fields set one at a time, with no
 * getters. They are read only through direct field access, such as JSON serialization, and any
 * field left unset stays null.
 */
package com.weltevo.wyzj.entity;

public class CommitScoreOrder {
    /**
     * The count is held as text, e.g. "2".
     */
    private String goodsCount;
    private String pointsRedeemProductId;
    private String consigneeName;
    private String consigneeTel;
    private String consigneeAddress;

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setPointsRedeemProductId(String pointsRedeemProductId) {
        this.pointsRedeemProductId = pointsRedeemProductId;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }
}
