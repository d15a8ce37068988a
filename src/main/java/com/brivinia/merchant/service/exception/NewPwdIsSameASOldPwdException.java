/*
 * Rejects a password change when the old and new passwords match or the two new entries differ,
 * using code 0000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class NewPwdIsSameASOldPwdException  extends BaseException{


    public NewPwdIsSameASOldPwdException(){
        super("0000001","新旧密码不能一样，两次新密码输入必须匹配");
    }
}
