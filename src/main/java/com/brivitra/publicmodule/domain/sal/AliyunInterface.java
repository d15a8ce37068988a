/*
 * Declares file storage by key (upload, public URL, download) and Alipay shop-opening calls. The
 * shop calls come in two overloads: one takes the app id and keys directly, the other reads them
 * from an AgentAliIsv.
 */
package com.brivitra.publicmodule.domain.sal;

import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivinia.partner.platform.model.AgentAliIsv;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;

import java.io.InputStream;

/**
 * 阿里云 OSS 文件存储与支付宝口碑开店接口
 */
public interface AliyunInterface {

    /**
     * @return 存储路径
     */
    String uploadFile(InputStream inputStream, String key);

    String getDownloadURL(String key);

    InputStream downloadFile(String key);

    /**
     * The raw-credential overloads declare AlipayApiException; the AgentAliIsv overloads declare
     * no checked exception.
     */
    InAliPayMerchant aliOpenShop(InAliPayMerchant merchant, String appId, String aliKey, String publicKey, String appAuthToken) throws com.alipay.api.AlipayApiException;

    AgentAliPayMerchant aliOpenShop(AgentAliPayMerchant merchant, AgentAliIsv isv, String appAuthToken) throws com.alipay.api.AlipayApiException;

    InAliPayMerchant getOpenShopStateActive(String applyId, String appId, String aliKey, String publicKey, String appAuthToken) throws com.alipay.api.AlipayApiException;

    AgentAliPayMerchant getOpenShopStateActive(Long applyId, AgentAliIsv isv, String appAuthToken);

    String getShopId(String appAuthToken, AgentAliIsv isv);

    String refAuthTokenState(String appAuthToken, AgentAliIsv isv);

    String getAliUploadImageId(byte[] file, String fileName, AgentAliIsv isv, String appAuthToken);
}
