/*
 * Signing-status error with one fixed code: the no-arg constructor gives a default message, the
 * other takes the caller's.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 拉卡拉商户签约状态异常
 */
public class LklPolyMerchantSignStatusException extends BaseException {
    public LklPolyMerchantSignStatusException(){
        super("006100", "拉卡拉商户签约状态异常");
    }
    public LklPolyMerchantSignStatusException(String msg){
        super("006100", msg);
    }
}
