/*
 * Signals a failed refund query under code 015015, with a default refresh-to-sync message or a
 * caller-supplied one.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class RefundQueryErrException extends BaseException{

    public RefundQueryErrException() {
        super("015015", "退款查询异常，请稍刷新订单同步退款状态");
    }

    public RefundQueryErrException(String errMsg){
        super("015015", errMsg);
    }
}
