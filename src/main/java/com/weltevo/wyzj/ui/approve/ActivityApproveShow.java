/*
 * Shows the review status and submitted qualification details of the store currently held by
 * MyApplication. onCreate requests that store's detail, and the success callback turns the
 * returned StoreBean into a status label, four ListViews fed by AdapterApproveImg, and up to five
 * image views. Certificates arrive as one list and are first sorted by type code into per-kind
 * strings. Each section is then built only from the kinds that are present and is hidden when
 * empty. The image URL fields are written inside that callback and read later by the click
 * listeners, which open ActivityViewPager on a single image.
 */
package com.weltevo.wyzj.ui.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterApproveImg;
import com.weltevo.wyzj.application.MyApplication;
import com.weltevo.wyzj.entity.ApproveInfo;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.entity.CertificationBean;
import com.weltevo.wyzj.entity.RangeBean;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.ActivityViewPager;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.FrescoUtils;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONObject;

/**
 * 审核状态
 */
public class ActivityApproveShow extends BaseActivity {

    @BindView(R.id.ll_business_info)
    LinearLayout ll_business_info;
    @BindView(R.id.ll_approve_info)
    LinearLayout ll_approve_info;
    @BindView(R.id.rl_weituo)
    RelativeLayout rl_weituo;
    @BindView(R.id.ll_receiver_card)
    LinearLayout ll_receiver_card;
    @BindView(R.id.tv_approve_status)
    TextView tv_approve_status;
    @BindView(R.id.lv_business_imgs)
    ListView lv_business_imgs;
    @BindView(R.id.lv_approve_imgs)
    ListView lv_approve_imgs;
    @BindView(R.id.lv_purchase_info)
    ListView lv_purchase_info;
    @BindView(R.id.lv_basic_info)
    ListView lv_basic_info;

    @BindView(R.id.iv_card1)
    SimpleDraweeView iv_card1;
    @BindView(R.id.iv_card2)
    SimpleDraweeView iv_card2;
    @BindView(R.id.iv_card3)
    SimpleDraweeView iv_card3;
    @BindView(R.id.iv_card4)
    SimpleDraweeView iv_card4;
    @BindView(R.id.iv_weituo_img)
    SimpleDraweeView iv_weituo_img;

