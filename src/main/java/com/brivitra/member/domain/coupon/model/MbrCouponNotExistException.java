/*
 * Reports a missing member coupon, with either a default message or one supplied by the caller.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:
 * 会员卡券信息不存在错误
 */
public class MbrCouponNotExistException extends BaseException {

    public MbrCouponNotExistException() {
        super("", "会员卡券信息不存在");
    }

    public MbrCouponNotExistException(String msg){
        super("",msg);
    }

}
