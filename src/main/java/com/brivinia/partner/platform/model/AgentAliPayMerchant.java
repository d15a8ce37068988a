/*
 * Holds one AgentAliPayMerchant row as plain fields with accessors and no checks: Long ids for the
 * row, ISV, apply and merchant, an Integer payChannelId, String fields for audit status, error
 * message, ISV uid, request, shop and store, and three Byte codes.
 */
package com.brivinia.partner.platform.model;

public class AgentAliPayMerchant {
    private Long id;

    /**
     * Same Long type as the id of AgentAliIsv and the key taken by
     * AgentAliIsvMapper.selectByPrimaryKey.
     */
    private Long aliIsvId;

    private Long applyId;

    /**
     * Text, while status below is a Byte, so the two are read and compared differently.
     */
    private String auditStatus;

    private String errorMsg;

    private String isvUid;

    private Long merchantId;

    /**
     * Boxed Byte, range -128 to 127, like payStatus and status; null can mean not set, and
     * unboxing a null throws NullPointerException.
     */
    private Byte openShopStatus;

    /**
     * Integer rather than Long, the same type AgentPayChannelMapper.selectByPrimaryKey takes.
     */
    private Integer payChannelId;

    private Byte payStatus;

    private String requestId;

    private String shopId;

    private Byte status;

    private String storeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAliIsvId() {
        return aliIsvId;
    }

    public void setAliIsvId(Long aliIsvId) {
        this.aliIsvId = aliIsvId;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getIsvUid() {
        return isvUid;
    }

    public void setIsvUid(String isvUid) {
        this.isvUid = isvUid;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Byte getOpenShopStatus() {
        return openShopStatus;
    }

    /**
     * Takes a Byte, so a plain int literal must be cast, e.g. setOpenShopStatus((byte) 1).
     */
    public void setOpenShopStatus(Byte openShopStatus) {
        this.openShopStatus = openShopStatus;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }

    public Byte getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Byte payStatus) {
        this.payStatus = payStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
