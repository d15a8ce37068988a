/*
 * Calls the remote mini program service to submit an audit, query the audit result and release,
 * and records each outcome on the stored WxAppletPublish. Each method builds a WxAppletCheck from
 * the publish and applet, serializes it with the injected ObjectMapper, signs the JSON with
 * AppletVerifyUtils.sign and posts the signed text through HttpMinimalUtils. On a successful post,
 * the reply is parsed and the publish is reloaded by id, changed and saved, so the change lands on
 * the object from fromId, not on the argument. Querying reads the audit id from the passed
 * publish, which holds one only after a stored submit has been reloaded.
 */
package com.brivitra.product.domain.service;

import com.brivinia.agent.common.AppletVerifyUtils;
import com.brivinia.agent.common.HttpMinimalUtils;
import com.brivitra.commons.JacksonUtils;
import com.brivitra.domain.constant.WxAappletConstant;
import com.brivitra.domain.product.model.WxApplet;
import com.brivitra.domain.product.model.WxAppletPublish;
import com.brivitra.domain.product.model.WxAppletPublishRepository;
import com.brivitra.product.domain.service.model.WxAppletCheck;
import com.brivitra.domain.product.service.model.WxAppletCheckResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class WxAppletDomainService {

    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private WxAppletPublishRepository wxAppletPublishRepository;
    @Autowired
    private Environment env;

    /**
     * 提交审核
     */
    public WxAppletCheckResult invokeSubmitAudit(WxAppletPublish publish, WxApplet applet) {
        // CUSTOMER_PRODUCT_ID falls back to "0" when unset; a non-integer value makes
        // Integer.valueOf throw NumberFormatException.
        long customerProductId = Integer.valueOf(env.getProperty("CUSTOMER_PRODUCT_ID", "0"));
        WxAppletCheck vo = new WxAppletCheck();
        // 产品 ID
        vo.setProductId(customerProductId);
        // 商户 ID
        vo.setMerchantId(publish.getMerchantId().getId());
        // 产品 ID
        vo.setAppletProductId(publish.getProductId().getId());
        // appid
        vo.setAuthorizer_appid(applet.getAuthorizerAppid());
        // 刷新 token
        vo.setAuthorizer_refresh_token(applet.getAuthorizerRefreshToken());
        // 审核回调地址
        vo.setAuditCallback(env.getProperty("wx.applet.audit.callback.url", ""));

        // 签名
        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        String entryStr = AppletVerifyUtils.sign(jsonText);

        // Submission allows 30 seconds for the response, against 15 seconds for query and release;
        // connecting is capped at 5 seconds.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(5000)
                .setConnectTimeout(5000)
                .setSocketTimeout(30000)
                .build();
        // The body is the signed string, not the raw JSON, sent as text/plain in UTF-8.
        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));
        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(WxAappletConstant.SUBMIT_AUDIT_URL, entity, requestConfig);

        // 响应
        WxAppletCheckResult response = new WxAppletCheckResult();
        // When the post fails, the empty WxAppletCheckResult created above is returned, so callers
        // get an object rather than null.
        if (result.result) {
            response = JacksonUtils.toObject(objectMapper, result.content, WxAppletCheckResult.class);
            if (response.isSuccess()) {
                // The record is reloaded by id; if it no longer exists, the response is still
                // returned without saving anything.
                WxAppletPublish wxAppletPublish = wxAppletPublishRepository.fromId(publish.getId());
                if (wxAppletPublish != null) {
                    // The reply's data is taken as the audit id, so data 12345 stores audit id
                    // 12345 with SUMBIT_AUDIT; non-numeric data makes Long.valueOf throw.
                    wxAppletPublish.getWxCheckNumber(WxAppletPublish.Status.SUMBIT_AUDIT, Long.valueOf(response.getData().toString()));
                    wxAppletPublishRepository.update(wxAppletPublish);
                }
                return response;
            }
        }

        return response;
    }

    /**
     * 查询审核状态
     */
    public int invokeQueryAuditResult(WxAppletPublish publish, WxApplet applet) {
        // -1 marks no usable answer: failed post, unparsable reply or missing data field.
        int status = -1;
        // 参数
        WxAppletCheck vo = new WxAppletCheck();
        // A publish without an audit id sends the text "null" here, since String.valueOf of a null
        // Long gives that.
        vo.setAuditId(String.valueOf(publish.getAuditId()));
        vo.setAuthorizer_appid(applet.getAuthorizerAppid());
        vo.setAuthorizer_refresh_token(applet.getAuthorizerRefreshToken());
        // sign
        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        String entryStr = AppletVerifyUtils.sign(jsonText);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(5000)
                .setConnectTimeout(5000)
                .setSocketTimeout(15000)
                .build();
        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));
        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(WxAappletConstant.QUERY_AUDIT_RESULT_URL, entity, requestConfig);

        if (result.result) {
            try {
                JsonNode jsonNode = JacksonUtils.toObject(objectMapper, result.content, JsonNode.class);
                // A missing data field makes get return null, and the resulting exception is
                // caught below, leaving status at -1; non-numeric data also gives -1 through
                // asInt.
                status = jsonNode.get("data").asInt(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 成功还是失败
            if (status == 0 || status == 1) {
                // Only 0 and 1 update the record: 0 stores AUDIT_SUCCESS and 1 stores
                // AUDIT_FAILURE, while any other code, such as 2, is returned without saving.
                WxAppletPublish wxAppletPublish = wxAppletPublishRepository.fromId(publish.getId());
                if (wxAppletPublish != null) {
                    wxAppletPublish.updateStatus((status == 0) ? WxAppletPublish.Status.AUDIT_SUCCESS : WxAppletPublish.Status.AUDIT_FAILURE);
                    wxAppletPublishRepository.update(wxAppletPublish);
                }
            }
        }

        return status;
    }

    /**
     * 发布
     */
    public int invokeRelease(WxAppletPublish publish, WxApplet token) {
        // Starts at -1 so that a failed post or unreadable reply is reported as -1 and changes
        // nothing.
        int status = -1;
        // 参数
        WxAppletCheck vo = new WxAppletCheck();
        // Release sends only the authorizer appid and refresh token, not the audit id.
        vo.setAuthorizer_appid(token.getAuthorizerAppid());
        vo.setAuthorizer_refresh_token(token.getAuthorizerRefreshToken());
        // sign
        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        String entryStr = AppletVerifyUtils.sign(jsonText);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(5000)
                .setConnectTimeout(5000)
                .setSocketTimeout(15000)
                .build();
        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));
        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(WxAappletConstant.RELEASE_URL, entity, requestConfig);

        //判断结果
        if (result.result) {
            try {
                JsonNode jsonNode = JacksonUtils.toObject(objectMapper, result.content, JsonNode.class);
                status = jsonNode.get("data").asInt(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any code other than -1 is saved: 0 becomes DEPLOY_SUCCESS and every other value, say
            // 3, becomes DEPLOY_FAILURE.
            if (status != -1) {
                WxAppletPublish wxAppletPublish = wxAppletPublishRepository.fromId(publish.getId());
                if (wxAppletPublish != null) {
                    wxAppletPublish.updateStatus((status == 0) ? WxAppletPublish.Status.DEPLOY_SUCCESS : WxAppletPublish.Status.DEPLOY_FAILURE);
                    wxAppletPublishRepository.update(wxAppletPublish);
                }
            }
        }
        return status;
    }
}
