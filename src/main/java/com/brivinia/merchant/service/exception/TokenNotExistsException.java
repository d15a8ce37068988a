/*
 * Reports that the token does not exist, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class TokenNotExistsException extends BaseException{

    public TokenNotExistsException(){
        super("000001","token 不存在");
    }

}
