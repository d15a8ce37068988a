/*
 * Reports that the two entered passwords do not match, under error code 000001.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordVerifyException extends BaseException {

    public PasswordVerifyException(){
        super("000001","两次密码输入不一致!");
    }

}
