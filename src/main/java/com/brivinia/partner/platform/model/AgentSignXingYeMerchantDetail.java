/*
 * Mutable holder of twenty-eight values for one merchant's details, each with a plain getter that
 * returns the stored reference and a setter that replaces it. Four photo fields each have a
 * companion field with an Oss suffix, declared at the end of the class. The two fields in each
 * pair are stored separately, and no method copies or derives one from the other. Two Byte status
 * values and an error message sit beside the descriptive fields, and nothing here links a change
 * of status to the message.
 */
package com.brivinia.partner.platform.model;

public class AgentSignXingYeMerchantDetail {
    /**
     * id, industrId and merchantId are Long wrappers, and payChannelId further down is an Integer
     * wrapper, so each one is null until set; none is checked for being positive.
     */
    private Long id;

    private String address;

    private String businessLicense;

    private String city;

    private String county;

    /**
     * customerPhone, tel and principalMobile are three separate Strings; none of them is checked
     * for format or copied into another.
     */
    private String customerPhone;

    private String email;

    /**
     * errMsg is set and read like any other field; no setter here fills it or clears it when
     * status or xyStatus changes, so a stale message survives a status update unless a caller
     * resets it.
     */
    private String errMsg;

    private String idCode;

    /**
     * indentityPhoto pairs with indentityPhotoOss, declared near the end of the class, and setting
     * one leaves the other unchanged.
     */
    private String indentityPhoto;

    private Long industrId;

    private String legalPerson;

    /**
     * licensePhoto, orgPhoto and protocolPhoto follow the same pattern: each is an independent
     * String with an Oss companion that is set separately.
     */
    private String licensePhoto;

    private Long merchantId;

    private String merchantShortName;

    private String orgPhoto;

    private Integer payChannelId;

    private String principal;

    private String principalMobile;

    private String protocolPhoto;

    private String province;

    /**
     * status and xyStatus are two independent Byte values, each null or from -128 to 127; setting
     * one leaves the other as it was.
     */
    private Byte status;

    private String tel;

    private Byte xyStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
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

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getIndentityPhoto() {
        return indentityPhoto;
    }

    public void setIndentityPhoto(String indentityPhoto) {
        this.indentityPhoto = indentityPhoto;
    }

    public Long getIndustrId() {
        return industrId;
    }

    public void setIndustrId(Long industrId) {
        this.industrId = industrId;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public void setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getOrgPhoto() {
        return orgPhoto;
    }

    public void setOrgPhoto(String orgPhoto) {
        this.orgPhoto = orgPhoto;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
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

    public String getProtocolPhoto() {
        return protocolPhoto;
    }

    public void setProtocolPhoto(String protocolPhoto) {
        this.protocolPhoto = protocolPhoto;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Byte getXyStatus() {
        return xyStatus;
    }

    public void setXyStatus(Byte xyStatus) {
        this.xyStatus = xyStatus;
    }

    /**
     * indentityPhotoOss is stored apart from indentityPhoto, and neither setter updates its
     * partner, so code that changes one photo must also set the matching Oss value if both are
     * expected to agree.
     */
    private String indentityPhotoOss;

    public String getIndentityPhotoOss() {
        return indentityPhotoOss;
    }

    public void setIndentityPhotoOss(String indentityPhotoOss) {
        this.indentityPhotoOss = indentityPhotoOss;
    }

    /**
     * licensePhotoOss, like the other Oss fields, is a plain String with no link to licensePhoto
     * beyond the shared name stem.
     */
    private String licensePhotoOss;

    public String getLicensePhotoOss() {
        return licensePhotoOss;
    }

    public void setLicensePhotoOss(String licensePhotoOss) {
        this.licensePhotoOss = licensePhotoOss;
    }

    /**
     * orgPhotoOss and protocolPhotoOss below are kept the same way, set and read on their own,
     * with no check that they are non-empty.
     */
    private String orgPhotoOss;

    public String getOrgPhotoOss() {
        return orgPhotoOss;
    }

    public void setOrgPhotoOss(String orgPhotoOss) {
        this.orgPhotoOss = orgPhotoOss;
    }

    private String protocolPhotoOss;

    public String getProtocolPhotoOss() {
        return protocolPhotoOss;
    }

    public void setProtocolPhotoOss(String protocolPhotoOss) {
        this.protocolPhotoOss = protocolPhotoOss;
    }
}
