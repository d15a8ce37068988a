/*
 * Business exception with code 007003; it is thrown when the record's signing status does not
 * allow it to be deleted.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 签约状态不支持此操作
 */
public class SignStatusNotSupportOperateException extends BaseException {

    public SignStatusNotSupportOperateException() {
        super("007003", "当前签约状态不支持此操作");
    }
}
