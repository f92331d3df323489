/*
 * Read-only record of a title, description, pictures text, id, creation time, view count, a
 * GoodsBean list, and pathogeny, symptom, prompt, therapy principle and common use texts.
 */
package com.weltevo.wyzj.entity;

import java.util.List;

public class RelatedBean {
    private String title;
    private String description;
    /**
     * Null when absent, so callers check it before iterating.
     */
    private List<GoodsBean> products;
    private String pics;
    private String id;
    private String createTime;
    /**
     * View count as a String; parse before comparing, since text order puts "10" before "9".
     */
    private String pviews;
    private String pathogeny;
    private String symptom;
    private String prompt;
    private String therapyPrinciple;
    private String commonUse;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<GoodsBean> getProducts() {
        return products;
    }

    public String getPics() {
        return pics;
    }

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPviews() {
        return pviews;
    }

    public String getPathogeny() {
        return pathogeny;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTherapyPrinciple() {
        return therapyPrinciple;
    }

    public String getCommonUse() {
        return commonUse;
    }
}
