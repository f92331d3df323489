package com.weltevo.wyzj.entity;

/**
 * A points range filter of the points mall: lower bound, upper bound (null = open) and selection.
 */
public class PointsBean {
    private String fullPointsNum;
    private String winPriceNum;
    private boolean select;

    public PointsBean(String fullPointsNum, String winPriceNum) {
        this.fullPointsNum = fullPointsNum;
        this.winPriceNum = winPriceNum;
    }

    public String getFullPointsNum() {
        return fullPointsNum;
    }

    public String getWinPriceNum() {
        return winPriceNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
