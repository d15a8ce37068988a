/*
 * Reports that the Alipay payment key is empty, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class AliKeyNotExistException extends BaseException{

    public AliKeyNotExistException(){
        super("000001","支付宝支付密钥为空");
    }

}
