/*
 * Signals a failed Alipay request in the scenic flow under code 1001001.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.applets.model.AlipayFinishErrorCode;

/**
 * <p>
 * 景区系统支付宝系统请求异常
 * </p>
 */
public class ScenicAlipayRequestException extends BaseException {

    public ScenicAlipayRequestException() {
        super("1001001", "支付宝系统繁忙，请稍后重试");
    }

    /**
     * The argument is not used as the message; it selects an AlipayFinishErrorCode entry through
     * getRequestType, and that entry's error message is used.
     */
    public ScenicAlipayRequestException(String message) {
        super("1001001", AlipayFinishErrorCode.getRequestType(message).getErrMessage());
    }

}
