/*
 * Data error telling the user to contact the platform; it carries the fixed code 080000.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 数据错误异常
 */
public class IllegalDataException extends BaseException{
    public IllegalDataException(){
        super("080000", "数据错误, 请联系平台进行处理");
    }
}
