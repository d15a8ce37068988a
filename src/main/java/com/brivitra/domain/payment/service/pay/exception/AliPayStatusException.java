/*
 * Raised when merchant authorization failed or store review did not pass, asking the user to
 * re-authorize; code 000050.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 商户未授权
 */
public class AliPayStatusException extends BaseException {
    public AliPayStatusException() {
        super("000050","商户授权失败或门店审核未通过，请登陆商户平台重新授权");
    }
}
