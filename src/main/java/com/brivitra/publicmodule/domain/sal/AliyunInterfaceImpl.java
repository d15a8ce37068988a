/*
 * Each OSS call builds its own client from AliyunConfig, works on the configured bucket and shuts
 * the client down in a finally block, so no client is shared between calls. The shop-opening
 * methods build their results from their arguments and the AUDITING constant alone.
 */
package com.brivitra.publicmodule.domain.sal;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivinia.partner.platform.model.AgentAliIsv;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * OSS 存取走阿里云 OSS（地址、密钥取自配置 aliyun.*）。
 * 支付宝口碑开店服务在本机不可得：开店申请一律停在审核中（状态不变），授权令牌视为无效，不返回门店与图片 id。
 */
@Service
public class AliyunInterfaceImpl implements AliyunInterface {

    /**
     * 审核中
     */
    private static final String AUDITING = "AUDITING";

    @Autowired
    private AliyunConfig aliyunConfig;

    /**
     * A new client is built on every call, and every caller here releases it with shutdown.
     */
    private OSS client() {
        return new OSSClientBuilder().build(aliyunConfig.getEndpoint(), aliyunConfig.getAccessKeyId(), aliyunConfig.getAccessKeySecret());
    }

    @Override
    public String uploadFile(InputStream inputStream, String key) {
        OSS client = client();
        try {
            client.putObject(aliyunConfig.getBucketName(), key, inputStream);
            // The returned key is the stored path, which getDownloadURL later joins to the outer
            // domain.
            return key;
        } finally {
            client.shutdown();
        }
    }

    @Override
    public String getDownloadURL(String key) {
        // The key is appended as is, with no URL encoding: key "123/a.jpg" gives the outer domain,
        // a slash, then "123/a.jpg".
        return aliyunConfig.getOuterDomain() + "/" + key;
    }

    @Override
    public InputStream downloadFile(String key) {
        OSS client = client();
        // The whole object is read into memory before the client shuts down, so the returned
        // stream stays readable afterwards; a large object costs its full size in heap.
        try (InputStream in = client.getObject(aliyunConfig.getBucketName(), key).getObjectContent()) {
            return new ByteArrayInputStream(IOUtils.toByteArray(in));
        } catch (IOException e) {
            // IO failures surface unchecked, since the interface declares no checked exception
            // here.
            throw new UncheckedIOException(e);
        } finally {
            client.shutdown();
        }
    }

    @Override
    public InAliPayMerchant aliOpenShop(InAliPayMerchant merchant, String appId, String aliKey, String publicKey, String appAuthToken) {
        InAliPayMerchant result = new InAliPayMerchant();
        // copyProperties makes a shallow copy, so the caller's merchant is left unchanged, though
        // nested objects are shared.
        BeanUtils.copyProperties(merchant, result);
        return result;
    }

    @Override
    public AgentAliPayMerchant aliOpenShop(AgentAliPayMerchant merchant, AgentAliIsv isv, String appAuthToken) {
        AgentAliPayMerchant result = new AgentAliPayMerchant();
        BeanUtils.copyProperties(merchant, result);
        result.setAuditStatus(AUDITING);
        return result;
    }

    @Override
    public InAliPayMerchant getOpenShopStateActive(String applyId, String appId, String aliKey, String publicKey, String appAuthToken) {
        return new InAliPayMerchant();
    }

    @Override
    public AgentAliPayMerchant getOpenShopStateActive(Long applyId, AgentAliIsv isv, String appAuthToken) {
        AgentAliPayMerchant result = new AgentAliPayMerchant();
        // Only applyId and the AUDITING status are set; other fields keep their defaults.
        result.setApplyId(applyId);
        result.setAuditStatus(AUDITING);
        return result;
    }

    @Override
    public String getShopId(String appAuthToken, AgentAliIsv isv) {
        return null;
    }

    @Override
    public String refAuthTokenState(String appAuthToken, AgentAliIsv isv) {
        return "invalid";
    }

    @Override
    public String getAliUploadImageId(byte[] file, String fileName, AgentAliIsv isv, String appAuthToken) {
        return null;
    }
}
