/*
 * Signals a bad APPID as a BaseException with fixed error code 311 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: APPID
 */
public class AppidIsNullException extends BaseException {
    public AppidIsNullException() {
        super("311", "APPID有误");
    }
}
