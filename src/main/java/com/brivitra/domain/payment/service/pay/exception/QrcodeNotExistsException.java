/*
 * Raised when the QR code cannot be found; it carries the fixed code 000010.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class QrcodeNotExistsException extends BaseException {
    public QrcodeNotExistsException() {
        super("000010","二维码不存在");
    }
}