    /**
     * These are fields rather than locals because the certificate loop reassigns them, and the
     * anonymous click listeners read them later. The empty-string start lets isStringEmpty treat a
     * kind missing from the response as unset.
     */
    String weituoUrl = "", card1Url = "", card1BackUrl = "", card2Url = "", card2BackUrl = "";

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_show;
    }

    @Override
    public String getTitleCenter() {
        return "审核状态";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no current store, no request is sent and every view keeps its layout defaults.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();
        if (storeBean != null) {
            // The GET carries only the store id as its query parameter.
            Map<String, String> data = new HashMap<>();
            data.put("id", storeBean.getId());
            OKhttpUtils.getInstance().doGet(this, "https://api.store-service.example/blade-user/memberstore/detail", data, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // Success is judged from the response body by JsonUtil, not from the HTTP
                    // status. A body marked as failed takes the else branch and is only logged.
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        StoreBean store = (StoreBean) JsonUtil.getInstance().getDataObjectByName(response, "data", StoreBean.class);
                        // The status is compared as a string. Any value other than "1" to "4"
                        // leaves tv_approve_status unchanged.
                        switch (store.getAuditStatus()) {//审核状态 1=待审核 2=未通过 3=初审通过  4=审核通过
                            case "1":
                                tv_approve_status.setText("初审中");
                                break;
                            case "2":
                                tv_approve_status.setText("初审被驳回");
                                break;
                            case "3":
                                tv_approve_status.setText("初审通过");
                                break;
                            case "4":
                                tv_approve_status.setText("已通过审核");
                                break;
                        }
                        // Every kind defaults to the empty string, so a kind absent from the
                        // certificate list is skipped by the isStringEmpty checks below instead of
                        // producing a row.
                        String drugJingyingxukezheng = "", drugShipinjingyexukezheng = "", drugMedicalorgLicense = "",
                                drugMedicalDeviceLicense = "", drugYingyezhizhao = "", drugZuzhijigoudaima = "",
                                drugShuiwudengjiNumber = "", drugAnnualReport = "",
                                gspCert = "";//GSP认证证书
                        // Each match overwrites its slot, so if two certificates share a type the
                        // later one in the list wins. Codes outside 1 to 12 are ignored.
                        for (CertificationBean certification : store.getCertificationList()) {
                            if (certification.getType() == 1) {//药品经营许可证
                                drugJingyingxukezheng = certification.getImage();
                            } else if (certification.getType() == 2) {//GSP认证证书
                                gspCert = certification.getImage();
                            } else if (certification.getType() == 3) {//食品流通许可证
                                drugShipinjingyexukezheng = certification.getImage();
                            } else if (certification.getType() == 4) {//医疗器械经营备案或许可
                                drugMedicalDeviceLicense = certification.getImage();
                            } else if (certification.getType() == 5) {//医疗机构执业许可证
                                drugMedicalorgLicense = certification.getImage();
                            } else if (certification.getType() == 6) {//组织机构代码证
                                drugZuzhijigoudaima = certification.getImage();
                            } else if (certification.getType() == 7) {//税务登记证
                                drugShuiwudengjiNumber = certification.getImage();
                            } else if (certification.getType() == 8) {//营业执照
                                drugYingyezhizhao = certification.getImage();
                            } else if (certification.getType() == 9) {
                                // Type 9 feeds the weituo image block rather than any of the
                                // lists.
                                weituoUrl = certification.getImage();
                            } else if (certification.getType() == 10) {
                                // Types 10 and 11 carry both a front and a back image. Type 10
                                // fills iv_card1 and iv_card2, and type 11 fills iv_card3 and
                                // iv_card4.
                                card1Url = certification.getImage();
                                card1BackUrl = certification.getImageBack();
                            } else if (certification.getType() == 11) {
                                card2Url = certification.getImage();
                                card2BackUrl = certification.getImageBack();
                            } else if (certification.getType() == 12) {//企业年报
                                drugAnnualReport = certification.getImage();
                            }
                        }

                        // A store type other than 11, 12, 21 or 22 leaves type null, and that null
                        // is passed into the first info row as is.
                        String type = null;
                        switch (store.getStoreType()) {//门店类型
                            case 11://单体药店
                                type = "单体药店";
                                break;
                            case 12://连锁药店
                                type = "连锁药店";
                                break;
                            case 21://盈利诊所
                                type = "盈利诊所";
                                break;
                            case 22://非盈利诊所
                                type = "非盈利诊所";
                                break;
                        }

                        //基本信息
                        List<ApproveInfo> infoList = new ArrayList<>();
                        infoList.add(new ApproveInfo("企业类型", type));
                        infoList.add(new ApproveInfo("企业名称", store.getEnterpriseName()));
                        // The region is the plain concatenation of the province, city and area
                        // strings, with no separator between them.
                        infoList.add(new ApproveInfo("经营区域", store.getAddressProvinceString() + store.getAddressCityString() + store.getAddressAreaString()));
                        infoList.add(new ApproveInfo("地址", store.getAddress()));
                        // Joins the business-range names with '、' and then cuts the trailing
                        // separator. For example, ranges A and B give "A、B、" and then "A、B". An
                        // empty list leaves the empty string, and the substring step is skipped.
                        StringBuilder rangeName = new StringBuilder();
                        for (RangeBean rangeBean : store.getMemberBusinessList()) {
                            rangeName.append(rangeBean.getName()).append('、');
                        }
                        String result = rangeName.toString();
                        if (!NullUtil.isStringEmpty(result)) {
                            result = result.substring(0, result.length() - 1);
                        }
                        infoList.add(new ApproveInfo("经营范围", result));
                        infoList.add(new ApproveInfo("联系人", store.getLinkman()));
                        infoList.add(new ApproveInfo("联系电话", store.getMobile()));
                        // Each section gets a new adapter over a new list, so a repeated callback
                        // replaces rather than appends the earlier contents.
                        AdapterApproveImg adapterApproveImg = new AdapterApproveImg(context, infoList);
                        lv_basic_info.setAdapter(adapterApproveImg);

                        //营业执照
                        if (store.getStoreType() == 22) {//非盈利诊所
                            ll_business_info.setVisibility(View.GONE);
                        } else {
                            List<ApproveInfo> infoList2 = new ArrayList<>();
                            // isThreeInOne equal to 1 shows "是"; any other value shows "否".
                            infoList2.add(new ApproveInfo("三证合一", store.getIsThreeInOne() == 1 ? "是" : "否"));
                            if (!NullUtil.isStringEmpty(drugYingyezhizhao))
                                infoList2.add(new ApproveInfo("营业执照", "", drugYingyezhizhao));
                            // The change-proof image comes from the store's attest file field, not
                            // from the certificate list.
                            if (!NullUtil.isStringEmpty(store.getAttestFile())) {
                                infoList2.add(new ApproveInfo("变更证明", "", store.getAttestFile()));
                            }
                            if (!NullUtil.isStringEmpty(drugAnnualReport))
                                infoList2.add(new ApproveInfo("企业年报", "", drugAnnualReport));
                            if (!NullUtil.isStringEmpty(drugZuzhijigoudaima))
                                infoList2.add(new ApproveInfo("组织机构代码证", "", drugZuzhijigoudaima));
                            if (!NullUtil.isStringEmpty(drugShuiwudengjiNumber))
                                infoList2.add(new ApproveInfo("税务登记证", "", drugShuiwudengjiNumber));
                            if (!NullUtil.isListEmpty(infoList2)) {
                                ll_business_info.setVisibility(View.VISIBLE);
                                AdapterApproveImg adapterApproveImg2 = new AdapterApproveImg(context, infoList2);
                                lv_business_imgs.setAdapter(adapterApproveImg2);
                            } else {
                                ll_business_info.setVisibility(View.GONE);
                            }
                        }

                        //经营许可证
                        List<ApproveInfo> infoList3 = new ArrayList<>();
                        if (!NullUtil.isStringEmpty(drugJingyingxukezheng))
                            infoList3.add(new ApproveInfo("药品经营许可证", "", drugJingyingxukezheng));
                        if (!NullUtil.isStringEmpty(gspCert))
                            infoList3.add(new ApproveInfo("药品经营质量管理规范认证证书", "", gspCert));
                        if (!NullUtil.isStringEmpty(drugShipinjingyexukezheng))
                            infoList3.add(new ApproveInfo("食品流通许可证", "", drugShipinjingyexukezheng));
                        if (!NullUtil.isStringEmpty(drugMedicalorgLicense))
                            infoList3.add(new ApproveInfo("医疗机构执业许可证", "", drugMedicalorgLicense));
                        if (!NullUtil.isStringEmpty(drugMedicalDeviceLicense))
                            infoList3.add(new ApproveInfo("医疗器械相关证件", "", drugMedicalDeviceLicense));
                        if (!NullUtil.isListEmpty(infoList3)) {
                            ll_approve_info.setVisibility(View.VISIBLE);
                            AdapterApproveImg adapterApproveImg3 = new AdapterApproveImg(context, infoList3);
                            lv_approve_imgs.setAdapter(adapterApproveImg3);
                        } else {
                            ll_approve_info.setVisibility(View.GONE);
                        }

                        //购票信息
                        List<ApproveInfo> infoList4 = new ArrayList<>();
                        // The order of rows depends on the branch. For manner 1 with invoice type
                        // 2, the rows come out as 邮箱, 开票方式, 开票类型, 公司名称, 开票税号, because email and
                        // method are added before info1. Manner 2 adds no method row, but appends
                        // bank, account, address and phone after the tax number.
                        ApproveInfo info1 = null;
                        if (store.getInvoiceManner() == 1) {//开票类型 1.普通发票 2.增值税专用发票
                            info1 = new ApproveInfo("开票类型", "普通发票");
                            ApproveInfo info2 = null;
                            if (store.getInvoiceType() == 1) {//开票方式：1.纸质发票 2.电子发票
                                info2 = new ApproveInfo("开票方式", "纸质发票");
                            } else if (store.getInvoiceType() == 2) {
                                info2 = new ApproveInfo("开票方式", "电子发票");
                                infoList4.add(new ApproveInfo("邮箱", store.getEmail()));
                            }
                            infoList4.add(info2);
                        } else if (store.getInvoiceManner() == 2) {
                            info1 = new ApproveInfo("开票类型", "增值税专用发票");
                        }
                        // info1 stays null for any invoice manner other than 1 or 2, and then no
                        // 开票类型 row is added.
                        if (info1 != null) infoList4.add(info1);
                        infoList4.add(new ApproveInfo("公司名称", store.getEnterpriseName()));
                        infoList4.add(new ApproveInfo("开票税号", store.getTaxNumber()));
                        if (store.getInvoiceManner() == 2) {//开票类型 1.普通发票 2.增值税专用发票
                            infoList4.add(new ApproveInfo("开户银行", store.getBankName()));
                            infoList4.add(new ApproveInfo("银行账号", store.getBankAccount()));
                            infoList4.add(new ApproveInfo("地址", store.getInvoiceAddress()));
                            infoList4.add(new ApproveInfo("开票电话", store.getInvoiceMobile()));
                        }
                        AdapterApproveImg adapterApproveImg4 = new AdapterApproveImg(context, infoList4);
                        lv_purchase_info.setAdapter(adapterApproveImg4);

                        // Each image URL gets MyApplication's picture-quality suffix appended
                        // before loading, and the drawable is passed to FrescoUtils along with it.
                        // The first card pair is loaded whether or not its URLs were set.
                        FrescoUtils.getInstance().setImageUri(iv_card1, card1Url + MyApplication.getInstance().getPicQuality(), R.drawable.card_front);
                        FrescoUtils.getInstance().setImageUri(iv_card2, card1BackUrl + MyApplication.getInstance().getPicQuality(), R.drawable.card_back);
                        // The second card block is shown only when card2Url is non-empty.
                        // card2BackUrl is not checked on its own.
                        if (NullUtil.isStringEmpty(card2Url)) {
                            ll_receiver_card.setVisibility(View.GONE);
                        } else {
                            ll_receiver_card.setVisibility(View.VISIBLE);
                            FrescoUtils.getInstance().setImageUri(iv_card3, card2Url + MyApplication.getInstance().getPicQuality(), R.drawable.card_front);
                            FrescoUtils.getInstance().setImageUri(iv_card4, card2BackUrl + MyApplication.getInstance().getPicQuality(), R.drawable.card_back);
                        }
                        // The weituo block appears only when a type 9 certificate supplied an
                        // image.
                        if (!NullUtil.isStringEmpty(weituoUrl)) {
                            rl_weituo.setVisibility(View.VISIBLE);
                            FrescoUtils.getInstance().setImageUri(iv_weituo_img, weituoUrl + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                        } else {
                            rl_weituo.setVisibility(View.GONE);
                        }

                        // A tap builds a one-item list and opens ActivityViewPager at index 0. The
                        // URL is read from the field at tap time and is passed without the quality
                        // suffix that the thumbnail used.
                        iv_card1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> curImages = new ArrayList<>();
                                curImages.add(new AttachInfoBean(card1Url));
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                intent.putExtra("index", 0);
                                // putExtra needs the Serializable cast; the extra can only be
                                // written if AttachInfoBean is itself serializable.
                                intent.putExtra("photolist", (Serializable) curImages);
                                startActivity(intent);
                            }
                        });
                        // Same as the first card listener, but for the first card's back image.
                        iv_card2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> curImages = new ArrayList<>();
                                curImages.add(new AttachInfoBean(card1BackUrl));
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("photolist", (Serializable) curImages);
                                startActivity(intent);
                            }
                        });
                        // Opens the second card's front image. That block is visible only when
                        // card2Url was set.
                        iv_card3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> curImages = new ArrayList<>();
                                curImages.add(new AttachInfoBean(card2Url));
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("photolist", (Serializable) curImages);
                                startActivity(intent);
                            }
                        });
                        // Opens the second card's back image in the same way.
                        iv_card4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> curImages = new ArrayList<>();
                                curImages.add(new AttachInfoBean(card2BackUrl));
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("photolist", (Serializable) curImages);
                                startActivity(intent);
                            }
                        });
                        // Opens the weituo image, reading the weituoUrl field at tap time.
                        iv_weituo_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AttachInfoBean> curImages = new ArrayList<>();
                                curImages.add(new AttachInfoBean(weituoUrl));
                                Intent intent = new Intent(context, ActivityViewPager.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("photolist", (Serializable) curImages);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // A business-level failure is only written to the log with the server
                        // message; nothing is shown to the user.
                        LogUtil.print("门店详情接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    }
                }

                @Override
                public void onFailure(int statusCode, String failMsg) {
                    // A transport or HTTP failure is logged with the same prefix, and the screen
                    // keeps its layout defaults.
                    LogUtil.print("门店详情接口错误：" + failMsg);
                }
            });
        }
    }
}
