/*
 * Builds this channel's callback and prepay URLs by appending fixed relative paths to the
 * inherited callback host. It also exposes the sub app id, which is read from configuration and is
 * empty when unset.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/*
 * 网商银行配置
 */

@Component
public class MybankConfig extends HostConfig {

    @Value("${mybank.weixin.public.appid:}")
    private String subAppid;

    private String callbackUrl = "/api/mybank/callback";
    private String prepayUrl = "/api/mybank/create-order";

    public String getPrepayUrl() {
        return super.getCallbackApiHost() + prepayUrl;
    }

    public String getCallbackUrl() {
        return super.getCallbackApiHost() + callbackUrl;
    }

    public String getSubAppid() {
        return subAppid;
    }
}
