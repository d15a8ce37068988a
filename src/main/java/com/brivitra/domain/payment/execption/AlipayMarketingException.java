/*
 * Error with fixed code 017003, raised when the requested store does not exist.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 门店不存在
 */
public class AlipayMarketingException extends BaseException{

    public AlipayMarketingException() {
        super("017003", "门店不存在");
    }

}
