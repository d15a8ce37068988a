/*
 * Error with code 006002 for failed account verification; the same code is shared by other WeChat
 * signing errors.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 账号验证未通过
 */
public class WXAccountVerificationNotPassException extends BaseException {

    public WXAccountVerificationNotPassException() {
        super("006002", "账号验证未通过");
    }

}
