/*
 * Reports an invalid activity id, using code 000001 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class BadActivityIdException extends BaseException{

    public BadActivityIdException(){
        super("000001","错误的活动Id");
    }

}
