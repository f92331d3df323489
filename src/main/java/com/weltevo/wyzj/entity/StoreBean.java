/*
 * Serializable store profile that is both read and built in code: getters expose audit,
 * enterprise, invoice, address, contact, bank and certification details, and setters fill the
 * enterprise, invoice, address, contact and certification fields. enterpriseType and
 * authOrderStatus have setters only, while auditStatus, balance, customName, the address display
 * texts and the eight abbreviated status ints have getters only. Unassigned lists read null, ints
 * 0 and booleans false.
 */
package com.weltevo.wyzj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes every non-null list with its elements, so CertificationBean must
 * be serializable for it to succeed; Reason and RangeBean already are.
 */
public class StoreBean implements Serializable {
    /**
     * Audit state is a String while disableStatus and storeType are ints, so compare it as text.
     */
    private String auditStatus;
    private String id;
    private String enterpriseName;
    private int invoiceManner;
    /**
     * Separate from certList1 below, each with its own getter and setter; setting one leaves the
     * other unchanged.
     */
    private List<CertificationBean> certificationList;
    private String customPhone;
    private int storeType;
    /**
     * A String, not a boolean; setIsSetPayPassword stores whatever text it is given.
     */
    private String isSetPayPassword;
    private int disableStatus;
    /**
     * Balance and transferAmount are text; parse them before arithmetic.
     */
    private String balance;
    private String customName;
    private int invoiceType;
    private String addressProvinceString;
    private String addressCityString;
    private String addressAreaString;
    private String address;
    private String mobile;
    private String attestFile;
    private String email;
    /**
     * Set only through setEnterpriseType with no getter here, so it leaves the object only through
     * code that reads fields directly, such as Java serialization.
     */
    private int enterpriseType;
    private List<Reason> auditCauseList;
    private String transferAmount;
    /**
     * Read-only RangeBean tree, while the separate businessIdList has a setter; nothing here keeps
     * the two in step.
     */
    private List<RangeBean> memberBusinessList;
    private String linkman;
    /**
     * legalPersonFlag and attestFileFlag are int flags with getters and setters; any int is stored
     * as given.
     */
    private int legalPersonFlag;
    private int attestFileFlag;
    /**
     * Like every list getter here, getStrList returns the stored list itself, so changes made
     * through it show in this object.
     */
    private List<String> strList;
    private String userPhone;
    private int isThreeInOne;
    private String taxNumber;
    private String bankName;
    private String bankAccount;
    private String invoiceMobile;
    /**
     * setBusinessIdList stores the caller's list reference, as every list setter here does, so
     * later changes to that list show in this object too.
     */
    private List<Long> businessIdList;
    private String invoiceAddress;
    /**
     * Set only through setAuthOrderStatus; unlike authOrderTime, it has no getter.
     */
    private String authOrderStatus;
    /**
     * The only boolean, false by default and toggled with setChecked.
     */
    private boolean checked;
    /**
     * First of eight read-only ints, jyxkzzt through ylqxxkzt; each reads 0 when absent, which a
     * caller cannot tell apart from a real 0.
     */
    private int jyxkzzt;
    private int scjyxkzzt;
    private int zzjgdmzzt;
    private int zlbzxyqxzt;
    private int khcgyzt;
    private int khthrzt;
    private int spjyxkzzt;
    private int ylqxxkzt;
    /**
     * addressArea has a setter while addressProvince and the three ...String address fields are
     * read-only; setting addressArea does not change addressAreaString.
     */
    private String addressArea;
    private List<CertificationBean> certList1;
    private String addressProvince;
    private String tenantTag;
    private String memberLevelId;
    private String parentErpNumber;
    /**
     * Time kept as text, with no parsing here.
     */
    private String authOrderTime;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getInvoiceManner() {
        return invoiceManner;
    }

    public List<CertificationBean> getCertificationList() {
        return certificationList;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public int getDisableStatus() {
        return disableStatus;
    }

    public String getBalance() {
        return balance;
    }

    public String getCustomName() {
        return customName;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getAddressProvinceString() {
        return addressProvinceString;
    }

    public String getAddressCityString() {
        return addressCityString;
    }

    public String getAddressAreaString() {
        return addressAreaString;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAttestFile() {
        return attestFile;
    }

    public String getEmail() {
        return email;
    }

    public List<Reason> getAuditCauseList() {
        return auditCauseList;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public List<RangeBean> getMemberBusinessList() {
        return memberBusinessList;
    }

    public String getLinkman() {
        return linkman;
    }

    public List<String> getStrList() {
        return strList;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getIsThreeInOne() {
        return isThreeInOne;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getInvoiceMobile() {
        return invoiceMobile;
    }

    public int getLegalPersonFlag() {
        return legalPersonFlag;
    }

    public int getAttestFileFlag() {
        return attestFileFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public int getJyxkzzt() {
        return jyxkzzt;
    }

    public int getScjyxkzzt() {
        return scjyxkzzt;
    }

    public int getZzjgdmzzt() {
        return zzjgdmzzt;
    }

    public int getZlbzxyqxzt() {
        return zlbzxyqxzt;
    }

    public int getKhcgyzt() {
        return khcgyzt;
    }

    public int getKhthrzt() {
        return khthrzt;
    }

    public int getSpjyxkzzt() {
        return spjyxkzzt;
    }

    public int getYlqxxkzt() {
        return ylqxxkzt;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public List<Long> getBusinessIdList() {
        return businessIdList;
    }

    public List<CertificationBean> getCertList1() {
        return certList1;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getTenantTag() {
        return tenantTag;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public String getParentErpNumber() {
        return parentErpNumber;
    }

    public String getAuthOrderTime() {
        return authOrderTime;
    }

    public void setCertificationList(List<CertificationBean> certificationList) {
        this.certificationList = certificationList;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public void setLegalPersonFlag(int legalPersonFlag) {
        this.legalPersonFlag = legalPersonFlag;
    }

    public void setAttestFileFlag(int attestFileFlag) {
        this.attestFileFlag = attestFileFlag;
    }

    public void setInvoiceManner(int invoiceManner) {
        this.invoiceManner = invoiceManner;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setBusinessIdList(List<Long> businessIdList) {
        this.businessIdList = businessIdList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setIsThreeInOne(int isThreeInOne) {
        this.isThreeInOne = isThreeInOne;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setInvoiceMobile(String invoiceMobile) {
        this.invoiceMobile = invoiceMobile;
    }

    public void setAuthOrderStatus(String authOrderStatus) {
        this.authOrderStatus = authOrderStatus;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setCertList1(List<CertificationBean> certList1) {
        this.certList1 = certList1;
    }

    public void setAttestFile(String attestFile) {
        this.attestFile = attestFile;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }
}
