/*
 * Signals a failed QR code refresh, always with code 1000110 and a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicQrcodeRefreshException extends BaseException {

    public ScenicQrcodeRefreshException() {
        super("1000110","刷新二维码失败");
    }
}
