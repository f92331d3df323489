/*
 * Non-serializable holder of one quota adjustment: before and after amounts, a completion time, a
 * type code, an up flag and a spare text field.
 */
package com.weltevo.wyzj.entity;

public class LimitBean {

    private String adjustmentAfter;// 当前额度
    private String adjustmentBefore;// 变更前额度
    private String completeTime;// 变更时间
    /**
     * adjustmentType and isUp are stored separately, and nothing here sets isUp from the type. A
     * caller that changes one must set the other to match.
     */
    private int adjustmentType;// 变更类型：0-减少,1-增加,2-期满
    private boolean isUp;
    private String tmpField;

    public int getAdjustmentType() {
        return adjustmentType;
    }

    public void setAdjustmentType(int adjustmentType) {
        this.adjustmentType = adjustmentType;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getAdjustmentAfter() {
        return adjustmentAfter;
    }

    public void setAdjustmentAfter(String adjustmentAfter) {
        this.adjustmentAfter = adjustmentAfter;
    }

    public String getTmpField() {
        return tmpField;
    }

    public void setTmpField(String tmpField) {
        this.tmpField = tmpField;
    }

    public String getAdjustmentBefore() {
        return adjustmentBefore;
    }

    public void setAdjustmentBefore(String adjustmentBefore) {
        this.adjustmentBefore = adjustmentBefore;
    }

    /**
     * The getter is named isIsUp so that the bean property comes out as isUp. It returns false
     * until setIsUp(true) is called.
     */
    public boolean isIsUp() {
        return isUp;
    }

    public void setIsUp(boolean up) {
        isUp = up;
    }
}
