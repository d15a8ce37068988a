/*
 * Thrown when the repository finds no merchant for an id; it shares code 003001 with its sibling
 * exceptions.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 乐百分商户不存在异常
 * </p>
 *
 **/
public class LBFMerchantNotExistException extends BaseException {

    public LBFMerchantNotExistException() {
        super("003001", "乐百分商户不存在");
    }

}
