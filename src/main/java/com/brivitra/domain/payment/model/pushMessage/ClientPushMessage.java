/*
 * Entity linking a cashier to the push identifiers of their app device, an xid and a device token.
 * The short constructors leave type, status and times null, while the seven-argument one also
 * fills them to rebuild a full record. The build methods change this object in place and return
 * it, so calls can be chained.
 */
package com.brivitra.domain.payment.model.pushMessage;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.payment.pushMessage.model.ClientPushMessageId;
import lombok.Getter;

import java.util.Date;

/**
 * 收银 App 的推送设备（个推 xid / 华为 deviceToken）与收银员的绑定
 */
@Getter
public class ClientPushMessage extends Entity<ClientPushMessageId> {

    private MerchantUserId merchantUserId;
    private String xid;
    private String deviceToken;
    private Integer deviceType;
    private Integer status;
    private Date createTime;
    private Date updateTime;

    public ClientPushMessage(MerchantUserId merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public ClientPushMessage(MerchantUserId merchantUserId, String xid, String deviceToken) {
        this.merchantUserId = merchantUserId;
        this.xid = xid;
        this.deviceToken = deviceToken;
    }

    public ClientPushMessage(MerchantUserId merchantUserId, String xid, String deviceToken, Integer deviceType,
                             Integer status, Date createTime, Date updateTime) {
        this(merchantUserId, xid, deviceToken);
        this.deviceType = deviceType;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Returns this, not a new instance, so every holder of the reference sees the change.
     */
    public ClientPushMessage buildMerchantUserId(MerchantUserId merchantUserId) {
        this.merchantUserId = merchantUserId;
        return this;
    }

    public ClientPushMessage buildXid(String xid) {
        this.xid = xid;
        return this;
    }

    public ClientPushMessage buildDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }
}
