/*
 * Signals a failed file upload under error code 006105, with either the default message or one
 * passed by the caller.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.commons.exception.BaseException;

public class SignLaCaraUploadException extends BaseException {

    public SignLaCaraUploadException() {
        super("006105", "拉卡拉上传文件异常");
    }

    public SignLaCaraUploadException(String msg) {
        super("006105", msg);
    }
}
