package com.brivitra.domain.payment.query.model;

/**
 * 支付时间(门店订单搜索条件)
 */
public class PayTime {
}
