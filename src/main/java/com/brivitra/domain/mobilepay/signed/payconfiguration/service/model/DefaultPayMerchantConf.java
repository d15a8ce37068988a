package com.brivitra.domain.mobilepay.signed.payconfiguration.service.model;

/**
 *
 * Description: 默认设置
 */
public class DefaultPayMerchantConf {

    /**
     * 支付类型
     */
    private Byte payType;

    /**
     * 入口类别
     */
    private Byte payEntry;

    /**
     * 支付渠道id
     */
    private Integer payChannelId;

}
