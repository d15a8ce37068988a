/*
 * Returns one application's state for display: a review status, a registration status, the
 * agreement and special-proof flags, an error message, and three parallel sets of document
 * strings. Each of the nine documents has a Url field for showing the stored file again, an Oss
 * field for its address after upload, and a content field. The accessors only read and write
 * single fields, nothing keeps the three sets or the status values consistent, and fields that are
 * not set are null.
 */
package com.brivinia.agent.applyPay.laCara;

public class ApplyLaCaraInfoReturn {
    private Long id;
    /**
     * 是否关联拉卡拉 审核状态 0 未提交审核  1待审核 2 审核成功 3 审核失败
     */
    private Byte status;
    /**
     * 拉卡拉 注册状态 0 拉卡拉未入驻 1 拉卡拉入驻成功 2 拉卡拉入驻失败
     */
    private Byte laCaraStatus;

    /**
     * 拉卡拉入驻协议 状态 0 未上传 1 上传
     */
    private Byte agreementStatus;

    /**
     * 特殊证明 0 不需要 1 需要
     */
    private Byte specialStatus;

    /**
     * 错误原因
     */
    private String errMsg;


    /**
     * 对应拉卡拉 文件路径 回显
     */
    private String businessLicenseUrl;
    /**
     * The nine Url fields list the special proof last, while the Oss and content groups below list
     * it first, so match fields by name, not by position.
     */
    private String taxRegistrationUrl;
    private String idCardUrl;
    private String bankCardUrl;
    private String storeFrontUrl;
    private String storeCheckstandUrl;
    private String storeInfoUrl;
    private String greementUrl;
    private String specialUrl;

    /**
     * 上传文件到阿里云oss 之后 的地址
     */
    private String specialOss;
    /**
     * Each Oss field sits beside a Url field and a content field for the same document; setting
     * one leaves the other two unchanged.
     */
    private String businessLicenseOss;
    private String taxRegistrationOss;
    private String idCardOss;
    private String bankCardOss;
    private String storeFrontOss;
    private String storeCheckstandOss;
    private String storeInfoOss;
    private String greementOss;

    /**
     *  特殊证明 附件
     */
    private String special;
    /**
     * Unlike in ApplyLaCara, these content fields have no stated format in this class, so nothing
     * here says they hold Base64.
     */
    private String businessLicense;
    private String taxRegistration;
    private String idCard;
    private String bankCard;
    private String storeFront;
    private String storeCheckstand;
    private String storeInfo;
    private String greement;


    /**
     * errMsg is set independently of status; nothing in this class clears it when status moves
     * from 3 back to 1 or 2.
     */
    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * The specialOss accessors come first among the Oss accessors, matching the order of the
     * fields above.
     */
    public String getSpecialOss() {
        return specialOss;
    }

    public void setSpecialOss(String specialOss) {
        this.specialOss = specialOss;
    }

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

    public String getGreementOss() {
        return greementOss;
    }

    public void setGreementOss(String greementOss) {
        this.greementOss = greementOss;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getTaxRegistration() {
        return taxRegistration;
    }

    public void setTaxRegistration(String taxRegistration) {
        this.taxRegistration = taxRegistration;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getStoreFront() {
        return storeFront;
    }

    public void setStoreFront(String storeFront) {
        this.storeFront = storeFront;
    }

    public String getStoreCheckstand() {
        return storeCheckstand;
    }

    public void setStoreCheckstand(String storeCheckstand) {
        this.storeCheckstand = storeCheckstand;
    }

    public String getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(String storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getGreement() {
        return greement;
    }

    public void setGreement(String greement) {
        this.greement = greement;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    /**
     * The specialUrl accessors sit apart from the other Url accessors further down; the order of
     * members has no effect in Java.
     */
    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Overwrites the id with no check; null is accepted.
        this.id = id;
    }

    public Byte getStatus() {
        return status;
    }

    /**
     * A Byte, so null means no status was given. Read together with laCaraStatus, status 2 with
     * laCaraStatus 0 means the review succeeded but registration has not happened yet; this class
     * rejects no combination.
     */
    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getLaCaraStatus() {
        return laCaraStatus;
    }

    /**
     * Accepts any Byte; because nothing here checks the range, values outside 0 to 2 are stored as
     * given.
     */
    public void setLaCaraStatus(Byte laCaraStatus) {
        this.laCaraStatus = laCaraStatus;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    /**
     * Like every Url setter here, stores the string as given without checking that it is a link.
     */
    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getTaxRegistrationUrl() {
        return taxRegistrationUrl;
    }

    public void setTaxRegistrationUrl(String taxRegistrationUrl) {
        this.taxRegistrationUrl = taxRegistrationUrl;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public String getBankCardUrl() {
        return bankCardUrl;
    }

    public void setBankCardUrl(String bankCardUrl) {
        this.bankCardUrl = bankCardUrl;
    }

    public String getStoreFrontUrl() {
        return storeFrontUrl;
    }

    public void setStoreFrontUrl(String storeFrontUrl) {
        this.storeFrontUrl = storeFrontUrl;
    }

    public String getStoreCheckstandUrl() {
        return storeCheckstandUrl;
    }

    public void setStoreCheckstandUrl(String storeCheckstandUrl) {
        this.storeCheckstandUrl = storeCheckstandUrl;
    }

    public String getStoreInfoUrl() {
        return storeInfoUrl;
    }

    public void setStoreInfoUrl(String storeInfoUrl) {
        this.storeInfoUrl = storeInfoUrl;
    }

    public Byte getAgreementStatus() {
        return agreementStatus;
    }

    /**
     * Named agreementStatus, while the agreement document fields use greement, so a search for one
     * spelling misses the other.
     */
    public void setAgreementStatus(Byte agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public Byte getSpecialStatus() {
        return specialStatus;
    }

    /**
     * Stored separately from specialUrl, specialOss and special; setting the flag to 0 does not
     * clear them.
     */
    public void setSpecialStatus(Byte specialStatus) {
        this.specialStatus = specialStatus;
    }

    public String getGreementUrl() {
        return greementUrl;
    }

    /**
     * greementUrl follows the greement spelling of the other agreement fields, so a property-name
     * mapping must use it.
     */
    public void setGreementUrl(String greementUrl) {
        this.greementUrl = greementUrl;
    }
}
