/*
 * Exception with code 004002 and a fixed message, built with no arguments.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class PaySwitchErrorException extends BaseException {

    public PaySwitchErrorException() {
        super("004002", "小程序支付开关错误");
    }

}
