/*
 * Error 006171, raised when the device to be deleted cannot be found.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class LaCaraDeviceNotExistException extends BaseException {

    public LaCaraDeviceNotExistException (){ super("006171","拉卡拉设备信息不存在"); }
}
