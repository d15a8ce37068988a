package com.brivitra.domain.mobilepay.signed.lacara.service;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 拉卡拉签约配置
 */
@Configuration
@Data
public class SignLaCaraConfig {

    // 拉卡拉审核结果回调地址
    @Value("${lacara.sign.callback.url:}")
    private String callbackUrl;
}
