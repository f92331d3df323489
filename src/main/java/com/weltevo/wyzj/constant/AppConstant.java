/*
 * Fixed values for the client: backend request URLs, complete web-page links, and small string or
 * integer codes for statuses, item kinds, list sources, request results and certificate kinds.
 * Most endpoints are IP joined to a path whose first segment names a backend module, so callers
 * receive a finished string. A few of these strings end in a slash so that text can be joined onto
 * them. Every member is static final and of type String or int, so nothing here holds changing
 * state or depends on call order. The integer codes come in groups that reuse numbers across
 * groups, so a code means something only within the group it was taken from.
 */
package com.weltevo.wyzj.constant;

/**
 * Has only static final members and no instance members, so an instance carries nothing; read
 * values as AppConstant.NAME.
 */
public class AppConstant {
    /**
     * Base of every IP-prefixed URL below. Each of those is a constant expression, so javac copies
     * the finished string into every class that reads it; after changing this value, recompile
     * those classes too or they keep the old host. Entries that carry their own scheme and host do
     * not follow a change here.
     */
    public static final String IP = "https://api.shop.example";
    /**
     * Held as text, not a number, so it is used exactly as written; compare it with equals, not
     * ==.
     */
    public static final String TENANT_ID = "999999";
    /**
     * Token endpoint of the auth module; LOG_OUT near the end sits on the same oauth path.
     */
    public static final String LOGIN_URL = IP + "/blade-auth/oauth/token";
    public static final String REGISTER = IP + "/blade-user/register";
    public static final String SEND_VALIDATE = IP + "/blade-user/sendValidate";
    /**
     * The four getXxxH5Url entries share one client path, so a server-side move of that path means
     * editing all four.
     */
    public static final String GET_AUTH_H5URL = IP + "/blade-credit-fd/xiaoyudian/client/getAuthH5Url";
    public static final String GET_REPAY_H5URL = IP + "/blade-credit-fd/xiaoyudian/client/getRepaymentDTOH5Url";
    public static final String GET_LOAN_DTO_H5URL = IP + "/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url";
    public static final String GET_IOUS_USER_H5URL = IP + "/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url";
    public static final String UPDATE_PASSWORD = IP + "/blade-user/update-password";
    public static final String CHECK_ENTERPRISE_NAME = IP + "/blade-user/memberstore/checkEnterpriseName";
    public static final String REGION_LIST = IP + "/blade-system/region/select";
    public static final String RESET_PASSWORD = IP + "/blade-user/update-password-by-code";
    public static final String ADD_MEMBER_STORE = IP + "/blade-user/memberstore/save";
    public static final String UPDATE_EMAIL = IP + "/blade-user/memberstore/updateEmail";
    public static final String UPDATE_AUTHORDER_STATUS = IP + "/blade-user/memberstore/updateAuthOrderStatus";
    public static final String GET_MEMBER_STORE = IP + "/blade-user/memberstore/getMemberStore";
    public static final String SUBMIT_CERTIFICATION = IP + "/blade-user/memberstore/submitCertification";
    /**
     * GET_STORE_DETAIL ends in detail and STORE_DETAIL in checkedDetail on the same memberstore
     * path; they are two different calls.
     */
    public static final String GET_STORE_DETAIL = IP + "/blade-user/memberstore/detail";
    public static final String STORE_DETAIL = IP + "/blade-user/memberstore/checkedDetail";
    /**
     * BRAND_STORE_LIST and STORE_INFO go to the product module, not memberstore, despite STORE in
     * their names.
     */
    public static final String BRAND_STORE_LIST = IP + "/blade-business/product/postProductList";
    public static final String DELETE_STORE = IP + "/blade-user/memberstore/delete";
    public static final String LIKE_BY_NAME = IP + "/blade-user/memberstore/likeByName";
    public static final String STORE_INFO = IP + "/blade-business/product/postProductInfo";
    public static final String HOME_GOODS_LIST = IP + "/blade-content/content/front/getHotRecommendById";
    public static final String HOME_CATEGORY_LIST = IP + "/blade-business/homepage/homelist";
    public static final String CATEGORY = IP + "/blade-business/productcategory/imageTree";
    public static final String IOUS_AUTH = IP + "/blade-credit-fd/authinfo/findXYuDianAuth";
    public static final String XYDIAN_AUTH = IP + "/blade-credit-fd/authinfo/applyXYuDianAuth";
    public static final String PRODUCT_PAGE = IP + "/blade-business/product/page";
    public static final String GOODS_LIST_BY_CAT = IP + "/blade-business/productcategory/getProductsPageByCategoryId";
    public static final String GOODS_LIST_BY_TAG = IP + "/blade-business/producttag/getProductsByTagId";
    public static final String GOODS_LIST_BY_POST = IP + "/blade-business/producttag/getProductsByPostId";
    public static final String GROUP_GOODS_DETAIL = IP + "/blade-promotion/promotion/group/productdetail";
    /**
     * Same string as GOODS_LIST_BY_TAG, so both names reach one URL; a change meant for only one
     * of them needs the strings split.
     */
    public static final String HOT_SEARCH_GOODS = IP + "/blade-business/producttag/getProductsByTagId";
    /**
     * This entry and HIT_GOLD_EGG_DEBUG carry their own fixed host and port instead of IP, so
     * switching IP leaves them where they are. The part after # is a route inside a single-page
     * web app, not a path on the server.
     */
    public static final String WX_PAYBYFRIEND = "http://203.0.113.10:8002/#/PayAnother";
    /**
     * Same route after the # as HIT_GOLD_EGG_DEBUG; the two differ only in host, so choosing
     * between them chooses which server serves that page.
     */
    public static final String HIT_GOLD_EGG = "https://h5.shop.example/#/hitGoldEgg";
    public static final String HIT_GOLD_EGG_DEBUG = "http://203.0.113.10:8002/#/hitGoldEgg";
    /**
     * SEARCH_GOODS and SEARCH_GOODS_BY_BARCODE live in the product module, while SEARCH_REAL_TIME
     * further down uses the separate search module.
     */
    public static final String SEARCH_GOODS = IP + "/blade-business/product/search";
    public static final String SEARCH_GOODS_BY_BARCODE = IP + "/blade-business/product/byBarCode";
    public static final String SEARCH_HOTWORDS = IP + "/blade-content/hotwords/list";
    public static final String PIC_QUALITY = IP + "/blade-system/picturespecs/byName";
    public static final String PUT_FILE = IP + "/blade-resource/oss/endpoint/put-file";
    public static final String COUPON_COUNT = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount";

