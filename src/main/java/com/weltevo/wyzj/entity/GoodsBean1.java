/*
 * Holds one product record as a mutable, Serializable bean. Identifiers, descriptive text, dates,
 * prices and margins are strings, stock and order counts are longs, and status codes are ints or
 * booleans, alongside nested coupon and promotion lists. Nearly every accessor reads or writes its
 * field unchanged. Only getMinOrderNum and getIsRecentExpiration rewrite what they return, so a
 * getter can report a value that differs from the stored field. Equality is keyed on id: equals
 * and hashCode agree on the id string when it is present, and fall back to object identity when it
 * is absent.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Every field starts at Java's default (null, 0 or false), and no setter checks its argument.
 * Whatever the setters store is what the getters hand back, except for the two adjusted getters
 * further down.
 */
public class GoodsBean1 implements Serializable{
    /**
     * Both equals and hashCode read this key. Changing it after the bean has gone into a HashSet,
     * or been used as a HashMap key, changes its hash, and the collection will no longer find the
     * entry.
     */
    private String id;
    private String productId;
    private String promotionId;
    private String postId;
    /**
     * This is a string, while the quantity chosen for purchase is kept separately as the long
     * buyNum.
     */
    private String goodNum;
    /**
     * The descriptive and date fields from here through createTimeFromat are plain strings, stored
     * and returned as given with no parsing or formatting in this class.
     */
    private String approvalNo;//批  准  文  号
    private String producedDateFromat;//生  产  日  期
    private String noProducedDateFromat;//不  支  持  日  期
    private String deliveryTimeFormat;//配  送  时  效
    private String deliveryTime;
    private String appletUrl;//小          程          码
    private String validDateFromat;//有  效  期  至
    private String createTimeFromat;//上  架  日  期
    private String updateUser;
    private String updateTime;
    private String tenantId;
    private String brandId;
    private String cartId;
    private String productCategoryId;
    private String brandName;
    private String productCategoryName;
    private String productSn;
    private String barCode;//商  品  条  码：
    private String name;
    private String subTitle;
    private String manufacturerName;//成  分  厂  家
    private String postAlias;
    /**
     * The money values from costPrice through grossProfitMargin are strings. A caller must parse
     * them before doing arithmetic or comparisons, and a null or non-numeric value only fails
     * where it is parsed.
     */
    private String costPrice;
    private String originalPrice;//零  售  价
    private String memberPrice;//定        价
    private String earnings;
    private String grossProfitMargin;
    /**
     * This is an int status code, so an unset value reads as 0 rather than null.
     */
    private int auditUserStatus;
    private String unit;
    private String weight;
    private String specification;
    private String partSpecification;        //    包  装  规  格
    /**
     * The counts from sales down to minOrderQuantity are primitive longs, so an unset count reads
     * as 0 and can never be null.
     */
    private long sales;
    /**
     * The raw value is kept here, but getMinOrderNum never returns it below 1.
     */
    private long minOrderNum;//订货基础量
    /**
     * This is separate from minOrderNum and returned unadjusted, so a 0 here comes back as 0.
     */
    private long minOrderQuantity;
    /**
     * These int codes default to 0 when unset. For isNationwide that reads as not nationwide, and
     * for otcType it reads as the non-OTC category listed in its comment.
     */
    private int medicalInsuranceType;       //医  保  类  型
    private int isNationwide;               //全国配送：0=否 1=是
    private int drugCategory;                    //中  西  分  类
    private int otcType;//OTC类别 0=非OTC、1=处方药、2=甲类OTC、3=乙类OTC
    /**
     * The presale and promotion window dates below are strings, so this class does not order them
     * or check that an end date falls after its begin date.
     */
    private String relevanceProductsMessage;
    private String presellDeliveryDate;
    private String presellArrivalDate;
    private String presellBeginDate;
    private String presellEndDate;
    private String beginDate;
    private String endDate;
    /**
     * The presale and restriction counters are longs defaulting to 0, and they are stored as given
     * with no relation enforced between total and usage.
     */
    private long presellTotal;
    private long presellUsage;
    private long countRestrict;
    private long times;
    private long cumsum;
    private String presellSubTitle;
    private String pic;
    private String parameterValues;
    /**
     * The boolean flags default to false when never set, and verifyStatus is an int defaulting to
     * 0.
     */
    private boolean publishStatus;
    private boolean newStatus;
    private boolean recommandStatus;
    private int verifyStatus;
    private boolean previewStatus;
    /**
     * Both HTML bodies are kept as raw strings, with no escaping or sanitising in this class.
     */
    private String detailHtml;
    private String detailMobileHtml;                //    商  品  介  绍
    private String areaId;      // 配送地区
    private String areaName;
    private String transfee;//运    费
    private String createUserName;//申  请  人
    private String categoryIds;//商  品  分  类
    private String tagIds;
    private String productNum;//商    品    编    码
    private String price;//批发价
    /**
     * The logistics and purchasable quantities through noExpirationStock are independent longs.
     * Nothing here keeps any sum or ordering between them.
     */
    private long perQuantity;//商品单个物流规格
    private long paidQuantity;//物流规格已付款数量
    private long quantity;//可采购数量
    private long fpQuantity;//超出物流规格数量(原采购数量)
    private long realQuantity;//可报名数量
    private long stockTotal;
    private long stockNum;//当前库存
    private long noExpirationStock;//不接受不足三个月产品数量
    /**
     * The raw value is stored here, and the getter reports -1 as 0.
     */
    private int isRecentExpiration;
    private String promotionPrice;
    private String priceSource;
    private String relevanceMsg;
    /**
     * These list and object references stay null until set. Their getters return the same
     * reference that was stored, so a caller that edits a returned list changes this bean's
     * contents.
     */
    private List<Coupon> coupons;
    private CouponSingle singleCoupon;
    private List<SaleBean> promotionMap;
    private List<SaleBean> promotionProductVOS;
    private List<GroupInfo> orderPromotionMsg;
    /**
     * This field has a getter but no setter in this class.
     */
    private String insuranceCode;//国家医保类别码

