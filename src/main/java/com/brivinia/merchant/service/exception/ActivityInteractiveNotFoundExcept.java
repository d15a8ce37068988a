/*
 * Asks the user to wait for the activity to open, using code 0000001 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ActivityInteractiveNotFoundExcept extends BaseException {

    public ActivityInteractiveNotFoundExcept(){
        super("0000001","请等待活动开启");
    }

}
