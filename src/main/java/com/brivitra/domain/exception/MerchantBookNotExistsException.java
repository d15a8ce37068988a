/*
 * Parameterless exception that hands BaseException a fixed error code and message.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 订阅信息不存在异常
 */
public class MerchantBookNotExistsException extends BaseException {
    public MerchantBookNotExistsException() {
        super("090001", "无法识别服务");
    }
}
