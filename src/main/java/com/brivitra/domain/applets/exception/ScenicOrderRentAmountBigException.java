/*
 * Signals rent entered above the total deposit, always with code 1000242 and a fixed message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 *     填写的租金大于总押金
 * </p>
 */
public class ScenicOrderRentAmountBigException extends BaseException {

    public ScenicOrderRentAmountBigException() {
        super("1000242","租金不能大于总押金");
    }
}
