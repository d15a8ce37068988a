/*
 * Exception raised with error code 006901 when no Alipay signing record exists for the merchant
 * being audited.
 */
package com.brivitra.domain.mobilepay.audit.service;

import com.brivitra.commons.exception.BaseException;

public class AuditMerchantNoExistException extends BaseException {
    public AuditMerchantNoExistException(){
        super("006901","商户签约信息不存在");
    }
}
