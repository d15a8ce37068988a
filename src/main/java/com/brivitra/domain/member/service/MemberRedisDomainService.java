/*
 * Reads and writes Redis strings and hashes through a StringRedisTemplate, and caches per-merchant
 * WeChat values that build on one another. The merchant access token is refreshed from the stored
 * authorizer refresh token plus the component access token. The jsapi ticket, template id and
 * qrcode URL each fetch that access token first, so a token cache miss cascades into a refresh.
 * Each cached lookup reads, then on a blank value takes a static monitor, reads again, and only
 * calls the API if the value is still blank. Blank or null results are returned without being
 * cached, so the next call retries.
 */
package com.brivitra.domain.member.service;

import com.brivitra.commons.wx.auth.WXAuthApiUtils;
import com.brivitra.commons.wx.auth.model.ApiAuthorizerTokenResp;
import com.brivitra.commons.wx.jssdk.WXJssdkUtils;
import com.brivitra.commons.wx.msg.WXMsgApiUtils;
import com.brivitra.commons.wx.qrcode.CreateQrcodeReq;
import com.brivitra.commons.wx.qrcode.CreateQrcodeResp;
import com.brivitra.commons.wx.qrcode.WXQrcodeUtils;
import com.brivitra.member.share.wxmsg.model.WXMsg;
import com.brivitra.member.dao.dal.WXPublicUserInfoDalMapper;
import com.brivitra.member.dao.dal.WXisvDalMapper;
import com.brivitra.member.dao.dal.model.AgentWXPublicUserInfo;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.stereotype.Service;

/**
 * 缓存处理
 */
