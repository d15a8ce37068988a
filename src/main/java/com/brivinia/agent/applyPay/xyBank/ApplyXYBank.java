/*
 * Plain data holder for one XY bank merchant application, covering the merchant, the merchant
 * detail and the settlement account in a single object. It has no logic: each private field has a
 * matching getter and setter that store and return the value unchanged, with no check or
 * conversion. Every field is a reference type, so any of them can be null when it has not been
 * set. ApplyXYBankInfo extends this class and adds status, region-name and photo-link fields on
 * top of these inputs.
 */
package com.brivinia.agent.applyPay.xyBank;


/**
 * 兴业银行进件：按步骤提交的商户、商户详细与结算账户信息
 */
public class ApplyXYBank {
    /** 兴业商户详细信息id */
    private Long id;
    /** 填写步骤：merchant、merchantDetail、bankAccount */
    private String step;
    /** 商户名称 */
    private String name;
    /** 收费类型 */
    private String feeType;
    /** 行业 */
    private Integer mchDealType;
    /** 是否有微信公众号 */
    private Byte isHaveWxPublic;
    /** 备注 */
    private String remark;
    /** 商户简称 */
    private String merchantShortName;
    /** 行业id */
    private Long industrId;
    /** 省 */
    private String province;
    /** 市 */
    private String city;
    /** 区县 */
    private String county;
    /** 地址 */
    private String address;
    /** 电话 */
    private String tel;
    /** 邮箱 */
    private String email;
    /** 法人 */
    private String legalPerson;
    /** 客服电话 */
    private String customerPhone;
    /** 负责人 */
    private String principal;
    /** 负责人手机 */
    private String principalMobile;
    /** 负责人身份证号 */
    private String idCode;
    /** 营业执照号 */
    private String businessLicense;
    /** 身份证照片 */
    private String indentityPhoto;
    /** 身份证照片oss路径 */
    private String indentityPhotoOss;
    /** 营业执照照片 */
    private String licensePhoto;
    /** 营业执照照片oss路径 */
    private String licensePhotoOss;
    /** 协议照片 */
    private String protocolPhoto;
    /** 协议照片oss路径 */
    private String protocolPhotoOss;
    /** 组织机构代码证照片 */
    private String orgPhoto;
    /** 组织机构代码证照片oss路径 */
    private String orgPhotoOss;
    /** 银行卡号 */
    private String accountCode;
    /** 开户行id */
    private Long bankId;
    /** 开户名 */
    private String accountName;
    /** 账户类型 */
    private String accountType;
    /** 联行号 */
    private String contactLine;
    /** 开户行名称 */
    private String bankName;
    /** 开户省 */
    private String accountProvince;
    /** 开户市 */
    private String accountCity;
    /** 开户区县 */
    private String accountCounty;
    /** 开户地址 */
    private String accountAddress;
    /** 预留手机号 */
    private String accountTel;
    /** 证件类型 */
    private String idCardType;
    /** 证件号 */
    private String idCard;

    /**
     * Boxed Long, so it is null until set, and unboxing it to long without a check throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Nothing here limits step to the values named on the field; any string, including null or a
     * misspelling, is stored as given.
     */
    public String getStep() {
        return step;
    }

    /**
     * Setting step does not clear or check the fields of the other steps, so values from earlier
     * steps remain on the object.
     */
    public void setStep(String step) {
        this.step = step;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    /**
     * Integer, not int, so an unset deal type is null rather than 0.
     */
    public Integer getMchDealType() {
        return mchDealType;
    }

    public void setMchDealType(Integer mchDealType) {
        this.mchDealType = mchDealType;
    }

    /**
     * A Byte rather than a boolean, so it has three states: null and any byte value. The values
     * that mean yes or no are not fixed in this class.
     */
    public Byte getIsHaveWxPublic() {
        return isHaveWxPublic;
    }

    public void setIsHaveWxPublic(Byte isHaveWxPublic) {
        this.isHaveWxPublic = isHaveWxPublic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    /**
     * industrId is a Long kept apart from mchDealType. Setting one does not change the other.
     */
    public Long getIndustrId() {
        return industrId;
    }

    public void setIndustrId(Long industrId) {
        this.industrId = industrId;
    }

    /**
     * province, city and county belong to the merchant address. They are separate from
     * accountProvince, accountCity and accountCounty of the settlement account, and neither set is
     * copied into the other.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipalMobile() {
        return principalMobile;
    }

    public void setPrincipalMobile(String principalMobile) {
        this.principalMobile = principalMobile;
    }

    /**
     * idCode is a separate field from idCard and idCardType below. Setting one leaves the others
     * unchanged.
     */
    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    /**
     * Each photo has two fields, the photo value and an Oss path. The setters do not keep the pair
     * in step, so a caller that changes one must set the other itself.
     */
    public String getIndentityPhoto() {
        return indentityPhoto;
    }

    public void setIndentityPhoto(String indentityPhoto) {
        this.indentityPhoto = indentityPhoto;
    }

    public String getIndentityPhotoOss() {
        return indentityPhotoOss;
    }

    public void setIndentityPhotoOss(String indentityPhotoOss) {
        this.indentityPhotoOss = indentityPhotoOss;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public void setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
    }

    public String getLicensePhotoOss() {
        return licensePhotoOss;
    }

    public void setLicensePhotoOss(String licensePhotoOss) {
        this.licensePhotoOss = licensePhotoOss;
    }

    public String getProtocolPhoto() {
        return protocolPhoto;
    }

    public void setProtocolPhoto(String protocolPhoto) {
        this.protocolPhoto = protocolPhoto;
    }

    public String getProtocolPhotoOss() {
        return protocolPhotoOss;
    }

    public void setProtocolPhotoOss(String protocolPhotoOss) {
        this.protocolPhotoOss = protocolPhotoOss;
    }

    public String getOrgPhoto() {
        return orgPhoto;
    }

    public void setOrgPhoto(String orgPhoto) {
        this.orgPhoto = orgPhoto;
    }

    public String getOrgPhotoOss() {
        return orgPhotoOss;
    }

    public void setOrgPhotoOss(String orgPhotoOss) {
        this.orgPhotoOss = orgPhotoOss;
    }

    /**
     * The account number is a plain String with no format or length check.
     */
    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    /**
     * bankId and bankName are stored independently. Changing the id does not look up or update the
     * name.
     */
    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * contactLine is a free String; nothing here relates it to bankId or bankName.
     */
    public String getContactLine() {
        return contactLine;
    }

    public void setContactLine(String contactLine) {
        this.contactLine = contactLine;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountProvince() {
        return accountProvince;
    }

    public void setAccountProvince(String accountProvince) {
        this.accountProvince = accountProvince;
    }

    public String getAccountCity() {
        return accountCity;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public String getAccountCounty() {
        return accountCounty;
    }

    public void setAccountCounty(String accountCounty) {
        this.accountCounty = accountCounty;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    /**
     * accountTel is held apart from tel and principalMobile. Each phone field is set on its own.
     */
    public String getAccountTel() {
        return accountTel;
    }

    public void setAccountTel(String accountTel) {
        this.accountTel = accountTel;
    }

    /**
     * idCardType and idCard are separate fields. Nothing here checks that the number fits the
     * chosen type.
     */
    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
