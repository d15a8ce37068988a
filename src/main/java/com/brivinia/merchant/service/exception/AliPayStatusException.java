/*
 * Tells the merchant that authorization failed or store review was not passed and asks them to
 * re-authorize, using code 000050.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class AliPayStatusException extends BaseException {

    public AliPayStatusException() {
        super("000050", "商户授权失败或门店审核未通过，请登陆商户平台重新授权");
    }
}
