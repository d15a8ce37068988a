/*
 * Reports that a username must be 6 to 16 digits and letters, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNameUnqualifiedException extends BaseException{

    public UserNameUnqualifiedException(){
        super("000001","用户名6-16位数字和字母组合");
    }

}
