/*
 * Refund query failure under the fixed code 015015. The default message asks the user to refresh
 * the order to sync its refund status; a custom message can replace it.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 退款查询异常
 */
public class RefundQueryErrException extends BaseException {
    public RefundQueryErrException() {
        super("015015","退款查询异常，请稍刷新订单同步退款状态");
    }

    public RefundQueryErrException(String errMsg) {
        super("015015", errMsg);
    }
}