@Service
public class MemberRedisDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberRedisDomainService.class);

    /**
     * Guards both the token refresh and the template-id lookup; Java monitors are reentrant, so
     * getMerchantWxTemplateId can call getMerchantAccessToken while already holding it.
     */
    private static final Object LOCK = new Object();
    private static final Object QRCODE_LOCK=new Object();
    private static final Object JSSDK_LOCK = new Object();
    /**
     * Prefix of the per-merchant hash that maps a message number to its template id, e.g. merchant
     * 42 uses WX_MSG_TABLE_PREFIX + "42".
     */
    public static final String WX_MSG_TABLE_PREFIX="WX_MSGID_TABLE_";


    /**
     * Also sent as the component app id when refreshing authorizer tokens.
     */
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

    public void setKeyValue(String key, String value) {
        // Null unit and timeout make the overload write with no expiry.
        setKeyValue(key, value, null, null);
    }

    /**
     * Returns true only when the key did not exist before; no expiry is set on it.
     */
    public Boolean setIfAbsent (String key, String value) {
        return redisTemplate.opsForValue().setIfAbsent(key, value);
    }
    /**
     * 根据key 删除对应数据
     * @param key
     */
    public void delKey (String key) {
        redisTemplate.delete(key);
    }
    /**
     * 设置 过期时间
     * @param key 键
     * @param unit 时间单位(天?小时?分钟?毫秒?)
     * @param timeout 具体时间长度
     */
    public void expire (String key, TimeUnit unit, Long timeout) {
        redisTemplate.expire(key, timeout, unit);
    }
    /**
     * 缓存值
     *
     * @param key key
     * @param value value
     * @param unit 过期时间单位
     * @param timeout 过期时间
     */
    public void setKeyValue(String key, String value, TimeUnit unit, Long timeout) {
        ValueOperations<String, String> forValue = redisTemplate.opsForValue();
        // Both values must be non-null to get a TTL; otherwise a plain SET is used, which in Redis
        // also clears any earlier TTL on the key.
        if (unit != null && timeout != null) {
            forValue.set(key, value, timeout, unit);
        } else {
            forValue.set(key, value);
        }
    }

    public Object getHashValue(String key, String field) {
        return redisTemplate.opsForHash().get(key, field);
    }

    public void setHashValue(String key, String field, Object value) {
        redisTemplate.opsForHash().put(key, field, value);
    }

    /**
     * 获取第三方平台accessToken
     */
    public String getComponent_access_token() {
        // Returns null when the hash or field is absent; the value is cast, so a non-string field
        // value would fail here.
        return (String) redisTemplate.opsForHash().get("WXPublicId", "componentAccessToken");
    }

    /**
     * 获取商户access_token
     */
    public String getMerchantAccessToken(Long merchantId) {
        // Read before the cache check, so this Redis call happens even when the merchant token is
        // cached.
        String commponentAccessToken = getComponent_access_token(); // 获取第三方平台accessToken
        // For merchant 42 the key is "42_merchant_access_token".
        String key = merchantId + "_merchant_access_token";
        ValueOperations<String, String> opsForValue = redisTemplate.opsForValue();
        String accessToken = opsForValue.get(key);
        if (StringUtils.isBlank(accessToken)) {
            synchronized (LOCK) {
                // Re-read under the lock so threads that waited do not refresh again after the
                // first thread filled the cache.
                accessToken = opsForValue.get(key);
                if (StringUtils.isBlank(accessToken)) {
                    // 根据merchantId 查询merchantupublic的授权信息
                    AgentWXPublicUserInfo agentWXPublicUserInfo = wxPublicUserInfoDalMapper.selectByMerchantId(merchantId);
                    // No authorization row for the merchant means no token; null is returned and
                    // nothing is cached.
                    if (agentWXPublicUserInfo == null) {
                        return null;
                    }
                    log.info("&&&调用微信API获取获取商户公众号access_token");
                    // Exchanges the stored authorizer refresh token for a new authorizer access
                    // token.
                    ApiAuthorizerTokenResp apiAuthorizerTokenResp = WXAuthApiUtils.refreshAuthorizerTokenForComponent(
                            component_appid, commponentAccessToken,
                            agentWXPublicUserInfo.getAuthorizerAppid(), agentWXPublicUserInfo.getAuthorizerRefreshToken());
                    if (StringUtils.isBlank(apiAuthorizerTokenResp.getAuthorizer_access_token())) {
                        return null;
                    }
                    accessToken = apiAuthorizerTokenResp.getAuthorizer_access_token();
                    // Cached for 7000 seconds, after which the next call refreshes again.
                    opsForValue.set(key, accessToken, 7000, TimeUnit.SECONDS);
                }
                return accessToken;
            }
        } else {
            return accessToken;
        }
    }

    /**
     * 获取商户jsapiticket
     */
    public String getMerchantJsTicket(Long merchantId) {
        String key = merchantId + "_merchant_jsapi_ticket";
        ValueOperations<String, String> opsForValue = redisTemplate.opsForValue();
        String ticket = opsForValue.get(key);
        if (StringUtils.isBlank(ticket)) {
            synchronized (JSSDK_LOCK) {
                ticket = opsForValue.get(key);
                if (StringUtils.isBlank(ticket)) {
                    // 获取商户accessToken
                    String accessToken = getMerchantAccessToken(merchantId);
                    if (StringUtils.isBlank(accessToken)) {
                        return null;
                    }
                    ticket = WXJssdkUtils.getTicket(accessToken);
                    if (StringUtils.isBlank(ticket)) {
                        return null;
                    }
                    opsForValue.set(key, ticket, 7000, TimeUnit.SECONDS);
                }
                return ticket;
            }
        } else {
            return ticket;
        }
    }


    /**
     * 获取微信推送模板消息的模板id
     */
    public String getMerchantWxTemplateId(Long merchantId,WXMsg wxMsg){
        String key=WX_MSG_TABLE_PREFIX+merchantId;
        // The hash field is the message's number, so each merchant caches one template id per
        // message type.
        String herKey=wxMsg.number;
        String templateId = (String) getHashValue(key , herKey);
        if(StringUtils.isBlank(templateId)){
            synchronized (LOCK) {
                templateId = (String) getHashValue(key , herKey);
            if(StringUtils.isBlank(templateId)){
                String accessToken = getMerchantAccessToken(merchantId);
                // Looks up the template id by message number and title; a blank result is not
                // stored, so later calls ask again.
                templateId = WXMsgApiUtils.getTemplateId(accessToken , wxMsg.number , wxMsg.title);
                if(StringUtils.isNotBlank(templateId)){
                    setHashValue(key , herKey, templateId);
                }
            }
            }
        }
        return templateId;
    }
    /**
     * 获取商户微信二维码
     * @param merchantId
     * @return
     */
    public String getMerchantWxQrcodeUrl(Long merchantId) {
        String key = merchantId+"_merchant_qrcode";
        ValueOperations<String, String> redis = redisTemplate.opsForValue();
        String qrcodeUrl = redis.get(key);
        if(StringUtils.isBlank(qrcodeUrl)){
            synchronized (QRCODE_LOCK){
                qrcodeUrl = redis.get(key);
                if(StringUtils.isBlank(qrcodeUrl)){
                    String access_token = this.getMerchantAccessToken(merchantId);
                    if(StringUtils.isNotBlank(access_token)){
                        // 调用二维码API获取请求
                        // 构建参数
                        Long validity = 1728000L;
                        // Requests a QR_SCENE code with scene id 0, valid for validity seconds.
                        CreateQrcodeReq createQrcodeReq = new CreateQrcodeReq(validity,
                                CreateQrcodeReq.ActionName.QR_SCENE, 0L);
                        CreateQrcodeResp createQrcodeResp = WXQrcodeUtils.createQrcode(access_token, createQrcodeReq);
                        qrcodeUrl = createQrcodeResp.getUrl();
                        if(StringUtils.isNotBlank(qrcodeUrl)){
                            // Cached for 1728000 - 3600 = 1724400 seconds, so the cached URL
                            // expires before the code does.
                            redis.set(key,qrcodeUrl, validity - 3600L, TimeUnit.SECONDS);// 缓存比二维码有效期少1小时
                        }
                    }
                }
            }
        }
        // Null or blank when the token or the qrcode call failed.
        return qrcodeUrl;
    }

    /**
     * 获取商户是否使用会员
     * @param merchantId
     * @return
     */
    public boolean merchantOpenedMember(Long merchantId) {
        // Merchant 42 checks field "42-13" of hash merchant_use_product_hash; any stored value,
        // even an empty string, counts as opened.
        String key = merchantId + "-13";
        Object value = redisTemplate.boundHashOps("merchant_use_product_hash").get(key);
        return null != value;
    }
}
