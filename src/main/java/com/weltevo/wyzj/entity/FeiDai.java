/*
 * Mutable holder of nineteen string fields describing a person, a company and a vehicle, such as
 * identity card number, social credit code, frame and license numbers, mileage and property
 * status, each with a plain getter and setter. Every value is stored as a String, including
 * numeric-looking ones such as mileage, income and price, and date-like ones such as founding and
 * licensing time. The class itself does no parsing, checking or conversion. It is Serializable, so
 * default Java serialization writes all fields.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;

public class FeiDai implements Serializable {

    /**
     * appPrice is declared first, but its accessors come after companyRecentIncome; the order does
     * not matter because each accessor reaches its field by name.
     */
    private String appPrice;
    /**
     * All fields start as null, so the getter for any field that was never set returns null.
     */
    private String id;
    private String companyAd;
    private String companyTel;
    /**
     * foundingTime and licensingTime are plain strings with no enforced format, so comparing them
     * as strings orders them by characters, not by time.
     */
    private String foundingTime;
    /**
     * idCardNo, userMobile and socialCreditCode are strings, which keeps leading zeros and letters
     * that a numeric type would drop.
     */
    private String idCardNo;
    private String industry;
    private String relation;
    private String socialCreditCode;
    private String unitName;
    private String userMobile;
    private String userName;
    /**
     * companyRecentIncome, like appPrice and mileage, is text, so any arithmetic first needs
     * parsing, and that parsing can fail on empty or non-numeric values.
     */
    private String companyRecentIncome;
    private String frameNumber;
    private String licenseNumber;
    private String licensingTime;
    private String mileage;
    private String model;
    private String propertyStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyAd() {
        return companyAd;
    }

    public void setCompanyAd(String companyAd) {
        this.companyAd = companyAd;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getFoundingTime() {
        return foundingTime;
    }

    public void setFoundingTime(String foundingTime) {
        this.foundingTime = foundingTime;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyRecentIncome() {
        return companyRecentIncome;
    }

    public void setCompanyRecentIncome(String companyRecentIncome) {
        this.companyRecentIncome = companyRecentIncome;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(String appPrice) {
        this.appPrice = appPrice;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicensingTime() {
        return licensingTime;
    }

    public void setLicensingTime(String licensingTime) {
        this.licensingTime = licensingTime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }
}
