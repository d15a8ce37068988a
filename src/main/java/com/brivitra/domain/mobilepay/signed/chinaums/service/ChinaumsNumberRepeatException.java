/*
 * Domain error for a duplicate merchant number from accept or updateChinaumsNumber; it shares code
 * 0175003 with the device-code error.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.service;

import com.brivitra.commons.exception.BaseException;

public class ChinaumsNumberRepeatException extends BaseException{

    public ChinaumsNumberRepeatException () {
        super("0175003", "银联商务号重复");
    }

}
