/*
 * Domain error for a device code that is already taken, carrying code 0175003.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.commons.exception.BaseException;

public class ChinaumsDeviceCodeRepeatException extends BaseException{

    public ChinaumsDeviceCodeRepeatException () {
        super("0175003", "设备号重复");

    }

}
