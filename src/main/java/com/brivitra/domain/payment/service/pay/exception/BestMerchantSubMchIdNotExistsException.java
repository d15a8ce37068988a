/*
 * Raised when no BestPay sub-merchant number is configured; it carries the fixed code 015002.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 子商户号未配置
 */
public class BestMerchantSubMchIdNotExistsException extends BaseException{
    public BestMerchantSubMchIdNotExistsException() {
        super("015002","翼支付子商户号未配置");
    }
}
