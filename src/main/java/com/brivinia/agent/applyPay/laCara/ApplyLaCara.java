/*
 * Holds one merchant application's documents in two parallel sets of strings: each document has a
 * content field and a matching field ending in Oss for where it is stored after upload. The nine
 * documents are the business licence, tax registration, ID card front, bank card front,
 * storefront, checkout counter, store interior, agreement and the special proof, and specialStatus
 * flags whether the special proof applies. Nothing here turns content into an Oss address or keeps
 * the two sets in step. Every accessor just reads or writes one field, and a field that is not set
 * is null.
 */
package com.brivinia.agent.applyPay.laCara;

public class ApplyLaCara {
    /**
     * A boxed Long, so an application not yet given an id carries null rather than 0.
     */
    private Long id;
    /**
     * 特殊证明 0 不需要 1 需要
     */
    private Byte specialStatus;
    /**
     * 营业执照 BASE64格式
     */
    private String businessLicense;
    /**
     * 税务登记证 BASE64格式
     */
    private String taxRegistration;
    /**
     * 身份证正面照 BASE64格式
     */
    private String idCard;
    /**
     * 银行卡正面照 BASE64格式
     */
    private String bankCard;
    /**
     * 实体店铺正门照 BASE64格式
     */
    private String storeFront;
    /**
     * 实体店铺收银台照 BASE64格式
     */
    private String storeCheckstand;
    /**
     * 实体店铺内部照 BASE64格式
     */
    private String storeInfo;
    /**
     * 拉卡拉协议 BASE64格式
     */
    private String greement;

    /**
     *  特殊证明 附件
     */
    private String special;

    /**
     * 特殊证明上传之后的 oss url
     */
    private String specialOss;

    /**
     * 营业执照 上传之后的 oss url
     */
    private String businessLicenseOss;

    /**
     * 税务登记 上传之后的 oss url
     */
    private String taxRegistrationOss;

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

    public String getSpecial() {
        return special;
    }

    /**
     * Stores the special-proof attachment as given; no Base64 or size check happens here.
     */
    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecialOss() {
        return specialOss;
    }

    public void setSpecialOss(String specialOss) {
        this.specialOss = specialOss;
    }

    public String getIdCardOss() {
        return idCardOss;
    }

    /**
     * Each Oss setter is independent of its content field, so setting idCardOss leaves idCard
     * unchanged, and the reverse also holds; callers must keep each pair consistent.
     */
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

    public void setGreementOss(String greementOss) {
        this.greementOss = greementOss;
    }

    public String getGreement() {
        return greement;
    }

    /**
     * The agreement document is spelled greement in the field, in greementOss and in all four
     * accessors, so anything that maps by property name must use that spelling.
     */
    public void setGreement(String greement) {
        this.greement = greement;
    }

    public Long getId() {
        return id;
    }

    /**
     * Overwrites the id with no check; null is accepted.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    /**
     * Takes the Base64 text whole, so a large image becomes one long string held in memory with
     * the rest of the object.
     */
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

    public Byte getSpecialStatus() {
        return specialStatus;
    }

    /**
     * A Byte rather than a byte, so a missing value stays null and is not confused with 0, which
     * means not needed; for example, a field that is never set reads back as null, not 0.
     */
    public void setSpecialStatus(Byte specialStatus) {
        this.specialStatus = specialStatus;
    }
}
