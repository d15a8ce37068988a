/*
 * A business exception under code 017003. The message-taking constructor lets OpenApplication say
 * whether url or icon is missing.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 开放应用关联数据发生错误，增加失败
 */
public class OpenApplicationCreateNullRelatedException extends BaseException{

    public OpenApplicationCreateNullRelatedException(String message) {
        super("017003", message);
    }

    public OpenApplicationCreateNullRelatedException(){
        super("017003", "关联数据发生错误，增加失败");
    }

}
