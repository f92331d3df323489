package com.weltevo.wyzj.entity;

/**
 * A goods tag chip: the tag text (甲类医保, OTC, Rx, 新品, …) and an optional grade (甲级/乙级).
 */
public class TagBean {
    private String name;
    private String grade;

    public TagBean(String name, String grade) {
        this.name = name;
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }
}
