package com.brivitra.domain.payment.query.model;

/**
 * 订单信息(订单搜索结果的一行)
 */
public class PayOrderInfo {
}
