/*
 * Thrown when a sub-merchant id is set on a signing that already has one; error code 006061.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 子商户号已存在异常
 *
 **/
public class SignPufaBankMchIdExistException extends BaseException {

    public SignPufaBankMchIdExistException(){
        super("006061", "子商户号已存在");
    }

}
