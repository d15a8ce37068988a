/*
 * Reports a missing merchant with code 000020, while the constructor that takes a message uses
 * code 888888 instead.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistsException extends BaseException {

    public MerchantNotExistsException(){
        super("000020", "商户不存在");
    }

    public MerchantNotExistsException(String msg){
        super("888888", msg);
    }
}
