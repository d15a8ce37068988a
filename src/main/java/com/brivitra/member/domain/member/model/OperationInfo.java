/*
 * Records where and by whom a member operation happened: the merchant plus an optional store,
 * store user, terminal type, terminal number and merchant user. MemberRepository builds one from a
 * row's registration columns and reads it back when saving, treating the merchant as required and
 * the rest as nullable.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.member.share.member.model.MbrSourceTerminal;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.merchant.MerchantUserId;
import com.brivitra.member.share.merchant.StoreId;
import com.brivitra.member.share.merchant.StoreUserId;

public class OperationInfo {

    //商家ID
    private MerchantId merchantId;
    //操作门店(注册时的门店ID，发送积分等)(可空)
    private StoreId storeId;
    //操作门店用户ID(操作门店用户ID)(可空)
    private StoreUserId storeUserId;
    //注册终端类型(可空)
    private MbrSourceTerminal terminalType;
    //注册终端编号(可空)
    private String terminalNum;
    //商家用户ID(可空)
    private MerchantUserId merchantUserId;

    /**
     * Stores the arguments as given, with no null checks; pass null for any optional part.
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


    /**
     * Setting the merchant to null makes a later save through MemberRepository fail, since it
     * reads the merchant id unconditionally.
     */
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
     * Creates an instance with all six fields null, merchant included, so the merchant must be set
     * before the object reaches a save.
     */
    public OperationInfo() {
    }
}