    /**
     * List, save, update, detail and remove share the memberstoreaddress path; SHIPPING_ADDRESS
     * below reaches the system module instead, so it is a different resource despite the similar
     * name.
     */
    public static final String ADDRESS_LIST = IP + "/blade-user/memberstoreaddress/list";
    public static final String ADD_ADDRESS = IP + "/blade-user/memberstoreaddress/save";
    public static final String UPDATE_ADDRESS = IP + "/blade-user/memberstoreaddress/update";
    public static final String ADDRESS_DETAIL = IP + "/blade-user/memberstoreaddress/detail";
    public static final String SHIPPING_ADDRESS = IP + "/blade-system/shippingaddress/detail";
    public static final String DELETE_ADDRESS = IP + "/blade-user/memberstoreaddress/remove";

    /**
     * From here to TAX_NUMBER the values are bare key names, not URLs, with no IP prefix. The
     * string is the key itself: renaming a constant changes nothing on the wire, but editing a
     * string changes the key.
     */
    public static final String INVOICE_ADDRESS = "invoiceAddress";
    public static final String INVOICE_MOBILE = "invoiceMobile";
    public static final String BANK_NAME = "bankName";
    public static final String BANK_ACCOUNT = "bankAccount";
    public static final String COMPANY_NAME = "companyName";
    public static final String TAX_NUMBER = "taxNumber";

