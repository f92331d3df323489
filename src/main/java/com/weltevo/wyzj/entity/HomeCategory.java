/*
 * Serializable holder of a category's id, full name and short name, built from the two names. The
 * id getter rewrites one special value.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class HomeCategory implements Serializable {


    /**
     * tmpId : a677ba33e1f24e17be9fde4b1dfef030
     * categoryName : 分类名称
     * smallName : 简短名称（测试首页使用）
     * status : 1
     * sortNum : 7
     * coverPicture : 图片网址
     */

    private String id;
    private String categoryName;
    private String smallName;

    /**
     * Only the names are set here; id stays null until setId is called.
     */
    public HomeCategory(String categoryName, String smallName) {
        this.categoryName = categoryName;
        this.smallName = smallName;
    }

    public String getId() {
        // Maps the id "-1" to "0" and returns any other value unchanged, null included. For
        // example, setId("-1") makes getId() give "0", while setId("5") gives "5".
        return "-1".equals(id) ? "0" :id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSmallName() {
        return smallName;
    }

    public void setSmallName(String smallName) {
        this.smallName = smallName;
    }
}
