/*
 * Signals a failed status update after a delayed rental submission, under code 1000101; the
 * default message asks the user to retry later.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 延时提交租赁订单剩余时长之后，修改状态失败
 * </p>
 */
public class ScenicAppletsOrderSatusUpdateException extends BaseException {

    public ScenicAppletsOrderSatusUpdateException() {
        super ("1000101","延时处理中，请稍后重试");
    }

    public ScenicAppletsOrderSatusUpdateException(String msg){
        super("1000101" , msg);
    }
}
