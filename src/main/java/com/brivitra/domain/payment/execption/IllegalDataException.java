/*
 * Error with fixed code 080000 for bad data, asking the user to contact the platform.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class IllegalDataException extends BaseException {

    public IllegalDataException() {
        super("080000", "数据错误, 请联系平台进行处理");
    }
}
