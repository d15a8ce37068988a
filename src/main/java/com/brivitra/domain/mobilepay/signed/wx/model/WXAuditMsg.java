/*
 * Entity recording one audit message against a WeChat Pay signing record, with the manager who
 * wrote it and when. It is filled once through its constructor and then only read through getters.
 * No method here assigns updateTime, so on an object built by this constructor that field stays
 * null.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;

/**
 * 申请审核信息
 *
 */
public class WXAuditMsg extends Entity<WXAuditMsgId> {

    private WXPayMerchantId wxPayMerchantId;
    private ManagerId creator;
    private String message;
    private Date createTime;
    private Date updateTime;

    public WXAuditMsg(
            WXPayMerchantId wxPayMerchantId,
            ManagerId managerId,
            String message,
            Date createTime) {
        this.wxPayMerchantId = wxPayMerchantId;
        this.creator = managerId;
        this.message = message;
        this.createTime = createTime;
    }

    public WXPayMerchantId getWxPayMerchantId() {
        return wxPayMerchantId;
    }

    public ManagerId getCreator() {
        return creator;
    }

    public String getMessage() {
        return message;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
