/*
 * Reports erroneous data with code 000005 and a fixed generic message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class DataErrorException extends BaseException{

    public DataErrorException(){
        super("000005","数据错误");
    }

}
