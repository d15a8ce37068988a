/*
 * Warns that the transaction was already submitted and the user should check for a charge before
 * paying again, using code 000012.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class OrderPaySuccessExistsException extends BaseException{

    public OrderPaySuccessExistsException(){
        super("000012","交易已提交，请检查是否已扣款后再试，不要重复支付。");
    }

}
