/*
 * Extends the XY bank application inputs with data for showing a stored application. It adds two
 * status bytes, display names for the merchant and account province and city, and a link field for
 * each of the four photos. Like its parent, it only stores and returns values.
 */
package com.brivinia.agent.applyPay.xyBank;


/**
 * 兴业银行进件详情：填写的信息加上审核状态、地区名称与图片链接
 */
public class ApplyXYBankInfo extends ApplyXYBank {
    /** 签约状态 */
    private Byte status;
    /** 兴业审核状态 */
    private Byte xyStatus;
    /** 省名称 */
    private String provinceName;
    /** 市名称 */
    private String cityName;
    /** 开户省名称 */
    private String accountProvinceName;
    /** 开户市名称 */
    private String accountCityName;
    /** 身份证照片链接 */
    private String indentityPhotoUrl;
    /** 营业执照照片链接 */
    private String licensePhotoUrl;
    /** 协议照片链接 */
    private String protocolPhotoUrl;
    /** 组织机构代码证照片链接 */
    private String orgPhotoUrl;

    /**
     * status and xyStatus are two independent nullable Bytes. Setting one never changes the other,
     * and this class fixes no byte values for either.
     */
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getXyStatus() {
        return xyStatus;
    }

    public void setXyStatus(Byte xyStatus) {
        this.xyStatus = xyStatus;
    }

    /**
     * Stored apart from the inherited province code, so a caller must fill both; changing province
     * does not refresh provinceName.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAccountProvinceName() {
        return accountProvinceName;
    }

    public void setAccountProvinceName(String accountProvinceName) {
        this.accountProvinceName = accountProvinceName;
    }

    public String getAccountCityName() {
        return accountCityName;
    }

    public void setAccountCityName(String accountCityName) {
        this.accountCityName = accountCityName;
    }

    /**
     * The Url fields sit beside the inherited photo and Oss fields and are not derived from them
     * here.
     */
    public String getIndentityPhotoUrl() {
        return indentityPhotoUrl;
    }

    public void setIndentityPhotoUrl(String indentityPhotoUrl) {
        this.indentityPhotoUrl = indentityPhotoUrl;
    }

    public String getLicensePhotoUrl() {
        return licensePhotoUrl;
    }

    public void setLicensePhotoUrl(String licensePhotoUrl) {
        this.licensePhotoUrl = licensePhotoUrl;
    }

    public String getProtocolPhotoUrl() {
        return protocolPhotoUrl;
    }

    public void setProtocolPhotoUrl(String protocolPhotoUrl) {
        this.protocolPhotoUrl = protocolPhotoUrl;
    }

    public String getOrgPhotoUrl() {
        return orgPhotoUrl;
    }

    public void setOrgPhotoUrl(String orgPhotoUrl) {
        this.orgPhotoUrl = orgPhotoUrl;
    }
}
