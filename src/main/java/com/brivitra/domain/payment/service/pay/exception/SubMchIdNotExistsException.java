/*
 * Raised when the sub-merchant number cannot be found; it carries the fixed code 000021.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class SubMchIdNotExistsException extends BaseException {
    public SubMchIdNotExistsException() {
        super("000021","子商户号不存在");
    }
}
