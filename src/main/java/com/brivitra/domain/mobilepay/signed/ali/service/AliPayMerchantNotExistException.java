/*
 * Signals that a requested payment signing record does not exist; it carries the fixed error code
 * 003001 and a matching message.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.brivitra.commons.exception.BaseException;

public class AliPayMerchantNotExistException extends BaseException {
    public AliPayMerchantNotExistException(){
        super("003001", "支付宝支付签约不存在");
    }
}
