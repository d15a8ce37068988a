/*
 * Passes a caller-chosen code and message unchanged to BaseException, and it has no defaults.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class Oauth2Exception extends BaseException {

    public Oauth2Exception(String errCode, String errMessage){
        super(errCode, errMessage);
    }

}
