/*
 * Holds one product record as a data carrier: identifiers, display text, prices kept as strings,
 * stock and presale counters, purchase limits, drug classification codes, and attached coupon and
 * promotion lists. Apart from equals, hashCode and two normalising getters, every method only
 * reads or writes one field. The minimum-order getter and the recent-expiration getter rewrite
 * out-of-range values on the way out, so callers never see 0 or -1 there. Equality and hashing key
 * on the id string when it is non-empty; without an id, object identity is used. A local checked
 * flag starts false and sits beside the product data.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Implements Serializable, so a bean can go through Java serialization. That only succeeds if
 * every non-null referenced object (the Coupon, SaleBean and GroupInfo lists and the CouponSingle)
 * is serializable too; a null list or coupon is written as null without that check.
 */
public class GoodsBean implements Serializable{
    /**
     * Drives equals and hashCode. If a bean sits in a HashSet or is a HashMap key, changing this
     * id, or setting it for the first time, changes its hash code. Lookups then miss the entry, so
     * replace the entry rather than mutating it in place.
     */
    private String id;//商品ID
    /**
     * Plain long with default 0. The setter does no clamping, so nothing in this class stops a
     * negative value or a value below getMinOrderNum; callers must enforce those bounds.
     */
    private long buyNum;//购买数量

    private long sales;
    private String specification;
    private String partSpecification;
    private String weight;

    /**
     * Purchase, invoice and list prices are held as text, not numbers. Any arithmetic or
     * comparison needs parsing first, and a field left unset is null rather than zero.
     */
    private String promotionPrice;//商品购买价
    private String priceSource;
    private String productId;//商品productId
    private String promotionId;//商品promotion
    private String postId;//商品postId
    private String goodNum;

    private String name;
    private String subTitle;
    private String description;
    private String pic;
    private String albumPics;
    private String areaId;
    private String areaName;
    private String createTimeFromat;
    private String updateTime;

    /**
     * Same string handling as the other prices: the class never parses or validates these values,
     * so format and precision are whatever the setter was given.
     */
    private String price;
    private String originalPrice;
    private String memberPrice;
    private String productNum;

    private String tenantId;
    /**
     * Status booleans default to false until set, so an unset bean reads as not new, not
     * recommended, not previewable and not published.
     */
    private boolean newStatus;
    private boolean recommandStatus;
    /**
     * Unset int codes here and below read as 0. Nothing in the class tells an explicit 0 apart
     * from a field that was never filled.
     */
    private int verifyStatus;
    private boolean previewStatus;
    private String detailHtml;
    private String detailMobileHtml;
    private String createUserName;
    private String categoryIds;
    private String tagIds;
    private boolean publishStatus;
    private String numPrice;//开票价
    private String relevanceMsg;
    //注册码，成分，性状，厂商(manufacturerName商家名字)
    private String approvalNo;
    private String presellSubTitle;
    private String transfee;
    private String earnings;
    private String parameterValues;

    /**
     * The explicit false matches the Java default. The pair isChecked()/setChecked() exposes this
     * as a bean property named "checked", not "isChecked".
     */
    private boolean isChecked=false;
    /**
     * These four lists start null. Their getters return the stored reference itself, so a caller
     * that adds to or clears a returned list changes this bean's state directly.
     */
    private List<Coupon> coupons;
    private List<SaleBean> promotionMap;
    private List<SaleBean> promotionProductVOS;
    private List<GroupInfo> orderPromotionMsg;


    /**
     * Starts null and is only replaced through setSingleCoupon; nothing ties it to the coupons
     * list.
     */
    private CouponSingle singleCoupon;

    //比价数据
    private String manufacturerName;
    private String postAlias;
    private String presellDeliveryDate;
    private String presellArrivalDate;
    //    保险专区
    private String insuranceCode;

    private String expirationTime;// 有效期
    private String deliveryTime;

    private int proprietary;//0 连锁 1 单体
    private int  isReview;//是否复核,0 不需要复核 1 需要复核,

    private String appletUrl;//小程序二维码,
    private String beginDate;//预售开始时间,
    private String updateUser;
    private String deliveryTimeFormat;//送货日期预览,


    private String endDate;//预售结束时间,

    private String erpProductTypeName;//商品类型名称,
    private int isLimit;//是否限购（0:否、1:是）,
    private String presellBeginDate;//预售开始时间,
    /**
     * Presale counters are independent longs; the class computes no remainder from them, and
     * nothing keeps presellUsage at or below presellTotal.
     */
    private long presellTotal;//预售发售总数,
    private long presellUsage;//预售使用数量
    private String presellEndDate;//预售结束时间
    private long times;//限次数量,
    private long cumsum;//累计数量,
    private long countRestrict;//当前用户购买了多次需要限制的预售
    /**
     * This is an int while buyNum is a long. Comparing the two widens this value to long, so the
     * comparison itself cannot overflow.
     */
    private int purchaseLimitationNum;
    private String purchaseLimitationEndTime;

