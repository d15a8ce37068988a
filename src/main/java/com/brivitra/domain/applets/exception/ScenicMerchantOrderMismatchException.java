/*
 * Raised with code 1000111 and a fixed invalid-QR-code message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

public class ScenicMerchantOrderMismatchException extends BaseException {

    public ScenicMerchantOrderMismatchException() {
        super("1000111","无效的二维码");
    }
}
