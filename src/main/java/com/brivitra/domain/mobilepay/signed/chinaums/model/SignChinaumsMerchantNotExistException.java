/*
 * Carries error code 175001 with a fixed message for a missing onboarding record.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 银联商务商户不存在异常
 */
public class SignChinaumsMerchantNotExistException extends BaseException {

    public SignChinaumsMerchantNotExistException(){
        super("175001","银联商务进件记录不存在");
    }
}
