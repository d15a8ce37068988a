/*
 * Reports that the store number already exists, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNumberExistsException extends BaseException{

    public StoreNumberExistsException(){
        super("000001","门店编号已存在");
    }

}
