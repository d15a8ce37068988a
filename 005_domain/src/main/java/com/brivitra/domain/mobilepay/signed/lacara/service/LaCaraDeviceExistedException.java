/*
 * Error 006172, raised when a device code is already bound to a device.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class LaCaraDeviceExistedException extends BaseException {

    public LaCaraDeviceExistedException (){ super("006172","拉卡拉设备码已存在"); }
}
