/*
 * Reports a failed HTTP submission under code 013005, carrying either the caller's message or a
 * default submission-failure text.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.model.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * http请求异常
 */
public class WxPublicHttpException extends BaseException {
    public WxPublicHttpException(String errMessage){
        super ("013005", errMessage);
    }

    public WxPublicHttpException(){
        super ("013005", "提交异常");
    }
}
