/*
 * Error for a missing required parameter, always built with one fixed code and message.
 */
package com.brivitra.member.share.exception;

import com.brivitra.commons.exception.BaseException;

public class ParamNotNullException extends BaseException {

    public ParamNotNullException() {
        super("190001",
                "参数不能为空");
    }
}
