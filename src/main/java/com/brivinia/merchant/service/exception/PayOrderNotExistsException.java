/*
 * Reports that the order does not exist, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class PayOrderNotExistsException extends BaseException{

    public PayOrderNotExistsException(){
        super("000001","订单不存在");
    }

}
