/*
 * Error with fixed code 015002, raised when the Best channel's sub-merchant number is not
 * configured.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 翼支付子商户号未配置
 */
public class BestMerchantSubMchIdNotExistsException extends BaseException {

    public BestMerchantSubMchIdNotExistsException() {
        super("015002", "翼支付子商户号未配置");
    }
}
