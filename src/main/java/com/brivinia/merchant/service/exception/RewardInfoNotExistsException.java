/*
 * Reports that the tip information does not exist, using code 000001 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class RewardInfoNotExistsException extends BaseException {

    public RewardInfoNotExistsException() {
        super("000001", "打赏信息不存在");
    }
}
