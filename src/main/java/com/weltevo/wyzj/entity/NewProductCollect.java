/*
 * Holds one new-product registration: store id, product name, spec, maker, picture, app type code,
 * presale count, suggested price and creation time. It is not Serializable. Getters and setters
 * appear in no fixed order, and three fields are declared at the end of the class. Java allows
 * this, because where a field is declared does not change how the methods use it.
 */
package com.weltevo.wyzj.entity;

public class NewProductCollect {

    /**
     * id : 新品登记记录流水号
     * memberStoreId : 97
     * productName : 商品名称
     * productSpec : 规格
     * productCompany : 厂家
     * productPic : 商品图片
     * appType : 配送城市：1-成都市 2-绵阳市
     * preSaleCount : 预售量
     * suggestSalePrice : 建议销售价格
     * createTime : 登记时间
     */

    private String id;
    /**
     * memberStoreId is a long here, while IousBean and MsgContent keep a field of the same name as
     * a String.
     */
    private long memberStoreId;
    private String productName;
    private String productSpec;
    private String productCompany;
    private String productPic;
    /**
     * appType is an int code. An unset value reads 0, which matches neither code listed in the
     * comment above.
     */
    private int appType;

    public int getAppType() {
        return appType;
    }

    public long getMemberStoreId() {
        return memberStoreId;
    }

    public int getPreSaleCount() {
        return preSaleCount;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setMemberStoreId(long memberStoreId) {
        this.memberStoreId = memberStoreId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreSaleCount(int preSaleCount) {
        this.preSaleCount = preSaleCount;
    }

    public void setProductCompany(String productCompany) {
        this.productCompany = productCompany;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSuggestSalePrice(String suggestSalePrice) {
        this.suggestSalePrice = suggestSalePrice;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getSuggestSalePrice() {
        return suggestSalePrice;
    }



    public String getCreateTime() {
        return createTime;
    }


    public String getProductCompany() {
        return productCompany;
    }



    public String getProductName() {
        return productName;
    }



    public String getProductPic() {
        return productPic;
    }



    public String getProductSpec() {
        return productSpec;
    }

    /**
     * None of these fields has an initializer, so declaring them after the methods changes
     * nothing. preSaleCount reads 0 and the two Strings read null until set.
     */
    private int preSaleCount;
    /**
     * suggestSalePrice is text, so any price arithmetic needs parsing by the caller.
     */
    private String suggestSalePrice;
    private String createTime;

}
