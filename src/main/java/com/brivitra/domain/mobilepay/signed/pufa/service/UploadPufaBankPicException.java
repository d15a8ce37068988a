/*
 * Error with code 006050 for a failed Pufa image upload, with either a default or a
 * caller-supplied message.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

public class UploadPufaBankPicException extends BaseException {
    public UploadPufaBankPicException() {
        super("006050","上传浦发图片失败");
    }

    public UploadPufaBankPicException(String msg) {
        super("006050",msg);
    }
}
