package com.brivinia.merchant.common;

import com.brivitra.commons.exception.BaseException;

import org.apache.commons.lang3.StringUtils;

/**
 * 校验外部服务域名已配置
 */
public class VlidateDomainUtils {

    /**
     * A blank domain (its setting not given) stops the call before any request is made.
     */
    public static void vliDateDomain(String domain) {
        if (StringUtils.isBlank(domain)) {
            throw new BaseException("500000", "服务地址未配置");
        }
    }
}
