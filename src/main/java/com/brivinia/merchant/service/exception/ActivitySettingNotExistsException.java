/*
 * Reports that an activity's settings are missing, with code 000001 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ActivitySettingNotExistsException extends BaseException{

    public ActivitySettingNotExistsException(){
        super("000001","活动设置不存在");
    }

}
