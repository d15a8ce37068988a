/*
 * Exception with no arguments that passes BaseException a fixed message when a settlement upload
 * is absent.
 */
package com.brivitra.promote.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 佣金流水单上传记录未空
 */
public class ProrataSettlementUploadNullException extends BaseException {

    public ProrataSettlementUploadNullException() {
        super("","佣金流水单上传记录未空");
    }
}
