// Stand-in for the com.brivinia.weixin.pay.common.WeixinApiProxyException class of the 微信支付 SDK (no registry serves it).
package com.brivinia.weixin.pay.common;

public class WeixinApiProxyException extends RuntimeException {

    public WeixinApiProxyException(String message) {
        super(message);
    }
}