    public static final String FD_RATE_LIST = IP + "/blade-credit-fd/interest/getCurrentMemberStoreInterestHistory";
    /**
     * Differs from ALL_LIMIT_INFO only by the All in its last segment; both read from the
     * quotaAdjustment path.
     */
    public static final String LATEST_THREE_LIMIT_INFO = IP + "/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory";
    public static final String ALL_LIMIT_INFO = IP + "/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentAllHistory";
    public static final String CHECK_CREDIT = IP + "/blade-credit-fd/creditUserInfo/checkCredit";
    public static final String APPROVE_OVERDUE_LIST = IP + "/blade-user/memberstorecertificationconfig/getMemberStoreCertification";
    public static final String APPROVE_LIST = IP + "/blade-system/tenantnatural/list";
    public static final String DOWNLOAD_APPROVE = IP + "/blade-system/tenantnatural/gitTenantNatural";
    public static final String MY_APPROVE_LIST = IP + "/blade-user/memberstorecertification/certificationList";
    public static final String UPDATE_APPROVE = IP + "/blade-user/memberstorecertification/app-update";
    public static final String FIRST_AUTH = IP + "/blade-user/firstAuth";
    public static final String CHECK_CREDIT_STATUS = IP + "/blade-credit-fd/creditUserInfo/checkCreditStatus";
    /**
     * This, COUPON_COUNT, ALL_COUPON_LIST, CART_COUPON_TIP, CART_COUPON, GET_COUPON and
     * GET_COUPONS share coupon/baseInfo; FD_MY_FLK and FD_PRODUCE_COUPON use coupon/fd/interest
     * instead.
     */
    public static final String MY_COUPON_LIST = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon";
    public static final String COMPLETED_BILL_LIST = IP + "/blade-credit-fd/loanInfo/getCurrentMemberStoreCompletePeriod";
    public static final String FD_PAY_STATUS = IP + "/blade-credit-fd/loanInfo/getCurrentStatus";
    public static final String FD_BILL_HOME = IP + "/blade-credit-fd/loanInfo/getCurrentMemberStorePeriod";
    /**
     * BILL_LIST4MONTH further down is the same path without the ByDate suffix; they are separate
     * calls.
     */
    public static final String BILL_LIST_BY_MONTH = IP + "/blade-credit-fd/orderloandata/list4MonthByDate";
    public static final String FD_BILL_DETAIL = IP + "/blade-credit-fd/loanInfo/getCurrentMemberStoreLoanDetailByPartnerPaymentNo";
    /**
     * Ends with a slash, so text appended to it becomes the last path segment directly; joining
     * with another slash would give a double slash.
     */
    public static final String FD_REFUND_DETAIL = IP + "/blade-credit-fd/loanInfo/getRefundDetailByPartnerPaymentNo/";
    public static final String FD_RATE_SUM = IP + "/blade-credit-fd/creditUserInfo/getCurrentMemberStoreInterest";
    public static final String FD_REPAY_LIST = IP + "/blade-credit-fd/activeRepay/getRepayInfoByPartnerPaymentNo";
    public static final String FD_MY_FLK = IP + "/blade-coupon/fd/interest/checkCurrentCardStatus";
    public static final String FD_PRODUCE_COUPON = IP + "/blade-coupon/fd/interest/interestExtract";
    public static final String FD_HOME_DATA = IP + "/blade-credit-fd/loanInfo/getHomePageData";
    public static final String ALL_COUPON_LIST = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon";
    public static final String CART_COUPON_TIP = IP + "/blade-coupon/coupon/baseInfo/getMostExcellentCouponRemind";
    public static final String CART_COUPON = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponShopping";
    public static final String GET_COUPON = IP + "/blade-coupon/coupon/baseInfo/receiveCoupon";
    public static final String GET_COUPONS = IP + "/blade-coupon/coupon/baseInfo/receiveCoupons";
    public static final String UPDATE_FD_CREDIT = IP + "/blade-credit-fd/creditUserInfo/updateCreditUserInfo";
    public static final String APPLY_FD_CREDIT = IP + "/blade-credit-fd/creditUserInfo/preCreditApply";
    public static final String APPLY_DAIFUBAO = IP + "/blade-user/memberstorecredit/save";
    /**
     * A complete link on a separate web host with a # route; it does not include IP, so the web
     * pages move only when these strings are edited.
     */
    public static final String FD_INTRO_URL = "https://h5.shop.example/#/flyLoans";
    public static final String FD_FLK_INTRO = "https://h5.shop.example/#/RebateDes";
    public static final String FD_MIANZE_URL = "https://h5.shop.example/#/wydisclaimer";
    public static final String PRE_CHECK_CREDIT = IP + "/blade-credit-fd/creditUserInfo/preCheckCredit";
    public static final String GET_REGISTER_SCORE = IP + "/blade-user/userpoints/registerAwardPoints";
    /**
     * This, RESET_PAYPWD_SEND_VALIDATE, UPDATE_PAYPWD_BY_SMSCODE and SET_PAY_PASSWORD sit under
     * memberstore, apart from UPDATE_PASSWORD and RESET_PASSWORD at the user module root.
     * SEND_VALIDATE and RESET_PAYPWD_SEND_VALIDATE share a last segment but differ in path, so
     * they are two different calls.
     */
    public static final String UPDATE_PAY_PASSWORD = IP + "/blade-user/memberstore/updatePassword";
    public static final String RESET_PAYPWD_SEND_VALIDATE = IP + "/blade-user/memberstore/sendValidate";
    public static final String UPDATE_PAYPWD_BY_SMSCODE = IP + "/blade-user/memberstore/updatePasswordBySmsCode";
    public static final String SET_PAY_PASSWORD = IP + "/blade-user/memberstore/setPassword";
    public static final String GET_HOME = IP + "/blade-content/content/front/index";
    public static final String GET_HOME_BANNER = IP + "/blade-content/content/front/getHomeBanners";
    public static final String GET_HOME_ACTIVITY = IP + "/blade-content/content/front/getActivityOperation";
    public static final String SIGN_IN = IP + "/blade-user/userpoints/sign";
    public static final String SCORE_EXCHANGED_GOODS = IP + "/blade-business/pointsredeemproduct/conversionList";
    public static final String SCORE_LIST = IP + "/blade-user/userpoints/pointsLogList";

