/*
 * Parameter-validation failure for a merchant update, with fixed code 003007 and message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户参数校验不通过
 */
public class MerchantParameterNoCheckException extends BaseException {
    public MerchantParameterNoCheckException() {
        super("003007", "参数校验不通过，修改失败");
    }
}
