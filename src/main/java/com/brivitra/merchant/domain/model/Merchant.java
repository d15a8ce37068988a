/*
 * Holds a merchant's state (agent and manager ids, contact, address, enable status, WeChat and
 * Alipay payment settings, payment share ratio and timestamps) and the operations that change it.
 * Its constructors serve different paths: registration with empty payment settings, a light
 * profile carrying an Alipay goods description, and full rehydration that MerchantRepository uses
 * when loading rows. Mutators change fields in memory only, and nothing is persisted until
 * MerchantRepository.save or update is called with the instance. enable and disable switch between
 * ENABLE and DISABLE and throw when the merchant is already in the target state.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.math.BigDecimal;
import java.util.Date;

public class Merchant extends Entity<MerchantId> {

    /*渠道商ID*/
    private AgentId agentId;
    /*运营人员ID*/
    private ManagerId managerId;
    /*超级运营商ID*/
    private AgentId pAgentId;
    /*运营客服id*/
    private ManagerId customerServiceId;
    /*商户唯一标识*/
    private String flagId;
    /*商户 （品牌）名称*/
    private String name;
    /*商户 联系人*/
    private Contact contact;
    /*是否启用*/
    private Status status;
    /*商户地址*/
    private Address address;
    /*微信OpenId*/
    private String openId;
    /*全渠道用户标识*/
    private String cId;
    /*商户 品类*/
    private String category;
    /*商户 LOGO URL*/
    private String logoUrl;
    /*商户 微信 支付参数设置*/
    private MerchantWxPay merchantWxPay;
    /*商户 支付宝 支付参数设置*/
    private MerchantAliPay merchantAliPay;
    /*商户 创建时间*/
    private Date createTime;
    /*商户 更新时间*/
    private Date updateTime;
    /**支付分润比例*/
    private BigDecimal payProrata;

    /**
     * Registration path: status and payProrata come from the caller, flagId, openId, cId and
     * logoUrl stay null, and both timestamps are set to now.
     */
    public Merchant (AgentId agentId,ManagerId managerId, AgentId pAgentId, ManagerId customerServiceId, String name, Contact contact,
                     Status status, String category, Address address, BigDecimal payProrata) {
        this.agentId = agentId;
        this.managerId = managerId;
        this.pAgentId = pAgentId;
        this.customerServiceId = customerServiceId;
        this.name = name;
        this.contact = contact;
        this.status = status;
        this.category = category;
        this.address = address;
        this.payProrata = payProrata;
        // Empty payment objects let the config methods write into them and let
        // MerchantRepository.save call their getters without a null check.
        this.merchantWxPay = new MerchantWxPay();
        this.merchantAliPay = new MerchantAliPay();
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    public void updateMerchant(Contact contact, String logoUrl) {
        this.contact = contact;
        this.logoUrl = logoUrl;
        this.updateTime = new Date();
    }



    /**
     * Replaces merchantAliPay with an object holding only the token and user id, so
     * goodsDescription and aliProraraLimit become null in memory; because
     * MerchantRepository.update writes selectively, those columns keep their stored values.
     */
    public void saveToToken(String appAuthToken, String aliUserId) {
        this.merchantAliPay = new MerchantAliPay(appAuthToken, aliUserId);
    }

    /**
     * Instances built here have null merchantWxPay, status, address and timestamps, so
     * configSubMchId and configWXProraraLimit need an instance from another constructor.
     */
    public Merchant(MerchantId merchantId, String name, String contact, String mobilePhone, String goodsDescription, String logoUrl) {
        this.setId(merchantId);
        this.name = name;
        this.contact = new Contact(contact,mobilePhone);
        this.logoUrl = logoUrl;
        this.merchantAliPay = new MerchantAliPay(goodsDescription);
    }

    public void updateMerchantInEdit(String name,String contact,String mobilePhone,Address address,String category,String email, BigDecimal payProrata) {
        this.name = name;
        this.contact = new Contact(contact,mobilePhone,email);
        this.address = address;
        this.category = category;
        this.updateTime = new Date();
        this.payProrata = payProrata;
    }

    /**
     * Leaves updateTime alone; MerchantRepository.update stamps the row's update time itself.
     */
    public void shiftMerchant(ManagerId managerId) {
        this.managerId = managerId;
    }

    /**
     * Works only from DISABLE; a merchant that is already ENABLE, or has a null status, gets an
     * IllegalStateException and no change.
     */
    public void enable() {
        if ( this.status == Status.DISABLE) {
            this.status = Status.ENABLE;
            this.updateTime = new Date();
        } else {
            throw new IllegalStateException("已启用");
        }
    }

    public void disable() {
        if ( this.status == Status.ENABLE) {
            this.status = Status.DISABLE;
            this.updateTime = new Date();
        } else {
            throw new IllegalStateException("已禁用");
        }
    }

    public void setMerchantOnlyId(String flagId) {
        this.flagId = flagId;
    }

    /**
     * Sets the limit on the current merchantAliPay object; a later saveToToken replaces that
     * object and loses the in-memory value.
     */
    public void configAliProraraLimit(Double proraraLimit) {
        this.merchantAliPay.setAliProraraLimit(proraraLimit);
    }

    public void configWXProraraLimit(Double proraraLimit) {
        this.merchantWxPay.setProraraLimit(proraraLimit);
    }

    public void configOpenId(String openId) {
        this.openId = openId;
    }

    public void configSubMchId(String subMchId) {
        this.merchantWxPay.setSubMchId(subMchId);
    }

    /**
     * A null status reads as not disabled.
     */
    public boolean isDisable() {
        return this.status == Status.DISABLE;
    }

    public AgentId getAgentId() {
        return agentId;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public AgentId getPAgentId() {
        return pAgentId;
    }

    public ManagerId getCustomerServiceId() {
        return customerServiceId;
    }

    public String getFlagId() {
        return flagId;
    }

    public String getName() {
        return name;
    }

    public Contact getContact() {
        return contact;
    }

    public Status getStatus() {
        return status;
    }

    public Address getAddress() {
        return address;
    }

    public String getOpenId() {
        return openId;
    }

    public String getCId() {
        return cId;
    }

    public String getCategory() {
        return category;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public MerchantWxPay getMerchantWxPay() {
        return merchantWxPay;
    }

    public MerchantAliPay getMerchantAliPay() {
        return merchantAliPay;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public BigDecimal getPayProrata() {
        return payProrata;
    }

    /**
     * Full-state constructor used by MerchantRepository when loading a row; it applies no
     * defaults, so null columns stay null, and the caller sets the id afterwards.
     */
    public Merchant(AgentId agentId, ManagerId managerId, AgentId pAgentId, ManagerId customerServiceId, String flagId, String name, Contact contact, Status status, Address address, String openId, String cId, String category, String logoUrl, MerchantWxPay merchantWxPay, MerchantAliPay merchantAliPay, Date createTime, Date updateTime, BigDecimal payProrata) {
        this.agentId = agentId;
        this.managerId = managerId;
        this.pAgentId = pAgentId;
        this.customerServiceId = customerServiceId;
        this.flagId = flagId;
        this.name = name;
        this.contact = contact;
        this.status = status;
        this.address = address;
        this.openId = openId;
        this.cId = cId;
        this.category = category;
        this.logoUrl = logoUrl;
        this.merchantWxPay = merchantWxPay;
        this.merchantAliPay = merchantAliPay;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.payProrata = payProrata;
    }

    public Merchant() {
    }
}