    private String brandId;//品牌ID,
    private String brandName;//品牌名称,
    private String cartId;//购物车ID,
    private String producedDateFromat;//生产日期预览,
    private String noProducedDateFromat;//失效日期预览
    /**
     * Only minOrderNum is normalised by its getter; minOrderQuantity is returned exactly as
     * stored, including 0 or negatives.
     */
    private long minOrderQuantity;//起订量,
    private long minOrderNum;//起购数量

    private String barCode;//商品条形码,
    private String costPrice;//成本价,
    private int  auditUserStatus;//审核状态,

    private int medicalInsuranceType;//是否医保商品,0 否 1 是
    private int isNationwide;//是否全国配送,1 全国配送 0 区域配送,
    private String productCategoryId;
    private String drugCertificatePic;
    private String productCategoryName;
    private String productSn;
    /**
     * The category codes default to 0. Per the existing comments, 0 is also a real category, so a
     * bean whose code was never filled looks the same as one set to 0.
     */
    private int drugCategory;//非药品类别,0 西药 1 中成药 2 中药材 3 中药饮片 4 保健品 5 其他
    private int otcType;//otcType 0 otch类 1 otc类 2 处方药 ,

    private String relevanceProductsMessage;//招采计划当做关联商品使用(有下划线的)
    private String unit;//计量单位,

    private long paidQuantity;//已支付的数量，
    private long perQuantity;
    private long quantity;
    private long fpQuantity;//预售实际扣减数量
    private long realQuantity;//预售已经过期数量
    private long stockTotal;
    /**
     * stockTotal, stockNum and noExpirationStock are stored separately. None is derived from
     * another here, and none is bounded against quantities in the cart.
     */
    private long stockNum;
    private String validDateFromat;//失效日期预览,
    private long noExpirationStock;//未过期库存,
    /**
     * Stored raw. -1 is only hidden when read through getIsRecentExpiration, so code that reads
     * the field directly (such as serialization) still sees -1.
     */
    private int isRecentExpiration;

    private String grossProfitMargin;

