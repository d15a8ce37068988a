/*
 * Signals a missing merchant user store with code 090006, the same code
 * NotifyTypeNotExistsException uses.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 商户用户门店不存在异常
 * </p>
 */
public class MerchantStoreNotExistsException extends BaseException {

    public MerchantStoreNotExistsException() {
        super("090006", "商户用户门店不存在");
    }
}
