/*
 * Carries an application that supplies stored file addresses only: every document field is an Oss
 * address, with no Base64 content fields, alongside the id and the special-proof flag. Each
 * accessor reads or writes one field, nothing checks the addresses or ties specialOss to
 * specialStatus, and fields that are not set are null.
 */
package com.brivinia.agent.applyPay.laCara;

public class ApplyLaCaraDirect {


    /**
     * merchantId 主键
     */
    private Long id;

    /**
     * 特殊证明 0 不需要 1 需要
     */
    private Byte specialStatus;

    /**
     * 特殊证明 附件
     */
    private String specialOss;

    /**
     * 身份证正面照 上传之后的 oss url
     */
    private String idCardOss;

    /**
     * 银行卡正面照 上传之后的 oss url
     */
    private String bankCardOss;

    /**
     * 实体店铺正门照 上传之后的 oss url
     */
    private String storeFrontOss;

    /**
     * 实体店铺收银台照 上传之后的 oss url
     */
    private String storeCheckstandOss;

    /**
     * 实体店铺内部照 上传之后的 oss url
     */
    private String storeInfoOss;

    /**
     * 拉卡拉协议 上传之后的 oss url
     */
    private String greementOss;

    public String getSpecialOss() {
        return specialOss;
    }

    /**
     * Accepts the special-proof address even when specialStatus is 0 or null; the two are not
     * checked against each other here.
     */
    public void setSpecialOss(String specialOss) {
        this.specialOss = specialOss;
    }

    public String getIdCardOss() {
        return idCardOss;
    }

    public void setIdCardOss(String idCardOss) {
        this.idCardOss = idCardOss;
    }

    public String getBankCardOss() {
        return bankCardOss;
    }

    public void setBankCardOss(String bankCardOss) {
        this.bankCardOss = bankCardOss;
    }

    public String getStoreFrontOss() {
        return storeFrontOss;
    }

    public void setStoreFrontOss(String storeFrontOss) {
        this.storeFrontOss = storeFrontOss;
    }

    public String getStoreCheckstandOss() {
        return storeCheckstandOss;
    }

    public void setStoreCheckstandOss(String storeCheckstandOss) {
        this.storeCheckstandOss = storeCheckstandOss;
    }

    public String getStoreInfoOss() {
        return storeInfoOss;
    }

    public void setStoreInfoOss(String storeInfoOss) {
        this.storeInfoOss = storeInfoOss;
    }

    /**
     * 营业执照 上传之后的 oss url
     */
    private String businessLicenseOss;


    /**
     * 税务登记 上传之后的 oss url
     */
    private String taxRegistrationOss;


    /**
     * businessLicenseOss and taxRegistrationOss are declared below the earlier accessors; Java
     * lets a field be used anywhere in its class, so this placement changes nothing.
     */
    public String getBusinessLicenseOss() {
        return businessLicenseOss;
    }

    public void setBusinessLicenseOss(String businessLicenseOss) {
        this.businessLicenseOss = businessLicenseOss;
    }

    public String getTaxRegistrationOss() {
        return taxRegistrationOss;
    }

    public void setTaxRegistrationOss(String taxRegistrationOss) {
        this.taxRegistrationOss = taxRegistrationOss;
    }

    public String getGreementOss() {
        return greementOss;
    }

    /**
     * Spelled greementOss like the matching field in ApplyLaCara, so values copied between the two
     * by property name line up.
     */
    public void setGreementOss(String greementOss) {
        this.greementOss = greementOss;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Byte getSpecialStatus() {
        return specialStatus;
    }

    /**
     * A Byte rather than a byte, so a flag that is not set is null and stays distinct from 0.
     */
    public void setSpecialStatus(Byte specialStatus) {
        this.specialStatus = specialStatus;
    }
}
