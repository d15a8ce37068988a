/*
 * Reports that no authorization exists, with code 000040 and a fixed "not authorized" message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class AppAuthTokenNoteExistsException extends BaseException{

    public AppAuthTokenNoteExistsException(){
        super("000040","未授权");
    }

}
