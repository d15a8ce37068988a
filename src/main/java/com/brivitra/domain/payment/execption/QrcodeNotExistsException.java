/*
 * Error with fixed code 000010, raised when the QR code does not exist.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class QrcodeNotExistsException extends BaseException {
    public QrcodeNotExistsException() {
        super("000010", "二维码不存在");
    }
}
