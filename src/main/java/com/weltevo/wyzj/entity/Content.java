package com.weltevo.wyzj.entity;

/**
 * One name/value row of a goods parameter table; flag shows the copy button.
 */
public class Content {
    private String name;
    private String value;
    private boolean flag;

    public Content(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Content(String name, String value, boolean flag) {
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isFlag() {
        return flag;
    }
}
