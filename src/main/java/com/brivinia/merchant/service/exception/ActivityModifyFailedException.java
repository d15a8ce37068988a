/*
 * Reports an update failure with code 000003 and a generic update-error message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ActivityModifyFailedException extends BaseException{


    public ActivityModifyFailedException(){
        super("000003","更新异常");
    }


}
