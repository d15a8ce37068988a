/*
 * Reports missing service-provider information with code 000007 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class AliIsvNotExistsException extends BaseException{

    public AliIsvNotExistsException(){
        super("000007","服务商信息不存在");
    }
}
