/*
 * Serializable data holder for one member entry in a group: member name, creation and join times,
 * store name, a show flag and two counts. The accessors only read and write fields, with no
 * validation.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class GroupInfo implements Serializable {


    /**
     * createTime : string
     * goodCount : 1239
     * memberName : string
     */

    private String createTime;
    /**
     * goodCount and memberPaidQuantity are longs, so an absent value reads as 0 rather than null.
     */
    private long goodCount;
    private String memberName;
    private long memberPaidQuantity;//满足条件个数
    private String joinTime;// 参团时间
    /**
     * The show flag is a String, not an int, so compare it with text, as in
     * "1".equals(getShowJoinTime()). A null value means the flag was never set.
     */
    private String showJoinTime;// 是否展示参团时间：0-否，1-是
    private String memberStoreName;// 参团门店

    public String getMemberStoreName() {
        return memberStoreName;
    }

    public void setMemberStoreName(String memberStoreName) {
        this.memberStoreName = memberStoreName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getShowJoinTime() {
        return showJoinTime;
    }

    public void setShowJoinTime(String showJoinTime) {
        this.showJoinTime = showJoinTime;
    }

    public long getMemberPaidQuantity() {
        return memberPaidQuantity;
    }

    public void setMemberPaidQuantity(long memberPaidQuantity) {
        this.memberPaidQuantity = memberPaidQuantity;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public long getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(long goodCount) {
        this.goodCount = goodCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
