/*
 * Connects merchant invoice actions to an external invoice service at the configured invoiceApi
 * address, and checks that address before every call. Three read calls post plain JSON through
 * HttpUtils and return the response's data field as text, or null when success is false. Applying
 * and saving settings go through the SDK's DefaultClient with the app id, the app secret and a
 * fresh nonce, and turn a missing or unsuccessful response into a BaseException. A successful
 * application also marks the merchant's product audit as submitted, unless that audit already
 * succeeded.
 */
package com.brivitra.merchantmodule.product.application;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.BeanUtils;
import com.brivitra.commons.HttpUtils;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAudit;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAuditRepository;
import com.brivitra.merchantmodule.product.application.command.InvoiceAddCommand;
import com.brivitra.merchantmodule.product.application.command.InvoiceQuerySetCommand;
import com.brivitra.merchantmodule.product.application.command.InvoiceSetCommand;
import com.brivitra.signsdk.DefaultClient;
import com.brivitra.signsdk.request.invoice.InvoiceSetRequest;
import com.brivitra.signsdk.request.invoice.MerchantApplyRequest;
import com.brivitra.signsdk.response.GenerateResponse;
import com.brivinia.merchant.common.StartConfigUtils;
import com.brivinia.merchant.common.VlidateDomainUtils;

