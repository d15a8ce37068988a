/*
 * Thrown when the LBF client returns no response at all, carrying code 003001.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 乐百分商户签约网络异常
 * </p>
 *
 **/
public class SignLBFMerchantNetworkException extends BaseException {

    public SignLBFMerchantNetworkException() {
        super("003001", "网络异常，请检查网络");
    }

}
