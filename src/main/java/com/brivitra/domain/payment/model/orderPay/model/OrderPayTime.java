/*
 * Groups an order's pay, refund, creation and update times in one mutable Lombok bean.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 订单时间
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderPayTime {
    private Date payTime;
    private Date refundTime;
    private Date createTime;
    private Date updateTime;
}
