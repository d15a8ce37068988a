/*
 * Lombok-generated criteria for searching one store's pay orders. Every field is a boxed or object
 * type, so each can be null. The all-args constructor takes them in declaration order, so
 * reordering fields silently changes its meaning.
 */
package com.brivitra.payment.query.order.dto;

import com.brivitra.domain.payment.query.model.PayTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StorePayOrderSearch {
    /**
     * 店铺id
     */
    private Long storeId;

    /**
     * 商户订单编号
     */
    private String orderNumber;
    /**
     * 收款人员
     */
    private String storeStaff;
    /**
     * 收款二维码名称
     */
    private String qrcodeName;
    /**
     * 收款方式
     */
    private Integer payType;
    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 支付时间
     */
    private PayTime payTime;
}
