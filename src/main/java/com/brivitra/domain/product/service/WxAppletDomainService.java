/*
 * Drives three remote steps for a WeChat mini program: submitting it for audit, querying the audit
 * result and releasing it, each posted to a fixed URL. Every call builds a WxAppletCheck holding
 * the applet's authorizer appid and refresh token, serialises it to JSON, signs it with
 * AppletVerifyUtils and posts the signed text as UTF-8 plain text. Outcomes are written to a
 * WxAppletPublish reloaded by id from its repository, never to the object passed in. Submitting
 * stores the returned number with the submitted status, and querying sends the publish's audit id.
 */
package com.brivitra.domain.product.service;

import com.brivinia.agent.common.AppletVerifyUtils;
import com.brivinia.agent.common.HttpMinimalUtils;
import com.brivitra.commons.JacksonUtils;
import com.brivitra.domain.constant.WxAappletConstant;
import com.brivitra.domain.product.model.WxApplet;
import com.brivitra.domain.product.model.WxAppletPublish;
import com.brivitra.domain.product.model.WxAppletPublishRepository;
import com.brivitra.domain.product.service.model.WxAppletCheck;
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

    /**
     * Used both to serialise the request object and to parse each response.
     */
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private WxAppletPublishRepository wxAppletPublishRepository;
    @Autowired
    private Environment env;

    /**
     * 提交小程序审核
     * @param publish
     * @param applet
     * @return
     */
    public WxAppletCheckResult invokeSubmitAudit(WxAppletPublish publish, WxApplet applet){
        // Integer.valueOf throws NumberFormatException for a non-numeric or out-of-int-range
        // property; a missing property gives 0.
        long customerProductId = Integer.valueOf(env.getProperty("CUSTOMER_PRODUCT_ID","0"));
        WxAppletCheck vo = new WxAppletCheck();
        vo.setProductId(customerProductId);
        vo.setAppletProductId(WxAappletConstant.ORDERONLINE_PRO_ID);

        vo.setAuthorizer_appid(applet.getAuthorizerAppid());
        vo.setAuthorizer_refresh_token(applet.getAuthorizerRefreshToken());

        vo.setAuditCallback(env.getProperty("wx.applet.audit.callback.url",""));

        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        String entryStr =  AppletVerifyUtils.sign(jsonText);
        // Submitting allows a 30 second socket timeout, twice the 15 seconds used by the query and
        // release calls.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(5000).setConnectTimeout(5000).setSocketTimeout(30000).build();
        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));
        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(WxAappletConstant.SUBMIT_AUDIT_URL,entity,requestConfig);

        // If the post fails, callers get this empty result rather than null.
        WxAppletCheckResult response = new WxAppletCheckResult();
        if(result.result){
            response = JacksonUtils.toObject(objectMapper,result.content,WxAppletCheckResult.class);
            if(response.isSuccess()){

                WxAppletPublish wxAppletPublish = wxAppletPublishRepository.fromId(publish.getId());
                if(wxAppletPublish != null){
                    // The response data is turned into a Long through its string form, so
                    // non-numeric data throws NumberFormatException, which is not caught here.
                    wxAppletPublish.getWxCheckNumber(WxAppletPublish.Status.SUMBIT_AUDIT,Long.valueOf(response.getData().toString()));
                    wxAppletPublishRepository.update(wxAppletPublish);
                }
            }
        }
        return response;
    }



    /**
     * 查询小程序审核
     * @param publish
     * @param applet
     * @return
     */
    public int invokeQueryAuditResult(WxAppletPublish publish, WxApplet applet) {
        // Stays -1 when the post fails, the response cannot be parsed, or data is missing or not
        // numeric.
        int status = -1;
        WxAppletCheck vo = new WxAppletCheck();
        vo.setAuditId(String.valueOf(publish.getAuditId()));
        vo.setAuthorizer_appid(applet.getAuthorizerAppid());
        vo.setAuthorizer_refresh_token(applet.getAuthorizerRefreshToken());

        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        String entryStr =  AppletVerifyUtils.sign(jsonText);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(5000).setConnectTimeout(5000).setSocketTimeout(15000).build();
        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));
        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(WxAappletConstant.QUERY_AUDIT_RESULT_URL,entity,requestConfig);

        if(result.result){
            try {

                // A missing data field throws inside this try, is printed, and leaves status at
                // -1.
                JsonNode jsonNode = JacksonUtils.toObject(objectMapper, result.content, JsonNode.class);
                status = jsonNode.get("data").asInt(-1);
            }catch (Exception e){
                e.printStackTrace();
            }
            // 更新审核状态
            if(status == 0 || status == 1){
                // Only 0 and 1 change the record: 0 sets AUDIT_SUCCESS and 1 sets AUDIT_FAILURE;
                // another value such as 2 is returned but the record is left as it is.
                WxAppletPublish wxAppletPublish = wxAppletPublishRepository.fromId(publish.getId());
                if(wxAppletPublish != null){
                    wxAppletPublish.updateStatus(status == 0? WxAppletPublish.Status.AUDIT_SUCCESS:WxAppletPublish.Status.AUDIT_FAILURE);
                    wxAppletPublishRepository.update(wxAppletPublish);
                }
            }
        }

        return status;
    }

    /**
     * 小程序发布
     * @param publish
     * @param token
     * @return
     */
    public int invokeRelease(WxAppletPublish publish, WxApplet token) {
        int status = -1;
        WxAppletCheck vo = new WxAppletCheck();
        // Release sends only the appid and refresh token, with no audit id.
        vo.setAuthorizer_appid(token.getAuthorizerAppid());
        vo.setAuthorizer_refresh_token(token.getAuthorizerRefreshToken());

        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        String entryStr =  AppletVerifyUtils.sign(jsonText);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(5000).setConnectTimeout(5000).setSocketTimeout(15000).build();
        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));
        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(WxAappletConstant.RELEASE_URL,entity,requestConfig);

        if(result.result){
            try {

                JsonNode jsonNode = JacksonUtils.toObject(objectMapper, result.content, JsonNode.class);
                status = jsonNode.get("data").asInt(-1);
            }catch (Exception e){
                e.printStackTrace();
            }
            // 更新发布状态
            if(status != -1){
                // Unlike the audit query, any value other than -1 updates the record: 0 sets
                // DEPLOY_SUCCESS, and any other value, for example 1 or 5, sets DEPLOY_FAILURE.
                WxAppletPublish wxAppletPublish = wxAppletPublishRepository.fromId(publish.getId());
                if(wxAppletPublish != null){
                    wxAppletPublish.updateStatus(status == 0? WxAppletPublish.Status.DEPLOY_SUCCESS:WxAppletPublish.Status.DEPLOY_FAILURE);
                    wxAppletPublishRepository.update(wxAppletPublish);
                }
            }


        }

        // The raw status is returned so callers can tell -1, success 0 and other codes apart.
        return status;
    }
}
