/*
 * Reports that the tip settings have no profit-sharing ratio, using code 00000100.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class RewardException extends BaseException {

    public RewardException() {
        super("00000100", "打赏设置中,未设置分账比例");
    }
}
