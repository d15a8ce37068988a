package com.brivitra.domain.payment.service.pushmessage.model;

import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 绑定设备信息
 *
 */
@Data
@ToString
@EqualsAndHashCode
public class Binding {

    /** Cj推送id */
    private String xid;

    /** 华为推送token */
    private String deviceToken;

    /** 用户id */
    private MerchantUserId merchantUserId;
}
