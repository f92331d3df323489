/*
 * Filled only through setters: id type, account, SMS code and id, password, tenant, address, area
 * and member store; no getters exist, so values leave the object only through code that reads its
 * fields directly.
 */
package com.weltevo.wyzj.entity;

public class RegisterBean {
    /**
     * Int, reading 0 when setIdType is never called.
     */
    private int idType;
    private String account;
    private String smsCode;
    /**
     * Held as plain text in this object.
     */
    private String password;
    private String smsId;
    private String tenantId;
    private String address;
    private String addressArea;
    private String memberStore;

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setMemberStore(String memberStore) {
        this.memberStore = memberStore;
    }
}