    public static final String SCORE_GOODS_LIST = IP + "/blade-business/pointsredeemproduct/list";
    public static final String SCORE_GOODS_DETAIL = IP + "/blade-business/pointsredeemproduct/detail";
    /**
     * ADD_CART, CART_LIST, CART_EDIT and CART_REMOVE map to save, list, update and remove on one
     * ordercart path; COPY_CART and SAVE_CART further down use that path too.
     */
    public static final String ADD_CART = IP + "/blade-order/ordercart/save";
    public static final String CART_LIST = IP + "/blade-order/ordercart/list";
    public static final String CART_EDIT = IP + "/blade-order/ordercart/update";
    public static final String CART_REMOVE = IP + "/blade-order/ordercart/remove";
    /**
     * PAY_ORDER, SUBMIT_ORDER, TO_ORDER, CAR_TO_ORDER and PROMOTION_TO_ORDER are separate calls on
     * the order path; the SCORE_ order calls use pointsorder instead.
     */
    public static final String PAY_ORDER = IP + "/blade-order/order/payOrder";
    public static final String SUBMIT_ORDER = IP + "/blade-order/order/submit";
    public static final String ORDER_LIST = IP + "/blade-order/order/page";
    public static final String ORDER_COUNT = IP + "/blade-order/order/orderCount";
    public static final String ORDER_DETAIL = IP + "/blade-order/order/detail";
    public static final String CONFIRM_ORDER = IP + "/blade-order/order/confirm";
    public static final String DELETE_ORDER = IP + "/blade-order/order/remove";
    public static final String AGAIN_ORDER = IP + "/blade-order/order/againOrder";
    public static final String OFTEN_BUY = IP + "/blade-order/order/oftenBuy";
    public static final String CANCEL_ORDER = IP + "/blade-order/order/cancel";
    public static final String REFUND_DETAIL = IP + "/blade-order/refund/detail";
    public static final String REFUND_LIST = IP + "/blade-order/refund/list";
    public static final String DELIVERY_DETAIL = IP + "/blade-order/delivery/detail";
    /**
     * Order statuses are strings "1" to "6", not ints, so compare a status string against them
     * with equals; an int 1 never equals "1". Example: a status of "4" equals ORDER_STATUS_FINISH
     * and no other constant here.
     */
    public static final String ORDER_STATUS_WAIT_PAY = "1";

    public static final String ORDER_STATUS_WAIT_SEND = "2";

    public static final String ORDER_STATUS_WAIT_CONFIRM = "3";

    public static final String ORDER_STATUS_FINISH = "4";

    public static final String ORDER_STATUS_CANCEL = "5";
    public static final String ORDER_STATUS_FD_WAIT_PAY = "6";
    /**
     * CHARGE, CHARGE_PAY and CHARGE_ORDER_DETAIL share memberrechargeorder, with save, pay and
     * detail as the last segment.
     */
    public static final String GET_BALANCE_LOG = IP + "/blade-user/memberbalancelog/page";
    public static final String CHARGE = IP + "/blade-user/memberrechargeorder/save";
    public static final String CHARGE_PAY = IP + "/blade-user/memberrechargeorder/pay";
    public static final String CHARGE_ORDER_DETAIL = IP + "/blade-user/memberrechargeorder/detail";
    public static final String GET_DEFAULT_ADDRESS = IP + "/blade-user/memberstoreaddress/getDefault";
    public static final String GET_NEWGROUP_INFO = IP + "/blade-order/order/selectOrderPromotionMessage";
    public static final String GOODS_DETAIL = IP + "/blade-business/product/detail";
    public static final String GOODS_HOT_INFO = IP + "/blade-commission/commissionproduct/getByGoodsId";
    public static final String GET_FREIGHT = IP + "/blade-order/freightsite/list";
    public static final String GET_VERSION_CODE = IP + "/blade-system/app/anNewest";
    public static final String TO_ORDER = IP + "/blade-order/order/generateOrder";
    public static final String ORDER_OVER_TIME = IP + "/blade-order/ordersite/detail";
    public static final String CAR_TO_ORDER = IP + "/blade-order/order/carToOrder";
    public static final String PROMOTION_TO_ORDER = IP + "/blade-order/order/generatePromotionOrder";
    public static final String ONE_BUY_DETAIL = IP + "/blade-promotion/front/oneBuy/oneBuyDetail";
    public static final String SEARCH_ONE_BUY_GOODS = IP + "/blade-promotion/front/oneBuy/oneBuySearch";
    public static final String COPY_CART = IP + "/blade-order/ordercart/copyCart";
    public static final String SCORE_ORDER_LIST = IP + "/blade-order/pointsorder/list";
    public static final String SCORE_ORDER_DETAIL = IP + "/blade-order/pointsorder/detail";
    public static final String SCORE_ORDER_CONFIRM = IP + "/blade-order/pointsorder/take";
    public static final String SCORE_SUBMIT_ORDER = IP + "/blade-order/pointsorder/submit";
    public static final String SCORE_PAY_ORDER = IP + "/blade-order/pointsorder/pay";
    public static final String SCORE_MONEY_PAY = IP + "/blade-order/pointsorder/moneyPay";
    /**
     * Same delivery path as DELIVERY_DETAIL, but with selectLogistics as its last segment.
     */
    public static final String SCORE_DELIVERY_DETAIL = IP + "/blade-order/delivery/selectLogistics";
    public static final String EVALUATE_TAG = IP + "/blade-order/evaluationlabel/list";
    public static final String SUBMIT_EVALUATE = IP + "/blade-order/evaluate/save";
    public static final String HOME_TAG_GOODS = IP + "/blade-business/producttag/getTagIndexPage";
    public static final String HOME_TAG_LIST = IP + "/blade-business/producttag/selectTagListByType";
    public static final String HOME_TAG = IP + "/blade-business/producttag/selectPageTag";
    public static final String HOME_PRODUCT_LIST = IP + "/blade-business/productNewTag/productList";
    public static final String HOME_PAGE_LIST = IP + "/blade-business/productNewTag/all";
    public static final String TAG_DETAIL = IP + "/blade-business/producttag/getByParameter";
    public static final String SUBMIT_EMPOWER = IP + "/blade-user/userauth/save";
    public static final String GET_EMPOWER_STATUS = IP + "/blade-user/userauth/info";
    /**
     * 32768 is 32 × 1024; the unit comes from the code that reads it.
     */
    public static final int IMAGE_SIZE = 32768;
    public static final String BANNED_URL = "https://h5.shop.example/#/wybannedAgreement";

