/*
 * Business exception for a merchant with no salesperson assigned, carrying error code 003008.
 */
package com.brivitra.domain;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:
 * 业务员为空异常
 */
public class MerchantNoManagerException extends BaseException {

    public MerchantNoManagerException(){
        super("003008", "业务员为空");
    }
}
