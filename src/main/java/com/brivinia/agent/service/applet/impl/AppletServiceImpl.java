/*
 * Drives an applet deployment record through three steps: audit submission, audit result query and
 * release. Each step posts signed JSON to a remote applet service and writes the outcome back
 * through AgentWXAppletDeployService. The remote host is fixed once at class load from the
 * CUSTOMER_PRODUCT_ID system property, and the three endpoint URLs are built from it. Each call
 * serialises a request object with the injected ObjectMapper, signs the text with
 * AppletVerifyUtils, and posts the result as UTF-8 plain text. The calls depend on order:
 * invokeSubmitAudit stores the audit id that invokeQueryAuditResult later reads from the deploy
 * record.
 */
package com.brivinia.agent.service.applet.impl;

import com.brivitra.commons.JacksonUtils;
import com.brivinia.agent.applet.AppletDeployVO;
import com.brivinia.agent.applet.AppletReleaseVO;
import com.brivinia.agent.applet.AppletResponse;
import com.brivinia.agent.applet.QueryAuditResultVO;
import com.brivinia.agent.common.AppletVerifyUtils;
import com.brivinia.agent.common.HttpMinimalUtils;
import com.brivinia.agent.service.applet.AppletService;
import com.brivinia.partner.platform.model.AgentWXAppletDeploy;
import com.brivinia.partner.platform.model.AgentWXAppletToken;
import com.brivinia.partner.platform.service.applet.AgentWXAppletDeployService;
import com.brivinia.partner.platform.service.constant.AppletConstant;
import com.brivinia.partner.platform.service.constant.AppletDeployConstant;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 小程序service
 **/
@Service
public class AppletServiceImpl implements AppletService {

    private static final String CJ_APPLET_SERVICE_HOST = "http://applet.first-host.example";
    private static final String SR_APPLET_SERVICE_HOST = "http://applet.second-host.example";
    private static final Integer SR_PRODUCT_ID = 10035;
    /**
     * Set once by the static block and read only there, to build the three URLs below.
     */
    private static String APPLET_SERVICE_HOST;

    private static final String SUBMIT_AUDIT_URL;
    private static final String QUERY_AUDIT_RESULT_URL;
    private static final String RELEASE_URL;

    /**
     * Callback address forwarded with each audit submission; when the property is absent, the
     * empty default makes the request carry an empty string.
     */
    @Value("${wx.applet.audit.callback.url:}")
    private String agentAuditCallbackUrl;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private AgentWXAppletDeployService agentWXAppletDeployService;

    static {
        // A missing property reads as 0, which selects the first host; a non-numeric value makes
        // Integer.valueOf throw, and the class then fails to initialise.
        Integer productId = Integer.valueOf(System.getProperty("CUSTOMER_PRODUCT_ID", "0"));
        // Only a product id equal to SR_PRODUCT_ID switches to the second host; every other value,
        // including the default 0, uses the first.
        if (SR_PRODUCT_ID.equals(productId)) {
            APPLET_SERVICE_HOST = SR_APPLET_SERVICE_HOST;
        } else {
            APPLET_SERVICE_HOST = CJ_APPLET_SERVICE_HOST;
        }
        SUBMIT_AUDIT_URL = APPLET_SERVICE_HOST + "/applet/submit-audit/orderonline";
        QUERY_AUDIT_RESULT_URL = APPLET_SERVICE_HOST + "/applet/query-audit-result";
        RELEASE_URL = APPLET_SERVICE_HOST + "/applet/release";

    }

