/*
 * Exception for submitting an LBF merchant id that the repository cannot find; code 003001.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 乐百分商户不存在异常
 *
 */
public class LBFMerchantNotExistException extends BaseException {

    public LBFMerchantNotExistException() {
        super("003001", "乐百分商户不存在");
    }
}
