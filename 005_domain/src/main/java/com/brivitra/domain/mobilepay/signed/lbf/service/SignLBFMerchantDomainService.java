/*
 * Sends a stored LBF merchant's signing application to LBF and records the outcome. submitToLbf
 * loads the merchant, checks that it may be submitted, and builds a request from its basic,
 * business, account and image data. It then sends the request through a PolyModelClient. On
 * success it stores the request id and schedule on the merchant and saves it. Request building
 * reads the callback domain from a system property and picks the image host from the upload-system
 * setting. A missing merchant, a rejected submission and a null response each end in a different
 * exception.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.DateUtils;
import com.brivitra.common.utils.GenerateUtils;
import com.brivitra.common.utils.ImgUrlConvertUtils;
import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.mobilepay.signed.SubmitToThirdPartyAuditFailedException;
import com.brivitra.domain.mobilepay.signed.lbf.model.AccountInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.BasicInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.BusinessInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.ImgQualificationInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchant;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantId;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantRepository;
import com.brivitra.partner.platform.common.config.AliyunConfig;
import com.brivitra.partner.platform.common.config.FastdfsConfig;
import com.brivitra.polypay.lbf.request.LBFMerchantRequest;
import com.brivitra.polypay.lbf.response.LBFMerchantResponse;
import com.brivitra.polypay.utils.PolyClient;
import com.brivitra.polypay.utils.PolyModelClient;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 领域服务
 * </p>
 *
 **/
@Service
public class SignLBFMerchantDomainService {

    private static final Logger log = LoggerFactory.getLogger(SignLBFMerchantDomainService.class);

    @Autowired
    private LBFMerchantRepository lbfMerchantRepository;

    @Autowired
    private FastdfsConfig fastdfsConfig;

    @Autowired
    private AliyunConfig aliyunConfig;

    /**
     * The merchant is saved only after LBF answers with isSuccess "T". Every exception thrown here
     * is raised before that update.
     */
    public void submitToLbf(LBFMerchantId lbfMerchantId) {
        LBFMerchant lbfMerchant = lbfMerchantRepository.fromId(lbfMerchantId);
        if (lbfMerchant == null) {
            //乐百分商户不存在异常
            throw new LBFMerchantNotExistException();
        }

        // Only a merchant that may go to LBF is sent, so LBF's record and the stored status agree.
        lbfMerchant.checkSubmitToLbf();
        // Building can throw BackUrlNotFindException, and that happens before any call reaches
        // LBF.
        LBFMerchantRequest request = getLbfMerchantRequest(lbfMerchant);//组装请求参数

        log.info("乐百分提交请求参数：" + JSONObject.toJSONString(request));
        // A new client is created for each submission from CUSTOMER_KEY, so no client state
        // carries over between calls.
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        LBFMerchantResponse response = polyClient.execute(request);
        log.info("乐百分提交返回结果：" + JSONObject.toJSONString(response));

        // isSuccess must be exactly "T". Any other value, including null, is treated as a
        // rejection. Only a null response counts as a network failure.
        if (response != null && "T".equals(response.getIsSuccess())) {
            // The request id passed here is the one that was sent. It was either reused from the
            // merchant or freshly generated, so a resubmission keeps the same id once this is
            // stored.
            lbfMerchant.submitToLbf(request.getRequestId(), response.getSchedule());
            // The merchant must be persisted here. Without this, the generated request id would be
            // lost and the next submission would create a new one.
            lbfMerchantRepository.update(lbfMerchant);
        } else if (response != null && !"T".equals(response.getIsSuccess())) {
            //提交乐百分错误异常
            throw new SubmitToThirdPartyAuditFailedException();
        } else {
            //网络异常
            throw new SignLBFMerchantNetworkException();
        }
    }

