/*
 * Reports a failed activity creation with code 000002 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ActivityCreateFailedException  extends BaseException{


    public ActivityCreateFailedException(){
        super("000002","活动创建失败");
    }
}
