/*
 * Exception for a duplicate signing record, with one fixed error code and either a default or a
 * caller-supplied message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 景区小程序重复签约
 */
public class ScenicAppletDuplicateException extends BaseException {

    public ScenicAppletDuplicateException(){
        super("0045004","签约信息重复");
    }

    public ScenicAppletDuplicateException(String message){
        super("0045004",message);
    }
}
