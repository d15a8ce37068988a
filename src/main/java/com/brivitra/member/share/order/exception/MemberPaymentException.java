/*
 * Business exception that passes an error code and message unchanged to the BaseException
 * constructor.
 */
package com.brivitra.member.share.order.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Description: 业务异常<br>
 */
public class MemberPaymentException extends BaseException {


    public MemberPaymentException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