    /**
     * isReview, expirationTime, insuranceCode, isLimit, erpProductTypeName and numPrice have
     * getters but no setters in this class. Code outside it cannot assign them through a method,
     * and an object built with the no-argument constructor keeps their defaults (0 or null) unless
     * they are filled field by field.
     */
    public int getIsReview() {
        return isReview;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    /**
     * The purchase-limit count and end time have setters, unlike the isLimit flag beside them, so
     * the flag can stay at its default while these are filled.
     */
    public void setPurchaseLimitationNum(int purchaseLimitationNum) {
        this.purchaseLimitationNum = purchaseLimitationNum;
    }

    public void setPurchaseLimitationEndTime(String purchaseLimitationEndTime) {
        this.purchaseLimitationEndTime = purchaseLimitationEndTime;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }

    public String getPurchaseLimitationEndTime() {
        return purchaseLimitationEndTime;
    }

    public String getErpProductTypeName() {
        return erpProductTypeName;
    }

    public String getNumPrice() {
        return numPrice;
    }

    public long getBuyNum() {
        return buyNum;
    }

    /**
     * Stores the value as given; zero, negatives and values above stock are accepted unchanged.
     */
    public void setBuyNum(long buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the same field isChecked() reads; the parameter name differs from the field name, so
     * the assignment needs no this. qualifier.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CouponSingle getSingleCoupon() {
        return singleCoupon;
    }

    public void setSingleCoupon(CouponSingle singleCoupon) {
        this.singleCoupon = singleCoupon;
    }

    public int getProprietary() {
        return proprietary;
    }

    public void setProprietary(int proprietary) {
        this.proprietary = proprietary;
    }

    public String getId() {
        return id;
    }

    /**
     * Changing the id changes equality and hash code. Remove the bean from any hash-based
     * collection before calling this, and re-add it afterwards.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getProducedDateFromat() {
        return producedDateFromat;
    }

    public void setProducedDateFromat(String producedDateFromat) {
        this.producedDateFromat = producedDateFromat;
    }

    public String getNoProducedDateFromat() {
        return noProducedDateFromat;
    }

    public void setNoProducedDateFromat(String noProducedDateFromat) {
        this.noProducedDateFromat = noProducedDateFromat;
    }

    public String getDeliveryTimeFormat() {
        return deliveryTimeFormat;
    }

    public void setDeliveryTimeFormat(String deliveryTimeFormat) {
        this.deliveryTimeFormat = deliveryTimeFormat;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getAppletUrl() {
        return appletUrl;
    }

    public void setAppletUrl(String appletUrl) {
        this.appletUrl = appletUrl;
    }

    public String getValidDateFromat() {
        return validDateFromat;
    }

    public void setValidDateFromat(String validDateFromat) {
        this.validDateFromat = validDateFromat;
    }

    public String getCreateTimeFromat() {
        return createTimeFromat;
    }

    public void setCreateTimeFromat(String createTimeFromat) {
        this.createTimeFromat = createTimeFromat;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getPostAlias() {
        return postAlias;
    }

    public void setPostAlias(String postAlias) {
        this.postAlias = postAlias;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getGrossProfitMargin() {
        return grossProfitMargin;
    }

    public void setGrossProfitMargin(String grossProfitMargin) {
        this.grossProfitMargin = grossProfitMargin;
    }

    public int getAuditUserStatus() {
        return auditUserStatus;
    }

    public void setAuditUserStatus(int auditUserStatus) {
        this.auditUserStatus = auditUserStatus;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPartSpecification() {
        return partSpecification;
    }

    public void setPartSpecification(String partSpecification) {
        this.partSpecification = partSpecification;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    /**
     * Any stored value of zero or less is reported as 1, so an unset field (default 0) still
     * yields a usable minimum. Examples: 0 returns 1, -3 returns 1, 5 returns 5. The field keeps
     * its raw value; only this read is adjusted.
     */
    public long getMinOrderNum() {
        return minOrderNum<=0?1:minOrderNum;
    }

    public void setMinOrderNum(long minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    /**
     * Unlike getMinOrderNum, this is not clamped: a stored 0 comes back as 0. Callers needing at
     * least 1 must check it themselves.
     */
    public long getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(long minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public int getMedicalInsuranceType() {
        return medicalInsuranceType;
    }

    public String getRelevanceProductsMessage() {
        return relevanceProductsMessage;
    }

    public void setRelevanceProductsMessage(String relevanceProductsMessage) {
        this.relevanceProductsMessage = relevanceProductsMessage;
    }

    public String getPresellDeliveryDate() {
        return presellDeliveryDate;
    }

    public void setPresellDeliveryDate(String presellDeliveryDate) {
        this.presellDeliveryDate = presellDeliveryDate;
    }

    public String getPresellArrivalDate() {
        return presellArrivalDate;
    }

    public void setPresellArrivalDate(String presellArrivalDate) {
        this.presellArrivalDate = presellArrivalDate;
    }

    public void setMedicalInsuranceType(int medicalInsuranceType) {
        this.medicalInsuranceType = medicalInsuranceType;
    }

    public int getIsNationwide() {
        return isNationwide;
    }

    public void setIsNationwide(int isNationwide) {
        this.isNationwide = isNationwide;
    }

    public int getDrugCategory() {
        return drugCategory;
    }

    public void setDrugCategory(int drugCategory) {
        this.drugCategory = drugCategory;
    }

    public int getOtcType() {
        return otcType;
    }

    public void setOtcType(int otcType) {
        this.otcType = otcType;
    }

    public String getPresellBeginDate() {
        return presellBeginDate;
    }

    public void setPresellBeginDate(String presellBeginDate) {
        this.presellBeginDate = presellBeginDate;
    }

    public String getPresellEndDate() {
        return presellEndDate;
    }

    public void setPresellEndDate(String presellEndDate) {
        this.presellEndDate = presellEndDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getPresellTotal() {
        return presellTotal;
    }

    public void setPresellTotal(long presellTotal) {
        this.presellTotal = presellTotal;
    }

    public long getPresellUsage() {
        return presellUsage;
    }

    public void setPresellUsage(long presellUsage) {
        this.presellUsage = presellUsage;
    }

    public long getCountRestrict() {
        return countRestrict;
    }

    public void setCountRestrict(long countRestrict) {
        this.countRestrict = countRestrict;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public long getCumsum() {
        return cumsum;
    }

    public void setCumsum(long cumsum) {
        this.cumsum = cumsum;
    }

    public String getPresellSubTitle() {
        return presellSubTitle;
    }

    public void setPresellSubTitle(String presellSubTitle) {
        this.presellSubTitle = presellSubTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAlbumPics() {
        return albumPics;
    }

    public void setAlbumPics(String albumPics) {
        this.albumPics = albumPics;
    }

    public String getDrugCertificatePic() {
        return drugCertificatePic;
    }

    public void setDrugCertificatePic(String drugCertificatePic) {
        this.drugCertificatePic = drugCertificatePic;
    }

    public String getParameterValues() {
        return parameterValues;
    }

    public void setParameterValues(String parameterValues) {
        this.parameterValues = parameterValues;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    public boolean isNewStatus() {
        return newStatus;
    }

    public void setNewStatus(boolean newStatus) {
        this.newStatus = newStatus;
    }

    public boolean isRecommandStatus() {
        return recommandStatus;
    }

    public void setRecommandStatus(boolean recommandStatus) {
        this.recommandStatus = recommandStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public boolean isPreviewStatus() {
        return previewStatus;
    }

    public void setPreviewStatus(boolean previewStatus) {
        this.previewStatus = previewStatus;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public String getDetailMobileHtml() {
        return detailMobileHtml;
    }

    public void setDetailMobileHtml(String detailMobileHtml) {
        this.detailMobileHtml = detailMobileHtml;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTransfee() {
        return transfee;
    }

    public void setTransfee(String transfee) {
        this.transfee = transfee;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getPerQuantity() {
        return perQuantity;
    }

    public void setPerQuantity(long perQuantity) {
        this.perQuantity = perQuantity;
    }

    public long getPaidQuantity() {
        return paidQuantity;
    }

    public void setPaidQuantity(long paidQuantity) {
        this.paidQuantity = paidQuantity;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getFpQuantity() {
        return fpQuantity;
    }

    public void setFpQuantity(long fpQuantity) {
        this.fpQuantity = fpQuantity;
    }

    public long getRealQuantity() {
        return realQuantity;
    }

    public void setRealQuantity(long realQuantity) {
        this.realQuantity = realQuantity;
    }

    public long getStockTotal() {
        return stockTotal;
    }

    public void setStockTotal(long stockTotal) {
        this.stockTotal = stockTotal;
    }

    public long getStockNum() {
        return stockNum;
    }

    public void setStockNum(long stockNum) {
        this.stockNum = stockNum;
    }

    public long getNoExpirationStock() {
        return noExpirationStock;
    }

    public void setNoExpirationStock(long noExpirationStock) {
        this.noExpirationStock = noExpirationStock;
    }

    /**
     * Only -1 is mapped, to 0; every other value passes through. For example -1 returns 0, 0
     * returns 0, 1 returns 1, and 2 returns 2 rather than being capped.
     */
    public int getIsRecentExpiration() {
        return isRecentExpiration==-1?0:isRecentExpiration;
    }

    public void setIsRecentExpiration(int isRecentExpiration) {
        this.isRecentExpiration = isRecentExpiration;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getRelevanceMsg() {
        return relevanceMsg;
    }

    public void setRelevanceMsg(String relevanceMsg) {
        this.relevanceMsg = relevanceMsg;
    }

    /**
     * Returns the live list or null; callers iterating it should check for null first.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<SaleBean> getPromotionMap() {
        return promotionMap;
    }

    public void setPromotionMap(List<SaleBean> promotionMap) {
        this.promotionMap = promotionMap;
    }

    public List<SaleBean> getPromotionProductVOS() {
        return promotionProductVOS;
    }

    public void setPromotionProductVOS(List<SaleBean> promotionProductVOS) {
        this.promotionProductVOS = promotionProductVOS;
    }

    public List<GroupInfo> getOrderPromotionMsg() {
        return orderPromotionMsg;
    }

    public void setOrderPromotionMsg(List<GroupInfo> orderPromotionMsg) {
        this.orderPromotionMsg = orderPromotionMsg;
    }

    /**
     * Two beans are equal when the argument's id is non-empty and equals this bean's id. Otherwise
     * comparison falls back to object identity.
     */
    @Override
    public boolean equals(Object obj) {
        // Object.equals(null) is false because this is never null, so a null argument always
        // compares unequal.
        if(obj==null) {
            return super.equals(obj);
        }
        // Exact runtime class match: a subclass instance never takes the id path, even with the
        // same id, and falls through to identity.
        if(obj.getClass()==getClass()) {
            GoodsBean goodsBean=(GoodsBean) obj;
            // The emptiness check is made on the argument's id, not this bean's. With this id null
            // and the other "A1", the call becomes "A1".equals(null), which is false.
            if(!NullUtil.isStringEmpty(goodsBean.getId())) {
                // Example: two separately built beans both with id "1024" return true here, even
                // if every other field differs.
                return goodsBean.getId().equals(id);
            }else {
                // When the other bean has no usable id, only the very same instance is equal, so
                // id-less beans never merge in sets.
                return super.equals(obj);
            }
        }
        // Reached for any other class; identity compare is false here, because an object of a
        // different class cannot be this instance.
        return super.equals(obj);
    }

    /**
     * Hashes by the id string when it is non-empty, otherwise by identity. Beans equal through the
     * id path therefore share a hash code, which keeps HashMap and HashSet behaviour consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        // Example: id "7" gives "7".hashCode(), which is 55, for every bean with that id. An empty
        // or null id uses Object.hashCode, which differs between instances.
        return NullUtil.isStringEmpty(id)?super.hashCode():id.hashCode();
    }
}
