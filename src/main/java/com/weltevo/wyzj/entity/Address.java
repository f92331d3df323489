/*
 * Serializable value type with two constructors, with or without an id, and read-only getters;
 * memberStoreId is stored but has no getter.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

/**
 * A delivery address of the current store; also the request body of address save/update.
 */
public class Address implements Serializable {
    private String id;
    /**
     * An int flag, not a boolean.
     */
    private int isDefault;
    private String name;
    private String phone;
    private String address;
    private String memberStoreId;

    /**
     * Leaves id null.
     */
    public Address(int isDefault, String name, String phone, String address, String memberStoreId) {
        this.isDefault = isDefault;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.memberStoreId = memberStoreId;
    }

    /**
     * Sets the shared fields through the other constructor, then adds the id.
     */
    public Address(String id, int isDefault, String name, String phone, String address, String memberStoreId) {
        this(isDefault, name, phone, address, memberStoreId);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
