/*
 * Signals a duplicate Chinaums number; it shares error code 0175003 with
 * ChinaumsDeviceCodeRepeatException.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.commons.exception.BaseException;

public class ChinaumsNumberRepeatException extends BaseException {
    /**
     * 银联商务号重复异常
     */
    public ChinaumsNumberRepeatException() {
        super("0175003", "银联商务号重复");
    }
}
