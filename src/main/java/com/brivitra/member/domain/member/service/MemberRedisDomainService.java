/*
 * Wraps Redis string, hash and expiry commands and caches per-merchant WeChat credentials: the
 * authorizer access token, JS-SDK ticket, message template ids and a temporary QR code URL. Each
 * cached getter reads Redis and, on a blank value, enters a static monitor, reads again, and only
 * then calls the WeChat API and writes the result back. The ticket, template and QR code getters
 * all obtain their access token through getMerchantAccessToken, which in turn needs the component
 * access token already present in the "WXPublicId" hash. The monitors are plain Java objects, so
 * they serialize callers within one JVM only.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.commons.wx.auth.WXAuthApiUtils;
import com.brivitra.commons.wx.auth.model.ApiAuthorizerTokenResp;
import com.brivitra.commons.wx.jssdk.WXJssdkUtils;
import com.brivitra.commons.wx.msg.WXMsgApiUtils;
import com.brivitra.commons.wx.qrcode.CreateQrcodeReq;
import com.brivitra.commons.wx.qrcode.CreateQrcodeResp;
import com.brivitra.commons.wx.qrcode.WXQrcodeUtils;
import com.brivitra.member.dao.dal.WXPublicUserInfoDalMapper;
import com.brivitra.member.dao.dal.WXisvDalMapper;
import com.brivitra.member.dao.dal.model.AgentWXPublicUserInfo;
import com.brivitra.member.share.wxmsg.model.WXMsg;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class MemberRedisDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberRedisDomainService.class);

    /**
     * Guards both the access-token refresh and the template-id lookup; getMerchantWxTemplateId
     * holds it while calling getMerchantAccessToken, which enters it again, and this works because
     * Java monitors are reentrant.
     */
    private static final Object LOCK = new Object();
    private static final Object QRCODE_LOCK = new Object();
    private static final Object JSSDK_LOCK = new Object();

    /**
     * Prefix of the per-merchant hash of template ids, keyed by message number; merchant 42 uses
     * hash "WX_MSG_TABLE_42".
     */
    public static final String WX_MSG_TABLE_PREFIX = "WX_MSGID_TABLE_";

    @Value("${wx.public.appId}")
    private String component_appid;

    @Autowired
    private WXPublicUserInfoDalMapper wxPublicUserInfoDalMapper;

    @Autowired
    private WXisvDalMapper wXisvDalMapper;

    @Autowired
    private StringRedisTemplate redisTemplate;

    public String getComponent_appid() {
        return component_appid;
    }

    public String getKeyValue(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public String getKeyValueAndSet(String key,String value) {
        return redisTemplate.opsForValue().getAndSet(key,value);
    }

    /**
     * Get and delete are two separate Redis round trips; returns null when the key did not exist.
     */
    public String getKeyValueAndDel(String key) {
        String s = redisTemplate.opsForValue().get(key);
        redisTemplate.delete(key);
        return s;
    }

    /**
     * Passing null unit and timeout stores the value with no expiry.
     */
    public void setKeyValue(String key,String value) {
        setKeyValue(key,value,null,null);
    }
    public Boolean setIfAbsent(final String key,final String value) {
        return redisTemplate.opsForValue().setIfAbsent(key, value);
    }

    public void delKey(String key) {
        redisTemplate.delete(key);
    }

    /**
     * Deletes the key once the running transaction has completed, committed or rolled back, so a
     * duplicate cannot start before the data is committed; with no transaction running, at once.
     */
    public void delKeyAfterTransaction(String key) {
        // Without active synchronization no Spring transaction is tracked on this thread, so there
        // is nothing to wait for.
        if (!TransactionSynchronizationManager.isSynchronizationActive()) {
            delKey(key);
            return;
        }
        // afterCompletion fires on both commit and rollback, so the key is removed either way.
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
            @Override
            public void afterCompletion(int status) {
                delKey(key);
            }
        });
    }

    /**
     * Takes the unit before the timeout, the reverse of RedisTemplate.expire.
     */
    public void expire(String key,TimeUnit timeUnit,Long timeout ) {
        redisTemplate.expire(key,timeout,timeUnit);
    }

    public void setKeyValue(String key,String value,TimeUnit unit,Long timeout) {
        ValueOperations<String, String> forValue = redisTemplate.opsForValue();
        // A TTL is applied only when both unit and timeout are given; either one null means no
        // expiry.
        if(unit == null || timeout == null) {
            forValue.set(key, value);
        }else {
            forValue.set(key, value, timeout, unit);
        }
    }


    public Object getHashValue(String key,String field){
        return redisTemplate.opsForHash().get(key,field);
    }

    public void setHashValue(String key,String field,Object value){
        redisTemplate.opsForHash().put(key,field,value);
    }

    /**
     * Writes the key only if absent and then sets its TTL in a second call; returns false when the
     * key already exists. The seconds argument is read in whatever unit timeUnit names.
     */
    public boolean lock(String key,String value,long seconds,TimeUnit timeUnit) {
        if (setIfAbsent(key,value)) {
            redisTemplate.expire(key, seconds, timeUnit);
            return true;
        } else {
            return false;
        }
    }


    /**
     * This class only reads this hash field; it never writes it.
     */
    public String getComponent_access_token() {
        return (String) redisTemplate.opsForHash().get("WXPublicId","componentAccessToken");
    }

    /**
     * Cache key is "{merchantId}_merchant_access_token", e.g. "42_merchant_access_token". On a
     * miss it loads the merchant's authorizer appid and refresh token, refreshes through the
     * component API and caches the result. Returns null when the merchant has no record or the API
     * returns a blank token.
     */
    public String getMerchantAccessToken(Long merchantId) {
        // Read before the cache check, so this Redis call happens even on a cache hit.
        String commponentAccessToken = getComponent_access_token();
        String key = merchantId + "_merchant_access_token";
        ValueOperations<String, String> opsForValue = redisTemplate.opsForValue();
        String accessToken = opsForValue.get(key);
        if (StringUtils.isBlank(accessToken)) {
            synchronized (LOCK) {
                // Second read inside the monitor so threads that queued behind the first refresh
                // reuse its result instead of calling the API again.
                accessToken = opsForValue.get(key);
                if (StringUtils.isBlank(accessToken)) {
                    AgentWXPublicUserInfo agentWXPublicUserInfo = wxPublicUserInfoDalMapper.selectByMerchantId(merchantId);
                    if (agentWXPublicUserInfo == null) {
                        return null;
                    }
                    log.info("&&&调用微信API获取获取商户公众号access_token");
                    ApiAuthorizerTokenResp apiAuthorizerTokenResp = WXAuthApiUtils.refreshAuthorizerTokenForComponent(
                            component_appid,
                            commponentAccessToken,
                            agentWXPublicUserInfo.getAuthorizerAppid(), agentWXPublicUserInfo.getAuthorizerRefreshToken());
                    if (StringUtils.isBlank(apiAuthorizerTokenResp.getAuthorizer_access_token())) {
                        return null;
                    }
                    accessToken = apiAuthorizerTokenResp.getAuthorizer_access_token();
                    // Expires after 7000 seconds; the next call after that refreshes again.
                    opsForValue.set(key, accessToken, 7000, TimeUnit.SECONDS);
                }
                return accessToken;
            }
        }
        return accessToken;
    }

    /**
     * Same double-checked pattern under JSSDK_LOCK, key "{merchantId}_merchant_jsapi_ticket".
     * Returns null if either the access token or the ticket comes back blank, and nothing is
     * cached then.
     */
    public String getMerchantJsTicket(Long merchantId) {
        String key = merchantId + "_merchant_jsapi_ticket";
        ValueOperations<String, String> opsForValue = redisTemplate.opsForValue();
        String ticket = opsForValue.get(key);
        if (StringUtils.isBlank(ticket)) {
            synchronized (JSSDK_LOCK) {
                ticket = opsForValue.get(key);
                if (StringUtils.isBlank(ticket)) {
                    // Takes LOCK while JSSDK_LOCK is still held, so the nesting order is
                    // JSSDK_LOCK then LOCK.
                    String accessToken = getMerchantAccessToken(merchantId);
                    if (StringUtils.isBlank(accessToken)) {
                        return null;
                    }
                    ticket = WXJssdkUtils.getTicket(accessToken);
                    if(StringUtils.isBlank(ticket)) {
                        return null;
                    }
                    opsForValue.set(key, ticket, 7000, TimeUnit.SECONDS);
                }
                return ticket;
            }
        }

        return ticket;
    }

    /**
     * Template ids live in a hash field named by wxMsg.number; hash entries get no TTL, so a
     * cached id stays until removed. A blank API result is not stored, so the next call asks
     * WeChat again.
     */
    public String getMerchantWxTemplateId(Long merchantId, WXMsg wxMsg) {
        String hashKey = WX_MSG_TABLE_PREFIX + merchantId;
        String field = wxMsg.number;
        String templateId = (String) getHashValue(hashKey, field);
        if (StringUtils.isBlank(templateId)) {
            synchronized (LOCK) {
                templateId = (String)getHashValue(hashKey, field);
                if (StringUtils.isBlank(templateId)) {
                    String accessToken = getMerchantAccessToken(merchantId);
                    if (StringUtils.isBlank(accessToken)) {
                        return null;
                    }
                    templateId = WXMsgApiUtils.getTemplateId(accessToken, wxMsg.number, wxMsg.title);
                    if (StringUtils.isNotBlank(templateId)) {
                        setHashValue(hashKey, field, templateId);
                    }
                }
            }
        }
        return templateId;
    }

    /**
     * Cache key is "{merchantId}_merchant_qrcode". Returns null when no access token is available,
     * since qrcodeUrl then stays as read.
     */
    public String getMerchantWxQrcodeUrl(Long merchantId) {
        String key = merchantId + "_merchant_qrcode";
        ValueOperations<String, String> redis = redisTemplate.opsForValue();
        String qrcodeUrl = redis.get(key);
        if (StringUtils.isBlank(qrcodeUrl)) {
            synchronized (QRCODE_LOCK) {
                qrcodeUrl = redis.get(key);
                if (StringUtils.isBlank(qrcodeUrl)) {
                    String access_token = getMerchantAccessToken(merchantId);
                    if (StringUtils.isNotBlank(access_token)) {
                        // 1728000 seconds is 20 days, the lifetime requested for the temporary
                        // scene QR code.
                        Long validity = 1728000L;
                        // Scene id 0 with QR_SCENE, so every merchant's code carries the same
                        // scene value.
                        CreateQrcodeReq createQrcodeReq = new CreateQrcodeReq(validity, CreateQrcodeReq.ActionName.QR_SCENE, 0L);
                        CreateQrcodeResp qrcode = WXQrcodeUtils.createQrcode(access_token, createQrcodeReq);
                        qrcodeUrl = qrcode.getUrl();
                        if (StringUtils.isNotBlank(qrcodeUrl)) {
                            // Cached for validity - 3600 = 1724400 seconds, an hour shorter than
                            // the code itself, so a cached URL expires before the code does.
                            redis.set(key, qrcodeUrl, validity - 3600, TimeUnit.SECONDS);
                        }
                    }
                }
            }

        }
        return qrcodeUrl;
    }

    public boolean merchantOpenedMember(Long merchantId) {
        // Field "{merchantId}-13" in hash "merchant_use_product_hash", e.g. "42-13"; any non-null
        // value counts as opened.
        String key = merchantId + "-" + 13;
        Object value = redisTemplate.boundHashOps("merchant_use_product_hash").get(key);
        return value != null;
    }
}
