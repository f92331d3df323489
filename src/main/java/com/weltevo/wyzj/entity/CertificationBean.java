/*
 * Serializable certificate record with five fields. type, image and imageBack can be changed
 * through setters, while titleName and day are read-only.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class CertificationBean implements Serializable {
    private int type;
    private String image;
    private String imageBack;
    private String titleName;
    /**
     * Held as a String, not a number.
     */
    private String day;

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getImageBack() {
        return imageBack;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDay() {
        return day;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageBack(String imageBack) {
        this.imageBack = imageBack;
    }
}
