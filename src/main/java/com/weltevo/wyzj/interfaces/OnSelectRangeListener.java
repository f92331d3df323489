/*
 * Single-method callback that receives a list of RangeBean items.
 */
package com.weltevo.wyzj.interfaces;

import com.weltevo.wyzj.entity.RangeBean;

import java.util.List;

public interface OnSelectRangeListener {
    void selectList(List<RangeBean> actappltNameBenas);
}
