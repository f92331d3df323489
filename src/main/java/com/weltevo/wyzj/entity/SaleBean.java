/*
 * Serializable entry of type, name, id and description texts; only name can change after loading,
 * through setName.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class SaleBean implements Serializable {
    private String type;
    private String name;
    private String id;
    private String description;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
