/*
 * Exception for a submission that got no response from LBF; code 003001, fixed message.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 乐百分网络异常
 *
 */
public class SignLBFMerchantNetworkException extends BaseException {

    public SignLBFMerchantNetworkException() {
        super("003001", "网络异常，请检查网络");
    }
}
