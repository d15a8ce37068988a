/*
 * Exception for signing an LBF merchant when no callback domain is configured; code 003001.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 乐百分回调地址未找到异常
 *
 */
public class BackUrlNotFindException extends BaseException {

    public BackUrlNotFindException() {
        super("003001", "乐百分商户签约审核结果回调地址未找到");
    }

}
