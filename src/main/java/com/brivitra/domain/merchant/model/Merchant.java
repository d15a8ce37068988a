/*
 * Holds one merchant's state as a domain entity: owning agent and managers, contact, address,
 * status, category, logo, split ratio, and its WeChat Pay and Alipay settings. New merchants come
 * from the ten-argument constructor, which starts with empty payment settings and stamps both
 * times. MerchantRepository rebuilds stored merchants through the full constructor and then sets
 * the id. Behaviour methods change fields in place, and only some of them refresh updateTime;
 * enable and disable guard the status transitions. The rate and sub-merchant config methods write
 * into the payment objects, so those objects must already exist.
 */
package com.brivitra.domain.merchant.model;

import com.brivitra.merchant.domain.model.MerchantAliPay;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantWxPay;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商户
 */
public class Merchant extends Entity<MerchantId> {

    /**
     * 代理商id
     */
    private AgentId agentId;

    /**
     * 管理员id
     */
    private ManagerId managerId;

    /**
     * pAgentId
     */
    private AgentId pAgentId;

    /**
     * 客服id
     */
    private ManagerId customerServiceId;

    /**
     * 标识id
     */
    private String flagId;

    /**
     * 商户名
     */
    private String name;

    /**
     * 联系人和手机号
     */
    private Contact contact;

    /**
     * 商户状态
     */
    private Status status;

    /**
     * 地址
     */
    private Address address;

    /**
     * openId
     */
    private String openId;

    /**
     * 商户cId
     */
    private String cId;

    /**
     * 商户分类
     */
    private String category;

    /**
     * 商户logo
     */
    private String logoUrl;

    /**
     * 微信相关
     */
    private MerchantWxPay merchantWxPay;

    /**
     * 支付宝相关
     */
    private MerchantAliPay merchantAliPay;

    /**
     * 创建时间和更新时间
     */
    private Date createTime;
    /**
     * Set at creation and by updateMerchant, updateMerchantInEdit, enable and disable;
     * MerchantRepository.update writes the current time to the row regardless of this value.
     */
    private Date updateTime;

    /**
     * 分账比例
     */
    private BigDecimal payProrata;

    /**
     * 保存支付宝授权token和userId
     */
    public void saveToToken(String appAuthToken, String aliUserId) {
        // Replaces the whole Alipay value instead of editing it, so the goods description and rate
        // limit held by the previous object are not carried over by this method.
        this.merchantAliPay = new MerchantAliPay(appAuthToken, aliUserId);
    }

    /**
     * 用于创建新商户
     */
    public Merchant(AgentId agentId, ManagerId managerId, AgentId pAgentId, ManagerId customerServiceId, String name, Contact contact, Status status, String category, Address address, BigDecimal payProrata) {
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
        // Empty payment objects are created here so the config methods can write into them right
        // after creation, and save can read them without null checks; no id is set until the
        // repository's save assigns one.
        this.merchantWxPay = new MerchantWxPay();
        this.merchantAliPay = new MerchantAliPay();
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * 用于修改联系人和商户logo
     */
    public void updateMerchant(Contact contact, String logoUrl) {
        this.contact = contact;
        this.logoUrl = logoUrl;
        this.updateTime = new Date();
    }

    /**
     * 带商品描述的构造函数
     */
    public Merchant(MerchantId merchantId, String name, String contact, String mobilePhone, String goodsDescription, String logoUrl) {
        // Builds a partial merchant with only id, name, contact, logo and goods description.
        // Status, agent ids and merchantWxPay stay null, so enable and disable throw on it and the
        // WeChat config methods fail.
        this.setId(merchantId);
        this.name = name;
        this.contact = new Contact(contact, mobilePhone);
        this.logoUrl = logoUrl;
        this.merchantAliPay = new MerchantAliPay(goodsDescription);
    }

    /**
     * 编辑商户信息
     */
    public void updateMerchantInEdit(String name, String contact, String mobilePhone, Address address, String category, String email, BigDecimal payProrata) {
        this.name = name;
        // Builds a new Contact that includes the email, replacing the previous contact entirely.
        this.contact = new Contact(contact, mobilePhone, email);
        this.address = address;
        this.category = category;
        this.updateTime = new Date();
        this.payProrata = payProrata;
    }

    /**
     * 商户转移
     */
    public void shiftMerchant(ManagerId managerId) {
        this.managerId = managerId;
    }

    /**
     * 启用
     */
    public void enable() {
        // Only DISABLE moves to ENABLE; any other value, including a null status, throws, so a
        // second enable call in a row fails.
        if (this.status == Status.DISABLE) {
            this.status = Status.ENABLE;
            this.updateTime = new Date();
        } else {
            throw new IllegalStateException("已启用");
        }
    }

    /**
     * 禁用
     */
    public void disable() {
        if (this.status == Status.ENABLE) {
            this.status = Status.DISABLE;
            this.updateTime = new Date();
        } else {
            throw new IllegalStateException("已禁用");
        }
    }

    /**
     * 设置唯一id
     */
    public void setMerchantOnlyId(String flagId) {
        this.flagId = flagId;
    }

    /**
     * 配置支付宝费率
     */
    public void configAliProraraLimit(Double proraraLimit) {
        // Requires merchantAliPay to be non-null; the no-arg constructor leaves it null.
        this.merchantAliPay.setAliProraraLimit(proraraLimit);
    }

    /**
     * 配置微信费率
     */
    public void configWXProraraLimit(Double proraraLimit) {
        // Requires merchantWxPay to be non-null; both the goods-description constructor and the
        // no-arg constructor leave it null.
        this.merchantWxPay.setProraraLimit(proraraLimit);
    }

    /**
     * 配置openid
     */
    public void configOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 配置微信子商户号
     */
    public void configSubMchId(String subMchId) {
        this.merchantWxPay.setSubMchId(subMchId);
    }

    /**
     * 商户是否禁用
     */
    public boolean isDisable() {
        // A null status counts as not disabled here, while disable() would still reject it.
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
     * Used by MerchantRepository to rebuild a stored merchant; it takes every field as given and
     * sets no id, so the caller sets it afterwards.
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

    /**
     * Leaves every field null, including both payment objects.
     */
    public Merchant() {
    }
}
