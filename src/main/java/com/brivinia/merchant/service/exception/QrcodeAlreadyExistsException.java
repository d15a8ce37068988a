/*
 * Reports that the QR code already exists, with code 000011 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class QrcodeAlreadyExistsException extends BaseException{

    public QrcodeAlreadyExistsException(){
        super("000011","二维码已存在");
    }

}