    /**
     * Together with FROM_SEARCH, FROM_CART, FROM_ACTIVITY_GOODS and FROM_ORDER below, these three
     * fill 1001 to 1007 once each, so none of the seven can be mistaken for another.
     */
    public final static int INSTALL_APK = 1007;
    public final static int GET_UNKNOWN_APP_SOURCES = 1003;
    public final static int REQUEST_INSTALL = 1002;
    /**
     * A bare file name with no directory part.
     */
    public final static String DOWNLOAD_APK_NAME = "ybw.apk";
    public static final String RELATED_GOODS_DETAIL = IP + "/blade-content/correlationdrug/detail";
    /**
     * Ends with a slash, so appended text becomes the last path segment, as with FD_REFUND_DETAIL.
     */
    public static final String GET_TOPIC_TITLE = IP + "/blade-content/topic/";
    public static final String HOT_GOODS_LIST = IP + "/blade-commission/commissionproductcategory/getProductByCategory";
    public static final String FIND_RELATED_GOODS = IP + "/blade-content/correlationdrug/list";
    public static final String BANNER_LIST = IP + "/blade-content/banner/list";

    public static final String CANCEL_REFUND = IP + "/blade-order/refund/cancel";
    public static final String CANCEL_GROUP_ORDER = IP + "/blade-promotion/promotiongroupwork/cancel";
    public static final String RESHIP_SUBMIT = IP + "/blade-order/reship/submit";
    public static final String FIND_ORDER_FREIGHT = IP + "/blade-order/freightsite/getStartMoney";
    public static final String COMMIT_REFUND_ALL = IP + "/blade-order/refund/referOrder";
    public static final String COMMIT_REFUND = IP + "/blade-order/refund/referOrderDetail";
    public static final String SCORE_RULE = "https://h5.shop.example/#/wyintegralRule";
    public static final String USER_PACT_URL = "https://h5.shop.example/#/wyMyExplain";
    public static final String POLICY_URL = "https://h5.shop.example/#/wyexplain";
    public static final String ONE_YUAN_URL = "https://h5.shop.example/#/buyOneYuan";
    public static final String FEI_DAI_URL = "https://iflow.feidai.com/fdcr/#/lead?as=PARTNER_ID&cs=62";
    public static final String GET_USER_STATUS = IP + "/blade-user/getUserStatus";
    public static final String GET_RELATED_GOODS = IP + "/blade-business/product/getRelevanceProducts";
    public static final String DOWNLOAD_PDF = IP + "/blade-business/product/downloadDrugCertificateOss";
    /**
     * 589 appears nowhere else among the codes in this class.
     */
    public static final int REQUEST_CODE_ERWEIMA = 589;
    public static final String SEARCH_REAL_TIME = IP + "/blade-search/search/product";
    public static final String DELETE_USER = IP + "/blade-user/update";
    public static final String DaiYiKe = "";
    public static final String FanXiaoXiao = "";
    public static final String FuQiang = "";
    public static final String LIYUXUN = "";
    public static final String LiHang = "";
    public static final String QinXueFeng = "";
    public static final String WuZhiYong = "";
    /**
     * The only entry under blade-control; refer to it by its lower-case name exactly as written.
     */
    public static final String iscontrol = IP + "/blade-control/controlSalesIntellect/isControl";
    public static final String LOG_OUT = IP + "/blade-auth/oauth/logout";

