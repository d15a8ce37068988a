/*
 * Lombok @Data wrapper for one order's detail: the payment row plus optional channel and refund
 * parts.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.util.List;

/**
 * 流水详情(各部分没有时为 null)
 */
@Data
public class OrderDetailDTO {
    private OrderPayDetailDTO orderPayDetailDTO;
    private ALiOrderDTO aLiOrderDTO;
    private Object wxOrderDTO;
    private Object bestPayDTO;
    /**
     * orderDetails fills this with the order's refund records only when at least one exists.
     */
    private List<Object> refundOrderDTOS;
}
