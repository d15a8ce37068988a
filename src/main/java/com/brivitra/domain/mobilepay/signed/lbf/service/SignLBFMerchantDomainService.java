/*
 * Sends a stored LBF merchant's signing application to the LBF service and records the outcome on
 * the merchant. submitToLbf loads the merchant and checks that it may be submitted. It builds the
 * request with getLbfMerchantRequest, executes it through a PolyModelClient created with
 * CUSTOMER_KEY, and saves the merchant only when LBF answers success. getLbfMerchantRequest copies
 * the basic, business, account and image info into the request field by field. It then runs each
 * image field through ImgUrlConvertUtils with a host chosen from the configured upload system. Any
 * failure ends in an exception, and nothing is persisted in that case.
 */
package com.brivitra.domain.mobilepay.signed.lbf.service;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.DateUtils;
import com.brivitra.common.utils.GenerateUtils;
import com.brivitra.common.utils.ImgUrlConvertUtils;
import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.mobilepay.signed.SubmitToThirdPartyAuditFailedException;
import com.brivitra.domain.mobilepay.signed.lbf.model.AccountInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.BasicInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.BusinessInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.ImgQualificationInfo;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchant;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantId;
import com.brivitra.domain.mobilepay.signed.lbf.model.LBFMerchantRepository;
import com.brivitra.polypay.lbf.request.LBFMerchantRequest;
import com.brivitra.polypay.lbf.response.LBFMerchantResponse;
import com.brivitra.polypay.utils.PolyClient;
import com.brivitra.polypay.utils.PolyModelClient;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * 签约乐百分商户
 */
@Service
public class SignLBFMerchantDomainService {

    private static final Logger log = LoggerFactory.getLogger(SignLBFMerchantDomainService.class);

    @Autowired
    private LBFMerchantRepository lbfMerchantRepository;
    @Autowired
    private FastdfsConfig fastdfsConfig;
    @Autowired
    private AliyunConfig aliyunConfig;
    @Autowired
    private Environment environment;

    /**
     * 提交到第三方
     *
     * @param lbfMerchantId ID
     */
    public void submitToLbf(LBFMerchantId lbfMerchantId) {
        // 获取商户
        LBFMerchant lbfMerchant = lbfMerchantRepository.fromId(lbfMerchantId);
        // A missing merchant stops the call before any request is built or sent.
        if (lbfMerchant == null){
            throw new LBFMerchantNotExistException();
        }
        // Only a merchant that may go to LBF is sent, so LBF's record and the stored status agree.
        lbfMerchant.checkSubmitToLbf();
        // Building the request can throw BackUrlNotFindException, so a missing domain setting also
        // aborts before anything is sent.
        LBFMerchantRequest request = getLbfMerchantRequest(lbfMerchant);
        log.info("乐百分提交请求ID：" + request.getRequestId());
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        LBFMerchantResponse response = polyClient.execute(request);
        log.info("乐百分提交返回结果：" + JSONObject.toJSONString(response));
        // A response with isSuccess "T" is the only success. A non-null response with any other
        // value is treated as a rejected audit, and a null response is treated as a network
        // failure.
        if(response != null && "T".equals(response.getIsSuccess())){
            // The request id and LBF's schedule go onto the merchant first, and update then stores
            // them. If the save is skipped, later calls see the old state even though LBF accepted
            // the request.
            lbfMerchant.submitToLbf(request.getRequestId(), response.getSchedule());
            lbfMerchantRepository.update(lbfMerchant);
        } else if (response != null && !"T".equals(response.getIsSuccess())) {
            throw new SubmitToThirdPartyAuditFailedException();
        } else {
            throw new SignLBFMerchantNetworkException();
        }
    }

