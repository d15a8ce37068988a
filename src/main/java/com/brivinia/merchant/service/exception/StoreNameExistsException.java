/*
 * Reports that the store name or store number is already taken, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNameExistsException extends BaseException{

    public StoreNameExistsException(){
        super("000001","门店名称或者门店编号已存在");
    }

}
