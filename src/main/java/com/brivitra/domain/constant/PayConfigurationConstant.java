/*
 * Names the message queue used when a merchant changes payment settings.
 */
package com.brivitra.domain.constant;

public class PayConfigurationConstant {
    /**
     *消息队列-> 商家修改支付配置
     */
    public static final String PAY_CONFIG_LIST = "modifyPayMerchantConfs";
}
