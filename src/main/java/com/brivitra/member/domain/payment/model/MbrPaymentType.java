package com.brivitra.member.domain.payment.model;

/**
 * 会员支付类型
 */
public class MbrPaymentType {

}
