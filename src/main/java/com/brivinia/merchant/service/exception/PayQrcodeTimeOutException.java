/*
 * Reports that the QR code has expired, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class PayQrcodeTimeOutException extends BaseException{

    public PayQrcodeTimeOutException(){
        super("000001","二维码已失效");
    }

}
