/*
 * Carries the times, store names, goods name and amounts that selectOrderMessageDetail returns for
 * one order, used for rent and return messages.
 */
package com.brivitra.applets.dal.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 租借、归还推送消息所需的订单信息
 */
@Data
public class ScenicOrderMessageDetail {

    private Date rentGoodsTime;

    private Date returnGoodsTime;

    private String rentStoreName;

    private String returnStoreName;

    /**
     * 订单商品名称
     */
    private String productName;

    private BigDecimal damageAmount;

    private BigDecimal totalRentAmount;
}
