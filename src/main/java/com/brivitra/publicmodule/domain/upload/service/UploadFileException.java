/*
 * Signals a failed upload with code "080001" and a fixed message.
 */
package com.brivitra.publicmodule.domain.upload.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 文件上传失败
 */
public class UploadFileException extends BaseException {

    private static final long serialVersionUID = 1L;

    public UploadFileException() {
        super("080001", "文件上传失败");
    }
}
