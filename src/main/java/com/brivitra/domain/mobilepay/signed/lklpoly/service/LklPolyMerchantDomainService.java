/*
 * Builds Lakala merchant onboarding requests for the aggregation platform from a stored
 * LklPolyMerchant, posts them as JSON, and records the outcome on that record. submitToLklAudit
 * and updateFee both fill the request through wrapFees and wrapImg, parse the reply, treat
 * isSuccess "T" as success and then persist the record through the repository. submitToLklAudit
 * also saves a SignAuditMSg when the submission fails. searchBankInfo looks up banks through a
 * PolyClient, sending the input as a bank number or a bank name depending on a regex. reject marks
 * a record as rejected and saves the reason as a SignAuditMSg; the class-level @Transactional
 * spans each public method.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.service;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.signed.QueryToThirdPartyAuditFailedException;
import com.brivitra.domain.mobilepay.signed.ali.model.IllegalOperationException;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.Address;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.Attachment;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LegalRepresentative;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchant;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantId;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantRepository;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.LklPolyMerchantSignStatusException;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.QualificationPictureInfo;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.SettleInfo;
import com.brivitra.domain.mobilepay.signed.lklpoly.model.WechatType;
import com.brivitra.domain.mobilepay.signed.lklpoly.service.model.LklPolyMerchantResult;
import com.brivitra.domain.mobilepay.signed.lklpoly.service.model.LklUpdateFeeCommand;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.polypay.HostModel;
import com.brivitra.polypay.lakalapolypay.request.LklPolyMerchantRequest;
import com.brivitra.polypay.lakalapolypay.request.LklQueryBankInfoRequest;
import com.brivitra.polypay.lakalapolypay.response.LklBankInfoDTO;
import com.brivitra.polypay.lakalapolypay.response.LklPolyMerchantResponse;
import com.brivitra.polypay.lakalapolypay.response.LklQueryBankInfoResponse;
import com.brivitra.polypay.utils.PolyClient;
import com.brivitra.polypay.utils.PolyModelClient;
import com.brivitra.polypay.xingye.HttpsClientUtil;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LklPolyMerchantDomainService {

    private static final Logger log = LoggerFactory.getLogger(LklPolyMerchantDomainService.class);

    private final MerchantRepository merchantRepository;

    private final LklPolyMerchantRepository lklPolyMerchantRepository;

    private final ObjectMapper objectMapper;

    private final FastdfsConfig fastdfsConfig;

    /**
     * Supplies the outer domain that wrapImg puts in front of stored image paths, unless
     * fastdfsConfig selects FastDFS.
     */
    private final AliyunConfig aliyunConfig;

    /**
     * Holds audit messages: failed submissions in submitToLklAudit and manager rejections in
     * reject.
     */
    private final SignAuditMSgRepository signAuditMSgRepository;

    @Autowired
    public LklPolyMerchantDomainService(MerchantRepository merchantRepository,
                                        LklPolyMerchantRepository lklPolyMerchantRepository,
                                        ObjectMapper objectMapper,
                                        FastdfsConfig fastdfsConfig,
                                        AliyunConfig aliyunConfig,
                                        SignAuditMSgRepository signAuditMSgRepository) {
        this.merchantRepository = merchantRepository;
        this.lklPolyMerchantRepository = lklPolyMerchantRepository;
        this.objectMapper = objectMapper;
        this.fastdfsConfig = fastdfsConfig;
        this.aliyunConfig = aliyunConfig;
        this.signAuditMSgRepository = signAuditMSgRepository;
    }

    /**
     * 提交拉卡拉聚合进件
     *
     * @param merchantId 商户Id
     * @return 拉卡拉聚合进件结果
     */
    public LklPolyMerchantResult submitToLklAudit(Long merchantId) {
        // The onboarding record is found by the core merchant id; if there is none,
        // MerchantNoExitException is thrown before any request is built.
        LklPolyMerchant old = lklPolyMerchantRepository.fromMerchantId(new MerchantId(merchantId));
        if (old == null) {
            throw new MerchantNoExitException();
        }
        // Only AUDITING or REFUSED records may be submitted, so a refused record can be sent
        // again; any other status throws LklPolyMerchantSignStatusException.
        if (old.getSignStatus() != LklPolyMerchant.SignStatus.AUDITING && old.getSignStatus() != LklPolyMerchant.SignStatus.REFUSED) {
            throw new LklPolyMerchantSignStatusException();
        }
        // Only the flag id is read from the core merchant; every other field comes from the
        // onboarding record.
        Merchant merchant = merchantRepository.fromId(old.getMerchantId());
        LklPolyMerchantRequest request = new LklPolyMerchantRequest();
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setFlagId(merchant.getFlagId());
        // When the merchant info is null, the name, licence and MCC fields stay unset in the
        // request, as do address, biz content and legal representative below.
        if (old.getLklPolyMerchantInfo() != null) {
            request.setMerName(old.getLklPolyMerchantInfo().getLakalaMerchantName());
            request.setBizName(old.getLklPolyMerchantInfo().getBizName());
            request.setMerLicenseNo(old.getLklPolyMerchantInfo().getBusinessLicenseNumber());
            request.setMccCode(old.getLklPolyMerchantInfo().getMccCode());
        }
        Address address = old.getLklPolyMerchantInfo() == null ? null : old.getLklPolyMerchantInfo().getAddress();
        if (address != null) {
            request.setProvinceCode(address.getProvinceCode());
            request.setCityCode(address.getCityCode());
            // The address county code is sent in the request's countryCode field.
            request.setCountryCode(address.getCountyCode());
            request.setAddress(address.getAddress());
        }
        if (old.getLklPolyMerchantInfo() != null) {
            request.setBizContent(old.getLklPolyMerchantInfo().getBizContent());
        }
        LegalRepresentative legalRepresentative = old.getLklPolyMerchantInfo() == null ? null : old.getLklPolyMerchantInfo().getLegalRepresentative();
        if (legalRepresentative != null) {
            request.setCrLicenceName(legalRepresentative.getName());
            request.setCertType(legalRepresentative.getCertificateType());
            request.setCrLicenceNo(legalRepresentative.getCertificateNumber());
            // Expiry is chosen by certificate type. For type 1, the long-term flag 1 sends the
            // fixed far-future value, a missing end date sends an empty string, and otherwise the
            // end date is formatted as yyyyMMdd.
            if (Objects.equals(1, legalRepresentative.getCertificateType())) {
                if (Objects.equals(1, legalRepresentative.getCertificateIsLong())) {
                    request.setIdCardExpire("99991231");
                } else if (Objects.equals(legalRepresentative.getCertificateEnd(), null)) {
                    request.setIdCardExpire("");
                } else {
                    request.setIdCardExpire(new SimpleDateFormat("yyyyMMdd").format(legalRepresentative.getCertificateEnd()));
                }
            } else {
                // Every certificate type other than 1 gets the same far-future expiry, whatever
                // its end date.
                request.setIdCardExpire("99991231");
            }
            request.setContactMobile(legalRepresentative.getContactMobile());
            // The contact email is always sent as null.
            request.setContactEmail(null);
        }
        SettleInfo settleInfo = old.getSettleInfo();
        if (settleInfo != null) {
            request.setOpenningBankNo(settleInfo.getOpenningBankNo());
            request.setOpenningBankName(settleInfo.getOpenningBankName());
            request.setClearingBankNo(settleInfo.getClearingBankNo());
            request.setAccountNo(settleInfo.getAccountNo());
            request.setAccountName(settleInfo.getAccountName());
            // String concatenation turns a null account kind into the text "null" rather than
            // leaving the field unset.
            request.setAccountKind(settleInfo.getAccountKind() + "");
            request.setIdCard(settleInfo.getIdCard());
            request.setSettlePeriod(settleInfo.getSettlePeriod());
            // debitRate must be non-null whenever settle info exists, or toString throws
            // NullPointerException.
            request.setDebitRate(settleInfo.getDebitRate().toString());
        }
        //终端数量
        request.setTermNum("1");
        //聚合结果通知地址
        request.setCallbackUrl(old.getCallbackUrl());

        //证件信息
        QualificationPictureInfo pictureInfo = old.getQualificationPictureInfo();
        // With no picture info, wrapImg is skipped and the request carries no attachment list.
        if (pictureInfo != null) {
            wrapImg(request, pictureInfo);
        }
        //费率信息
        if (settleInfo != null) {
            // Fees depend on settle info too, so a record without it is submitted with no fee
            // list.
            wrapFees(request, settleInfo);
        }
        String json = JacksonUtils.toJson(objectMapper, request);
        log.info("拉卡拉聚合进件参数:{}", json);
        // The request is posted to the apply endpoint under HostModel.POLYHOST; a blank reply
        // throws BaseException before any state changes.
        String resp = HttpsClientUtil.writePost(HostModel.POLYHOST + "/lakala_merchant/apply", json, "UTF-8", true);
        if (StringUtils.isBlank(resp)) {
            throw new BaseException("","聚合平台响应异常");
        }
        // A reply that parses to null throws IllegalOperationException, so neither the record nor
        // an audit message is written.
        LklPolyMerchantResponse merchantResult = JacksonUtils.toObject(objectMapper, resp, LklPolyMerchantResponse.class);
        log.info("聚合平台响应拉卡拉聚合进件参数:{}", merchantResult);
        if (merchantResult == null) {
            throw new IllegalOperationException("提交聚合平台失败");
        }
        LklPolyMerchantResult result = new LklPolyMerchantResult();
        // Only the exact string "T" counts as success; any other value, including null, takes the
        // failure branch.
        if ("T".equals(merchantResult.getIsSuccess())) {
            String merchantNum = merchantResult.getMerchantNum();
            String isvId = merchantResult.getIsvId();
            String shopNo = merchantResult.getShopNo();
            // isvId goes through Long.parseLong, so a null or non-numeric isvId throws
            // NumberFormatException before the record is updated.
            old.updateSubmitSuccess(merchantNum, Long.parseLong(isvId), merchantResult.getIsvName(), shopNo);
            result.setSuccess(true);
        } else {
            // On failure the platform's error text is stored on the record, saved as an audit
            // message with 0 in the last argument (where reject passes the manager id), and
            // returned to the caller.
            String errorMsg = merchantResult.getErrorMsg();
            old.updateSubmitFail(errorMsg);
            SignAuditMSg signAuditMSg = new SignAuditMSg(old.getMerchantId(), PayChannelConstant.LKL_POLY, errorMsg, 0L);
            signAuditMSgRepository.save(signAuditMSg);
            result.setSuccess(false);
            result.setMessage(errorMsg);
        }
        // The record is persisted in both branches, so a failed submission also keeps its new
        // state.
        lklPolyMerchantRepository.update(old);
        return result;
    }

    /**
     * 修改拉卡拉进件费率
     */
    public LklPolyMerchantResult updateFee(LklUpdateFeeCommand command) {
        MerchantId merchantId = new MerchantId(command.getMerchantId());
        // The record is looked up by merchant id; if none exists, MerchantNoExitException is
        // thrown.
        LklPolyMerchant old = lklPolyMerchantRepository.fromMerchantId(merchantId);
        if (old == null){
            throw new MerchantNoExitException();
        }
        // New fees are applied to the record first, because wrapFees below reads them back from
        // old.getSettleInfo(). They are persisted only when the platform answers "T".
        old.updateFee(command.getWechatPayFee(),command.getAlipayWalletFee(),command.getUnionpayWalletFee(),command.getImgAgreement());
        LklPolyMerchantRequest request = new LklPolyMerchantRequest();
        // The update request names the existing platform merchant by merchantNum and carries only
        // the app id, fees and an optional agreement image.
        request.setMerchantNum(old.getMerchantNum());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        //费率信息
        wrapFees(request, old.getSettleInfo());
        //调差协议
        if (command.getImgAgreement() != null){
            // Only the agreement path is wrapped into picture info; wrapImg adds attachments only
            // for non-blank paths.
            QualificationPictureInfo info = new QualificationPictureInfo(command.getImgAgreement());
            wrapImg(request, info);
        }
        String json = JacksonUtils.toJson(objectMapper, request);
        log.info("请求拉卡拉聚合修改进件费率参数:{}", json);
        // Posted to the update endpoint; a blank reply or one that parses to null throws, as in
        // submitToLklAudit.
        String resp = HttpsClientUtil.writePost(HostModel.POLYHOST + "/lakala_merchant/update", json, "UTF-8", true);
        if (StringUtils.isBlank(resp)) {
            throw new BaseException("","聚合平台响应异常");
        }
        LklPolyMerchantResponse merchantResponse = JacksonUtils.toObject(objectMapper, resp, LklPolyMerchantResponse.class);
        log.info("聚合平台响应拉卡拉聚合进件参数:{}", merchantResponse);
        if (merchantResponse == null) {
            throw new IllegalOperationException("提交聚合平台响应失败");
        }
        LklPolyMerchantResult result = new LklPolyMerchantResult();
        // On "T" the changed fees are saved. Otherwise the platform message is returned, and
        // unlike submitToLklAudit no audit message is saved.
        if ("T".equals(merchantResponse.getIsSuccess())) {
            lklPolyMerchantRepository.update(old);
            result.setSuccess(true);
        } else {
            result.setSuccess(false);
            result.setMessage(merchantResponse.getErrorMsg());
        }
        return result;
    }

    /**
     * 封装费率信息
     *
     * @param request 请求参数
     * @param info    结算信息
     */
    private void wrapFees(LklPolyMerchantRequest request, SettleInfo info) {
        // Adds one fee entry per channel whose fee is non-null and sets the result as the
        // request's fee list. For example, WeChat 0.38, Alipay null and UnionPay 0.6 give three
        // entries: WECHAT_PAY_FEE 0.38 and both UnionPay debit and credit at 0.6.
        List<LklPolyMerchantRequest.WechatFee> wechatFees = new ArrayList<>();
        // WechatFee is an inner class of the request, so each entry is created through the request
        // instance.
        LklPolyMerchantRequest.WechatFee wechatFee = request.new WechatFee();
        wechatFee.setWechatType(WechatType.WECHAT_PAY_FEE.name());
        if (info.getWechatPayFee() != null) {
            // Fees are sent as float values, converted with floatValue.
            wechatFee.setWechatRate(info.getWechatPayFee().floatValue());
            wechatFees.add(wechatFee);
        }
        LklPolyMerchantRequest.WechatFee aliFee = request.new WechatFee();
        aliFee.setWechatType(WechatType.ALIPAY_WALLET_FEE.name());
        if (info.getAlipayWalletFee() != null) {
            aliFee.setWechatRate(info.getAlipayWalletFee().floatValue());
            wechatFees.add(aliFee);
        }
        LklPolyMerchantRequest.WechatFee unionDebitFee = request.new WechatFee();
        unionDebitFee.setWechatType(WechatType.UNIONPAY_WALLET_DEBIT_FEE.name());
        if (info.getUnionpayWalletFee() != null) {
            unionDebitFee.setWechatRate(info.getUnionpayWalletFee().floatValue());
            wechatFees.add(unionDebitFee);
        }
        LklPolyMerchantRequest.WechatFee unionCreditFee = request.new WechatFee();
        unionCreditFee.setWechatType(WechatType.UNIONPAY_WALLET_CREDIT_FEE.name());
        // The single UnionPay wallet fee is reused for the credit entry, so debit and credit
        // always carry the same rate.
        if (info.getUnionpayWalletFee() != null) {
            unionCreditFee.setWechatRate(info.getUnionpayWalletFee().floatValue());
            wechatFees.add(unionCreditFee);
        }
        // When every fee is null, an empty list is still set on the request.
        request.setWechatFees(wechatFees);
    }

    /**
     * 封装图片信息
     *
     * @param request     请求参数
     * @param pictureInfo 图片信息
     */
    private void wrapImg(LklPolyMerchantRequest request, QualificationPictureInfo pictureInfo) {
        // The outer domain is given a trailing slash so paths can be appended directly, e.g.
        // domain "h" and path "a.jpg" give "h/a.jpg".
        String host = aliyunConfig.getOuterDomain();
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        // When the upload system is "fastdfs", the FastDFS access path replaces the host as is,
        // with no trailing slash added.
        if("fastdfs".equals(fastdfsConfig.getUploadSystem())){
            host = fastdfsConfig.getFastdfsAccessPath();
        }

        // Each attachment type below is added only when its stored path is non-blank, with the
        // path prefixed by host. The list order follows the order of the checks.
        List<LklPolyMerchantRequest.Attachment> attachments = new ArrayList<>();
        LklPolyMerchantRequest.Attachment idCardFront = request.new Attachment();
        idCardFront.setAttachmentType(Attachment.ID_CARD_FRONT.name());
        idCardFront.setAttachmentName(Attachment.ID_CARD_FRONT.desc);
        String imgIdCardFront = pictureInfo.getImgIdCardFront();
        if (StringUtils.isNotBlank(imgIdCardFront)) {
            idCardFront.setAttachmentPath(host + imgIdCardFront);
            attachments.add(idCardFront);
        }

        LklPolyMerchantRequest.Attachment idCardBehind = request.new Attachment();
        idCardBehind.setAttachmentType(Attachment.ID_CARD_BEHIND.name());
        idCardBehind.setAttachmentName(Attachment.ID_CARD_BEHIND.desc);
        String imgIdCardBehind = pictureInfo.getImgIdCardBehind();
        if (StringUtils.isNotBlank(imgIdCardBehind)) {
            idCardBehind.setAttachmentPath(host + imgIdCardBehind);
            attachments.add(idCardBehind);
        }

        LklPolyMerchantRequest.Attachment passport = request.new Attachment();
        passport.setAttachmentType(Attachment.PASSPORT_PHOTO.name());
        passport.setAttachmentName(Attachment.PASSPORT_PHOTO.desc);
        String imgPassport = pictureInfo.getImgPassport();
        if (StringUtils.isNotBlank(imgPassport)) {
            passport.setAttachmentPath(host + imgPassport);
            attachments.add(passport);
        }

        LklPolyMerchantRequest.Attachment bankCard = request.new Attachment();
        bankCard.setAttachmentType(Attachment.BANK_CARD.name());
        bankCard.setAttachmentName(Attachment.BANK_CARD.desc);
        String imgBankCard = pictureInfo.getImgBankCard();
        if (StringUtils.isNotBlank(imgBankCard)) {
            bankCard.setAttachmentPath(host + imgBankCard);
            attachments.add(bankCard);
        }

        LklPolyMerchantRequest.Attachment bsli = request.new Attachment();
        bsli.setAttachmentType(Attachment.BUSINESS_LICENCE.name());
        bsli.setAttachmentName(Attachment.BUSINESS_LICENCE.desc);
        String imgBusinessLicence = pictureInfo.getImgBusinessLicence();
        if (StringUtils.isNotBlank(imgBusinessLicence)) {
            bsli.setAttachmentPath(host + imgBusinessLicence);
            attachments.add(bsli);
        }

        LklPolyMerchantRequest.Attachment perPhoto = request.new Attachment();
        perPhoto.setAttachmentType(Attachment.PERSONAL_PHOTO.name());
        perPhoto.setAttachmentName(Attachment.PERSONAL_PHOTO.desc);
        String imgPersonalPhoto = pictureInfo.getImgPersonalPhoto();
        if (StringUtils.isNotBlank(imgPersonalPhoto)) {
            perPhoto.setAttachmentPath(host + imgPersonalPhoto);
            attachments.add(perPhoto);
        }

        LklPolyMerchantRequest.Attachment lintel = request.new Attachment();
        lintel.setAttachmentType(Attachment.MERCHANT_PHOTO.name());
        lintel.setAttachmentName(Attachment.MERCHANT_PHOTO.desc);
        String imgLintel = pictureInfo.getImgLintel();
        if (StringUtils.isNotBlank(imgLintel)) {
            lintel.setAttachmentPath(host + imgLintel);
            attachments.add(lintel);
        }
        LklPolyMerchantRequest.Attachment istore = request.new Attachment();
        istore.setAttachmentType(Attachment.MERCHANT_SCENERY.name());
        istore.setAttachmentName(Attachment.MERCHANT_SCENERY.desc);
        String imgStore = pictureInfo.getImgStore();
        if (StringUtils.isNotBlank(imgStore)) {
            istore.setAttachmentPath(host + imgStore);
            attachments.add(istore);
        }

        LklPolyMerchantRequest.Attachment cash = request.new Attachment();
        cash.setAttachmentType(Attachment.MERCHANT_CASH.name());
        cash.setAttachmentName(Attachment.MERCHANT_CASH.desc);
        String imgCashier = pictureInfo.getImgCashier();
        if (StringUtils.isNotBlank(imgCashier)) {
            cash.setAttachmentPath(host + imgCashier);
            attachments.add(cash);
        }
        LklPolyMerchantRequest.Attachment agreement = request.new Attachment();
        agreement.setAttachmentType(Attachment.MERCHANT_AGREEMENT.name());
        agreement.setAttachmentName(Attachment.MERCHANT_AGREEMENT.desc);
        String imgAgreement = pictureInfo.getImgAgreement();
        if (StringUtils.isNotBlank(imgAgreement)) {
            // The agreement may hold several comma-separated paths. Each non-blank part is
            // prefixed and rejoined, e.g. "a.jpg,,b.jpg" becomes "h/a.jpg,h/b.jpg".
            String[] split = imgAgreement.split(",");
            String paths = "";
            for (String path : split) {
                if (StringUtils.isNotBlank(path)){
                    paths += host + path + ",";
                }
            }
            // Drops the trailing comma. If every part is blank, e.g. ",", paths is empty and
            // substring throws StringIndexOutOfBoundsException.
            paths = paths.substring(0,paths.length()-1);
            agreement.setAttachmentPath(paths);
            attachments.add(agreement);
        }
        // Replaces the request's attachment list, even when it is empty.
        request.setAttachments(attachments);
    }

    /**
     * 聚合查询银行信息
     *
     * @param queryParam 开户行 或者银行名称
     * @return LklBankInfoDTO
     */
    public List<LklBankInfoDTO> searchBankInfo(String queryParam) {
        // The helper decides whether the input is sent as an opening-bank number or as a bank
        // name.
        LklQueryBankInfoRequest request = getLklQueryBankInfoRequest(queryParam);

        // The client is keyed with the customer key; the request carries the customer app id and a
        // nonce.
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);

        LklQueryBankInfoResponse response = polyClient.execute(request);
        // There are three outcomes: "T" returns the bank list, any other isSuccess throws
        // QueryToThirdPartyAuditFailedException, and a null response throws
        // SignLklMerchantNetworkException.
        if (response != null && "T".equals(response.getIsSuccess())) {
            return response.getBanks();
        }
        else if(response != null && !"T".equals(response.getIsSuccess())) {
            throw new QueryToThirdPartyAuditFailedException();
        }
        else {
            throw new SignLklMerchantNetworkException();
        }
    }


    /**
     * 运营后台拒绝进件
     *
     * @param managerId       运营后台登录人
     * @param lklPolyMerchantId 聚合进件Id
     * @param message         拒绝原因
     */
    public void reject(ManagerId managerId, LklPolyMerchantId lklPolyMerchantId, String message) {
        // The id must exist: a null result would throw NullPointerException at agentReject before
        // anything is saved.
        LklPolyMerchant polyMerchant = lklPolyMerchantRepository.fromId(lklPolyMerchantId);
        polyMerchant.agentReject(message);
        lklPolyMerchantRepository.update(polyMerchant);

        // 将驳回原因以消息形式保存到数据库
        SignAuditMSg signAuditMSg = new SignAuditMSg(polyMerchant.getMerchantId(), PayChannelConstant.LKL_POLY, message,
                Long.valueOf(managerId.getId()));

        // The reason is stored against the core merchant id, with the manager id converted to
        // Long.
        signAuditMSgRepository.save(signAuditMSg);
    }

    private LklQueryBankInfoRequest getLklQueryBankInfoRequest(String queryParam) {
        LklQueryBankInfoRequest request = new LklQueryBankInfoRequest();
        // The nonce is a random UUID with its dashes removed, leaving 32 hexadecimal characters.
        String nonceStr = UUID.randomUUID().toString().replaceAll("-", "");
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setNonceStr(nonceStr);
        // The regex accepts an optionally signed integer with no leading zero. "12345" is sent as
        // openningBank, while "0123" or any text is sent as bankName. A null queryParam throws
        // NullPointerException in matcher.
        Pattern pattern = Pattern.compile("^-?[1-9]\\d*$");
        Matcher matcher = pattern.matcher(queryParam);
        if (matcher.matches()) {
            request.setOpenningBank(queryParam);
        } else {
            request.setBankName(queryParam);
        }
        return request;
    }

}
