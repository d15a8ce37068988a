/*
 * Signals input parameters that break the expected format, always under code 300.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 参数错误
 */
public class ParameterException extends BaseException {
    public ParameterException() {
        super("300", "输入参数不符合规范");
    }

    /**
     * Same code 300, with a caller-supplied message instead of the default.
     */
    public ParameterException(String errMessage) {
        super("300", errMessage);
    }
}
