/*
 * Signals a duplicate device code; it shares error code 0175003 with
 * ChinaumsNumberRepeatException.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.commons.exception.BaseException;

public class ChinaumsDeviceCodeRepeatException extends BaseException {
    /**
     * 设备号重复
     */
    public ChinaumsDeviceCodeRepeatException() {
        super("0175003", "设备号重复");
    }
}
