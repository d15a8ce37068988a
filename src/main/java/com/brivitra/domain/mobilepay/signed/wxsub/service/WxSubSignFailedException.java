/*
 * Thrown when a submission fails, after the failure reason has been saved on the record.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信进件异常
 */
public class WxSubSignFailedException extends BaseException {

    public WxSubSignFailedException() {
        super("006004", "签约失败");
    }

}
