/*
 * Spring service that passes a user id to AliAuthService.apply and wraps the Byte it returns in an
 * AliIsvSignInfo result; it keeps no state beyond the injected service.
 */
package com.brivitra.apply.application;

import com.brivitra.apply.application.result.AliIsvSignInfo;
import com.brivitra.domain.payment.service.pay.apply.service.AliAuthService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AliAuthApplyApplication {

    private static final Logger log = LoggerFactory.getLogger(AliAuthApplyApplication.class);

    @Autowired
    private AliAuthService aliAuthService;

    /**
     * 申请进件信息
     */
    public AliIsvSignInfo apply(Long userId){
        // The Byte from the domain service goes into the result without any check here.
        Byte apply = aliAuthService.apply(userId);
        return new AliIsvSignInfo(apply);
    }
}