    /**
     * No matching setter exists here, so this value can only change through means other than these
     * accessors.
     */
    public String getInsuranceCode() {
        return insuranceCode;
    }

    /**
     * The setters below write these two purchase-limit fields directly with no range check; a
     * negative count would be stored as is.
     */
    private int purchaseLimitationNum;//首购价限购数量
    private String purchaseLimitationEndTime;//首购价限购截止时间
    /**
     * This flag has a getter but no setter, and its unset default 0 is neither of the two codes
     * listed.
     */
    private int isLimit;//是否属于限购时间内 1是 2否

    public void setPurchaseLimitationNum(int purchaseLimitationNum) {
        this.purchaseLimitationNum = purchaseLimitationNum;
    }

    public void setPurchaseLimitationEndTime(String purchaseLimitationEndTime) {
        this.purchaseLimitationEndTime = purchaseLimitationEndTime;
    }

    /**
     * Returns the stored code unchanged, including the default 0 when the value was never
     * assigned.
     */
    public int getIsLimit() {
        return isLimit;
    }

    public int getPurchaseLimitationNum() {
        return purchaseLimitationNum;
    }

    public String getPurchaseLimitationEndTime() {
        return purchaseLimitationEndTime;
    }

    /**
     * Like numPrice, this has only a getter here, so it reads null unless something outside these
     * accessors assigns the field.
     */
    public String getErpProductTypeName() {
        return erpProductTypeName;
    }

    private String erpProductTypeName;

    public String getNumPrice() {
        return numPrice;
    }

    /**
     * This is a string with only a getter, unlike price and the other money fields, which have
     * setters.
     */
    private String numPrice;
    //购买数量
    private long buyNum;

    /**
     * This holds the chosen purchase quantity as a long, defaulting to 0. Nothing here bounds it
     * by minOrderNum, quantity or stock.
     */
    public long getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(long buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * The accessor pair isChecked()/setChecked(boolean) forms a JavaBeans property called
     * "checked", not "isChecked". Bean-introspection tools therefore use the name "checked".
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CouponSingle getSingleCoupon() {
        return singleCoupon;
    }

    public void setSingleCoupon(CouponSingle singleCoupon) {
        this.singleCoupon = singleCoupon;
    }

    /**
     * The int code defaults to 0, so an unset bean reads as the first kind listed in the comment.
     */
    private int proprietary;// 0经销型商品 1代销商品

    public int getProprietary() {
        return proprietary;
    }

    public void setProprietary(int proprietary) {
        this.proprietary = proprietary;
    }

    public String getId() {
        return id;
    }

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
     * Clamps the stored value so callers always get at least 1. An unset field (0) returns 1, a
     * stored -5 returns 1, and a stored 10 returns 10. Code that reads the field directly rather
     * than through this getter can still see 0 or a negative value.
     */
    public long getMinOrderNum() {
        if (minOrderNum <= 0)
            return 1;
        return minOrderNum;
    }

    /**
     * Stores the argument as is; the floor of 1 is applied only when reading.
     */
    public void setMinOrderNum(long minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    /**
     * No floor is applied here, unlike getMinOrderNum.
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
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
     * Maps only -1 to 0; every other value passes through. A stored 1 returns 1, and a stored -2
     * returns -2. The field itself keeps -1, so direct field access differs from this getter.
     */
    public int getIsRecentExpiration() {
        if (isRecentExpiration == -1)
            return 0;
        return isRecentExpiration;
    }

    /**
     * Accepts -1 and stores it. The mapping to 0 happens only when the value is read back through
     * the getter.
     */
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
     * Returns the stored list itself, or null if setCoupons was never called.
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
     * Equality is by id when the other object is exactly this class and its id is non-empty
     * according to NullUtil.isStringEmpty. Otherwise it falls back to Object's reference
     * comparison. A subclass instance never matches by id, because getClass() must be identical.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            GoodsBean1 bean = (GoodsBean1) obj;
            // Only the other bean's id is checked for emptiness. If this bean's id is null and the
            // other's is "A", then "A".equals(null) yields false. If both ids are "A", the result
            // is true whatever the other fields hold.
            if (!NullUtil.isStringEmpty(bean.getId()))
                return bean.getId().equals(id);
        }
        // Two distinct instances without an id are never equal here, even when all their other
        // fields match, because Object.equals compares references.
        return super.equals(obj);
    }
    /**
     * This returns the id's hash when id is present, and Object's identity hash otherwise.
     */
    @Override
    public int hashCode() {
        // Uses the same non-empty test on this bean's own id that equals applies to the other
        // bean. Two beans that equals matches by id therefore get the same hash, which HashSet and
        // HashMap need to treat them as one key.
        if (!NullUtil.isStringEmpty(id))
            return id.hashCode();
        return super.hashCode();
    }
}
