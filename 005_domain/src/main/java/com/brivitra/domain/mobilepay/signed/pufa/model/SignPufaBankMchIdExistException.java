/*
 * Exception with a fixed error code and a message saying the sub-merchant number already exists.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

public class SignPufaBankMchIdExistException extends BaseException {
    public SignPufaBankMchIdExistException() {
        super("006061", "子商户号已存在");
    }
}
