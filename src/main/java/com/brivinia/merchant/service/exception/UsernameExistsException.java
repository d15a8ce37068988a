/*
 * Reports that the username is already taken, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class UsernameExistsException extends BaseException {

    public UsernameExistsException(){
        super("000001","用户名已存在");
    }

}
