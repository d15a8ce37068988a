/*
 * Signals that a requested device was not found, with error code 006171 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class LaCaraDeviceNotExistException extends BaseException {

    public LaCaraDeviceNotExistException() {
        super("006171", "拉卡拉设备信息不存在");
    }
}
