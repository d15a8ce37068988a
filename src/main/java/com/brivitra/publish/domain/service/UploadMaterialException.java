/*
 * Signals a failed material upload with code "007001" and a fixed message.
 */
package com.brivitra.publish.domain.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 上传物料异常
 */
public class UploadMaterialException extends BaseException {
    public UploadMaterialException() {
        super("007001", "上传物料失败");
    }
}
