/*
 * Reports that the requested activity does not exist, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ActivityNotExistsException extends BaseException{

    public ActivityNotExistsException(){
        super("000001","活动不存在");
    }

}
