/*
 * Thrown by the pre-authorization submission when the remote call returns no reply; it carries
 * error code 006803.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.brivitra.commons.exception.BaseException;

public class SignAliAuthMerchantNetworkException extends BaseException {
    public SignAliAuthMerchantNetworkException(){
        super("006803", "网络异常，请检查网络");
    }
}
