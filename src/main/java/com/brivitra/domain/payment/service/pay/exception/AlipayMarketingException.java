/*
 * Raised for an Alipay marketing campaign when the store does not exist; it carries the fixed code
 * 017003.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付宝营销活动 门店不存在
 */
public class AlipayMarketingException  extends BaseException {
    public AlipayMarketingException() {
        super("017003","门店不存在");
    }
}
