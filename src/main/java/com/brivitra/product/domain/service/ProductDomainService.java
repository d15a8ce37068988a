/*
 * Coordinates merchant product approval across four flows: manual audit decisions, WeChat applet
 * audit and release, the Alipay scenic applet pipeline, and invoice product approval. WeChat
 * methods resolve a ProductAudit to its WxAppletPublish and WxApplet and then delegate to
 * WxAppletDomainService. The scenic flow runs submitInfo to create or update the applet,
 * submitToAli to run the Alipay agent steps, refreshAliAudit to read the audit result and
 * deployApplet to release it. The Alipay steps share the injected app id, keys, template id and
 * keyword lists. Each step stores its progress on the ScenicApplet, so the appAuthToken and the
 * miniVersionUploaded byte decide which steps a repeated call skips.
 */
package com.brivitra.product.domain.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.FileItem;
import com.alipay.api.domain.AlipayOpenAgentConfirmModel;
import com.alipay.api.domain.AlipayOpenAgentCreateModel;
import com.alipay.api.domain.AlipayOpenAgentOrderQueryModel;
import com.alipay.api.domain.AlipayOpenMiniTemplatemessageUsertemplateApplyModel;
import com.alipay.api.domain.AlipayOpenMiniVersionAuditedCancelModel;
import com.alipay.api.domain.AlipayOpenMiniVersionBuildQueryModel;
import com.alipay.api.domain.AlipayOpenMiniVersionDetailQueryModel;
import com.alipay.api.domain.AlipayOpenMiniVersionGrayOnlineModel;
import com.alipay.api.domain.AlipayOpenMiniVersionOnlineModel;
import com.alipay.api.domain.AlipayOpenMiniVersionUploadModel;
import com.alipay.api.domain.ContactModel;
import com.alipay.api.domain.RegionInfo;
import com.alipay.api.request.AlipayOpenAgentConfirmRequest;
import com.alipay.api.request.AlipayOpenAgentCreateRequest;
import com.alipay.api.request.AlipayOpenAgentMiniCreateRequest;
import com.alipay.api.request.AlipayOpenAgentOrderQueryRequest;
import com.alipay.api.request.AlipayOpenAgentZhimarentSignRequest;
import com.alipay.api.request.AlipayOpenMiniTemplatemessageUsertemplateApplyRequest;
import com.alipay.api.request.AlipayOpenMiniVersionAuditApplyRequest;
import com.alipay.api.request.AlipayOpenMiniVersionAuditedCancelRequest;
import com.alipay.api.request.AlipayOpenMiniVersionBuildQueryRequest;
import com.alipay.api.request.AlipayOpenMiniVersionDetailQueryRequest;
import com.alipay.api.request.AlipayOpenMiniVersionGrayOnlineRequest;
import com.alipay.api.request.AlipayOpenMiniVersionOnlineRequest;
import com.alipay.api.request.AlipayOpenMiniVersionUploadRequest;
import com.alipay.api.response.AlipayOpenAgentConfirmResponse;
import com.alipay.api.response.AlipayOpenAgentCreateResponse;
import com.alipay.api.response.AlipayOpenAgentMiniCreateResponse;
import com.alipay.api.response.AlipayOpenAgentOrderQueryResponse;
import com.alipay.api.response.AlipayOpenAgentZhimarentSignResponse;
import com.alipay.api.response.AlipayOpenMiniTemplatemessageUsertemplateApplyResponse;
import com.alipay.api.response.AlipayOpenMiniVersionAuditApplyResponse;
import com.alipay.api.response.AlipayOpenMiniVersionAuditedCancelResponse;
import com.alipay.api.response.AlipayOpenMiniVersionBuildQueryResponse;
import com.alipay.api.response.AlipayOpenMiniVersionDetailQueryResponse;
import com.alipay.api.response.AlipayOpenMiniVersionGrayOnlineResponse;
import com.alipay.api.response.AlipayOpenMiniVersionOnlineResponse;
import com.alipay.api.response.AlipayOpenMiniVersionUploadResponse;
import com.brivitra.commons.HttpClientUtils;
import com.brivitra.commons.HttpUtils;
import com.brivitra.commons.ImageUtils;
import com.brivitra.commons.JacksonUtils;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.UrlUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.partner.platform.model.InProductAudit;
import com.brivitra.polypay.GenerateResponse;
import com.brivitra.polytax.request.InvoiceApplyRequest;
import com.brivitra.polytax.utils.PolyTaxModelClient;
import com.brivitra.product.dal.mapper.ScenicAppletDalMapper;
import com.brivitra.product.dal.model.MerchantSubscribeInfoDto;
import com.brivitra.product.dao.model.InSignScenicMessageTemplate;
import com.brivitra.product.domain.model.MerchantSubscribeInfoNotExistException;
import com.brivitra.product.domain.model.MerchantUseProduct;
import com.brivitra.product.domain.model.MerchantUseProductRepository;
import com.brivitra.product.domain.model.ProductAudit;
import com.brivitra.product.domain.model.ProductAuditId;
import com.brivitra.product.domain.model.ProductAuditMsg;
import com.brivitra.product.domain.model.ProductAuditMsgRepository;
import com.brivitra.product.domain.model.ProductAuditRepository;
import com.brivitra.product.domain.model.ProductId;
import com.brivitra.product.domain.model.ProductNoExitException;
import com.brivitra.domain.product.model.ScenicApplet;
import com.brivitra.domain.product.model.ScenicAppletId;
import com.brivitra.domain.product.model.ScenicAppletNotExistException;
import com.brivitra.domain.product.model.ScenicAppletRepository;
import com.brivitra.domain.product.model.ScenicMessageTemplate;
import com.brivitra.domain.product.model.ScenicMessageTemplateRepository;
import com.brivitra.domain.product.model.ScenicTemplateType;
import com.brivitra.product.domain.model.SignZhimaRent;
import com.brivitra.product.domain.model.SignZhimaRentNotExistException;
import com.brivitra.product.domain.model.SignZhimaRentRepository;
import com.brivitra.domain.product.model.WxApplet;
import com.brivitra.product.domain.model.WxAppletAuditDisableException;
import com.brivitra.product.domain.model.WxAppletDeployException;
import com.brivitra.domain.product.model.WxAppletId;
import com.brivitra.product.domain.model.WxAppletNoAuditException;
import com.brivitra.domain.product.model.WxAppletPublish;
import com.brivitra.domain.product.model.WxAppletPublishRepository;
import com.brivitra.domain.product.model.WxAppletReDeployException;
import com.brivitra.domain.product.model.WxAppletRepository;
import com.brivitra.product.domain.service.model.InvoiceApplyInfo;
import com.brivitra.product.domain.service.model.InvoiceEnable;
import com.brivitra.product.domain.service.model.ProductCheck;
import com.brivitra.product.domain.service.model.ScenicAppletOperateResult;
import com.brivitra.domain.product.service.model.ScenicAppletSubmitModel;
import com.brivitra.product.domain.service.model.SubmitInvoiceAudit;
import com.brivitra.domain.product.service.model.WxAppletCheckResult;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivinia.partner.platform.model.AgentWXAppletToken;
import com.brivinia.partner.platform.service.applet.AgentWXAppletTokenService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 产品域服务<br/>
 * 1，产品审核<br/>
 */
@Component
public class ProductDomainService {

    /**
     * This class coordinates product audits, WeChat applet audit and release, the Alipay scenic
     * applet flow and invoice product approval. Most methods load the audit or applet first and
     * throw a domain exception when it is missing.
     */
    private static final Logger log = LoggerFactory.getLogger(ProductDomainService.class);

    /**
     * Loads, updates and looks up product audits by id or by merchant, across all four flows.
     */
    @Autowired
    private ProductAuditRepository productAuditRepository;

    /**
     * Stores audit messages: manager decisions, Alipay reject reasons and invoice rejections.
     */
    @Autowired
    private ProductAuditMsgRepository productAuditMsgRepository;

    @Autowired
    private MerchantUseProductRepository merchantUseProductRepository;

    @Autowired
    private MerchantRepository merchantRepository;

    @Autowired
    private WxAppletPublishRepository wxAppletPublishRepository;

    @Autowired
    private WxAppletRepository wxAppletRepository;

    /**
     * Handles the WeChat query, submit and release calls; its results are returned to callers
     * unchanged.
     */
    @Autowired
    private WxAppletDomainService wxAppletService;

