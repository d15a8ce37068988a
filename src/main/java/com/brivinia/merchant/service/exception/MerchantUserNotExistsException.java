/*
 * Reports that the user does not exist, with code 000031 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantUserNotExistsException extends BaseException{

    public MerchantUserNotExistsException(){
        super("000031","用户不存在");
    }

}
