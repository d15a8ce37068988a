/*
 * Reports a failure to add an open application because of related data; both constructors use code
 * 017003.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

public class OpenApplicationCreateNullRelatedException extends BaseException {

    public OpenApplicationCreateNullRelatedException(String errMsg){
        super("017003",errMsg);
    }

    /**
     * Uses a fixed default message when the caller gives none.
     */
    public OpenApplicationCreateNullRelatedException(){
        super("017003","关联数据发生错误，增加失败");
    }
}
