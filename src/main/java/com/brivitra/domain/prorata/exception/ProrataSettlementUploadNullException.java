/*
 * Exception raised when an uploaded commission statement record cannot be found.
 */
package com.brivitra.domain.prorata.exception;

import com.brivitra.commons.exception.BaseException;

public class ProrataSettlementUploadNullException extends BaseException {

    public ProrataSettlementUploadNullException() {
        super("", "佣金流水单上传记录未空");
    }
}
