/*
 * Reads merchant invoice data from a remote invoice service over HTTP POST and returns it to
 * callers, mostly as the raw data string. Every method first passes the configured invoiceApi base
 * to VlidateDomainUtils.vliDateDomain. It then builds a URL from that base, parses the reply with
 * fastjson, and returns the data field only when success is true, otherwise null. The methods that
 * take a merchant id load the Merchant and send its flag id as merchantNum, and
 * invoiceMerchantInfo also merges the local product audit status and message into the returned
 * DTO. Any exception inside the try becomes a BaseException with code 500001.
 */
package com.brivitra.merchantmodule.product.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.HttpUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAudit;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAuditId;
import com.brivitra.merchantmodule.domain.product.productAudit.ProductAuditRepository;
import com.brivitra.merchantmodule.domain.product.productAuditMsg.ProductAuditMsgRepository;
import com.brivitra.merchantmodule.product.query.condition.InvoiceListCondition;
import com.brivitra.merchantmodule.product.query.dto.InvoiceMerchantApplyInfoDTO;
import com.brivitra.product.domain.model.ProductAuditMsg;
import com.brivinia.merchant.common.StartConfigUtils;
import com.brivinia.merchant.common.VlidateDomainUtils;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InvoiceQuery {
    private static final Logger log = LoggerFactory.getLogger(InvoiceQuery.class);

    private final ProductAuditRepository productAuditRepository;
    private final ProductAuditMsgRepository productAuditMsgRepository;
    private final MerchantRepository merchantRepository;
    private final StartConfigUtils startConfigUtils;

    @Autowired
    public InvoiceQuery(ProductAuditRepository productAuditRepository, ProductAuditMsgRepository productAuditMsgRepository, MerchantRepository merchantRepository, StartConfigUtils startConfigUtils) {
        this.productAuditRepository = productAuditRepository;
        this.productAuditMsgRepository = productAuditMsgRepository;
        this.merchantRepository = merchantRepository;
        this.startConfigUtils = startConfigUtils;
    }

    public String getList() throws Exception {
        // This call runs outside the try, so anything it throws reaches the caller as is rather
        // than as a BaseException.
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        String data = null;
        try {
            // The request carries no merchant parameter and an empty body.
            JSONObject jsonobject = JSONObject.parseObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/form/list", ""));
            if (jsonobject.getBoolean("success")) {
                data = jsonobject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The caught exception is only printed to stderr and is not attached as the cause of
            // the BaseException.
            throw new BaseException("500001", "发票服务运行异常,请稍后再试");
        }

        return data;
    }

    public InvoiceMerchantApplyInfoDTO invoiceMerchantInfo(Long merchantId) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        InvoiceMerchantApplyInfoDTO dto = null;
        try {
            Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
            // The merchant is addressed remotely by its flag id, not by the numeric merchantId
            // passed in.
            JSONObject jsonobject = JSONObject.parseObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/invoice-apply/info?merchantNum=" + merchant.getFlagId(), ""));
            if (jsonobject.getBoolean("success")) {
                // fastjson returns null for a null data string, and a null dto skips the audit
                // merge below.
                dto = JSONObject.parseObject(jsonobject.getString("data"), InvoiceMerchantApplyInfoDTO.class);
                if (Objects.nonNull(dto)) {
                    // Looks up the local audit record for this merchant under the fixed product id
                    // 15. The remote status and message are replaced only when such a record
                    // exists.
                    ProductAudit productAudit = productAuditRepository.fromMerchantIdAndProductId(merchant.getId().getId(), Long.valueOf("15"));
                    if (Objects.nonNull(productAudit)) {
                        ProductAuditMsg productAuditMsg = productAuditMsgRepository.fromProductAuditIdAndMerchantId(productAudit.getId().getId(), productAudit.getMerchantId().getId());
                        dto.setStatus(productAudit.getStatus().value);
                        // Without an audit message, message becomes null while status is still
                        // taken from the audit.
                        dto.setMessage(productAuditMsg == null ? null : productAuditMsg.getAuditMsg());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("500001", "发票服务运行异常,请稍后再试");
        }

        return dto;
    }

    public String queryInvoiceSetting(Long merchantId) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        String data = null;
        try {
            Merchant merchant = merchantRepository.fromId(new MerchantId(merchantId));
            // Uses the same request pattern as invoiceMerchantInfo, but returns the data string
            // unparsed.
            JSONObject jsonobject = JSONObject.parseObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/invoice-setting-query?merchantNum=" + merchant.getFlagId(), ""));
            if (jsonobject.getBoolean("success")) {
                data = jsonobject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("500001", "发票服务运行异常,请稍后再试");
        }
        return data;
    }

    public String invoiceList(InvoiceListCondition condition) throws Exception {
        VlidateDomainUtils.vliDateDomain(startConfigUtils.invoiceApi);
        String data = null;
        try {
            Merchant merchant = merchantRepository.fromId(new MerchantId(condition.getMerchantId()));
            // Writes the merchant's flag id back into the caller's condition object, so the JSON
            // body sent below carries merchantNum.
            condition.setMerchantNum(merchant.getFlagId());

            StringBuilder sb = new StringBuilder();
            sb.append("invoiceTitle=" + condition.getInvoiceTitle());
            sb.append("&phone=" + condition.getPhone());
            sb.append("&invoiceNo=" + condition.getInvoiceNo());
            sb.append("&status=" + condition.getStatus());
            sb.append("&startDate=" + condition.getStartDate());
            sb.append("&endDate=" + condition.getEndDate());
            sb.append("&storeId=" + condition.getStoreId());
            sb.append("&merchantNum=" + merchant.getFlagId());
            sb.append("&pageNO=" + condition.getPageNumber());
            sb.append("&everyPageCount=" + condition.getPageSize());

            // The whole condition is serialized as the JSON body, so its field names, including
            // the page fields and merchantNum, make up the request.
            JSONObject jsonobject = JSONObject.parseObject(HttpUtils.post(startConfigUtils.invoiceApi + "/api/invoice-query/list", JSON.toJSONString(condition)));
            if (jsonobject.getBoolean("success")) {
                data = jsonobject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("500001", "发票服务运行异常,请稍后再试");
        }
        return data;
    }
}