import java.util.Date;
import java.util.Objects;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InvoiceApplication {
    
    private static final Logger log = LoggerFactory.getLogger(InvoiceApplication.class);

    private final ProductAuditRepository productAuditRepository;

    private final StartConfigUtils startConfigUtils;

    @Autowired
    public InvoiceApplication(ProductAuditRepository productAuditRepository, StartConfigUtils startConfigUtils) {
        this.productAuditRepository = productAuditRepository;
        this.startConfigUtils = startConfigUtils;
    }

    public String getList() throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        String data = null;
        try {
            // The form list endpoint takes an empty body; any failure in the post or in reading
            // the reply is printed and reported as error 500001.
            JSONObject jsonobject = JSONObject.fromObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/form/list", ""));
            if (jsonobject.getBoolean("success")){
                data = jsonobject.getString("data");
            }
            // Null here means the service answered with success false.
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("500001","发票服务运行异常,请稍后再试");
        }
    }
    public void commitInfo(InvoiceAddCommand command, Merchant merchant) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        MerchantApplyRequest merchantApplyRequest = new MerchantApplyRequest();
        // Matching properties are copied from the command first; the merchant fields set next come
        // from the Merchant record and replace anything copied.
        BeanUtils.convertBean(command,merchantApplyRequest);
        merchantApplyRequest.setMerchantNum(merchant.getFlagId());
        merchantApplyRequest.setMerchantName(merchant.getName());
        merchantApplyRequest.setContact(merchant.getContact().getName());
        merchantApplyRequest.setMerchantPhone(merchant.getContact().getMobilePhone());

        // Each request gets a new 32-digit random nonce.
        merchantApplyRequest.setNonceStr(RandomDigital.randomOnlyNumber(32));
        // These four optional fields are sent as text: a null becomes an empty string, and any
        // other value becomes its toString form.
        merchantApplyRequest.setDepositType(null == command.getDepositType() ? "":command.getDepositType().toString());
        merchantApplyRequest.setDeviceType(null == command.getDeviceType() ? "":command.getDeviceType().toString());
        merchantApplyRequest.setEnable(null == command.getEnable() ?"":command.getEnable().toString());
        merchantApplyRequest.setTaxpayerTypeNumber(null ==command.getTaxpayerTypeNumber() ? "" :command.getTaxpayerTypeNumber().toString());

        merchantApplyRequest.setAppid(startConfigUtils.appId);
        log.info("电子发票申请信息----->请求参数：" + JSON.toJSONString(merchantApplyRequest));

        // A new client is built on each call from the service address and the app secret.
        DefaultClient defaultClient = new DefaultClient(startConfigUtils.invoiceApi,startConfigUtils.appSecret);

        GenerateResponse generateResponse = defaultClient.execute(merchantApplyRequest);

        log.info("电子发票申请信息<-----响应结果：" + JSON.toJSONString(generateResponse));

        // A null response gives the generic service message, and an unsuccessful one passes on the
        // service's own errMsg; both use code 888888.
        if (Objects.isNull(generateResponse)|| !generateResponse.getSuccess() ) {
            throw new BaseException("888888",Objects.isNull(generateResponse) ? "发票服务运行异常,请稍后再试" : generateResponse.getErrMsg());
        }
        // The audit record is only changed after the service has accepted the application, so a
        // rejected request leaves it as it was.
        ProductAudit productAudit = productAuditRepository.fromMerchantIdAndProductId(merchant.getId().getId(), command.getProductId());
        if (null == productAudit) {
            // On the first application for this product, a new audit is created as SUBMIT and
            // ENABLED, with both timestamps set to now.
            productAudit = new ProductAudit(merchant.getId(), new ProductId(command.getProductId().longValue()), ProductAudit.Status.SUBMIT, ProductAudit.Enable.ENABLED, new Date(), new Date());
            productAuditRepository.save(productAudit);
        } else {
            // An audit that already reached SUCCESS keeps its status; an audit in any other status
            // is set back to SUBMIT and saved.
            if (! (productAudit.getStatus().equals(ProductAudit.Status.SUCCESS))){
                productAudit.updateStatus(ProductAudit.Status.SUBMIT);
                productAuditRepository.update(productAudit);
            }
        }
    }

    public String invoiceMerchantInfo(InvoiceAddCommand command) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        String data = null;
        try {
            // The command is serialized to a JSON string and sent as the request body; the reply
            // is handled as in getList.
            JSONObject jsonobject = JSONObject.fromObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/invoice-apply/info", JSONObject.fromObject(command) + ""));
            if (jsonobject.getBoolean("success")){
                data = jsonobject.getString("data");
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("500001","发票服务运行异常,请稍后再试");
        }
    }

    public void invoiceSet(InvoiceSetCommand invoiceSetCommand) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);

        // Both bounds arrive as text; a value that is not a number makes parseDouble throw before
        // any range check runs.
        double minDouble = Double.parseDouble(invoiceSetCommand.getMinNum());
        double maxDouble = Double.parseDouble(invoiceSetCommand.getMaxNum());

        // Each bound must lie between 0 and 100000 inclusive, and each side of each limit has its
        // own error code, from 500002 to 500005.
        if (minDouble <0){
            throw new BaseException("500002","最小值设置不能小于0");
        }
        if (minDouble > 100000){
            throw new BaseException("500003","最小值设置不能大于10万");
        }
        if (maxDouble <0){
            throw new BaseException("500004","最大值设置不能小于0");
        }
        if (maxDouble > 100000){
            throw new BaseException("500005","最大值设置不能大于10万");
        }
        // A maximum of 0 skips the ordering check: min 500 with max 0 passes, while min 500 with
        // max 200 is rejected with 500006.
        if (maxDouble > 0 && maxDouble < minDouble){
            throw new BaseException("500006","最小值不能大于最大值");
        }
        InvoiceSetRequest invoiceSetRequest = new InvoiceSetRequest();
        BeanUtils.convertBean(invoiceSetCommand,invoiceSetRequest);
        // Enable is sent in its toString form, and a fresh nonce and the app id are added as in
        // commitInfo.
        invoiceSetRequest.setEnable(invoiceSetCommand.getEnable().toString());
        invoiceSetRequest.setNonceStr(RandomDigital.randomOnlyNumber(32));
        invoiceSetRequest.setAppid(startConfigUtils.appId);
        log.info("设置发票----->请求参数：" + JSON.toJSONString(invoiceSetRequest));
        DefaultClient defaultClient = new DefaultClient(startConfigUtils.invoiceApi,startConfigUtils.appSecret);

        GenerateResponse generateResponse = defaultClient.execute(invoiceSetRequest);

        log.info("设置发票<-----响应结果请求参数：" + JSON.toJSONString(generateResponse));

        // Failures here are reported under 500001, with the service's errMsg when a response came
        // back.
        if (Objects.isNull(generateResponse)|| !generateResponse.getSuccess() ) {
            throw new BaseException("500001",Objects.isNull(generateResponse) ? "发票服务运行异常,请稍后再试" : generateResponse.getErrMsg());
        }
    }

    public String queryInvoiceSet(InvoiceQuerySetCommand command) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        String data = null;
        try {
            // Follows the same pattern as invoiceMerchantInfo against the query-settings endpoint:
            // data text on success, null otherwise, and 500001 on any failure.
            JSONObject jsonobject = JSONObject.fromObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/invoice-query-set", JSONObject.fromObject(command) + ""));
            if (jsonobject.getBoolean("success")){
                data = jsonobject.getString("data");
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("500001","发票服务运行异常,请稍后再试");
        }
    }
}
