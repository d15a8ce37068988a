/*
 * Reports that the store user does not exist, with code 000100 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreUserNotExistsException extends BaseException{

    public StoreUserNotExistsException(){
        super("000100","门店用户不存在");
    }

}
