/*
 * Reports that no openid exists, using code 000001 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class OpenIdNotExistsException extends BaseException{

    public OpenIdNotExistsException(){
        super("000001","openid不存在");
    }

}
