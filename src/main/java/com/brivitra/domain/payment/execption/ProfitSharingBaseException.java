/*
 * Exception for profit-sharing errors: its only constructor passes the fixed code 088899 to
 * BaseException along with the caller's message.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class ProfitSharingBaseException extends BaseException {
    
    
    public ProfitSharingBaseException(String errMessage) {
        super("088899", errMessage);
    }
    
    
}
