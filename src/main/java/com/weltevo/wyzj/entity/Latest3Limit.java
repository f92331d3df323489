/*
 * Holds a store's quota figures: current, available and used quota and a period label, all as
 * Strings, plus two lists of LimitBean adjustment entries. Unlike GroupBean, it does not implement
 * Serializable, so it cannot go where Java serialization is required. The accessors only read and
 * write fields.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class Latest3Limit {

    /**
     * Quota amounts are Strings. Nothing here checks that used plus available matches the current
     * quota.
     */
    private String currentAvailableQuota;
    private String usedQuota;// 已使用额度
    private String periodTime;
    private String currentQuota;
    private List<LimitBean> memberStoreQuotaAdjustmentVOS;//记录
    /**
     * A second list of the same element type. Neither list is filled from the other, so each is
     * set on its own and stays null until then.
     */
    private List<LimitBean> memberStoreQuotaAdjustmentAllVOS;

    public String getCurrentAvailableQuota() {
        return currentAvailableQuota;
    }

    public void setCurrentAvailableQuota(String currentAvailableQuota) {
        this.currentAvailableQuota = currentAvailableQuota;
    }

    public String getUsedQuota() {
        return usedQuota;
    }

    public void setUsedQuota(String usedQuota) {
        this.usedQuota = usedQuota;
    }

    public String getCurrentQuota() {
        return currentQuota;
    }

    public void setCurrentQuota(String currentQuota) {
        this.currentQuota = currentQuota;
    }

    public List<LimitBean> getMemberStoreQuotaAdjustmentVOS() {
        return memberStoreQuotaAdjustmentVOS;
    }

    public void setMemberStoreQuotaAdjustmentVOS(List<LimitBean> memberStoreQuotaAdjustmentVOS) {
        this.memberStoreQuotaAdjustmentVOS = memberStoreQuotaAdjustmentVOS;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public List<LimitBean> getMemberStoreQuotaAdjustmentAllVOS() {
        return memberStoreQuotaAdjustmentAllVOS;
    }

    public void setMemberStoreQuotaAdjustmentAllVOS(List<LimitBean> memberStoreQuotaAdjustmentAllVOS) {
        this.memberStoreQuotaAdjustmentAllVOS = memberStoreQuotaAdjustmentAllVOS;
    }
}
