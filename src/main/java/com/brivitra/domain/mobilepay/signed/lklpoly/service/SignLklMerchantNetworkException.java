/*
 * Thrown by searchBankInfo when the bank query gets no response, with a fixed code and message.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 查询银行信息网络异常
 *
 **/
public class SignLklMerchantNetworkException extends BaseException {

    public SignLklMerchantNetworkException() {
        super("006803", "网络异常，请检查网络");
    }

}
