/*
 * Reports an invalid card or coupon type with code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class WxCardTypeException extends BaseException{

    public WxCardTypeException(){
        super("000001","卡券类型有误");
    }

}
