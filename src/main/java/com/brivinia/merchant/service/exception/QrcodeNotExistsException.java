/*
 * Reports that the QR code does not exist, with code 000010.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class QrcodeNotExistsException extends BaseException{

    public QrcodeNotExistsException(){
        super("000010","二维码不存在");
    }

}
