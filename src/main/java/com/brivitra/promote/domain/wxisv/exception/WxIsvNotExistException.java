/*
 * Signals a missing WeChat Pay ISV record with code 016002 and a fixed message.
 */
package com.brivitra.promote.domain.wxisv.exception;

import com.brivitra.commons.exception.BaseException;

public class WxIsvNotExistException extends BaseException {

    public WxIsvNotExistException() {
        super("016002", "微信支付不存在");
    }
}
