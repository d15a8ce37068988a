/*
 * Reports that the queried item does not exist, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class WrongFlagException extends BaseException{

    public WrongFlagException(){
        super("000001","查询不存在");
    }

}
