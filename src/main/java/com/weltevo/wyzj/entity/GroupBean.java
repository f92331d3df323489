/*
 * Plain serializable data holder for one group record: counts of open and joined places, finish
 * and first-join dates, a store name, a status code and the list of GroupOrderBean entries under
 * it. Each getter returns its field as stored and each setter replaces it, with no checks or
 * derived values. Every field starts at null or 0 until set.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

public class GroupBean implements Serializable {

    /**
     * id : string
     * vacantNum : 971096
     * groupStatus : 22
     * finishDate : string
     * firstJoinDate : string
     * joinGroupNum : 1708
     * groupPromotionId : string
     * leaderStoreName：门店名称
     * groupWorkList : [{"groupStatus":59,"id":"string","memberStoreName":"string","orderId":"string","joinTime":"string","finishDate":"string"}]
     */


    private int vacantNum;
    private String leaderStoreName;//门店名称
    private String groupPromotionId;
    /**
     * joinGroupNum and vacantNum are separate ints. Nothing here keeps them consistent with each
     * other, and either reads 0 when never set.
     */
    private int joinGroupNum;
    private String firstJoinDate;
    private String finishDate;
    /**
     * The list reference is stored and returned as is. It stays null, not empty, until
     * setGroupWorkList runs. Java serialization of this bean also serializes each GroupOrderBean
     * in the list, which that class supports by implementing Serializable.
     */
    private List<GroupOrderBean> groupWorkList;
    /**
     * groupStatus is a bare int code, so an unset value reads as 0.
     */
    private int groupStatus;

    public int getVacantNum() {
        return vacantNum;
    }

    public void setVacantNum(int vacantNum) {
        this.vacantNum = vacantNum;
    }

    public String getLeaderStoreName() {
        return leaderStoreName;
    }

    public void setLeaderStoreName(String leaderStoreName) {
        this.leaderStoreName = leaderStoreName;
    }

    public String getGroupPromotionId() {
        return groupPromotionId;
    }

    public void setGroupPromotionId(String groupPromotionId) {
        this.groupPromotionId = groupPromotionId;
    }

    public int getJoinGroupNum() {
        return joinGroupNum;
    }

    public void setJoinGroupNum(int joinGroupNum) {
        this.joinGroupNum = joinGroupNum;
    }

    public String getFirstJoinDate() {
        return firstJoinDate;
    }

    public void setFirstJoinDate(String firstJoinDate) {
        this.firstJoinDate = firstJoinDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public List<GroupOrderBean> getGroupWorkList() {
        return groupWorkList;
    }

    public void setGroupWorkList(List<GroupOrderBean> groupWorkList) {
        this.groupWorkList = groupWorkList;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }
}
