/*
 * Thrown when deleting a record whose status is neither TOBECHECK nor REJECTED.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 签约状态异常
 */
public class WxSubStatusException extends BaseException {

    public WxSubStatusException() {
        super("006007", "签约状态异常");
    }

}
