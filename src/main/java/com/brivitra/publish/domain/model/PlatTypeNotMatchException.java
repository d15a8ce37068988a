/*
 * Raised when a byte code matches no PlatType, code 007003.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.commons.exception.BaseException;

public class PlatTypeNotMatchException extends BaseException {

    public PlatTypeNotMatchException(){
        super("007003", "平台类型不匹配");
    }
}
