/*
 * Asks the user to scan the code inside a supported payment app, using code 000001.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class BrowserException extends BaseException {

    public BrowserException(){
        super("000001","请在翼支付、微信或支付宝扫码");
    }
}
