/*
 * Routes an Alipay notification to one of two forwarding paths based on its notification type.
 * Both paths first verify the RSA2 signature with the configured Alipay public key. If the check
 * fails, they log an error and return a fixed message without forwarding. Verified rental-order
 * notifications are posted as the request body to a local endpoint. The other notifications are
 * encoded into the query string of a URL on the merchant backend domain and posted with an empty
 * body. The caller receives the forwarded call's response text.
 */
package com.brivitra.domain.applets.service.alicallback;

import com.alipay.api.AlipayApiException;
import com.alipay.api.internal.util.AlipaySignature;
import com.brivitra.domain.applets.model.AliNotifyRequestType;
import com.brivitra.domain.applets.service.CloudConfig;

import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class AlipayCallbackService {

    private static final Logger log = LoggerFactory.getLogger(AlipayCallbackService.class);

    private final RestTemplate restTemplate;

    private final CloudConfig cloudConfig;

    @Autowired
    public AlipayCallbackService(RestTemplate restTemplate, CloudConfig cloudConfig) {
        this.restTemplate = restTemplate;
        this.cloudConfig = cloudConfig;
    }


    /**
     * The three rental-order types share the mini-app path and the two other listed types share
     * the backend path; any other value throws IllegalStateException, and a null type throws
     * NullPointerException at the switch.
     */
    public String executeCallback(AliNotifyRequestType type, Map<String, String> params) throws AlipayApiException {
        switch (type) {
            case ZM_RENT_ORDER_CANCEL:
                return executeMiniAppCallback(params);
            case ZM_RENT_ORDER_CREATE:
                return executeMiniAppCallback(params);
            case ZM_RENT_ORDER_FINISH:
                return executeMiniAppCallback(params);
            case SERVICEMARKET_ORDER_NOTIFY:
                return executeBackendCallback(params);
            case OPEN_APP_AUTH_NTIFY:
                return executeBackendCallback(params);
            default:
                throw new IllegalStateException("通知类型异常");
        }
    }

    private String executeMiniAppCallback(Map<String,String> params) throws AlipayApiException {
        boolean signVerified = AlipaySignature.rsaCheckV1(params, cloudConfig.aliPublicKey, "UTF-8", "RSA2");
        if (signVerified) {
            return  restTemplate.postForObject("http://localhost:8888/api/scenic/notify/receive", params , String.class);
        } else {
            log.error("支付宝验签失败");
            return "参数验签失败";
        }
    }

    private String executeBackendCallback(Map<String,String> params) throws AlipayApiException {
        // The check runs on a copy, so the caller's map is what gets encoded below.
        boolean signVerified = AlipaySignature.rsaCheckV1(new HashMap<>(params), cloudConfig.aliPublicKey, "UTF-8", "RSA2");
        if (!signVerified) {
            log.error("支付宝验签失败");
            return "参数验签失败";
        }
        // Builds key=value pairs with only the values URL-encoded, joined by "&" in map iteration
        // order, e.g. {a:"x y", b:"1"} gives "a=x+y&b=1".
        String paramStr = params.keySet().stream()
                .map(key -> {
                    key = key + "=" + URLEncoder.encode(params.get(key));
                    return key;
                })
                .collect(Collectors.joining("&"));
        // URI.create throws IllegalArgumentException if the joined domain, path and query do not
        // form a valid URI.
        String backEndResult = restTemplate.postForObject(URI.create(cloudConfig.merchantBackendDomain + "/api/scenic/product/subscribe/callback" + "?" + paramStr), new HashMap<>() , String.class);
        log.info("阿里回调代理返回结果:{}",backEndResult);
        return backEndResult;
    }

}
