/*
 * Mutable bean recording where a member operation came from: merchant, store, cashier user,
 * terminal type and number, and merchant user. Code can fill it all at once through the
 * constructor, or piece by piece through setters after the no-argument constructor. It does no
 * validation and derives nothing, so any field may be null. MemberMsgDomainService reads its
 * merchant id to address a member's registration message.
 */
package com.brivitra.domain.member.model;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;

public class OperationInfo {

    //所属商户
    private MerchantId merchantId;
    //所属门店
    private StoreId storeId;
    //所属收银台用户
    private StoreUserId storeUserId;
    //操作终端类型
    private MbrSourceTerminal terminalType;
    //操作终端编号
    private String terminalNum;
    //所属商户用户id
    private MerchantUserId merchantUserId;

    /**
     * Every argument is stored as given; nulls are accepted and are not checked here.
     */
    public OperationInfo(MerchantId merchantId, StoreId storeId, StoreUserId storeUserId, MbrSourceTerminal terminalType, String terminalNum, MerchantUserId merchantUserId) {
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.terminalType = terminalType;
        this.terminalNum = terminalNum;
        this.merchantUserId = merchantUserId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public MbrSourceTerminal getTerminalType() {
        return terminalType;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantId(MerchantId merchantId) {
        this.merchantId = merchantId;
    }

    public void setStoreId(StoreId storeId) {
        this.storeId = storeId;
    }

    public void setStoreUserId(StoreUserId storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setTerminalType(MbrSourceTerminal terminalType) {
        this.terminalType = terminalType;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }

    public void setMerchantUserId(MerchantUserId merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    /**
     * Leaves all six fields null until the setters are called, so readers must handle missing
     * values.
     */
    public OperationInfo() {
    }
}
