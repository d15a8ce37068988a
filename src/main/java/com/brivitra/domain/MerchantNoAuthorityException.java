/*
 * Business exception for a merchant operation without permission, carrying error code 003009 and
 * message "no permission".
 */
package com.brivitra.domain;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:
 * 商户无权限异常
 */
public class MerchantNoAuthorityException extends BaseException {

    public MerchantNoAuthorityException(){
        super("003009", "没有权限");
    }
}