    /**
     * Reads merchant parts without null checks, so the merchant must carry basic, business,
     * account and image info. A missing part fails with a NullPointerException.
     */
    private LBFMerchantRequest getLbfMerchantRequest(LBFMerchant lbfMerchant) {
        LBFMerchantRequest request = new LBFMerchantRequest();
        // 获取待商户侧签约后台域名
        String domain = this.environment.getProperty("agent.web.domain");
        // An unset or empty agent.web.domain property throws here, because the callback URL cannot
        // be built without it.
        if (StringUtils.isEmpty(domain)){
            throw new BackUrlNotFindException();
        }
        // The callback is the domain followed by a fixed path. A domain D yields D +
        // "/api/lbf-signed/call-back".
        String backUrl = domain + "/api/lbf-signed/call-back";
        log.info("乐百分商户签约结果回调地址：" + backUrl);

        BasicInfo basicInfo = lbfMerchant.getBasicInfo();
        BusinessInfo businessInfo = lbfMerchant.getBusinessInfo();
        AccountInfo accountInfo = lbfMerchant.getAccountInfo();
        ImgQualificationInfo imgQualificationInfo = lbfMerchant.getImgQualificationInfo();

        //乐百分项目ID
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        //商户自定义请求ID，没有则生成
        request.setRequestId(lbfMerchant.getRequestId() == null ? GenerateUtils.generateRequestId() : lbfMerchant.getRequestId());
        //商户签约结果回调地址
        request.setBackurl(backUrl);
        //门店名字
        request.setName(basicInfo.getLbfMerchantName());
        //门店注册地址
        request.setRegisteredAddress(basicInfo.getRegisteredAddress());
        //门店地址
        request.setAddr(basicInfo.getBusinessAddress());
        //法人或负责人
        request.setCorporateRepresentative(basicInfo.getCorporateRepresentative());
        //门店负责人姓名
        request.setLxr(basicInfo.getContact());
        //门店固定电话
        request.setTel(basicInfo.getTelephone());
        //门店联系人手机号
        request.setMobile(basicInfo.getMobilePhone());
        //门店联系人邮箱
        request.setEmail(basicInfo.getEmail());
        //门店联系人传真
        request.setFax(basicInfo.getFax());
        //经营场地性质
        request.setNature(businessInfo.getBusinessSiteNature() == null ? null : businessInfo.getBusinessSiteNature().toString());
        //租期到期时间
        request.setLease(DateUtils.format(businessInfo.getLeaseTime()));
        //经营场地面积
        request.setSitearea(businessInfo.getBusinessSiteArea() == null ? null : businessInfo.getBusinessSiteArea().toString());
        //开始营业时间
        request.setStartBusiness(DateUtils.format(businessInfo.getStartBusinessTime()));
        //营业时间
        request.setBusinessHours(businessInfo.getBusinessHours() == null ? null : businessInfo.getBusinessHours().toPlainString());
        //行业
        request.setIndustriesId(basicInfo.getCategory());
        //经营大类
        request.setIndustriesExplai(accountInfo.getBusinessProduct());
        //月均刷卡金额
        request.setBankcardTurnover(businessInfo.getBankcardTurnover() == null ? null : businessInfo.getBankcardTurnover().toPlainString());
        //月均刷单金额
        request.setSalesslipTurnover(businessInfo.getSalesslipTurnover() == null ? null : businessInfo.getSalesslipTurnover().toPlainString());
        //月销售额流水
        request.setLfqTurnover(businessInfo.getLfqTurnover() == null ? null : businessInfo.getLfqTurnover().toPlainString());
        //开户银行
        request.setBankName(accountInfo.getAccountBank());
        //企业法人银行账号
        request.setBankNum(accountInfo.getAccountBankNumber());
        //户主
        request.setHolderName(accountInfo.getAccountName());
        //结算卡号
        request.setCardNum(accountInfo.getAccountNumber());
        //银联商务商户号(传空)
        request.setUnionpayMerchantNum(null);
        //备注
        request.setRemark(accountInfo.getRemark());
        //母公司名称
        request.setParentName(businessInfo.getParentCompanyName());
        //门楣照片
        request.setImgLintel(imgQualificationInfo.getImgLintel());
        //门店内景照片
        request.setImgIndoorPanorama(imgQualificationInfo.getImgIndoorPanorama());
        //东西类型照片
        request.setImgCommodity(imgQualificationInfo.getImgCommodity());
        //收银台照片
        request.setImgCheckstand(imgQualificationInfo.getImgCheckstand());
        //法人/负责人身份证正面照
        request.setImgLegalpersonFront(imgQualificationInfo.getImgLegalpersonFront());
        //法人/负责人身份证反面照
        request.setImgLegalpersonContrary(imgQualificationInfo.getImgLegalpersonContrary());
        //收款人银行卡正面照
        request.setImgPayee(imgQualificationInfo.getImgPayee());
        //营业执照副本复印件
        request.setImgLicenseTranscript(imgQualificationInfo.getImgLicenseTranscript());
        //执照类型
        request.setLevel(imgQualificationInfo.getLicenseType());
        //组织机构代码证
        request.setOrganization(imgQualificationInfo.getImgOrganization());
        //税务登记证
        request.setTaxregistration(imgQualificationInfo.getImgTaxRegistration());
        //开户许可证照片
        request.setImgAccount(imgQualificationInfo.getImgAccount());
        //其他照片
        request.setImgOthers(imgQualificationInfo.getImgOthers());
        // The image host defaults to the aliyun outer domain. It is replaced by the FastDFS access
        // path only when the upload system is exactly "fastdfs".
        String host = aliyunConfig.getOuterDomain();
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())) {
            host = fastdfsConfig.getFastdfsAccessPath();
        }
        //门楣照片
        ImgUrlConvertUtils.convert(0, host, request, "imgLintel");
        //门店内景照片
        ImgUrlConvertUtils.convert(0, host, request, "imgIndoorPanorama");
        //东西类型照片
        ImgUrlConvertUtils.convert(0, host, request, "imgCommodity");
        //收银台照片
        ImgUrlConvertUtils.convert(0, host, request, "imgCheckstand");
        //法人/负责人身份证正面照
        ImgUrlConvertUtils.convert(0, host, request, "imgLegalpersonFront");
        //法人/负责人身份证反面照
        ImgUrlConvertUtils.convert(0, host, request, "imgLegalpersonContrary");
        //收款人银行卡正面照
        ImgUrlConvertUtils.convert(0, host, request, "imgPayee");
        //营业执照副本复印件
        ImgUrlConvertUtils.convert(0, host, request, "imgLicenseTranscript");
        //组织机构代码证
        ImgUrlConvertUtils.convert(0, host, request, "organization");
        //税务登记证
        ImgUrlConvertUtils.convert(0, host, request, "taxregistration");
        //开户许可证照片
        ImgUrlConvertUtils.convert(0, host, request, "imgAccount");
        //其他照片
        ImgUrlConvertUtils.convert(0, host, request, "imgOthers");
        return request;
    }
}
