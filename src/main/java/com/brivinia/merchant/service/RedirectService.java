package com.brivinia.merchant.service;

import com.brivitra.commons.exception.BaseException;
import com.brivinia.merchant.VO.pay.PayQrcodeRedirectInfo;

/**
 * Declares BaseException rather than a broad checked Exception, so callers can catch it narrowly.
 */
public interface RedirectService {

    /**
     * 获取聚合码支付商家端授权URL
     * @param redirectInfo 跳转信息
     * @param redirectUrl 回调访问的URL
     * @return 商家端授权的地址
     */
    String getPayQrcodeSendAuthUrl(PayQrcodeRedirectInfo redirectInfo, String redirectUrl) throws BaseException;

}
