/*
 * Binding target for one item of the modifyPayMerchantConfs JSON array. The fields are boxed, so a
 * missing key stays null and checkPayConfiguration rejects the item.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.service.model;

import lombok.Data;

/**
 * Description: 修改信息
 */
@Data
public class ModifyPayMerchantConf {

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

    public Byte getPayType() {
        return payType;
    }

    public Byte getPayEntry() {
        return payEntry;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }
}
