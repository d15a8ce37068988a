/*
 * Carries one store's profile for an app response: identity, contact phone, numbering, logo, a
 * linked code record (id, name, link), employee count, creation time and a nested StoreAddressDto.
 * Callers fill it through setters and Jackson reads it back through the getters. Nothing is
 * computed or checked here, so every value is exactly what the caller stored.
 */
package com.brivinia.merchant.VO.app.store;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * With NON_NULL, any field left unset is dropped from the JSON instead of being written as null,
 * so a client must treat a missing key as absent data; for example, a store with no address set
 * yields no storeAddressDto key.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class StoreInfoDto {

    /**
     * Boxed Long, so an unset id stays null and is then left out of the output.
     */
    private Long id;

    /** 门店名称 */
    private String storeName;

    /** 联系电话 */
    private String mobilePhone;

    /** 是否是主门店 */
    private Byte enable;

    /** 门店编号 */
    private String storeNo;


    /** 商品经营 */
    private String goodsDescription;
    /** 门店Logo */
    private String storeLogo;

    /** 门店太极码名称 */
    private String qrcodeName;

    /** 门店太极码链接 */
    private String qrcodeUrl;

    /** 员工数 */
    private Integer employees;
    /** 太极码ID */
    private Long qrcodeId;

    /** 添加时间 */
    private String createTime;


    /** 门店地址 */
    private StoreAddressDto storeAddressDto;

    /**门店样式*/
    private  Byte templateStyle;

    /**门店logo路径*/
    private String logoUrl;

    public Byte getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(Byte templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * The nested address is serialized as its own JSON object under the key storeAddressDto. The
     * getter returns the stored reference, so changes made through it show up in this DTO.
     */
    public StoreAddressDto getStoreAddressDto() {
        return storeAddressDto;
    }

    public void setStoreAddressDto(StoreAddressDto storeAddressDto) {
        this.storeAddressDto = storeAddressDto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public Integer getEmployees() {
        return employees;
    }

    public void setEmployees(Integer employees) {
        this.employees = employees;
    }

    public Long getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(Long qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    /**
     * Creation time is kept as a String, so any date formatting must happen before the setter is
     * called; the text is sent exactly as given.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
