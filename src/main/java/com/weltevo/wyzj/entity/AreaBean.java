/*
 * Holds a selectable entry's display values together with a selection flag. Only the flag has a
 * setter; the other fields have getters alone, so nothing in this class assigns them after
 * construction.
 */
package com.weltevo.wyzj.entity;

public class AreaBean {
    /**
     * Starts unselected, and setSelect is the only way to change it.
     */
    private  boolean isSelect=false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * num : 参与抽奖积分
     * ratio : 占比百分之几
     * price : 约等于多少钱
     */

    private String num;
    private String ratio;
    private String price;
    //满多少元
    private double fullMoney;
    private int fullPointsNum;
    private int winPriceNum;

    public String getNum() {
        return num;
    }

    public String getRatio() {
        return ratio;
    }

    public String getPrice() {
        return price;
    }

    public double getFullMoney() {
        return fullMoney;
    }

    public int getFullPointsNum() {
        return fullPointsNum;
    }

    public int getWinPriceNum() {
        return winPriceNum;
    }
}