    /**
     * These five hold type names as text, not URLs or codes. The field named String shares its
     * name with java.lang.String; in type positions, as in these declarations, Java still reads
     * String as the type, but in an expression inside this class a bare String or String.x is
     * taken as this field.
     */
    public static final String Int = "int";
    public static final String String = "String";
    public static final String Boolean = "boolean";
    public static final String JSONObject = "JSONObject";
    public static final String JSONArray = "JSONArray";

    /**
     * Item-kind codes: ten values, the multiples of 11 from 0 to 99, each used once in this set.
     * The same numbers recur in the STORE_ and TYPE_ sets below; 44 is both GOODS_GROUP and
     * TYPE_HOME. A switch over item kinds must therefore only be given values from this set.
     */
    public static final int GOODS_ONE_BUY = 66;

    public static final int GOODS_PRE = 33;

    public static final int GOODS_SALE = 88;

    public static final int GOODS_GROUP = 44;

    public static final int GOODS_FREE_SHIPPING = 55;

    public static final int GOODS_PACKAGE = 99;

    public static final int GOODS_AB = 22;
    public static final int GOODS_NORMAL = 11;
    public static final int GOODS_FLASH_SALE = 77;
    /**
     * 0 is also NO_COMMIT, and 0 is Java's default for an int field, so an item-kind field never
     * assigned reads as GOODS_FLASH_GROUP.
     */
    public final static int GOODS_FLASH_GROUP = 0;

    /**
     * STORE_ALL_GOODS and STORE_REC_GOODS use 1 and 2. STORE_SWITCH, STORE_TRANSFER and STORE_COPY
     * use 22, 11 and 33, the same numbers as GOODS_AB, GOODS_NORMAL and GOODS_PRE.
     */
    public static final int STORE_ALL_GOODS = 1;
    public static final int STORE_REC_GOODS = 2;
    public static final int STORE_SWITCH = 22;
    public static final int STORE_TRANSFER = 11;
    public static final int STORE_COPY = 33;

    /**
     * 4, 5 and 6 here, together with COMMON_GOODS at 3 and the STORE_ codes 1 and 2, give six
     * values that all differ from one another.
     */
    public static final int SEARCH = 4;
    public static final int HOME_GOODS = 5;
    public static final int HOME_GOOD_TAG = 6;

    /**
     * Toast kinds step by 10, so they never equal the verification codes 1 to 3 or the delivery
     * codes.
     */
    public final static int TOAST_SUCCESS = 10;
    public final static int TOAST_INFO = 20;
    public final static int TOAST_FAIL = 30;
    public static final String CONTROLPRODUCT = IP + "/blade-business/product/controlProduct";
    /**
     * Verification states 1 to 3 share numbers with JD_DELIVERY to DB_DELIVERY and the first three
     * certificate codes, so read them only from a verification field.
     */
    public static final int VERIFYING = 1;
    public static final int VERIFY_REJECTED = 2;
    public static final int VERIFY_FINISH = 3;
    public static final String WEI_TUO_SHU = IP + "/blade-system/tenant/fileInfo";
    public static final int FROM_SEARCH = 1001;
    public static final int FROM_ACTIVITY_GOODS = 1005;
    public static final int FROM_CART = 1004;
    public static final int FROM_ORDER = 1006;

    /**
     * The flash sale and flash group pairs differ only in their flashSale or flashGroup segment;
     * list and detail share each prefix.
     */
    public static final String FLASH_SALE_LIST = IP + "/blade-promotion/flashSale/list";
    public static final String FLASH_GROUP_LIST = IP + "/blade-promotion/flashGroup/list";
    public static final String NEWGOODS_PAGE = IP + "/blade-content/newproductcollect/list";
    public static final String FLASH_SALE_DETAIL = IP + "/blade-promotion/flashSale/detail";
    public static final String FLASH_GROUP_DETAIL = IP + "/blade-promotion/flashGroup/detail";
    /**
     * GROUP_ORDER_LIST, GROUP_ORDER_DETAIL, GROUP_DETAIL and GROUP_COUNT use promotiongroupwork,
     * while GROUP_GOODS_LIST and GROUP_INFO_LIST use promotion/group, the same path as
     * GROUP_GOODS_DETAIL near the top.
     */
    public static final String GROUP_ORDER_LIST = IP + "/blade-promotion/promotiongroupwork/list";
    public static final String GROUP_ORDER_DETAIL = IP + "/blade-promotion/promotiongroupwork/detail";
    public static final String GROUP_GOODS_LIST = IP + "/blade-promotion/promotion/group/productlist";
    public static final String GROUP_INFO_LIST = IP + "/blade-promotion/promotion/group/productPurchaseRecord";
    public static final String GROUP_DETAIL = IP + "/blade-promotion/promotiongroupwork/getGroupHistory";
    public static final String GROUP_COUNT = IP + "/blade-promotion/promotiongroupwork/statsStoreGroupWork";
    /**
     * PACK_GOODS_LIST uses combopromotion but PACK_GOODS_DETAIL uses promotion/combo; they are not
     * one path with two actions.
     */
    public static final String PACK_GOODS_LIST = IP + "/blade-promotion/combopromotion/list";
    public static final String PACK_GOODS_DETAIL = IP + "/blade-promotion/promotion/combo/detail";
    public static final String MESSAGE_LIST = IP + "/blade-content/meaasgeUserRecord/showMessageList";
    /**
     * Delivery codes 1, 2, 3, 4 and 6; no constant here has 5, so a 5 matches none of them.
     */
    public static final int JD_DELIVERY = 1;
    public static final int SF_DELIVERY = 2;

