/*
 * Reports missing permission with code 000007 and a fixed "no permission" message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ComponentException extends BaseException {

    public ComponentException(){
        super("000007","无权限");
    }

}
