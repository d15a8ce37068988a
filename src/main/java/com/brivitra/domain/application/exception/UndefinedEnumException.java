/*
 * Signals an undefined enum; both constructors share code 017001 and differ only in the message.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 未定义枚举类异常
 */
public class UndefinedEnumException extends BaseException {
    public UndefinedEnumException() {
        super("017001","未定义枚举类");
    }

    public UndefinedEnumException(String errMessage){
        super("017001",errMessage);
    }
}
