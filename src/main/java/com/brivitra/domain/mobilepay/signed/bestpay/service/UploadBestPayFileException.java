/*
 * Signals a failed file upload using error code 006006 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service;

import com.brivitra.commons.exception.BaseException;

public class UploadBestPayFileException  extends BaseException {
    public UploadBestPayFileException(){
        super("006006", "上传文件失败");
    }
}