    @Override
    public AppletResponse invokeSubmitAudit(AgentWXAppletDeploy deploy, AgentWXAppletToken token) {
        // The property is read again on every call, with a different default than in the static
        // block. A missing property gives 10036 here, so only an explicit value of 0 reaches the
        // exception below.
        Integer customerProductId = Integer.valueOf(System.getProperty("CUSTOMER_PRODUCT_ID", "10036"));
        if (customerProductId == 0) {
            throw new RuntimeException("product-generate-start 需要升级到2.1.2");
        }
        AppletDeployVO vo = new AppletDeployVO();
        // The request names this product, the fixed applet product id, the authorizer's appid and
        // refresh token, and the callback URL from configuration.
        vo.setProductId(customerProductId)
                .setAppletProductId(AppletConstant.ORDERONLINE_PRO_ID)
                .setAuthorizer_appid(token.getAuthorizerAppid())
                .setAuthorizer_refresh_token(token.getAuthorizerRefreshToken())
                .setAuditCallback(agentAuditCallbackUrl);
        String jsonText = JacksonUtils.toJson(objectMapper, vo);
        // The string returned by sign, not the raw JSON, becomes the request body.
        String entryStr = AppletVerifyUtils.sign(jsonText);

        // Submission allows 30 seconds for the socket read, twice the 15 seconds used by the query
        // and release calls. Connection setup is capped at 5 seconds in all three.
        RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(5_000).setConnectTimeout(5_000)
                .setSocketTimeout(30_000).build();

        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));

        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(SUBMIT_AUDIT_URL, entity, requestConfig);

        // Stays an empty response when the HTTP call fails, so callers get a non-null object
        // either way; a parsed response that is not a success is returned without any record
        // update.
        AppletResponse response = new AppletResponse();
        if (result.result) {
            response = JacksonUtils.toObject(objectMapper, result.content, AppletResponse.class);
            if (response.isSuccess()) {
                AgentWXAppletDeploy newDeploy = new AgentWXAppletDeploy();
                newDeploy.setId(deploy.getId());
                newDeploy.setStatus(AppletDeployConstant.Status.SUMBIT_AUDIT);
                // The response data is taken as the audit id, and its text must parse as a long or
                // Long.valueOf throws. A fresh record holding just the id, status and audit id is
                // passed to the update, not the caller's deploy object.
                newDeploy.setAuditid(Long.valueOf(response.getData().toString()));
                agentWXAppletDeployService.updateByIdSelective(newDeploy);
                return response;
            }
        }
        return response;
    }

    @Override
    public int invokeQueryAuditResult(AgentWXAppletDeploy deploy, AgentWXAppletToken token) {
        // -1 marks no usable answer: a failed request, an unparsable body, a missing data field or
        // any caught exception all leave it at -1.
        int status = -1;
        QueryAuditResultVO queryAuditResultVO = new QueryAuditResultVO();
        queryAuditResultVO.setAuditId(String.valueOf(deploy.getAuditid()))
                .setAuthorizer_appid(token.getAuthorizerAppid())
                .setAuthorizer_refresh_token(token.getAuthorizerRefreshToken());
        String jsonText = JacksonUtils.toJson(objectMapper, queryAuditResultVO);
        String entryStr = AppletVerifyUtils.sign(jsonText);

        RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(5_000).setConnectTimeout(5_000)
                .setSocketTimeout(15_000).build();

        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));

        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(QUERY_AUDIT_RESULT_URL, entity, requestConfig);
        if (result.result) {
            try {
                JsonNode jsonNode = JacksonUtils.toObject(objectMapper, result.content, JsonNode.class);
                // get returns null when data is absent, and the resulting exception is caught
                // below; asInt(-1) turns a non-numeric value into -1.
                status = jsonNode.get("data").asInt(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only 0 and 1 change the stored status, to AUDIT_SUCCESS or AUDIT_FAILURE; any other
            // value is returned to the caller without an update.
            if (status == 0 || status == 1) {
                AgentWXAppletDeploy newDeploy = new AgentWXAppletDeploy();
                newDeploy.setId(deploy.getId());
                newDeploy.setStatus(status == 0 ? AppletDeployConstant.Status.AUDIT_SUCCESS : AppletDeployConstant
                        .Status.AUDIT_FAILURE);
                agentWXAppletDeployService.updateByIdSelective(newDeploy);
            }
        }
        return status;
    }

    @Override
    public int invokeRelease(AgentWXAppletDeploy deploy, AgentWXAppletToken token) {
        // Same -1 convention as the audit query: it survives a failed request, a bad body or a
        // missing data field.
        int status = -1;
        AppletReleaseVO appletReleaseVO = new AppletReleaseVO();
        appletReleaseVO.setAuthorizer_appid(token.getAuthorizerAppid())
                .setAuthorizer_refresh_token(token.getAuthorizerRefreshToken());
        String jsonText = JacksonUtils.toJson(objectMapper, appletReleaseVO);
        String entryStr = AppletVerifyUtils.sign(jsonText);

        RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(5_000).setConnectTimeout(5_000)
                .setSocketTimeout(15_000).build();

        HttpEntity entity = new StringEntity(entryStr, ContentType.TEXT_PLAIN.withCharset(Consts.UTF_8));

        HttpMinimalUtils.RequestResult result = HttpMinimalUtils.post(RELEASE_URL, entity, requestConfig);
        if (result.result) {
            try {
                JsonNode jsonNode = JacksonUtils.toObject(objectMapper, result.content, JsonNode.class);
                status = jsonNode.get("data").asInt(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the audit query, any value other than -1 is recorded. 0 becomes
            // DEPLOY_SUCCESS and every other value, for example 1 or 2, becomes DEPLOY_FAILURE; in
            // both cases the deploy time is set to now.
            if (status != -1) {
                AgentWXAppletDeploy newDeploy = new AgentWXAppletDeploy();
                newDeploy.setId(deploy.getId());
                newDeploy.setStatus(status == 0 ? AppletDeployConstant.Status.DEPLOY_SUCCESS : AppletDeployConstant.Status.DEPLOY_FAILURE);
                newDeploy.setDeployTime(new Date());
                agentWXAppletDeployService.updateByIdSelective(newDeploy);
            }
        }
        return status;
    }
}
