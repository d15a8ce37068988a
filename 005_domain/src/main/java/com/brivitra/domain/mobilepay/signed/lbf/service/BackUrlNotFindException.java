/*
 * Signals that no callback domain is configured when building the LBF request, with code 003001.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 乐百分商户签约审核结果回调地址未找到异常
 * </p>
 *
 **/
public class BackUrlNotFindException extends BaseException {

    public BackUrlNotFindException() {
        super("003001", "乐百分商户签约审核结果回调地址未找到");
    }

}