    /**
     * Used only by invokeRelease to update a token row's pay switch by id.
     */
    @Autowired
    private AgentWXAppletTokenService agentWXAppletTokenService;

    /**
     * Holds the JSON token snapshot that updatePaySwitch writes, keyed by merchant and product.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private ScenicAppletRepository scenicAppletRepository;

    @Autowired
    private SignZhimaRentRepository signZhimaRentRepository;

    @Autowired
    private ScenicMessageTemplateRepository messageTemplateRepository;

    /**
     * Supplies the merchant subscription row that submitToAli needs: auth ticket, merchant PID and
     * any existing app auth token.
     */
    @Autowired
    private ScenicAppletDalMapper scenicAppletDalMapper;

    /**
     * Turns the stored logo value into a download URL before the logo is fetched and compressed.
     */
    @Autowired
    private UploadFileService uploadFileService;

    /**
     * Read in getExtJson on each upload for the applet API domain, whereas the fields below are
     * injected once when the bean is created.
     */
    @Autowired
    private Environment env;

    /**
     * Base address of the invoice service; an empty value makes submitInvoiceAudit fail with the
     * service-error code before any request is sent.
     */
    @Value("${invoice.api.domain:}")
    public String invoiceApi;

    /**
     * Sent as the app id of each invoice application request built in submitInvoiceAudit.
     */
    @Value("${poly.pay.customer.appid:''}")
    public String polyPayAppId;

    /**
     * Passed to the PolyTaxModelClient that is created for each invoice application.
     */
    @Value("${poly.pay.customer.secret:''}")
    public String appSecret;

    /**
     * 点餐小程序 产品id
     */
    private static final Long ORDERONLINE_PRO_ID = 11L;
    /**
     * 会员小程序 产品id
     */
    private static final Long MEMBER_H5_PRO_ID = 16L;
    /**
     * ali小程序模板id
     */
    @Value("${ali.app.template.id:}")
    public String templateId;
    /**
     * ali app id
     */
    @Value("${scenice_app_id:}")
    public String appid;
    /**
     * ali 应用私钥
     */
    @Value("${isv.privatekey:}")
    public String private_key;
    /**
     * ali app公钥
     */
    @Value("${ali.publickey:}")
    public String alipay_public_key;

    /**
     * These keyword lists go with the message template applications, one per ScenicTemplateType.
     * They are read in getModel.
     */
    @Value("${ali.app.keyword.list.first:}")
    private String keyWordListFirType;

    /**
     * Keyword list sent with the RENT_RETURN template application.
     */
    @Value("${ali.app.keyword.list.second:}")
    private String keyWordListSecType;

    /**
     * Keyword list sent with the ORDER_PROGRESS template application.
     */
    @Value("${ali.app.keyword.list.third:}")
    private String keyWordListThdType;