    /**
     * 组装请求参数
     */
    private LBFMerchantRequest getLbfMerchantRequest(LBFMerchant lbfMerchant) {
        // Fields are filled in order from the merchant's four info parts. The twelve image fields
        // are then rewritten against a single host.
        LBFMerchantRequest request = new LBFMerchantRequest();

        //获取审核结果回调地址
        String domain = System.getProperty("agent.web.domain");
        // isEmpty rejects both an unset property and an empty string.
        if (StringUtils.isEmpty(domain)) {
            throw new BackUrlNotFindException();
        }
        // The domain is joined as-is. For example, a domain D gives D/api/lbf-signed/call-back,
        // and a trailing slash on D would produce a double slash.
        String backUrl = domain + "/api/lbf-signed/call-back";
        log.info("乐百分商户签约结果回调地址：" + backUrl);

        // None of the four parts is null-checked before use, so the merchant must carry all of
        // them.
        BasicInfo basicInfo = lbfMerchant.getBasicInfo();
        BusinessInfo businessInfo = lbfMerchant.getBusinessInfo();
        AccountInfo accountInfo = lbfMerchant.getAccountInfo();
        ImgQualificationInfo imgQualificationInfo = lbfMerchant.getImgQualificationInfo();

        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        // An existing request id is reused, so repeated submissions of one merchant send the same
        // id.
        request.setRequestId(lbfMerchant.getRequestId() == null ? GenerateUtils.generateRequestId() : lbfMerchant.getRequestId());
        request.setBackurl(backUrl);

        request.setName(basicInfo.getLbfMerchantName());
        request.setRegisteredAddress(basicInfo.getRegisteredAddress());
        request.setAddr(basicInfo.getBusinessAddress());
        request.setCorporateRepresentative(basicInfo.getCorporateRepresentative());
        request.setLxr(basicInfo.getContact());
        request.setTel(basicInfo.getTelephone());
        request.setMobile(basicInfo.getMobilePhone());
        request.setEmail(basicInfo.getEmail());
        request.setFax(basicInfo.getFax());
        // Nullable values go out as null instead of throwing. toPlainString writes numbers without
        // exponent notation, so 1E+3 is sent as "1000".
        request.setNature(businessInfo.getBusinessSiteNature() ==null ? null : businessInfo.getBusinessSiteNature().toString());
        request.setLease(DateUtils.format(businessInfo.getLeaseTime()));
        request.setSitearea(businessInfo.getBusinessSiteArea() ==null ? null : businessInfo.getBusinessSiteArea().toString());
        request.setStartBusiness(DateUtils.format(businessInfo.getStartBusinessTime()));
        request.setBusinessHours(businessInfo.getBusinessHours() == null ? null : businessInfo.getBusinessHours().toPlainString());
        request.setIndustriesId(basicInfo.getCategory());
        request.setIndustriesExplai(accountInfo.getBusinessProduct());
        request.setBankcardTurnover(businessInfo.getBankcardTurnover() == null ? null : businessInfo.getBankcardTurnover().toPlainString());
        request.setSalesslipTurnover(businessInfo.getSalesslipTurnover() == null ? null : businessInfo.getSalesslipTurnover().toPlainString());
        request.setLfqTurnover(businessInfo.getLfqTurnover() == null ? null : businessInfo.getLfqTurnover().toPlainString());

        request.setBankName(accountInfo.getAccountBank());
        request.setBankNum(accountInfo.getAccountBankNumber());
        request.setHolderName(accountInfo.getAccountName());
        request.setCardNum(accountInfo.getAccountNumber());
        // The UnionPay merchant number is never sent.
        request.setUnionpayMerchantNum(null);
        request.setRemark(accountInfo.getRemark());

        request.setParentName(businessInfo.getParentCompanyName());

        request.setImgLintel(imgQualificationInfo.getImgLintel());
        request.setImgIndoorPanorama(imgQualificationInfo.getImgIndoorPanorama());
        request.setImgCommodity(imgQualificationInfo.getImgCommodity());
        request.setImgCheckstand(imgQualificationInfo.getImgCheckstand());
        request.setImgLegalpersonFront(imgQualificationInfo.getImgLegalpersonFront());
        request.setImgLegalpersonContrary(imgQualificationInfo.getImgLegalpersonContrary());
        request.setImgPayee(imgQualificationInfo.getImgPayee());
        request.setImgLicenseTranscript(imgQualificationInfo.getImgLicenseTranscript());
        // level takes the licence type rather than an image, and it is not among the image fields
        // converted below.
        request.setLevel(imgQualificationInfo.getLicenseType());
        request.setOrganization(imgQualificationInfo.getImgOrganization());
        request.setTaxregistration(imgQualificationInfo.getImgTaxRegistration());
        request.setImgAccount(imgQualificationInfo.getImgAccount());
        request.setImgOthers(imgQualificationInfo.getImgOthers());

        // The Aliyun outer domain is the default host. It is replaced by the FastDFS access path
        // only when the upload system equals "fastdfs".
        String host = aliyunConfig.getOuterDomain();
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            host = fastdfsConfig.getFastdfsAccessPath();
        }

        // Every call uses type 0 and the host chosen above. The names match request properties set
        // earlier, covering all twelve image fields, including organization and taxregistration,
        // which lack the img prefix.
        ImgUrlConvertUtils.convert(0, host, request, "imgLintel");
        ImgUrlConvertUtils.convert(0, host, request, "imgIndoorPanorama");
        ImgUrlConvertUtils.convert(0, host, request, "imgCommodity");
        ImgUrlConvertUtils.convert(0, host, request, "imgCheckstand");
        ImgUrlConvertUtils.convert(0, host, request, "imgLegalpersonFront");
        ImgUrlConvertUtils.convert(0, host, request, "imgLegalpersonContrary");
        ImgUrlConvertUtils.convert(0, host, request, "imgPayee");
        ImgUrlConvertUtils.convert(0, host, request, "imgLicenseTranscript");
        ImgUrlConvertUtils.convert(0, host, request, "organization");
        ImgUrlConvertUtils.convert(0, host, request, "taxregistration");
        ImgUrlConvertUtils.convert(0, host, request, "imgAccount");
        ImgUrlConvertUtils.convert(0, host, request, "imgOthers");

        return request;
    }
}
