/*
 * Domain exception with code 004002, raised for an invalid applet payment switch value.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

public class PaySwitchErrorException extends BaseException {
    public PaySwitchErrorException() {
        super("004002", "小程序支付开关错误");
    }
}
