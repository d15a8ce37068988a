/*
 * Exception with code 016002, raised when a WeChat Pay record cannot be found.
 */
package com.brivitra.domain.wxisv.exception;

import com.brivitra.commons.exception.BaseException;

public class WxIsvNotExistException extends BaseException {
    public WxIsvNotExistException() {
        super("016002","微信支付不存在");
    }
}
