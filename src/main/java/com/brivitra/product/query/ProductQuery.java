/*
 * Serves read-only product and audit lookups for operator screens, mostly by passing a
 * ProductCondition filter to ProductDalMapper. Each list method first asks the mapper for a count
 * of matching rows and runs the page query only when that count is positive, returning the result
 * in a PagingResult. invoiceInfo combines three repositories with a remote invoice service. It
 * loads the product audit, its audit message and its merchant, fetches invoice details over HTTP
 * by the merchant's flag id, and then overlays the local audit state onto the response. The
 * remaining lookups pass an id straight to a mapper.
 */
package com.brivitra.product.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.HttpUtils;
import com.brivitra.commons.UrlUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.partner.platform.dao.InProductAuditMapper;
import com.brivitra.partner.platform.model.InProductAudit;
import com.brivitra.product.domain.model.ProductAudit;
import com.brivitra.product.domain.model.ProductAuditId;
import com.brivitra.product.domain.model.ProductAuditMsg;
import com.brivitra.product.domain.model.ProductAuditMsgRepository;
import com.brivitra.product.domain.model.ProductAuditRepository;
import com.brivitra.product.query.condition.ProductCondition;
import com.brivitra.product.query.dal.mapper.ProductDalMapper;
import com.brivitra.product.query.dto.AppletProductDTO;
import com.brivitra.product.query.dto.CreditAppletProductDTO;
import com.brivitra.product.query.dto.InvoiceApplyInfoDTO;
import com.brivitra.product.query.dto.ProductDTO;
import com.brivitra.product.query.dto.ScenicAppletDetailDto;
import com.brivitra.product.query.dto.ScenicAppletRejectReasonDto;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 产品Query
 */
@Service
public class ProductQuery {

    /**
     * Runs the count and list queries for each paging method here, plus the scenic applet detail
     * and audit message lookups.
     */
    @Autowired
    private ProductDalMapper productDalMapper;

    @Autowired
    private InProductAuditMapper inProductAuditMapper;

    @Autowired
    private MerchantRepository merchantRepository;

    @Autowired
    private ProductAuditRepository productAuditRepository;

    @Autowired
    private ProductAuditMsgRepository productAuditMsgRepository;

    /**
     * Base address of the invoice service. Because the default after the colon is empty, an unset
     * property makes invoiceInfo throw instead of calling out.
     */
    @Value("${invoice.api.domain:}")
    public String invoiceApi;

    /**
     * 系统运营方---审核管理(需要认证的商家类型列表)
     * @param productCondition
     * @return
     */
    public PagingResult<ProductDTO> serchProductListForOperatorManage(ProductCondition productCondition){
        PagingResult<ProductDTO> pagingResult = new PagingResult<ProductDTO>();
        // The count comes first so that no match skips the list query. The condition object
        // carries the same filter into both calls.
        Integer totalCount = productDalMapper.operatorCheckProductCount(productCondition);
        if(totalCount>0) {
            pagingResult.setTotal(totalCount);
            List<ProductDTO> operatorProductList = productDalMapper.operatorCheckProductList(productCondition);
            pagingResult.setItems(operatorProductList);
        }
        return pagingResult;

    }

    /**
     * 系统运营方---审核管理-认证申请商家列表
     * @param productCondition
     * @return
     */
    public PagingResult<ProductDTO> serchProductListForFacilitatorManage(ProductCondition productCondition){
        PagingResult<ProductDTO> pagingResult = new PagingResult<ProductDTO>();
        // Follows the same count-then-list pattern as the operator list, using the official-check
        // queries.
        Integer totalCount = productDalMapper.officialCheckProductCount(productCondition);
        if(totalCount>0) {
            pagingResult.setTotal(totalCount);
            List<ProductDTO> senProductList = productDalMapper.officialCheckProductList(productCondition);
            pagingResult.setItems(senProductList);
        }
        return pagingResult;
    }


    /**
     * 微信认证申请列表
     * @param productCondition
     * @return
     */
    public PagingResult<AppletProductDTO> wxCheckAppletList(ProductCondition productCondition){
        PagingResult<AppletProductDTO> pagingResult = new PagingResult<AppletProductDTO>();
        // Follows the same count-then-list pattern, using the applet check queries.
        Integer totalCount = productDalMapper.wxCheckAppletCount(productCondition);
        if(totalCount>0) {
            pagingResult.setTotal(totalCount);
            List<AppletProductDTO> appletProductList = productDalMapper.wxCheckAppletList(productCondition);
            pagingResult.setItems(appletProductList);
        }
        return pagingResult;
    }

