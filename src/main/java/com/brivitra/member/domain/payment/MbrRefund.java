package com.brivitra.member.domain.payment;

import com.brivitra.member.domain.payment.stardard.MbrRefundDomainResult;

/**
 * 会员退款接口
 * 必须调用 refund()方法来进行退款
 */
public interface MbrRefund {

    /**
     * 退款接口
     */
    MbrRefundDomainResult refund();
}
