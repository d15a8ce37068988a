/*
 * Reports that the order details differ from the original order, using code 000012.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class NotSameOrderException extends BaseException {
    public NotSameOrderException(){
        super("000012","与原订单信息不一致，请确认订单后支付");
    }
}
