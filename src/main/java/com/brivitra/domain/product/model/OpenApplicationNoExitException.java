/*
 * A business exception with code 017004, saying the open application does not exist.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class OpenApplicationNoExitException extends BaseException {

    public OpenApplicationNoExitException(){
        super("017004", "开放应用不存在");
    }

}
