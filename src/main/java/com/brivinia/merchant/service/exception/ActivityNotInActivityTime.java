/*
 * Asks the user to wait patiently for the activity to start, and the message is fixed.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ActivityNotInActivityTime extends BaseException {

    public ActivityNotInActivityTime(){
        super("000001","请耐心等待活动开始呦～～");
    }
    /**
     * Uses the same message but lets the caller pick the error code instead of 000001.
     */
    public ActivityNotInActivityTime(String code){
        super(code,"请耐心等待活动开始呦～～");
    }

}
