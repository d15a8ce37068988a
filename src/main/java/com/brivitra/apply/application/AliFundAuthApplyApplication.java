/*
 * Application service for the Alipay pre-authorisation flow. The apply and confirm-sign steps hand
 * a user id straight to AliFundAuthService. authCallback handles the response that comes back: it
 * checks the response and then the merchant number, loads the SignAliAuthMerchant by that number,
 * changes its auth state and writes it back through the repository.
 */
package com.brivitra.apply.application;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.domain.payment.service.pay.apply.service.AliFundAuthService;
import com.brivitra.polypay.GenerateResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AliFundAuthApplyApplication {

    private static final Logger log = LoggerFactory.getLogger(AliFundAuthApplyApplication.class);

    @Autowired
    private AliFundAuthService aliFundAuthService;

    @Autowired
    private SignAliAuthMerchantRepository aliAuthMerchantRepository;


    public void aliFundAuthApply(Long userId){
        aliFundAuthService.aliFundAuthApply(userId);
    }

    public void confirmSign(Long userId){
        aliFundAuthService.confirmSign(userId);
    }

    /**
     * Rejects in a fixed order: a null response, then a response whose isSuccess is not "T"
     * (raised with that response's error message), then an empty or null merchant number, then a
     * merchant number with no stored record. The merchant is loaded and changed only after all of
     * these checks pass.
     */
    public void authCallback(String merchantNum, GenerateResponse generateResponse) {
        if (generateResponse == null) {
            throw new BaseException("080000", "授权回调返回异常");
        }
        if (!"T".equals(generateResponse.getIsSuccess())) {
            throw new BaseException("080000", generateResponse.getErrorMsg());
        }
        // Because of the check above, a failed response never reaches this point, so the merchant
        // number is checked only for successful responses.
        if ("".equals(merchantNum) || merchantNum == null) {
            throw new AliFundAuthNotExistsException();
        } else {
            log.info("支付宝预授权回调返回："+ JSON.toJSONString(generateResponse)+"..."+merchantNum);
            // The full response and merchant number are logged before the lookup, so an unknown
            // merchant still leaves a trace in the log.
            SignAliAuthMerchant signAliAuthMerchant = aliAuthMerchantRepository.fromMerchantNum(merchantNum);
            if (signAliAuthMerchant == null) {
                throw new AliFundAuthNotExistsException();
            } else {
                if ("T".equals(generateResponse.getIsSuccess())) {
                    signAliAuthMerchant.successAuth();
                } else {
                    signAliAuthMerchant.failAuth();
                }
                // The record is saved back with the state set by the branch above.
                aliAuthMerchantRepository.update(signAliAuthMerchant);
            }
        }
    }
}
