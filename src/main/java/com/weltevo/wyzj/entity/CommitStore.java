package com.weltevo.wyzj.entity;

import java.io.Serializable;

/**
 * A store picked or typed in while registering or adding a store (request body of
 * memberstore/save); an empty instance is posted as an EventBus event.
 */
public class CommitStore implements Serializable {
    private String address;
    private String addressArea;
    private String enterpriseName;

    public CommitStore() {
    }

    public CommitStore(String address, String addressArea, String enterpriseName) {
        this.address = address;
        this.addressArea = addressArea;
        this.enterpriseName = enterpriseName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
