/*
 * Exception for missing merchant applet subscription info; both constructors share one error code
 * and differ only in the message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户订阅小程序异常
 */
public class MerchantSubscribeInfoNotExistException extends BaseException {
    public MerchantSubscribeInfoNotExistException() {
        super("0045008", "商户订阅小程序信息不存在");
    }

    public MerchantSubscribeInfoNotExistException(String erroMessger) {
        super("0045008", erroMessger);
    }
}
