/*
 * Domain exception with code 0045008 for missing merchant applet subscription info; the second
 * constructor keeps the code and replaces the message.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

public class MerchantSubscribeInfoNotExistException extends BaseException {
    public MerchantSubscribeInfoNotExistException() {
        super("0045008", "商户订阅小程序信息不存在");
    }

    public MerchantSubscribeInfoNotExistException(String msg) {
        super("0045008", msg);
    }
}
