/*
 * Reports missing service-provider information with code 000007, the same as
 * AliIsvNotExistsException.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class WXIsvNotExistsException extends BaseException{

    public WXIsvNotExistsException(){
        super("000007","服务商信息不存在");
    }
}
