/*
 * Thrown when a sub-merchant number cannot be found, under code 000021.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class SubMchIdNotExistsException extends BaseException{
    public SubMchIdNotExistsException(){
        super("000021", "子商户号不存在");
    }
}
