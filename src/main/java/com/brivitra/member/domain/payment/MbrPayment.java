/*
 * Contract for running one member payment and returning its result.
 */
package com.brivitra.member.domain.payment;

import com.brivitra.member.domain.payment.stardard.MbrPaymentResult;

/**
 * 会员支付接口
 * 必须调用 payment()方法来进行支付
 */
public interface MbrPayment {

    MbrPaymentResult payment();

}
