/*
 * Mutable holder of fourteen values, twelve Strings and two Longs, each with a getter that returns
 * the stored reference and a setter that replaces it without any check.
 */
package com.brivinia.partner.platform.model;

public class AgentSignXingYeAccount {
    /**
     * id and bankId are Long wrappers, so both start as null rather than zero, and neither is
     * checked for being positive.
     */
    private Long id;

    private String accountCode;

    private String accountName;

    /**
     * accountType is a free-form String; no set of allowed values is enforced here, so any text,
     * an empty string or null is kept as given.
     */
    private String accountType;

    private String address;

    /**
     * bankId and bankName are stored independently; setting one never updates or checks the other,
     * so callers must keep them consistent themselves.
     */
    private Long bankId;

    private String bankName;

    /**
     * city, county and province are three unrelated fields in this class, and nothing checks that
     * together they describe one consistent place.
     */
    private String city;

    private String contactLine;

    private String county;

    private String idCard;

    /**
     * idCardType is not used to check idCard; the two Strings are set and read separately, and
     * either can be null while the other is filled.
     */
    private String idCardType;

    private String province;

    private String tel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactLine() {
        return contactLine;
    }

    public void setContactLine(String contactLine) {
        this.contactLine = contactLine;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
