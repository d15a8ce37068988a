/*
 * Application-layer entry point for member features; it currently offers one lookup, delegated
 * unchanged to MemberRedisDomainService.
 */
package com.brivitra.member.application;

import com.brivitra.member.domain.member.service.MemberRedisDomainService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会员应用服务
 */
@Service
public class MemberApplication {

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    /**
     * 商户公众号关注二维码地址
     */
    public String getMerchantQrcodeUrl(Long merchantId) {
        // The returned value, including null, comes straight from the domain service.
        return memberRedisDomainService.getMerchantWxQrcodeUrl(merchantId);
    }
}
