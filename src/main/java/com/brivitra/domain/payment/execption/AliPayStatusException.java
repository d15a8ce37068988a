/*
 * Code 000050 error asking the merchant to re-authorize after authorization or store review
 * failed.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AliPayStatusException extends BaseException{

    public AliPayStatusException() {
        super("000050", "商户授权失败或门店审核未通过，请登陆商户平台重新授权");
    }
}
