/*
 * Signals that a device code is already in use, with error code 006172 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class LaCaraDeviceExistedException extends BaseException {

    public LaCaraDeviceExistedException(){
        super("006172", "拉卡拉设备码已存在");
    }
}