    public static final int DB_DELIVERY = 3;
    public static final int NORMAL_DELIVERY = 4;
    public static final int XJD_DELIVERY = 6;
    /**
     * Same message path as MESSAGE_LIST; this one ends in statsUnreadNum and MESSAGE_UNREAD in
     * countUnreadNum, two different calls despite similar names.
     */
    public static final String MESSAGE_LIST_UNREAD = IP + "/blade-content/meaasgeUserRecord/statsUnreadNum";
    /**
     * Under the auth module, unlike SEND_VALIDATE and RESET_PAYPWD_SEND_VALIDATE under the user
     * module.
     */
    public static final String SEND_CODE = IP + "/blade-auth/oauth/sendCode";
    public static final String READ_MESSAGE = IP + "/blade-content/meaasgeUserRecord/readMessage";
    public static final String MESSAGE_UNREAD = IP + "/blade-content/meaasgeUserRecord/countUnreadNum";
    /**
     * 156 and 157 are adjacent and appear nowhere else in this class.
     */
    public static final int LOCAL_IMAGE = 156;
    public static final int ZOOM_IMAGE = 157;

    public static final String PURCHASELIMITATIONNUM = IP + "/blade-promotion/bladePromotionPurchaseLimitationOrder/getPurchaseLimitationNum";
    public static final String TODAY_SAVE = IP + "/blade-promotion/promotiontag/page";
    public static final String NEW_ARRIVAL = IP + "/blade-business/product/newArrivalPage";
    public static final String NEW_ARRIVAL_CALENDAR = IP + "/blade-business/product/newArrivalCalendar";
    //预售
    public static final String PRE_SALE_LIST = IP + "/blade-promotion/presellpromotion/selectPromotionProductPage";
    public static final String PRE_GOODS_DETAIL = IP + "/blade-promotion/presellpromotion/selectDetail";
    public static final String PRE_SALE_CATEGORY_LIST = IP + "/blade-promotion/presellpromotion/selectCategortyList";
    /**
     * The three AB_ paths use hyphenated segments under front/ab, unlike the camel-case segments
     * elsewhere; new calls there follow that form.
     */
    public static final String AB_HOME = IP + "/blade-promotion/front/ab/select-promotion-product-page";
    public static final String AB_CATEGORY_LIST = IP + "/blade-promotion/front/ab/select-categorty-list";
    public static final String AB_GOODS_DETAIL = IP + "/blade-promotion/front/ab/select-ab-detail";
    //推荐
    public static final String RECOMMEND_GOODS_LIST = IP + "/blade-content/content/front/getRecommendedProduct";
    public static final String GOODS_ISFIRSTOFDAY = IP + "/blade-content/newproductcollect/isFirstOfDay";
    public static final String GOODS_REMOVE = IP + "/blade-content/newproductcollect/remove";
    public static final String UPDATE_NEWGOOD = IP + "/blade-content/newproductcollect/submit";
    /**
     * Same ordercart path as ADD_CART, but with saveOneBuy as its last segment instead of save.
     */
    public static final String SAVE_CART = IP + "/blade-order/ordercart/saveOneBuy";
    public static final String FREE_POSTAGE_LIST = IP + "/blade-business/product/freePostagePage";
    /**
     * 3 is also VERIFY_FINISH, DB_DELIVERY and FOOD_XUKE; it is unique only among the list codes 1
     * to 6.
     */
    public static final int COMMON_GOODS = 3;

