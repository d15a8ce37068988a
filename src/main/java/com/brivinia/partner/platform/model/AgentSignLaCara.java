/*
 * Mutable record for a signing application. It holds identifiers (id, appid, mchId, merchantId,
 * payChannelId, requestId), an error message, three Byte status fields, and a set of document
 * fields each stored twice as strings, once under a plain name and once with an Oss suffix. Every
 * field is reached through a getter and setter that store and return values unchanged, with no
 * validation or cross-field rule.
 */
package com.brivinia.partner.platform.model;

public class AgentSignLaCara {
    /**
     * A boxed Long, so it can be null until set; every getter here returns null for a field never
     * set.
     */
    private Long id;

    private String appid;

    /**
     * Each document field such as bankCard has a companion such as bankCardOss; the class keeps
     * the two independent, so setting one never updates the other.
     */
    private String bankCard;

    private String bankCardOss;

    private String businessLicense;

    private String businessLicenseOss;

    /**
     * Free text; nothing here clears it when a status field changes.
     */
    private String errMsg;

    /**
     * Named as it stands, with its companion greementOss; the accessors use the same spelling,
     * getGreement and setGreement.
     */
    private String greement;

    private String greementOss;

    private String idCard;

    private String idCardOss;

    /**
     * One of three Byte status fields; the class assigns no meaning to their values and, being
     * boxed, null stands for unset.
     */
    private Byte laCaraStatus;

    /**
     * A String id distinct from the Long merchantId below; AgentSignLaCaraCriteria can filter on
     * mch_id, merchant_id and pay_channel_id.
     */
    private String mchId;

    private Long merchantId;

    /**
     * An Integer, narrower than the Long ids; AgentSignLaCaraCriteria.andPayChannelIdEqualTo takes
     * the same Integer type.
     */
    private Integer payChannelId;

    /**
     * Only the special pair has a like-named status field, specialStatus; the code links them by
     * name alone.
     */
    private String special;

    private String specialOss;

    /**
     * Separate from status and laCaraStatus; nothing here keeps the three in step.
     */
    private Byte specialStatus;

    private Byte status;

    /**
     * storeCheckstand, storeFront and storeInfo follow the same plain and Oss pairing as the
     * document fields above.
     */
    private String storeCheckstand;

    private String storeCheckstandOss;

    private String storeFront;

    private String storeFrontOss;

    private String storeInfo;

    private String storeInfoOss;

    /**
     * Last of nine plain and Oss pairs; a new document field would need both strings and both sets
     * of accessors to match the pattern.
     */
    private String taxRegistration;

    private String taxRegistrationOss;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankCardOss() {
        return bankCardOss;
    }

    public void setBankCardOss(String bankCardOss) {
        this.bankCardOss = bankCardOss;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessLicenseOss() {
        return businessLicenseOss;
    }

    public void setBusinessLicenseOss(String businessLicenseOss) {
        this.businessLicenseOss = businessLicenseOss;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getGreement() {
        return greement;
    }

    public void setGreement(String greement) {
        this.greement = greement;
    }

    public String getGreementOss() {
        return greementOss;
    }

    public void setGreementOss(String greementOss) {
        this.greementOss = greementOss;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardOss() {
        return idCardOss;
    }

    public void setIdCardOss(String idCardOss) {
        this.idCardOss = idCardOss;
    }

    public Byte getLaCaraStatus() {
        return laCaraStatus;
    }

    public void setLaCaraStatus(Byte laCaraStatus) {
        this.laCaraStatus = laCaraStatus;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecialOss() {
        return specialOss;
    }

    public void setSpecialOss(String specialOss) {
        this.specialOss = specialOss;
    }

    public Byte getSpecialStatus() {
        return specialStatus;
    }

    public void setSpecialStatus(Byte specialStatus) {
        this.specialStatus = specialStatus;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getStoreCheckstand() {
        return storeCheckstand;
    }

    public void setStoreCheckstand(String storeCheckstand) {
        this.storeCheckstand = storeCheckstand;
    }

    public String getStoreCheckstandOss() {
        return storeCheckstandOss;
    }

    public void setStoreCheckstandOss(String storeCheckstandOss) {
        this.storeCheckstandOss = storeCheckstandOss;
    }

    public String getStoreFront() {
        return storeFront;
    }

    public void setStoreFront(String storeFront) {
        this.storeFront = storeFront;
    }

    public String getStoreFrontOss() {
        return storeFrontOss;
    }

    public void setStoreFrontOss(String storeFrontOss) {
        this.storeFrontOss = storeFrontOss;
    }

    public String getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(String storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getStoreInfoOss() {
        return storeInfoOss;
    }

    public void setStoreInfoOss(String storeInfoOss) {
        this.storeInfoOss = storeInfoOss;
    }

    public String getTaxRegistration() {
        return taxRegistration;
    }

    public void setTaxRegistration(String taxRegistration) {
        this.taxRegistration = taxRegistration;
    }

    public String getTaxRegistrationOss() {
        return taxRegistrationOss;
    }

    public void setTaxRegistrationOss(String taxRegistrationOss) {
        this.taxRegistrationOss = taxRegistrationOss;
    }

    /**
     * Declared after the other accessors but otherwise handled like every other field.
     */
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
