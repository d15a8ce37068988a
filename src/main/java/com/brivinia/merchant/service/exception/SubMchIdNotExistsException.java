/*
 * Reports that the sub-merchant number does not exist, using code 000021.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class SubMchIdNotExistsException extends BaseException{

    public SubMchIdNotExistsException(){
        super("000021","子商户号不存在");
    }

}
