/*
 * Carries error code 0175002 with a fixed message for a device that cannot be found.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 银联商务设备不存在异常
 */
public class ChinaumsDeviceNotExistException extends BaseException {

    public ChinaumsDeviceNotExistException(){
        super("0175002","银联商务设备不存在");
    }
}
