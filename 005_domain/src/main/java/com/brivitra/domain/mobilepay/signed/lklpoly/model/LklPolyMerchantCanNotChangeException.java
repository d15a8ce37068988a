/*
 * Thrown by checkUpdateInfo when a record's signing status no longer allows edits.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户信息不允许修改
 */
public class LklPolyMerchantCanNotChangeException extends BaseException {
    public LklPolyMerchantCanNotChangeException(){
        super("006001","商户信息不允许修改");
    }
}
