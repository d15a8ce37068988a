/*
 * Signals that deleting signing information failed, with error code 006062 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

/**
 *  删除签约信息异常
 *
 **/
public class SignPufaBankDeleteException extends BaseException {

    public SignPufaBankDeleteException(){
        super("006062", "删除签约信息失败");
    }

}
