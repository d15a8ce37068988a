/*
 * Exception thrown when a signing application's status no longer allows its details to change;
 * code 006001.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.commons.exception.BaseException;

public class LklPolyMerchantCanNotChangeException extends BaseException {
    public LklPolyMerchantCanNotChangeException() {
        super("006001", "商户信息不允许修改");
    }
}