    /**
     * 查询发票申请信息
     * @param productAuditId
     * @return
     */
    public InvoiceApplyInfoDTO invoiceInfo(Long productAuditId) throws Exception {
        // An unknown id yields null here and is rejected as a parameter error before anything else
        // is loaded.
        ProductAudit productAudit = productAuditRepository.fromId(new ProductAuditId(productAuditId));
        if (Objects.isNull(productAudit)) {
            throw new BaseException("", "参数有误");
        }
        // The message lookup keys on both the audit id and its merchant id. A missing message is
        // allowed and later becomes a null message.
        ProductAuditMsg productAuditMsg = productAuditMsgRepository.fromProductAuditIdAndMerchantId(productAudit.getId().getId(), productAudit.getMerchantId().getId());
        Merchant merchant = merchantRepository.fromId(new MerchantId(productAudit.getMerchantId().getId()));
        // A blank base address, or a 404 from the connection probe, stops the call with a service
        // error before the real request is sent.
        if (StringUtils.isEmpty(invoiceApi) || (UrlUtils.testWsdlConnection(invoiceApi) == 404)) {
            throw new BaseException("","发票服务运行异常,请稍后再试");
        }
        // The merchant is identified by its flag id as a query parameter, and the POST body is
        // empty. For flag id M100, the path ends in /api/invoice-apply/info?merchantNum=M100.
        JSONObject jsonobject = JSONObject.parseObject(HttpUtils.post(invoiceApi + "/api/invoice-apply/info?merchantNum=" + merchant.getFlagId(), ""));
        // Only a response whose success field is true is mapped; otherwise the method returns null
        // rather than throwing.
        if (jsonobject.getBoolean("success")) {
            InvoiceApplyInfoDTO invoiceApplyInfoDTO = JSON.parseObject(jsonobject.getString("data"), InvoiceApplyInfoDTO.class);
            // Status, enable flag and audit message come from the local audit records and override
            // whatever the remote data held for those fields.
            invoiceApplyInfoDTO.setStatus(productAudit.getStatus().value);
            invoiceApplyInfoDTO.setEnable(productAudit.getEnable().value);
            invoiceApplyInfoDTO.setMessage(productAuditMsg == null ? null : productAuditMsg.getAuditMsg());
            return invoiceApplyInfoDTO;
        }
        return null;
    }

    /**
     * (信用卡)微信认证申请列表
     * @param productCondition
     * @return
     */
    public PagingResult<CreditAppletProductDTO> creditAppletList (ProductCondition productCondition){
        PagingResult<CreditAppletProductDTO> pagingResult = new PagingResult<CreditAppletProductDTO>();
        // Follows the same count-then-list pattern for credit-card applets.
        Integer totalCount = productDalMapper.creditAppletCount(productCondition);
        if(totalCount>0) {
            pagingResult.setTotal(totalCount);
            List<CreditAppletProductDTO> creditAppletProductList = productDalMapper.creditAppletList(productCondition);
            pagingResult.setItems(creditAppletProductList);
        }
        return pagingResult;
    }

    /**
     * 查询景区的认证信息
     * @param scenicAppletId
     * @return
     */
    public ScenicAppletDetailDto getDetailById(Long scenicAppletId) {
        // A null id fails fast with a NullPointerException instead of reaching the mapper.
        Objects.requireNonNull(scenicAppletId);
        return productDalMapper.getDetailInfoByScenicAppletId(scenicAppletId);
    }

    /**
     * 查询景区认证后的审核记录
     * @param merchantId
     * @return
     */
    public List<ScenicAppletRejectReasonDto> getAuditRejectMsg(Long merchantId) {
        // A null merchant id fails fast here, just as in the detail lookup above.
        Objects.requireNonNull(merchantId);
        return productDalMapper.getAuditMessage(merchantId);
    }

    /**
     * Reads one partner-platform audit row by primary key and, unlike the two lookups above, makes
     * no null check on the id.
     */
    public InProductAudit queryProductAudit(Long id) {
        return inProductAuditMapper.selectByPrimaryKey(id);
    }

}
