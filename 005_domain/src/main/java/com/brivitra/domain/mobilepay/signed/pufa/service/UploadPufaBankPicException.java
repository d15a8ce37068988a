/*
 * Signals a failed image upload to the bank, always under error code 006050.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 上传图片至浦发时失败的异常
 */
public class UploadPufaBankPicException extends BaseException {

    public UploadPufaBankPicException() {
        super("006050","上传浦发图片失败");
    }

    /**
     * Keeps code 006050 but replaces the default text with the caller's message.
     */
    public UploadPufaBankPicException(String message) {
        super("006050", message);
    }
}