    public static final String USERPOINTSEXPIRE = IP + "/blade-user/userpoints/userPointsExpire";
    public static final String USER_CHECK_INFO = IP + "/blade-user/userpoints/userPointsInfo";
    /**
     * A complete web-page link; the other SX_ values are endpoints under credit-fd/credit.
     */
    public static final String SX_DESC = "https://h5.shop.example/#/creditInstructions";
    public static final String SX_STATUS = IP + "/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus";
    public static final String SX_BASE_INFO = IP + "/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditBaseInfo";
    public static final String SX_JIESUAN_LIST = IP + "/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo";
    public static final String SX_JIESUAN_INFO = IP + "/blade-credit-fd/credit/memberStore/getSettlementOrderInfo";
    public static final String SX_PAYBACK_LIST = IP + "/blade-credit-fd/credit/offlineRepayRecord/getCurrentMemberStoreOfflineRepay";
    public static final String SX_DATE = IP + "/blade-credit-fd/credit/memberStore/getSettlementOrderDate";
    public static final String SX_JIESUAN_REPAY_LIST = IP + "/blade-credit-fd/credit/memberStore/getSettlementOrderRepay";
    public static final String SX_PAY = IP + "/blade-credit-fd/credit/pay/initiatePayment";
    public static final String SX_JIESUAN_PAY_LIST = IP + "/blade-credit-fd/credit/memberStore/getSettlementOrderDetail";
    //对账单
    public static final String DUI_ZHANG_DAN_LIST = IP + "/blade-search/eSOrder/bill";
    public static final String BILL_LIST4MONTH = IP + "/blade-credit-fd/orderloandata/list4Month";
    public static final String MEMBER_BUSINESS = IP + "/blade-user/memberbusiness/listAll";
    /**
     * TRANSFER_TOME below is this path without the save segment, so it is a prefix of TRANSFER;
     * text joined onto it needs its own leading slash.
     */
    public static final String TRANSFER = IP + "/blade-user/memberstorebalancetransfer/save";
    public static final String TRANSFER_TOME = IP + "/blade-user/memberstorebalancetransfer";
    public static final String CHANGE_ACCOUNT = IP + "/blade-user/changeAccount";
    public static final String CHANGE_MEMBER_STORE = IP + "/blade-user/changeMemberStore";
    public static final String BIND_STORE_DETAIL = IP + "/blade-user/memberstore/associationMemberStoreDetail";
    public static final String RELEVANCE_STORE = IP + "/blade-user/memberstore/relevanceStore";
    public static final String RELEVANCE_STORE_SMS = IP + "/blade-user/memberstore/relevanceStoreSms";
    public static final String SUM_MONEY = IP + "/blade-user/memberbalancelog/sumMoney";

    /**
     * These reuse GOODS_ numbers 44 to 99, and NO_COMMIT shares 0 with GOODS_FLASH_GROUP.
     * TYPE_HAS_LIMIT, at 100, is the only value above 99 in either set.
     */
    public static final int TYPE_HOME = 44;
    public static final int TYPE_RECOMMEND = 55;
    public static final int TYPE_NOT_VERIFY = 99;
    public static final int TYPE_NOT_EDITED = 88;
    public static final int TYPE_EDITABLE = 77;
    public static final int TYPE_FIRST_FD = 66;
    /**
     * Equal to Java's int default, so an int field never assigned compares equal to NO_COMMIT.
     */
    public static final int NO_COMMIT = 0;
    public static final int TYPE_HAS_LIMIT = 100;


    /**
     * Trailing slash, as with FD_REFUND_DETAIL: appended text becomes the last path segment.
     */
    public static final String FD_SELECT = IP + "/blade-credit-fd/fd/dic/listDic/";

    /**
     * Certificate kinds take 1 to 13 with no gaps or repeats; a new kind needs 14 or more to stay
     * unique within this set.
     */
    public static final int DRUG_XUKE = 1;
    public static final int QUALITY_GUIFAN = 2;
    public static final int FOOD_XUKE = 3;
    public static final int QIXIE_XUKE = 4;
    public static final int ZHIYE_XUKE = 5;
    public static final int JIGOU_CODE = 6;
    public static final int TAX_DENGJI = 7;
    public static final int BUSINESS_LICENSE = 8;
    public static final int PURCHASE_SHU = 9;
    public static final int PURCHASE_CARD = 10;
    public static final int RECEIVER_CARD = 11;
    public static final int NIAN_BAO = 12;
    public static final int ZL_PURCHASE_SHU = 13;

    public static final int RecordVideoMinMinute = 3000;

    /**
     * Lottery and gift endpoints under the promotion module; GIFT_LIST and DELETE_ALL_GIFT share
     * the promotionMemberCharge path.
     */
    public static final String CHECK_LOTTERY_SHOW = IP + "/blade-promotion/lotteryUserPrize/checkLotteryShow";
    public static final String GIFT_LIST = IP + "/blade-promotion/promotionMemberCharge/memberGiftList";
    public static final String DELETE_ALL_GIFT = IP + "/blade-promotion/promotionMemberCharge/memberDelGift";
}
