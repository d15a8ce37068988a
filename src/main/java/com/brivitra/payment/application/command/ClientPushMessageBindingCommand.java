/*
 * Binds a device token and an xid to a merchant user id, set only through setters.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 客户端推送设备绑定Command
 */
@Data
@NoArgsConstructor
public class ClientPushMessageBindingCommand {
    private String xid;
    private String deviceToken;
    private MerchantUserId merchantUserId;
}
