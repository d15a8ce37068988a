/*
 * Upload failure error with the fixed code 007001 and a failure message, thrown by
 * MaterialDomainService.upload.
 */
package com.brivitra.domain.publish.service;

import com.brivitra.commons.exception.BaseException;

public class UploadMaterialException extends BaseException {

    public UploadMaterialException() {
        super("007001","上传物料失败");
    }
}