    /**
     * Applies a manager's pass or fail decision to one product audit. The audit update, the
     * message and any usage record are written in one transaction, so a runtime failure rolls back
     * all of them.
     */
    @Transactional
    public void officialCheck(ProductCheck productCheck, Long managerId) {
        // An unknown audit id skips every write and throws ProductNoExitException from the final
        // else branch.
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(productCheck.getId()));
        if (productAudit != null) {
            // The status is compared as a byte against AUDIT_SUCCESS. Any other value counts as a
            // failure. The audit message is saved for both outcomes.
            if (productCheck.getStatus().byteValue() == ProductAudit.Status.AUDIT_SUCCESS.value) {
                productAudit.checkPass();
            } else {
                productAudit.checkFail();
            }
            // The new audit state is written before the message, so both rows describe the same
            // decision.
            productAuditRepository.update(productAudit);
            // The message records the merchant, the audit, the deciding manager and the free-text
            // description; the ids are wrapped again as new id objects.
            ProductAuditMsg productAuditMsg = new ProductAuditMsg(new MerchantId(productAudit.getMerchantId().getId()),new ProductAuditId(productAudit.getId().getId()),
                    new ManagerId(managerId),productCheck.getDescription());
            productAuditMsgRepository.save(productAuditMsg);

            if (productCheck.getStatus() != null
                    && productCheck.getStatus().byteValue() == ProductAudit.Status.AUDIT_SUCCESS.value) {
                // Only a passed audit creates a MerchantUseProduct, stamped with the merchant's
                // agent and parent agent.
                Merchant merchant = merchantRepository.fromId(new MerchantId(productAudit.getMerchantId().getId()));
                // Each of the three Date arguments is set to the current time at construction.
                MerchantUseProduct merchantUseProduct = new MerchantUseProduct(
                        new MerchantId(productAudit.getMerchantId().getId()),
                        new ProductId(productAudit.getProductId().getId()),
                        new ManagerId(managerId),
                        new AgentId(merchant.getAgentId().getId()),
                        new AgentId(merchant.getPAgentId().getId()),
                        new Date(),new Date(),new Date()
                );
                merchantUseProductRepository.save(merchantUseProduct);
            }

            // The product id decides whether a WeChat publish record is needed, using the two
            // constants declared above.
            Long productId = productAudit.getProductId().getId();
            // For the order-online and member applet products, the publish record is added here
            // whatever the check outcome was.
            if (ORDERONLINE_PRO_ID.equals(productId) || MEMBER_H5_PRO_ID.equals(productId)) {
                // The repository receives the raw merchant and product ids.
                wxAppletPublishRepository.auditSuccessAfterAdd(productAudit.getMerchantId().getId(),productAudit.getProductId().getId());
            }
        } else {
            throw new ProductNoExitException();
        }
    }

    /**
     * This method and the next two share one lookup chain: audit, then publish record, then
     * applet. Each missing link throws its own exception, and a disabled applet is rejected before
     * any WeChat call.
     */
    @Transactional
    public int wxCheck(Long id) {
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(id));
        if (productAudit == null) {
            throw new ProductNoExitException();
        }
        // The publish record is found by the audit's merchant and product. The applet is then
        // found by the same pair, taken from the publish record.
        WxAppletPublish wxAppletPublish = wxAppletPublishRepository.find(productAudit.getMerchantId().getId(), productAudit.getProductId().getId());
        if (wxAppletPublish == null) {
            throw new WxAppletDeployException();
        }
        WxApplet wxApplet = wxAppletRepository.find(wxAppletPublish.getMerchantId().getId(), wxAppletPublish.getProductId().getId());
        if (wxApplet == null) {
            throw new WxAppletNoAuditException();
        }
        if (wxApplet.getStatus() == WxApplet.Status.DISABLE){
            throw new WxAppletAuditDisableException();
        }
        // The int is whatever WxAppletDomainService returns for the audit query; this method does
        // not read it.
        return wxAppletService.invokeQueryAuditResult(wxAppletPublish, wxApplet);
    }

    @Transactional
    public WxAppletCheckResult wxAppletSubmitAudit(Long id) {
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(id));
        if (productAudit == null) {
            throw new ProductNoExitException();
        }
        WxAppletPublish wxAppletPublish = wxAppletPublishRepository.find(productAudit.getMerchantId().getId(), productAudit.getProductId().getId());
        if (wxAppletPublish == null) {
            throw new WxAppletDeployException();
        }
        WxApplet wxApplet = wxAppletRepository.find(wxAppletPublish.getMerchantId().getId(), wxAppletPublish.getProductId().getId());
        if (wxApplet == null){
            throw new WxAppletNoAuditException();
        }
        if (wxApplet.getStatus() == WxApplet.Status.DISABLE){
            throw new WxAppletAuditDisableException();
        }
        // The check result object comes from the domain service and is returned unchanged.
        WxAppletCheckResult wxAppletResult = wxAppletService.invokeSubmitAudit(wxAppletPublish, wxApplet);
        return wxAppletResult;
    }

    @Transactional
    public int invokeRelease(Long id, Integer paySwitch) {
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(id));
        if (productAudit == null) {
            throw new ProductNoExitException();
        }
        WxAppletPublish wxAppletPublish = wxAppletPublishRepository.find(productAudit.getMerchantId().getId(), productAudit.getProductId().getId());
        if (wxAppletPublish == null) {
            throw new WxAppletDeployException();
        }
        WxApplet wxApplet = wxAppletRepository.find(wxAppletPublish.getMerchantId().getId(), wxAppletPublish.getProductId().getId());
        if (wxApplet == null) {
            throw new WxAppletNoAuditException();
        }
        if (wxApplet.getStatus() == WxApplet.Status.DISABLE){
            throw new WxAppletAuditDisableException();
        }

        // The release runs before any token change, so a release that throws leaves the token
        // untouched.
        int r = wxAppletService.invokeRelease(wxAppletPublish, wxApplet);

        // The token's pay switch is updated only when the release call returns 0. Any paySwitch
        // other than 1 is stored as 0.
        if (r == 0){
            AgentWXAppletToken newToken = new AgentWXAppletToken();
            // The token row is addressed by the applet's own id, the same id that updatePaySwitch
            // writes into the cached token.
            newToken.setId(wxApplet.getId().getId());
            // Example: paySwitch 1 stores 1, while 0, 2 or -1 all store 0.
            newToken.setPaySwitch((1 == paySwitch) ? 1 : 0);
            agentWXAppletTokenService.updateByIdSelective(newToken);
        }
        return r;
    }

    @Transactional
    public void resetDeploy(Long id) {
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(id));
        if (productAudit == null) {
            throw new ProductNoExitException();
        }
        WxAppletPublish wxAppletPublish = wxAppletPublishRepository.find(productAudit.getMerchantId().getId(), productAudit.getProductId().getId());
        if (wxAppletPublish == null) {
            throw new WxAppletDeployException();
        }
        // Redeploy is allowed only after a failed audit. It moves the publish record back to
        // NO_DEPLOY so it can be deployed again.
        if (!Objects.equals(WxAppletPublish.Status.AUDIT_FAILURE, wxAppletPublish.getStatus())){
            throw new WxAppletReDeployException();
        }

        // Only the publish status changes here; the audit info on the record is left as it was.
        wxAppletPublish.updateStatus(WxAppletPublish.Status.NO_DEPLOY);

        wxAppletPublishRepository.update(wxAppletPublish);
    }

    /**
     * This handles an audit result pushed for a WeChat appid. It returns 0 when the applet or its
     * publish record is unknown, or when the audit failed. On success, it returns the result of
     * re-querying the audit.
     */
    public int auditCallback(String appid,boolean success,String reason){
        // The applet is matched by its WeChat appid, and its publish record by the applet's
        // merchant and product.
        WxApplet wxApplet = wxAppletRepository.findByAppid(appid);
        if (wxApplet != null){
            WxAppletPublish wxAppletPublish = wxAppletPublishRepository.find(wxApplet.getMerchantId().getId(), wxApplet.getProductId().getId());
            if (wxAppletPublish!=null){
                // The publish record's status moves straight from the callback's flag, whatever
                // its earlier status was.
                wxAppletPublish.updateStatus(success ? WxAppletPublish.Status.AUDIT_SUCCESS : WxAppletPublish.Status.AUDIT_FAILURE);
                // The failure reason is stored only on failure. A success clears it.
                wxAppletPublish.updateAuditInfo(success?null:reason);
                wxAppletPublishRepository.update(wxAppletPublish);
                if (success){
                    return wxAppletService.invokeQueryAuditResult(wxAppletPublish, wxApplet);
                }

            }
        }
        // A failed audit that was stored above also ends here, so a return of 0 does not tell an
        // unknown appid apart from a recorded failure.
        return 0;
    }
    /**
     * The applet is looked up directly by the audit's merchant and product, without the publish
     * record the other WeChat methods require.
     */
    public void updatePaySwitch(Long id, Integer paySwitch){
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(id));
        if (productAudit == null) {
            throw new ProductNoExitException();
        }
        // A missing applet throws WxAppletNoAuditException, and neither the row nor the cache
        // changes.
        WxApplet wxApplet = wxAppletRepository.find(productAudit.getMerchantId().getId(), productAudit.getProductId().getId());
        if (wxApplet == null) {
            throw new WxAppletNoAuditException();
        }

        // The database row is updated before the cache. If the Redis write fails, the two disagree
        // until the next write.
        wxApplet.updatePaySwitch(paySwitch);
        // The repository update runs before the token is built, so the cached snapshot reflects
        // the applet after this change.
        wxAppletRepository.update(wxApplet);

        // Every token field is copied from the applet, so the cached JSON is a full snapshot, not
        // a patch of the pay switch.
        AgentWXAppletToken token = new AgentWXAppletToken();
        token.setMerchantId(wxApplet.getMerchantId().getId());
        token.setProductId(wxApplet.getProductId().getId());
        token.setPaySwitch(paySwitch);
        // The status is stored as its numeric value, not as the enum name.
        token.setStatus(wxApplet.getStatus().getValue());
        token.setAuthorizerRefreshToken(wxApplet.getAuthorizerRefreshToken());
        token.setAuthorizerSecret(wxApplet.getAuthorizerSecret());
        token.setAuthorizerAppid(wxApplet.getAuthorizerAppid());
        token.setId(wxApplet.getId().getId());
        token.setCreateTime(wxApplet.getCreateTime());
        token.setUpdateTime(wxApplet.getUpdateTime());
        token.setQrcodeUrl(wxApplet.getQrcodeUrl());
        token.setUserName(wxApplet.getUserName());
        // This overwrites the cached token under "wx_applet_token-{merchantId}-{productId}" with
        // no expiry. Readers must use the same key format. The cached paySwitch is the raw
        // argument, while invokeRelease stores only 0 or 1.
        redisTemplate.opsForValue().set("wx_applet_token-" + token.getMerchantId() + "-" + token.getProductId(), JacksonUtils.toJson(objectMapper, token));
    }

    /**
     * Creates or updates the merchant's scenic applet record. The applet is looked up by merchant
     * id, so each merchant has at most one applet here.
     */
    public void submitInfo(ScenicAppletSubmitModel submitModel) {
        // The configured Alipay template id always replaces whatever the caller sent.
        MerchantId merchantId = new MerchantId(submitModel.getMerchantId());
        // The configured Alipay template id always replaces whatever the caller sent.
        submitModel.setTemplateId(templateId);
        ScenicApplet oldAppletInfo = scenicAppletRepository.fromMerchantId(merchantId);
        // A first submission requires an existing product audit for the merchant and starts at
        // version 1.0.0.
        if (oldAppletInfo == null){
            // With no matching audit, no applet is created and the merchant gets the not-applied
            // error.
            InProductAudit inProductAudit = productAuditRepository.fromMerchantIdAndProductId(merchantId);
            if (inProductAudit == null){
                throw new BaseException("","商户未申请该产品功能");
            }

            // The audit id is wrapped in the ProductAuditId type from the applet's own model
            // package, not the one imported at the top.
            ScenicApplet newApp = new ScenicApplet(merchantId,new com.brivitra.domain.product.model.ProductAuditId(inProductAudit.getId()),
                    submitModel.getAppletNameCn(), submitModel.getAppletNameEn(),
                    submitModel.getAppletLogo(), submitModel.getAppletSlogan(),
                    submitModel.getAppDesc(), submitModel.getMerchantServicePhone(),
                    submitModel.getProvince(), submitModel.getProvinceName(),
                    submitModel.getCity(), submitModel.getCityName(),
                    submitModel.getAddress(), submitModel.getMerchantContactName(),
                    submitModel.getMerchantContactPhone(), submitModel.getMerchantContactMail(),
                    updateAppVersion(null), submitModel.getAppVersionDesc(),
                    submitModel.getTemplateId(), submitModel.getRegionType(),
                    submitModel.getAppCategoryIds(), submitModel.getItemId());
            // Creation and update time both start at the current time.
            newApp.setTimestamp(new Timestamp(new Date(),new Date()));
            scenicAppletRepository.save(newApp);

        }else {
            // A resubmission updates display and contact fields only. Version, template, region
            // type, category ids and version description keep their stored values.
            oldAppletInfo.updateAppletInfo(submitModel.getAppletNameCn(), submitModel.getAppletNameEn(),
                    submitModel.getAppletLogo(), submitModel.getAppletSlogan(),
                    submitModel.getMerchantServicePhone(), submitModel.getProvince(),
                    submitModel.getProvinceName(), submitModel.getCity(),
                    submitModel.getCityName(), submitModel.getAddress(),
                    submitModel.getMerchantContactName(), submitModel.getMerchantContactPhone(),
                    submitModel.getMerchantContactMail(), submitModel.getItemId(),
                    submitModel.getAppDesc());
            // The stored version is not touched on update; the next upload still derives its
            // version from the value saved earlier.
            scenicAppletRepository.update(oldAppletInfo);
        }

    }

    /**
     * The version is "major.minor.patch" and must hold three dot-separated integers, or parsing
     * throws. Patch and minor each roll over at 100. For example, 1.2.3 becomes 1.2.4, 1.2.99
     * becomes 1.3.0, and 1.99.99 becomes 2.0.0. Major has no limit. A null applet yields the first
     * version, 1.0.0.
     */
    private String updateAppVersion(ScenicApplet applet){
        String appVersion;
        if (applet == null){
            appVersion = "1.0.0";
        }else {
            String oldVersion = applet.getAppVersion();
            // A stored version with fewer than three parts, such as "1.0", throws
            // ArrayIndexOutOfBoundsException; a null version throws NullPointerException.
            String [] split = oldVersion.split("\\.");
            int x = Integer.parseInt(split[0]);
            int y = Integer.parseInt(split[1]);
            int z = Integer.parseInt(split[2]);
            // The patch part wraps to 0 at 100 or above. Example: 99 becomes 0, and an
            // out-of-range 150 also becomes 0.
            z = z + 1 >= 100? 0 : z + 1;
            // The minor part moves only when the patch part wrapped. Example: 3.0.99 gives z 0, so
            // y becomes 1, and the result is 3.1.0.
            y = (z == 0)? ((y + 1 >= 100) ? 0 : y + 1) : y;
            // The major part grows only when both lower parts wrapped to 0. Example: 4.99.99
            // becomes 5.0.0.
            x = (y == 0 && z == 0)? (x+1) : x;
            appVersion = x + "." + y + "." + z;
        }
        return appVersion;
    }

    /**
     * Runs the Alipay pipeline for one applet and marks it submitted only when the pipeline
     * reports success. AlipayApiException from any step propagates to the caller.
     */
    public ScenicAppletOperateResult submitToAli(ScenicAppletId scenicAppletId) throws AlipayApiException {
        // A null id fails at once with NullPointerException, before any repository lookup.
        Objects.requireNonNull(scenicAppletId);
        ScenicApplet scenicApplet = scenicAppletRepository.fromId(scenicAppletId);
        if (scenicApplet == null){
            throw new ScenicAppletNotExistException();
        }
        // The merchant's subscription record is required. A missing row throws before any Alipay
        // call is made.
        MerchantSubscribeInfoDto subscribeInfoDto = scenicAppletDalMapper.getMerchantPidByMerchantIdAndProductId(scenicApplet.getMerchantId().getId(), 14L);
        if (subscribeInfoDto == null){
            throw new MerchantSubscribeInfoNotExistException();
        }
        // If the subscription already carries an appAuthToken, it is copied onto the applet. That
        // makes alipayBatchMethodLine skip the whole agent batch.
        if (StringUtils.isNotBlank(subscribeInfoDto.getAppAuthToken())){
            // The token copied here is held only in memory until a later step in the pipeline
            // updates the applet.
            scenicApplet.batchConfirm(subscribeInfoDto.getAppAuthToken(),subscribeInfoDto.getAuthAppid());
        }

        // A new client is built on every call from the injected app id and keys, with JSON format,
        // UTF-8 encoding and RSA2 signing.
        AlipayClient alipayClient = new DefaultAlipayClient("https://openapi.alipay.com/gateway.do", this.appid,
                this.private_key, "json", "UTF-8", this.alipay_public_key,
                "RSA2");
        // ali操作
        ScenicAppletOperateResult result = alipayBatchMethodLine(alipayClient, scenicApplet, subscribeInfoDto);
        // Only the final state change waits for success. Batch confirm, template application,
        // upload and build state have already been persisted step by step, even when the result is
        // false or an exception follows.
        if (result.isSuccess()) {
            scenicApplet.submitToAli();
            scenicAppletRepository.update(scenicApplet);
        }
        return result;
    }

    /**
     * The order matters. Starting the batch yields the batchNo that pre-create and confirm use,
     * and confirm yields the appAuthToken that every later call sends as app_auth_token.
     */
    private ScenicAppletOperateResult alipayBatchMethodLine(AlipayClient alipayClient, ScenicApplet scenicApplet, MerchantSubscribeInfoDto subscribeInfoDto) throws AlipayApiException {
        // 事务开始
        if (StringUtils.isBlank(scenicApplet.getAppAuthToken())){
            // This branch runs only while the applet has no token, so a repeat call after a
            // successful confirm never opens a second batch.
            batchStart(alipayClient, scenicApplet, subscribeInfoDto.getAuthTicket(), subscribeInfoDto.getMerchantPid());
            // 预创建小程序
            miniCreateRequest(alipayClient, scenicApplet);
            // 实施阶段(事务完结)
            batchConfirmRequest(alipayClient, scenicApplet);
        }
        // 普通消息模板申请
        templateApply(alipayClient, scenicApplet);
        // 小程序实施
        if (scenicApplet.getMiniVersionUploaded() == 0){
            miniVersionUploadRequest(alipayClient, scenicApplet);
        }
        // 小程序构建状态查询
        if (scenicApplet.getMiniVersionUploaded() != 2){
            // The query's boolean result is not read here; the state byte is checked again below
            // instead.
            versionBuildQuery(alipayClient, scenicApplet);
        }
        if (scenicApplet.getMiniVersionUploaded() == 2){
             // Audit apply runs only for a built version. If it throws, the exception propagates
             // and submitToAli does not mark the applet submitted.
             auditApplyRequest(alipayClient, scenicApplet);
            return new ScenicAppletOperateResult(true,"提交成功");
        }

        // The build failed, timed out or stopped polling without success. miniVersionUploaded
        // stays at 1, so the next submit re-queries the build for the same version rather than
        // uploading again.
        return new ScenicAppletOperateResult(false,"第三方小程序构建失败或超时");
    }

    /**
     * Opens an Alipay agent batch with the merchant's order ticket and PID as the account, and the
     * applet's contact name, email and phone.
     */
    private void batchStart(AlipayClient alipayClient, ScenicApplet scenicApplet, String ticket, String merchantPid) throws AlipayApiException {
        AlipayOpenAgentCreateRequest request = new AlipayOpenAgentCreateRequest();
        AlipayOpenAgentCreateModel model = new AlipayOpenAgentCreateModel();
        model.setOrderTicket(ticket);
        ContactModel contactModel = new ContactModel();
        contactModel.setContactName(scenicApplet.getMerchantContactName());
        contactModel.setContactEmail(scenicApplet.getMerchantContactMail());
        contactModel.setContactMobile(scenicApplet.getMerchantContactPhone());
        model.setAccount(merchantPid);

        model.setContactInfo(contactModel);
        request.setBizModel(model);
        // The request and the response are both logged as JSON for each batch start.
        log.info("事务开启:{}", JacksonUtils.toJson(objectMapper, request));
        AlipayOpenAgentCreateResponse batchStartResult = alipayClient.execute(request);
        log.info("事务开启结果:{}", JacksonUtils.toJson(objectMapper, batchStartResult));
        // A batch only counts as started when the call succeeds and the status is "init". Any
        // other status throws with the sub-message, and no batchNo is stored.
        if (batchStartResult.isSuccess() && "init".equals(batchStartResult.getBatchStatus())){
            // The batch number connects the pre-create and confirm calls that follow in the same
            // pipeline run.
            scenicApplet.setBatchNo(batchStartResult.getBatchNo());
        }else {
            throw new AlipayApiException("第三方响应:" + batchStartResult.getSubMsg());
        }
    }

    /**
     * Pre-creates the applet inside the open batch, using the applet's names, categories, slogan,
     * service phone, description and a compressed logo.
     */
    private void miniCreateRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenAgentMiniCreateRequest miniCreateRequest = new AlipayOpenAgentMiniCreateRequest();
        miniCreateRequest.setBatchNo(scenicApplet.getBatchNo());
        miniCreateRequest.setAppName(scenicApplet.getAppletNameCn());
        miniCreateRequest.setAppEnglishName(scenicApplet.getAppletNameEn());
        miniCreateRequest.setAppCategoryIds(scenicApplet.getAppCategoryIds());
        miniCreateRequest.setAppSlogan(scenicApplet.getAppletSlogan());
        miniCreateRequest.setServicePhone(scenicApplet.getMerchantServicePhone());
        // The service email is sent empty on this call, while auditApplyRequest sends a fixed
        // address.
        miniCreateRequest.setServiceEmail("");
        // The stored logo is downloaded to a local path, shrunk to 180x180, and sent as a file.
        // Both local files are deleted after the call returns.
        String url = HttpClientUtils.downloadFile(uploadFileService.getDownloadUrl(scenicApplet.getAppletLogo()));
        File newLogo = compressFile(url);
        FileItem logo = new FileItem(newLogo);
        miniCreateRequest.setAppLogo(logo);
        miniCreateRequest.setAppDesc(scenicApplet.getAppDesc());
        log.info("请求预创建小程序:{}", JacksonUtils.toJson(objectMapper, miniCreateRequest));
        // Any AlipayApiException from execute propagates to submitToAli.
        AlipayOpenAgentMiniCreateResponse result = alipayClient.execute(miniCreateRequest);
        log.info("预创建小程序结果:{}", JacksonUtils.toJson(objectMapper, result));
        // compressFile normally deletes the downloaded file already, in which case this delete
        // simply returns false.
        new File(url).delete();
        newLogo.delete();
        // A failed response throws with Alipay's sub-message, so submitToAli returns no result and
        // the batch stays unconfirmed.
        if (!result.isSuccess()){
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }
    }

    /**
     * The argument is a local file path, not a URL. The output is a random 10-digit .jpg in the
     * working directory. On success the input file is deleted. On IOException the error is only
     * printed, and the returned file may not exist.
     */
    private  File compressFile(String url){
        // Wraps the local path that HttpClientUtils.downloadFile returned.
        File logoFile = new File(url);
        File newLogo = new File(RandomDigital.randomOnlyNumber(10) + ".jpg");
        try {
            ImageUtils.zipWidthHeightImageFile(logoFile,newLogo,180,180);
            // The input is deleted only after a successful resize; when resizing throws, the
            // downloaded file stays on disk.
            logoFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The caller sends this file to Alipay and deletes it afterwards.
        return newLogo;
    }

    @Deprecated
    private void zhiMaRentSignRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        SignZhimaRent signZhimaRent = signZhimaRentRepository.fromMerchantId(scenicApplet.getMerchantId());
        if (signZhimaRent == null){
            throw new SignZhimaRentNotExistException();
        }
        AlipayOpenAgentZhimarentSignRequest signRequest = new AlipayOpenAgentZhimarentSignRequest();
        signRequest.setBatchNo(scenicApplet.getBatchNo());
        signRequest.setMccCode(signZhimaRent.getMcc());
        // The company logo value is handed to FileItem as it is stored, without download or
        // compression.
        FileItem enterpriseLogo = new FileItem(signZhimaRent.getCompanyLogo());
        signRequest.setEnterpriseLogo(enterpriseLogo);

        signRequest.setEnterpriseAlias(signZhimaRent.getCompanyAlias());
        // The usage scene list always holds the single stored scene type, and the custom scene
        // text is set separately.
        ArrayList<String> list = new ArrayList<>();
        list.add(signZhimaRent.getUseScenesType());
        signRequest.setUsageScene(list);
        signRequest.setCustomUsageScene(signZhimaRent.getUseScenesOther());
        // Three contact blocks are sent, dr, oh and pr, each filled from its own group of
        // SignZhimaRent fields.
        ContactModel drContact = new ContactModel();
        drContact.setContactName(signZhimaRent.getDataSolveName());
        drContact.setContactMobile(signZhimaRent.getDataSolvePhone());
        drContact.setContactEmail(signZhimaRent.getDataSolveMail());
        signRequest.setDrContact(drContact);
        ContactModel ohContact = new ContactModel();
        ohContact.setContactName(signZhimaRent.getConflictSolveName());
        ohContact.setContactMobile(signZhimaRent.getDataSolvePhone());
        ohContact.setContactEmail(signZhimaRent.getConflictSolveMail());
        signRequest.setOhContact(ohContact);
        ContactModel prContact = new ContactModel();
        prContact.setContactName(signZhimaRent.getServiceSolveName());
        prContact.setContactMobile(signZhimaRent.getServiceSolvePhone());
        prContact.setContactEmail(signZhimaRent.getServiceSolveMail());
        signRequest.setPrContact(prContact);
        signRequest.setAppName(scenicApplet.getAppletNameCn());
        signRequest.setAppDemo("");
        // The response is checked only for success, and nothing is stored locally.
        AlipayOpenAgentZhimarentSignResponse result = alipayClient.execute(signRequest);
        if (!result.isSuccess()){
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }

    }

    /**
     * Closes the agent batch by its batchNo. Alipay's answer carries the app auth token and auth
     * app id that every later call uses.
     */
    private void batchConfirmRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenAgentConfirmRequest request = new AlipayOpenAgentConfirmRequest();
        AlipayOpenAgentConfirmModel model = new AlipayOpenAgentConfirmModel();
        model.setBatchNo(scenicApplet.getBatchNo());
        request.setBizModel(model);
        // Request and response are logged as JSON, as in the other pipeline steps.
        log.info("事务完结：{}",JacksonUtils.toJson(objectMapper, request));
        AlipayOpenAgentConfirmResponse result = alipayClient.execute(request);
        log.info("事务完结结果:{}", JacksonUtils.toJson(objectMapper, result));
        // The token and auth app id are persisted immediately. A failure in any later step then
        // leaves a known token, and the batch is not started again.
        if (result.isSuccess()){
            scenicApplet.batchConfirm(result.getAppAuthToken(),result.getAuthAppId());
            scenicAppletRepository.update(scenicApplet);
        }else {
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }
    }

    private void templateApply(AlipayClient alipayClient,ScenicApplet scenicApplet) throws AlipayApiException {
        // Template types already saved for this applet are passed to ScenicTemplateType.restType.
        // Only the returned types are applied for, and each one is saved as soon as its
        // application succeeds.
        List<InSignScenicMessageTemplate> templates = messageTemplateRepository.fromMerchantIdAndScenicAppletId(scenicApplet.getMerchantId(),scenicApplet.getId());
        // Stored template types are collected as raw bytes into a set, so duplicate rows count
        // once.
        Set<Byte> types = templates.stream().map(InSignScenicMessageTemplate::getType).collect(Collectors.toSet());
        Set<ScenicTemplateType> left = ScenicTemplateType.restType(types);
        // A failure on one type throws and stops the loop. Types applied before it are already
        // saved and are skipped on the next submit.
        for (ScenicTemplateType type : left) {
            templateMessageApply(alipayClient, scenicApplet, type);
        }
    }

    /**
     * Applies for one message template on behalf of the merchant's applet and saves it with the
     * user template id that Alipay returns.
     */
    private void templateMessageApply(AlipayClient alipayClient,ScenicApplet scenicApplet,ScenicTemplateType type) throws AlipayApiException {
        AlipayOpenMiniTemplatemessageUsertemplateApplyRequest request = new AlipayOpenMiniTemplatemessageUsertemplateApplyRequest();
        // The merchant's app auth token goes in as an extra text parameter, so the call acts on
        // the merchant's applet rather than the platform app.
        request.putOtherTextParam("app_auth_token",scenicApplet.getAppAuthToken());
        AlipayOpenMiniTemplatemessageUsertemplateApplyModel model = getModel(type);
        request.setBizModel(model);
        AlipayOpenMiniTemplatemessageUsertemplateApplyResponse result = alipayClient.execute(request);
        if (result.isSuccess()) {
            // The saved template records the applet, merchant, library id, keyword list, returned
            // user template id and type.
            ScenicMessageTemplate template = new ScenicMessageTemplate(scenicApplet.getId(),scenicApplet.getMerchantId(),model.getTemplateLibraryId(),
                    model.getKeywordList(),result.getUserTemplateId(),type);
            messageTemplateRepository.save(template);
        }else {
            throw new AlipayApiException("第三方响应：" + result.getSubMsg());
        }
    }

    /**
     * Builds the template application model for one type. The keyword list comes from
     * configuration and is empty when the property is not set.
     */
    private AlipayOpenMiniTemplatemessageUsertemplateApplyModel getModel(ScenicTemplateType type){
        AlipayOpenMiniTemplatemessageUsertemplateApplyModel model = new AlipayOpenMiniTemplatemessageUsertemplateApplyModel();
        // Each template type maps to a fixed library id plus its configured keyword list. Any type
        // not listed here throws IllegalStateException.
        switch (type){
            case RENT_SUCCESS:
                model.setTemplateLibraryId("AT0076");
                model.setKeywordList(keyWordListFirType);
                break;
            case RENT_RETURN:
                model.setTemplateLibraryId("AT0077");
                model.setKeywordList(keyWordListSecType);
                break;
            case ORDER_PROGRESS:
                model.setTemplateLibraryId("AT0115");
                model.setKeywordList(keyWordListThdType);
                break;
            default:
                throw new IllegalStateException();
        }
        return model;
    }

    /**
     * Uploads a new version of the configured template with the merchant-specific ext JSON, as the
     * merchant's applet.
     */
    private void miniVersionUploadRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionUploadRequest request = new AlipayOpenMiniVersionUploadRequest();
        request.putOtherTextParam("app_auth_token", scenicApplet.getAppAuthToken());
        AlipayOpenMiniVersionUploadModel model = new AlipayOpenMiniVersionUploadModel();
        // getExtJson throws before any request when the applet API domain is not configured.
        model.setExt(getExtJson(scenicApplet));
        // The same configured template id that submitInfo copies onto new applets.
        model.setTemplateId(templateId);
        // The new version is derived from the stored one and written back only if the upload
        // succeeds. A failed upload therefore retries with the same next version.
        String appVersion = updateAppVersion(scenicApplet);
        log.info("实施appVersion,旧{},新{}", scenicApplet.getAppVersion(), appVersion);
        model.setAppVersion(appVersion);
        request.setBizModel(model);
        log.info("小程序实施请求:{}", JacksonUtils.toJson(objectMapper, request));
        AlipayOpenMiniVersionUploadResponse result = alipayClient.execute(request);

        log.info("小程序实施结果:{}", JacksonUtils.toJson(objectMapper, result));
        if (result.isSuccess()){
            // The version, template and state 1 are saved right away, so a later build-query
            // failure does not cause a second upload.
            scenicApplet.updateMiniUpload(appVersion, templateId, (byte) 1);
            scenicAppletRepository.update(scenicApplet);
        }else {
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }
    }

    /**
     * Builds the ext JSON by string concatenation. Example: name A, merchant 5, domain d and
     * authAppid x give
     * {"extEnable":true,"window":{"defaultTitle":"A"},"ext":{"merchantId":5,"domain":"d","authAppid":"x"}}.
     */
    private String getExtJson(ScenicApplet scenicApplet) throws AlipayApiException {
        String domain = env.getProperty("ali.applet.api.domain");
        // The extension JSON needs the applet API domain. An empty or missing property throws
        // before the upload is sent.
        if (StringUtils.isEmpty(domain)){
            throw new AlipayApiException("小程序域名未配置");
        }
        // The applet name, merchant id, domain and authAppid are inserted into the JSON text as
        // they stand.
        return "{\"extEnable\":true,\"window\":{\"defaultTitle\":\"" + scenicApplet.getAppletNameCn() + "\"}," +
                "\"ext\":{\"merchantId\":" + scenicApplet.getMerchantId().getId() + ",\"domain\":\"" + domain + "\",\"authAppid\":\"" + scenicApplet.getAuthAppid() + "\"}}";
    }

    /**
     * Checks whether Alipay has built the stored version. It returns true and saves state 2 on
     * success, returns false on a failed or finished build, and throws on an unsuccessful
     * response.
     */
    private boolean versionBuildQuery(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionBuildQueryRequest request = new AlipayOpenMiniVersionBuildQueryRequest();
        request.putOtherTextParam("app_auth_token", scenicApplet.getAppAuthToken());
        AlipayOpenMiniVersionBuildQueryModel model = new AlipayOpenMiniVersionBuildQueryModel();
        // The stored version is the one that miniVersionUploadRequest saved, so this query follows
        // that upload.
        model.setAppVersion(scenicApplet.getAppVersion());
        request.setBizModel(model);
        log.info("小程序构建状态查询：{}", JacksonUtils.toJson(objectMapper, request));
        AlipayOpenMiniVersionBuildQueryResponse result = alipayClient.execute(request);
        log.info("小程序构建查询接口结果:{}", JacksonUtils.toJson(objectMapper, result));
        if (result.isSuccess()) {
            String buildStatus = result.getBuildStatus();
            String versionCreated = result.getVersionCreated();
            String createStatus = result.getCreateStatus();
            String needRotation = result.getNeedRotation();
            // buildStatus: 2：构建成功，3：构建失败，5：构建超时，needRotation:true需要轮询
            if ("2".equals(buildStatus) && "true".equals(versionCreated) || "6".equals(createStatus)) {
                scenicApplet.setMiniVersionUploaded((byte) 2);
                scenicAppletRepository.update(scenicApplet);
                return true;
            } else if ("3".equals(buildStatus) || "5".equals(buildStatus)) {
                return false;
            } else if ("true".equals(needRotation)) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return versionBuildQuery(alipayClient, scenicApplet);
            } else {
                // Any other status ends polling with false and leaves the state unchanged.
                return false;
            }

        } else {
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }

    }

    /**
     * Requests audit for the built version, with the applet's names, slogan, logo, categories,
     * description, service phone, version description and service region.
     */
    private void auditApplyRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionAuditApplyRequest request = new AlipayOpenMiniVersionAuditApplyRequest();
        request.putOtherTextParam("app_auth_token",scenicApplet.getAppAuthToken());
        // The version is the one the build query confirmed, since the caller runs this only at
        // state 2.
        request.setAppVersion(scenicApplet.getAppVersion());
        request.setAppName(scenicApplet.getAppletNameCn());
        request.setAppEnglishName(scenicApplet.getAppletNameEn());
        request.setAppSlogan(scenicApplet.getAppletSlogan());
        // The logo is downloaded and compressed again here instead of reusing the file from the
        // pre-create call.
        String url = HttpClientUtils.downloadFile(uploadFileService.getDownloadUrl(scenicApplet.getAppletLogo()));
        File fileLogo = compressFile(url);
        FileItem appLogo = new FileItem(fileLogo);
        request.setAppLogo(appLogo);
        request.setAppCategoryIds(scenicApplet.getAppCategoryIds());
        request.setAppDesc(scenicApplet.getAppDesc());
        request.setServicePhone(scenicApplet.getMerchantServicePhone());
        request.setServiceEmail("service@mail.example");
        request.setVersionDesc(scenicApplet.getAppVersionDesc());
        request.setMemo("");
        // The region type comes from submitInfo's first save and is not changed by later
        // resubmissions.
        request.setRegionType(scenicApplet.getRegionType());
        RegionInfo province = new RegionInfo();
        province.setProvinceCode(scenicApplet.getProvince());
        province.setProvinceName(scenicApplet.getProvinceName());
        RegionInfo city = new RegionInfo();
        city.setCityCode(scenicApplet.getCity());
        city.setCityName(scenicApplet.getCityName());
        // The service region list is sent as two entries, province first and then city.
        List<RegionInfo> regionInfos = new ArrayList<>();
        regionInfos.add(province);
        regionInfos.add(city);
        request.setServiceRegionInfo(regionInfos);
        log.info("提交审核小程序:{}", JacksonUtils.toJson(objectMapper, request));
        AlipayOpenMiniVersionAuditApplyResponse result = alipayClient.execute(request);
        log.info("提交审核结果:{}", JacksonUtils.toJson(objectMapper, result));
        // Only the compressed logo is deleted here. compressFile has already removed the
        // downloaded original.
        fileLogo.delete();
        if (!result.isSuccess()) {
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }
    }

    /**
     * This queries the audit detail for the applet's stored appVersion and applies the result
     * locally.
     */
    public ScenicAppletOperateResult refreshAliAudit(ScenicAppletId scenicAppletId) throws AlipayApiException {
        // A missing applet throws before any client is built.
        ScenicApplet scenicApplet = scenicAppletRepository.fromId(scenicAppletId);
        if (scenicApplet == null){
            throw new ScenicAppletNotExistException();
        }
        // A fresh client is built with the same settings as submitToAli.
        AlipayClient alipayClient = new DefaultAlipayClient("https://openapi.alipay.com/gateway.do", this.appid,
                this.private_key, "json", "UTF-8", this.alipay_public_key,
                "RSA2");
        ScenicAppletOperateResult result = miniVersionDetailQuery(alipayClient, scenicApplet);
        return result;
    }

    @Deprecated
    private ScenicAppletOperateResult zhiMaRentSignQuery(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenAgentOrderQueryRequest request = new AlipayOpenAgentOrderQueryRequest();
        AlipayOpenAgentOrderQueryModel model = new AlipayOpenAgentOrderQueryModel();
        model.setBatchNo(scenicApplet.getBatchNo());
        AlipayOpenAgentOrderQueryResponse response = alipayClient.execute(request);
        ScenicAppletOperateResult result = new ScenicAppletOperateResult();
        if (response.isSuccess()){
            response.getOrderStatus();

            SignZhimaRent signZhimaRent = signZhimaRentRepository.fromMerchantId(scenicApplet.getMerchantId());
            if (signZhimaRent == null){
                throw new SignZhimaRentNotExistException();
            }
        }else {
            throw new AlipayApiException(response.getMsg());
        }

        return result;
    }

    /**
     * Reads the audit status for the stored version and moves the local applet and audit to match
     * it; an unsuccessful response throws with the sub-message.
     */
    private ScenicAppletOperateResult miniVersionDetailQuery(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionDetailQueryRequest queryRequest = new AlipayOpenMiniVersionDetailQueryRequest();
        queryRequest.putOtherTextParam("app_auth_token", scenicApplet.getAppAuthToken());
        AlipayOpenMiniVersionDetailQueryModel model = new AlipayOpenMiniVersionDetailQueryModel();
        // The queried version is the one the last successful upload stored.
        model.setAppVersion(scenicApplet.getAppVersion());
        queryRequest.setBizModel(model);
        log.info("小程序审核结果查询:{}", JacksonUtils.toJson(objectMapper, queryRequest));
        AlipayOpenMiniVersionDetailQueryResponse aliResult = alipayClient.execute(queryRequest);
        log.info("小程序审核查询结果：{}", JacksonUtils.toJson(objectMapper, aliResult));
        ScenicAppletOperateResult result = new ScenicAppletOperateResult();
        if (aliResult.isSuccess()){
            // success here means the query worked, not that the audit passed; the message tells
            // which case applies.
            result.setSuccess(true);
            String status = aliResult.getStatus();
            // WAIT_RELEASE moves both the applet (APPROVED) and its product audit (checkPass).
            // RELEASE only marks the applet deployed.
            if ("WAIT_RELEASE".equals(status)) {
                scenicApplet.refreshAliAudit(ScenicApplet.SignStatus.APPROVED);
                ProductAuditId productAuditId = new ProductAuditId(scenicApplet.getProductAuditId().getId());
                // The product audit is reached through the id stored on the applet, wrapped in
                // this package's ProductAuditId type.
                ProductAudit productAudit = productAuditRepository.fromId(productAuditId);
                productAudit.checkPass();
                productAuditRepository.update(productAudit);
                result.setMessage("审核成功");
            }else if("RELEASE".equals(status)){
                // RELEASE leaves the product audit alone, unlike deployApplet, which also enables
                // it.
                scenicApplet.depolyApplet();
                result.setMessage("已发布");
            }else if("AUDIT_REJECT".equals(status)){
                // The cancel call runs first, so when it throws the reject reason is neither
                // stored nor returned.
                auditedCancelRequest(alipayClient, scenicApplet);
                // The audited version is cancelled before the applet is marked REFUSED. If the
                // cancel call fails, it throws and nothing is changed locally. The reject reason
                // is stored as an audit message with no manager.
                scenicApplet.refreshAliAudit(ScenicApplet.SignStatus.REFUSED);
                String rejectReason = aliResult.getRejectReason();
                // The manager argument is null because the rejection comes from Alipay; both dates
                // are the current time.
                ProductAuditMsg msg = new ProductAuditMsg(scenicApplet.getMerchantId(),new ProductAuditId(scenicApplet.getProductAuditId().getId()),null,rejectReason, new Date(),new Date());
                productAuditMsgRepository.save(msg);
                result.setMessage(rejectReason);
            }else {
                // Any status not listed above, including statuses not known here, is reported as
                // still under review.
                result.setMessage("审核中");
            }
           // The applet is saved for every successful query, including the still-in-review case,
           // which changes nothing.
           scenicAppletRepository.update(scenicApplet);
        }else {
            throw new AlipayApiException("第三方响应:" + aliResult.getSubMsg());
        }

        return result;
    }

    /**
     * Cancels the audited state of the stored version on Alipay; a failed response throws with the
     * sub-message.
     */
    private void auditedCancelRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionAuditedCancelRequest request = new AlipayOpenMiniVersionAuditedCancelRequest();
        request.putOtherTextParam("app_auth_token",scenicApplet.getAppAuthToken());
        AlipayOpenMiniVersionAuditedCancelModel model = new AlipayOpenMiniVersionAuditedCancelModel();
        model.setAppVersion(scenicApplet.getAppVersion());
        request.setBizModel(model);
        AlipayOpenMiniVersionAuditedCancelResponse response = alipayClient.execute(request);
        if (!response.isSuccess()){
            throw new AlipayApiException("第三方响应:" + response.getSubMsg());
        }
    }

    /**
     * Releases the stored version on Alipay, gray first and then fully, and then marks the applet
     * deployed and its product audit enabled.
     */
    public ScenicAppletOperateResult deployApplet(ScenicAppletId scenicAppletId) throws AlipayApiException {
        ScenicApplet scenicApplet = scenicAppletRepository.fromId(scenicAppletId);
        if (scenicApplet == null){
            throw new ScenicAppletNotExistException();
        }
        AlipayClient alipayClient = new DefaultAlipayClient("https://openapi.alipay.com/gateway.do", this.appid,
                this.private_key, "json", "UTF-8", this.alipay_public_key,
                "RSA2");
        // Gray release is best effort. Any exception there is logged and ignored, and the 3-second
        // pause runs only after a successful gray release. The full online call below is not
        // guarded, so if it fails, neither the applet nor the product audit is changed.
        try {
           // A failing gray call skips the pause and goes straight to the full online call.
           grayOnlineRequest(alipayClient, scenicApplet);
            Thread.sleep(3000);
        }catch (Exception e){
            log.error("灰度上架报错",e);
        }
        // An exception here leaves the applet and the audit untouched and propagates to the
        // caller.
        onlineRequest(alipayClient, scenicApplet);
        // Local state changes only after the Alipay online call succeeds. The applet is marked
        // deployed and its product audit is enabled.
        scenicApplet.depolyApplet();
        scenicAppletRepository.update(scenicApplet);
        // The product audit is found through the id stored on the applet and then enabled.
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(scenicApplet.getProductAuditId().getId()));
        productAudit.enable();
        productAuditRepository.update(productAudit);
        // Success carries an empty message.
        return new ScenicAppletOperateResult(true,"");
    }

    /**
     * Starts a gray release of the stored version with the fixed strategy value; a failed response
     * throws with the sub-message.
     */
    private void grayOnlineRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionGrayOnlineRequest request = new AlipayOpenMiniVersionGrayOnlineRequest();
        request.putOtherTextParam("app_auth_token", scenicApplet.getAppAuthToken());
        AlipayOpenMiniVersionGrayOnlineModel model = new AlipayOpenMiniVersionGrayOnlineModel();
        model.setAppVersion(scenicApplet.getAppVersion());
        model.setGrayStrategy("p50");
        request.setBizModel(model);
        log.info("小程序灰度上架请求:{}", JacksonUtils.toJson(objectMapper, request));
        AlipayOpenMiniVersionGrayOnlineResponse result = alipayClient.execute(request);
        log.info("小程序灰度上架结果:{}", JacksonUtils.toJson(objectMapper, result));
        if (!result.isSuccess()) {
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }
    }

    /**
     * Puts the stored version fully online as the merchant's applet; a failed response throws with
     * the sub-message.
     */
    private void onlineRequest(AlipayClient alipayClient, ScenicApplet scenicApplet) throws AlipayApiException {
        AlipayOpenMiniVersionOnlineRequest request = new AlipayOpenMiniVersionOnlineRequest();
        request.putOtherTextParam("app_auth_token", scenicApplet.getAppAuthToken());
        AlipayOpenMiniVersionOnlineModel model = new AlipayOpenMiniVersionOnlineModel();
        model.setAppVersion(scenicApplet.getAppVersion());
        request.setBizModel(model);
        log.info("小程序正式上架请求:{}", JacksonUtils.toJson(objectMapper, request));
        AlipayOpenMiniVersionOnlineResponse result = alipayClient.execute(request);
        log.info("小程序正式上架结果:{}", JacksonUtils.toJson(objectMapper, result));
        if (!result.isSuccess()) {
            throw new AlipayApiException("第三方响应:" + result.getSubMsg());
        }
    }

    /**
     * Rejects the applet locally for a manager; no Alipay call is made.
     */
    public void fctRejectApplet(ScenicAppletId scenicAppletId, String message, ManagerId managerId) {
        ScenicApplet scenicApplet = scenicAppletRepository.fromId(scenicAppletId);
        if (scenicApplet == null){
            throw new ScenicAppletNotExistException();
        }
        // The rejection is saved on the applet, and the message is recorded with the manager who
        // rejected it.
        scenicApplet.fctReject();
        scenicAppletRepository.update(scenicApplet);
        // The message is tied to the applet's product audit, and both dates are the current time.
        ProductAuditMsg auditMsg = new ProductAuditMsg(scenicApplet.getMerchantId(),new ProductAuditId(scenicApplet.getProductAuditId().getId()),managerId, message, new Date(), new Date());
        productAuditMsgRepository.save(auditMsg);
    }

    /**
     * A null merchant id fails at once with NullPointerException.
     */
    public void submitToIsvAudit(MerchantId merchantId) {
        Objects.requireNonNull(merchantId);
        ScenicApplet applet = scenicAppletRepository.fromMerchantId(merchantId);
        if (applet == null){
            throw new ScenicAppletNotExistException();
        }
        // This moves the merchant's scenic applet into facilitator review. A merchant without an
        // applet throws.
        applet.submitToFacilitator();
        scenicAppletRepository.update(applet);
    }

    /**
     * Decides an invoice product audit. Rejection is stored directly, while approval depends on
     * both the invoice service and the tax client succeeding.
     */
    public void submitInvoiceAudit(SubmitInvoiceAudit submitInvoiceAudit) throws Exception {
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(submitInvoiceAudit.getProductAuditId()));
        if (Objects.isNull(productAudit)) {
            throw new BaseException("", "参数有误");
        }
        // A status of 0 rejects the invoice audit and records the reason with the manager. Any
        // other value starts the invoice application.
        if (Objects.equals(submitInvoiceAudit.getStatus(), Long.valueOf("0"))) {
            productAudit.checkFail();
            productAuditRepository.update(productAudit);
            ProductAuditMsg auditMsg = new ProductAuditMsg(new MerchantId(productAudit.getMerchantId().getId()), new ProductAuditId(productAudit.getId().getId()), new ManagerId(submitInvoiceAudit.getManagerId()), submitInvoiceAudit.getRejectReason(), new Date(), new Date());
            productAuditMsgRepository.save(auditMsg);
        } else {
            //准备发起发票申请
            Merchant merchant = merchantRepository.fromId(new MerchantId(productAudit.getMerchantId().getId()));

            //进行商户信息的重新获取
            if (StringUtils.isEmpty(invoiceApi) || UrlUtils.testWsdlConnection(invoiceApi) == 404) {
                throw new BaseException("500001", "发票服务运行异常,请稍后再试");
            }
            // The merchant's flag id goes as merchantNum in the query string, with an empty body.
            String responseBody = HttpUtils.post(invoiceApi + "/api/invoice-apply/info?merchantNum=" + merchant.getFlagId(), "");
            JSONObject jsonobject = JSONObject.parseObject(responseBody);
            // If the invoice service reports success false, the audit is left unchanged and the
            // request fails.
            if (jsonobject.getBoolean("success")) {
                // The data field is parsed into InvoiceApplyInfo, whose tax disk, seller, bank and
                // address fields are copied one by one into the application below.
                InvoiceApplyInfo invoiceApplyInfo = JSON.parseObject(jsonobject.getString("data"), InvoiceApplyInfo.class);

                InvoiceApplyRequest merchantApplyRequest = new InvoiceApplyRequest();
                merchantApplyRequest.setCallBackUrl("localhost:8080");
                merchantApplyRequest.setAppId(polyPayAppId);
                merchantApplyRequest.setMerchantName(merchant.getName());
                merchantApplyRequest.setMerchantNum(merchant.getFlagId());
                merchantApplyRequest.setContact(merchant.getCategory());
                merchantApplyRequest.setMerchantPhone(merchant.getContact().getMobilePhone());
                merchantApplyRequest.setDeviceType(invoiceApplyInfo.getDeviceType());
                merchantApplyRequest.setTaxDiskNo(invoiceApplyInfo.getTaxDiskNo());
                merchantApplyRequest.setTaxDiskKey(invoiceApplyInfo.getTaxDiskKey());
                merchantApplyRequest.setTaxDiskPassword(invoiceApplyInfo.getTaxDiskPassword());
                merchantApplyRequest.setDepositType(invoiceApplyInfo.getDepositType());
                merchantApplyRequest.setProvinceCode(invoiceApplyInfo.getProvinceCode());
                merchantApplyRequest.setSellerTaxName(invoiceApplyInfo.getSellerTaxName());
                merchantApplyRequest.setSellerTaxNo(invoiceApplyInfo.getSellerTaxNo());
                merchantApplyRequest.setTaxBureau(invoiceApplyInfo.getTaxBureau());
                merchantApplyRequest.setSellerPerson(invoiceApplyInfo.getSellerPerson());
                merchantApplyRequest.setMobilePhone(invoiceApplyInfo.getMobilePhone());
                merchantApplyRequest.setEmail(invoiceApplyInfo.getEmail());
                merchantApplyRequest.setIndustryNumber(invoiceApplyInfo.getIndustryNumber());
                merchantApplyRequest.setGoodsNumber(invoiceApplyInfo.getGoodsNumber());
                merchantApplyRequest.setAccountBank(invoiceApplyInfo.getAccountBank());
                merchantApplyRequest.setAccountNumber(invoiceApplyInfo.getAccountNumber());
                merchantApplyRequest.setAddress(invoiceApplyInfo.getAddress());
                merchantApplyRequest.setCrossNumber(invoiceApplyInfo.getCrossNumber());
                merchantApplyRequest.setTaxpayerTypeNumber(invoiceApplyInfo.getTaxpayerTypeNumber());
                // A new tax client is built for each application with the configured secret.
                PolyTaxModelClient polyTaxModelClient = new PolyTaxModelClient(appSecret);
                GenerateResponse generateResponse = polyTaxModelClient.execute(merchantApplyRequest);
                // A null response throws the generic request-failed error, and the audit is not
                // changed.
                if (generateResponse == null) {
                    throw new BaseException("", "请求失败");
                }
                // The audit passes only when the tax client answers "T". A null response or any
                // other flag throws, and the audit keeps its state.
                if (!"T".equals(generateResponse.getIsSuccess())) {
                    throw new BaseException("", generateResponse.getErrorMsg());
                }
                // The audit passes only after the tax client confirms; no usage record is created
                // here, since invoiceEnable does that.
                productAudit.checkPass();
                productAuditRepository.update(productAudit);
            } else {
                throw new BaseException("", "请求失败");
            }
        }

    }

    /**
     * Sets the audit's enable flag from the given byte and, when it enables, makes sure a usage
     * record exists.
     */
    public void invoiceEnable(InvoiceEnable invoiceEnable) throws Exception {
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(invoiceEnable.getProductAuditId()));
        // The byte is mapped through ProductAudit.Enable.getEnable, and the audit is saved
        // whatever the value is.
        productAudit.enable(ProductAudit.Enable.getEnable(invoiceEnable.getEnable().byteValue()));
        productAuditRepository.update(productAudit);
        // Enabling creates the MerchantUseProduct only when none exists, so repeated enables do
        // not duplicate it. Disabling leaves any existing record in place.
        if (ProductAudit.Enable.ENABLE.value == invoiceEnable.getEnable().byteValue()) {
            // The usage record is looked up by merchant and product pair, taken from the audit.
            MerchantUseProduct merchantUseProducts = merchantUseProductRepository.fromId(new MerchantId(productAudit.getMerchantId().getId()), new ProductId(productAudit.getProductId().getId()));
            if (Objects.isNull(merchantUseProducts)) {
                Merchant merchant = merchantRepository.fromId(new MerchantId(productAudit.getMerchantId().getId()));
                // A missing merchant is reported as AlipayApiException with the parameter-error
                // message.
                if (merchant == null) {
                    throw new AlipayApiException("参数有误");
                }
                // Like officialCheck, the record carries the merchant's agent and parent agent,
                // and all three dates are the current time.
                MerchantUseProduct merchantUseProduct = new MerchantUseProduct(
                        new MerchantId(productAudit.getMerchantId().getId()),
                        new ProductId(productAudit.getProductId().getId()),
                        new ManagerId(invoiceEnable.getManagerId()),
                        new AgentId(merchant.getAgentId().getId()),
                        new AgentId(merchant.getPAgentId().getId()),
                        new Date(), new Date(), new Date()
                );
                merchantUseProductRepository.save(merchantUseProduct);
            }
        }
    }
}
