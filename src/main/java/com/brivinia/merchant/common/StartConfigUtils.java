/*
 * Spring component whose public fields are filled from configuration properties at startup and
 * read directly by other beans; the first four placeholders default to an empty string, so a
 * missing property does not stop startup.
 */
package com.brivinia.merchant.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @desc  服务启动后自动加载一些配置项
 */
@Component
public class StartConfigUtils {

    //客户端API域名
    @Value("${client.api.domain:}")
    public String clientApi;

    //发票接口
    @Value("${invoice.api.domain:}")
    public String invoiceApi;

    @Value("${poly.pay.customer.appid:}")
    public String appId;

    @Value("${poly.pay.customer.secret:}")
    public String appSecret;

    //订单异常提醒开关
    @Value("${orderExceptionSwitch:''}")
    public String orderExceptionSwitch;
}
