/*
 * Drives a merchant's onboarding with the bank channel through the PolyClient gateway: it submits
 * and amends applications, polls their audit result, freezes or unfreezes approved merchants and
 * requests SMS captchas. Every remote call follows the same pattern: build a request with a fresh
 * nonce and CUSTOMER_APP_ID, execute it through a new PolyModelClient keyed with CUSTOMER_KEY, and
 * treat only a non-null response whose isSuccess is "T" as success. submit and update first push
 * the photos through uploadPhoto, then send the application built from the SignMyBankMerchant's
 * info, account, photo and fee parts. A successful submit stores the returned merchantNum, which
 * resultQuery, freeze, unfreeze and the amend request all need. resultQuery is where approval
 * spreads to the pay configuration, the PayMerchantChannel and the wechat channel record, or where
 * rejection is recorded as an audit message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.service;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.common.utils.ImgUrlConvertUtils;
import com.brivitra.commons.BigDecimalUtils;
import com.brivitra.commons.config.AliyunConfig;
import com.brivitra.commons.config.FastdfsConfig;
import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.constant.MyBankBizType;
import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSg;
import com.brivitra.domain.mobilepay.audit.model.SignAuditMSgRepository;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannelRepository;
import com.brivitra.domain.mobilepay.signed.mybank.model.MerchantStatus;
import com.brivitra.domain.mobilepay.signed.mybank.model.MerchantType;
import com.brivitra.domain.mobilepay.signed.mybank.model.MyBankMerchantAccount;
import com.brivitra.domain.mobilepay.signed.mybank.model.MyBankMerchantInfo;
import com.brivitra.domain.mobilepay.signed.mybank.model.MyBankMerchantPhoto;
import com.brivitra.domain.mobilepay.signed.mybank.model.MyBankServiceFee;
import com.brivitra.domain.mobilepay.signed.mybank.model.SettleMode;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankErrorPolyPayException;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchant;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantMatchException;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantRepository;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankNoMerchantNumException;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankNotWaitingException;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankStatusException;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankWechatChannel;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankWechatChannelRepository;
import com.brivitra.domain.mobilepay.signed.mybank.model.SupportPrepayment;
import com.brivitra.domain.mobilepay.signed.mybank.service.model.MyBankMerchantResult;
import com.brivitra.domain.mobilepay.signed.mybank.service.model.PhotoType;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.polypay.GenerateResponse;
import com.brivitra.polypay.dto.mybank.MerchantFeeDTO;
import com.brivitra.polypay.dto.mybank.WechatChannelDTO;
import com.brivitra.polypay.mybank.request.MyBankMerchantApplyRequest;
import com.brivitra.polypay.mybank.request.MyBankMerchantApplyWithAccountRequest;
import com.brivitra.polypay.mybank.request.MyBankMerchantFreezeRequest;
import com.brivitra.polypay.mybank.request.MyBankMerchantResultQueryRequest;
import com.brivitra.polypay.mybank.request.MyBankMerchantUnfreezeRequest;
import com.brivitra.polypay.mybank.request.MyBankMerchantUpdateRequest;
import com.brivitra.polypay.mybank.request.MyBankUploadAttachmentRequest;
import com.brivitra.polypay.mybank.request.MybankSendSmsCodeRequest;
import com.brivitra.polypay.mybank.response.MyBankMerchantApplyResponse;
import com.brivitra.polypay.mybank.response.MyBankMerchantApplyWithAccountResponse;
import com.brivitra.polypay.mybank.response.MyBankMerchantResultQueryResponse;
import com.brivitra.polypay.mybank.response.MyBankUploadAttachmentResponse;
import com.brivitra.polypay.utils.PolyClient;
import com.brivitra.polypay.utils.PolyModelClient;
import com.brivitra.polypay.utils.RandomUtils;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.publicmodule.domain.message.model.Message;
import com.brivitra.publicmodule.domain.message.model.MessageRepository;
import com.brivitra.publicmodule.domain.upload.service.UploadFileException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignMyBankMerchantDomainService {

    private static final Logger log = LoggerFactory.getLogger(SignMyBankMerchantDomainService.class);

    /**
     * Loads the Merchant for a sign record by its merchant id; submit, update and resultQuery all
     * throw MerchantNoExitException when it returns null.
     */
    @Autowired
    private MerchantRepository merchantRepositoryl;

    @Autowired
    private SignMyBankMerchantRepository signMyBankMerchantRepository;

    @Autowired
    private SignMyBankWechatChannelRepository signMyBankWechatChannelRepository;

    @Autowired
    private SignAuditMSgRepository signAuditMSgRepository;

    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    /**
     * Read together with aliyunConfig in uploadPhoto to pick the host that stored photo paths are
     * joined to.
     */
    @Autowired
    private FastdfsConfig fastdfsConfig;

    @Autowired
    private AliyunConfig aliyunConfig;

    /**
     * Receives the failure notice that callSubmitApply writes when an application is refused.
     */
    @Autowired
    private MessageRepository messageRepository;

    /**
     * The %s takes the merchant's name; callSubmitApply appends its own failure text after the
     * formatted result.
     */
    private static final String msgContentTemplate = "【网商银行】下的商户:【%s】";
    /**
     * 提交进件
     * @param signMyBankMerchant
     */
    public MyBankMerchantResult submit(Long managerId,SignMyBankMerchant signMyBankMerchant, String captcha){
        // The merchant must exist because its flagId goes into both the photo uploads and the
        // apply request.
        Merchant merchant = merchantRepositoryl.fromId(new MerchantId(signMyBankMerchant.getMerchantId()));
        if (merchant == null){
            throw new MerchantNoExitException();
        }
        // Only a record in AUDITING state may be submitted; any other state throws before anything
        // is sent to the bank.
        if (signMyBankMerchant.getSignStatus() != SignMyBankMerchant.SignStatus.AUDITING){
            throw new SignMyBankNotWaitingException();
        }

        // Photos go up before the settle-mode check, and a failed upload throws
        // UploadFileException, so the apply request is never sent after a partial upload.
        uploadPhoto(signMyBankMerchant,merchant);
        // Only CLEAR_OTHER settle mode leads to an apply call; equals is called on the constant,
        // so a null settle mode ends in SignMyBankStatusException rather than a
        // NullPointerException.
        if (SettleMode.CLEAR_OTHER.equals(signMyBankMerchant.getMerchantAccount().getSettleMode())){
            // A refused application does not throw; the caller must read the success flag and
            // message of the returned result.
            MyBankMerchantResult result = callSubmitApply(managerId,signMyBankMerchant,merchant,captcha);
            return result;
        }else {
            throw new SignMyBankStatusException();
        }
    }

    /**
     * 修改进件
     * @param signMyBankMerchant
     */
    public void update(Long managerId,SignMyBankMerchant signMyBankMerchant){
        // Unlike submit, no sign status is checked here, so any stored record can be amended once
        // it exists.
        Merchant merchant = merchantRepositoryl.fromId(new MerchantId(signMyBankMerchant.getMerchantId()));
        if (merchant == null){
            throw new MerchantNoExitException();
        }

        // Same order as submit: every non-empty photo is uploaded before the settle mode is
        // checked.
        uploadPhoto(signMyBankMerchant,merchant);
        if (SettleMode.CLEAR_OTHER.equals(signMyBankMerchant.getMerchantAccount().getSettleMode())){
            // Failure surfaces as SignMyBankErrorPolyPayException from callSubmitUpdate; on return
            // the changes have been persisted.
            callSubmitUpdate(managerId,signMyBankMerchant);
        }else {
            throw new SignMyBankStatusException();
        }
    }

    /**
     * Builds and sends the first application; on failure it records the reason, rejects the record
     * and notifies the merchant's manager instead of throwing.
     */
    private MyBankMerchantResult callSubmitApply(Long managerId,SignMyBankMerchant signMyBankMerchant, Merchant merchant, String captcha){
        MyBankMerchantApplyRequest request = new MyBankMerchantApplyRequest();
        MyBankMerchantInfo merchantInfo = signMyBankMerchant.getMerchantInfo();
        MyBankMerchantAccount merchantAccount = signMyBankMerchant.getMerchantAccount();
        MyBankMerchantPhoto merchantPhoto = signMyBankMerchant.getMerchantPhoto();
        // Same-named properties are copied from info, then account, then photo, so a later part
        // overwrites an earlier one; the explicit setters below override all three.
        BeanUtils.copyProperties(merchantInfo,request);
        BeanUtils.copyProperties(merchantAccount,request);
        BeanUtils.copyProperties(merchantPhoto,request);

        // The SMS code requested through sendCaptcha is passed as the request's authCode.
        request.setAuthCode(captcha);
        request.setFlagId(merchant.getFlagId());
        // A new random UUID per request keeps each gateway call's nonce distinct.
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setChannelType("MY_BANK");
        request.setAddress(merchantInfo.getAddress());
        request.setProvince(merchantInfo.getProvince());
        request.setCity(merchantInfo.getCity());
        request.setDistrict(merchantInfo.getDistrict());
        request.setMerchantAlias(merchantInfo.getAlias());
        request.setMerchantName(merchantInfo.getMerchantName());
        request.setMangType(merchantInfo.getMcc());
        request.setContactMobile(merchantInfo.getContactMobile());
        request.setContactName(merchantInfo.getContactName());
        // Email is set only when it is neither null nor the empty string; otherwise the request
        // keeps whatever the bean copy above left in it.
        if (!(Objects.equals(merchantInfo.getEmail(), null) || Objects.equals(merchantInfo.getEmail(), ""))) {
            request.setEmail(merchantInfo.getEmail());
        }
        request.setLegalPerson(merchantInfo.getPrincipalDetail().getLegalPerson());
        // Certificate type, number and holder address are sent only for NATURE or INDIVIDUAL
        // merchants whose account type is "01"; in every other case they are forced to null,
        // overriding any copied value.
        if ((merchantInfo.getMerchantType().equals(MerchantType.NATURE) || merchantInfo.getMerchantType().equals(MerchantType.INDIVIDUAL))&& merchantAccount.getAccountType().equals("01")){
            request.setCertType(merchantAccount.getCertType());
            request.setCertNum(merchantAccount.getCertNo());
            request.setCardHolderAddress(merchantAccount.getCertHolderAddress());
        }else {
            request.setCertType(null);
            request.setCertNum(null);
            request.setCardHolderAddress(null);
        }
        // The business licence number is sent for every merchant type except NATURE.
        if (!(merchantInfo.getMerchantType().equals(MerchantType.NATURE))){
            request.setMerLicenseNum(merchantInfo.getPrincipalDetail().getBussAuthNum());
        }
        request.setDealType(merchantInfo.getDealType().code);
        request.setPrincipalMobile(merchantInfo.getPrincipalDetail().getPrincipalMobile());
        request.setPrincipalPerson(merchantInfo.getPrincipalDetail().getPrincipalPerson());
        request.setPrincipalCertNo(merchantInfo.getPrincipalDetail().getPrincipalCertNo());
        request.setPrincipalCertType(merchantInfo.getPrincipalDetail().getPrincipalCertType());
        request.setCertOrgCode(merchantInfo.getPrincipalDetail().getCertOrgCode());
        request.setOtherBankCardNo(merchantAccount.getOtherBankCardNo());
        request.setMerchantType(merchantInfo.getMerchantType().code);
        request.setServicePhoneNo(merchantInfo.getServicePhoneNo());
        // The stored code is turned into a SupportPrepayment through getTypeByCode and sent as
        // that enum's string form, whereas the amend request sends the stored value's own
        // toString.
        request.setSupportPrepayment(SupportPrepayment.getTypeByCode(merchantAccount.getSupportPrepayment()).toString());
        request.setTradeTypeList("01,02,06");
        request.setDeniedPayToolList("");
        request.setSupportStage(merchantAccount.getSupportStage().toString());
        request.setPartnerType(merchantInfo.getPartnerType());
        // Partner type "01" keeps only subscribeAppId and clears the other three subscription
        // fields; "03" clears all four; any other value leaves what the bean copy set.
        if (merchantInfo.getPartnerType().equals("01")){
            request.setSubscribeMerchId(null);
            request.setPath(null);
            request.setOpenAppId(null);
            request.setSubscribeAppId(merchantInfo.getSubscribeAppId());
        }else if (merchantInfo.getPartnerType().equals("03")){
            request.setSubscribeMerchId(null);
            request.setPath(null);
            request.setOpenAppId(null);
            request.setSubscribeAppId(null);
        }
        request.setBankCardNo(merchantAccount.getBankCardNo());
        request.setBankCertName(merchantAccount.getBankCertName());
        request.setAccountType(merchantAccount.getAccountType());
        request.setContactLine(merchantAccount.getContactLine());
        request.setBranchName(merchantAccount.getBranchName());
        request.setBranchProvince(merchantAccount.getBranchProvince());
        request.setBranchCity(merchantAccount.getBranchCity());
        request.setSettleMode(merchantAccount.getSettleMode().code);


        // Each stored fee becomes one DTO; the fee value is divided by 100 before the float cast,
        // so a stored 0.38 is sent as 0.0038, and an empty fee list sends an empty list.
        List<MerchantFeeDTO> dtoList = new ArrayList<>();
        for (MyBankServiceFee myBankServiceFee: signMyBankMerchant.getServiceFees()) {
            MerchantFeeDTO dto = new MerchantFeeDTO();
            dto.setChannelType(myBankServiceFee.getChannelType().toString());
            dto.setFeeRate((float)BigDecimalUtils.div(myBankServiceFee.getFeeValue().doubleValue(),100.0));
            dto.setFeeType(myBankServiceFee.getFeeType().code);
            dtoList.add(dto);
        }
        request.setFees(dtoList);

        // Only the flagId is logged for this request, while the other calls log the whole request
        // as JSON.
        log.info("网商银行进件提交请求参数：flagId="+ merchant.getFlagId());
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);

        MyBankMerchantApplyResponse response = polyClient.execute(request);

        log.info("网商银行进件提交返回结果："+JSONObject.toJSONString(response));
        // The result starts empty and is filled on both branches below.
        MyBankMerchantResult result = new MyBankMerchantResult();
        // submitToMyBank records merchantNum, isvId and isvName on the record before it is
        // persisted, which lets resultQuery poll it later.
        if (response != null && "T".equals(response.getIsSuccess())){
            signMyBankMerchant.submitToMyBank(response.getMerchantNum(),response.getIsvId(), response.getIsvName());
            signMyBankMerchantRepository.update(signMyBankMerchant);
            result.setSuccess(true);
        }else {
            // With no response at all the error message is null, and the audit record, the result
            // message and the reject call all handle that case.
            String errorMsg = response == null ? null : response.getErrorMsg();
            // The refusal reason is kept as an audit message against the merchant for the bank
            // channel.
            SignAuditMSg msg = new SignAuditMSg(merchant.getId(), PayChannelConstant.MY_BANK,errorMsg,0L);
            signAuditMSgRepository.save(msg);
            // When the gateway answered, the reject keeps the identifiers it returned; with no
            // response the record is rejected without them.
            if (response != null) {
                signMyBankMerchant.reject(response.getMerchantNum(),response.getIsvId(), response.getIsvName());
            } else {
                signMyBankMerchant.reject();
            }
            signMyBankMerchantRepository.update(signMyBankMerchant);
            result.setSuccess(false);
            result.setMessage(errorMsg);

            // The notice is the template filled with the merchant's name plus a failure suffix,
            // addressed with the calling managerId and the merchant's own manager id.
            String msgContent = String.format(msgContentTemplate, merchant.getName())+" 审核失败，请及时处理。";
            Message message = new Message(new ManagerId(managerId), new ManagerId(merchant.getManagerId().getId()), msgContent);
            messageRepository.save(message);
        }

        return result;
    }

    /**
     * Sends an amendment for an already-numbered application; nothing is persisted unless the
     * gateway reports success.
     */
    private void callSubmitUpdate(Long managerId,SignMyBankMerchant signMyBankMerchant){
        MyBankMerchantUpdateRequest request = new MyBankMerchantUpdateRequest();
        MyBankMerchantInfo merchantInfo = signMyBankMerchant.getMerchantInfo();
        MyBankMerchantAccount merchantAccount = signMyBankMerchant.getMerchantAccount();
        MyBankMerchantPhoto merchantPhoto = signMyBankMerchant.getMerchantPhoto();
        BeanUtils.copyProperties(merchantInfo,request);
        BeanUtils.copyProperties(merchantAccount,request);
        BeanUtils.copyProperties(merchantPhoto,request);

        // A fixed authCode is sent here, so amending needs no captcha from the caller.
        request.setAuthCode("888888");
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        // The merchantNum stored by a successful submit identifies which application is amended.
        request.setMerchantNum(signMyBankMerchant.getMerchantNum());
        request.setChannelType("MY_BANK");
        request.setAddress(merchantInfo.getAddress());
        request.setProvince(merchantInfo.getProvince());
        request.setCity(merchantInfo.getCity());
        request.setDistrict(merchantInfo.getDistrict());
        request.setMerchantAlias(merchantInfo.getAlias());
        request.setMangType(merchantInfo.getMcc());
        request.setContactMobile(merchantInfo.getContactMobile());
        request.setContactName(merchantInfo.getContactName());
        // Unlike the apply request, email is set even when null or empty.
        request.setEmail(merchantInfo.getEmail());
        if ((merchantInfo.getMerchantType().equals(MerchantType.NATURE) || merchantInfo.getMerchantType().equals(MerchantType.INDIVIDUAL))&& merchantAccount.getAccountType().equals("01")){
            request.setCertType(merchantAccount.getCertType());
            request.setCertNum(merchantAccount.getCertNo());
            request.setCardHolderAddress(merchantAccount.getCertHolderAddress());
        }else {
            request.setCertType(null);
            request.setCertNum(null);
            request.setCardHolderAddress(null);
        }
        request.setDealType(merchantInfo.getDealType().code);
        request.setServicePhoneNo(merchantInfo.getServicePhoneNo());
        // Sends the stored supportPrepayment's own string form, with no getTypeByCode conversion.
        request.setSupportPrepayment(merchantAccount.getSupportPrepayment().toString());
        request.setTradeTypeList("01,02,06");
        request.setDeniedPayToolList("");
        request.setSupportStage(merchantAccount.getSupportStage().toString());
        request.setBankCardNo(merchantAccount.getBankCardNo());
        request.setBankCertName(merchantAccount.getBankCertName());
        request.setAccountType(merchantAccount.getAccountType());
        request.setContactLine(merchantAccount.getContactLine());
        request.setBranchName(merchantAccount.getBranchName());
        request.setBranchProvince(merchantAccount.getBranchProvince());
        request.setBranchCity(merchantAccount.getBranchCity());
        request.setSettleMode(merchantAccount.getSettleMode().code);
        request.setOtherBankCardNo(merchantAccount.getOtherBankCardNo());


        // Same fee conversion as the apply request: the stored value divided by 100, then cast to
        // float.
        List<MerchantFeeDTO> dtoList = new ArrayList<>();
        for (MyBankServiceFee myBankServiceFee: signMyBankMerchant.getServiceFees()) {
            MerchantFeeDTO dto = new MerchantFeeDTO();
            dto.setChannelType(myBankServiceFee.getChannelType().toString());
            dto.setFeeRate((float) BigDecimalUtils.div(myBankServiceFee.getFeeValue().doubleValue(), 100.0));
            dto.setFeeType(myBankServiceFee.getFeeType().code);
            dtoList.add(dto);
        }
        request.setFees(dtoList);

        log.info("网商银行商户修改提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        GenerateResponse response = polyClient.execute(request);
        log.info("网商银行商户修改提交返回结果："+JSONObject.toJSONString(response));
        // The record and its fees are written through two separate repository calls, and only
        // after the gateway accepts the change.
        if (response != null && "T".equals(response.getIsSuccess())) {
            signMyBankMerchantRepository.update(signMyBankMerchant);
            signMyBankMerchantRepository.updateFees(signMyBankMerchant.getServiceFees());
        }else {
            // Any refusal or missing response becomes an exception carrying the gateway's error
            // message, or null when there was no response.
            throw new SignMyBankErrorPolyPayException(response == null ? null : response.getErrorMsg());

        }
    }

    /**
     * Builds an application that also carries account data; unlike callSubmitApply it sets the
     * certificate and subscription fields without conditions, and it sends fee values unscaled.
     */
    private MyBankMerchantApplyWithAccountResponse callSubmitApplyWithAccount(SignMyBankMerchant signMyBankMerchant, Merchant merchant){
        MyBankMerchantApplyWithAccountRequest request = new MyBankMerchantApplyWithAccountRequest();
        MyBankMerchantInfo merchantInfo = signMyBankMerchant.getMerchantInfo();
        MyBankMerchantAccount merchantAccount = signMyBankMerchant.getMerchantAccount();
        MyBankMerchantPhoto merchantPhoto = signMyBankMerchant.getMerchantPhoto();
        BeanUtils.copyProperties(merchantInfo,request);
        BeanUtils.copyProperties(merchantAccount,request);
        BeanUtils.copyProperties(merchantPhoto,request);

        request.setFlagId(merchant.getFlagId());
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setChannelType("MY_BANK");
        request.setAddress(merchantInfo.getAddress());
        request.setProvince(merchantInfo.getProvince());
        request.setCity(merchantInfo.getCity());
        request.setDistrict(merchantInfo.getDistrict());
        request.setMerchantAlias(merchantInfo.getAlias());
        request.setMerchantName(merchantInfo.getMerchantName());
        request.setMangType(merchantInfo.getMcc());
        request.setContactMobile(merchantInfo.getContactMobile());
        request.setContactName(merchantInfo.getContactName());
        // Email is passed through as stored, including null or empty values.
        request.setEmail(merchantInfo.getEmail());
        request.setLegalPerson(merchantInfo.getPrincipalDetail().getLegalPerson());
        // Certificate type and number are copied for every merchant type, with no account-type
        // check.
        request.setCertType(merchantAccount.getCertType());
        request.setCertNum(merchantAccount.getCertNo());
        if (!(merchantInfo.getMerchantType().equals(MerchantType.NATURE))){
            request.setMerLicenseNum(merchantInfo.getPrincipalDetail().getBussAuthNum());
        }
        request.setDealType(merchantInfo.getDealType().code);
        request.setPrincipalMobile(merchantInfo.getPrincipalDetail().getPrincipalMobile());
        request.setPrincipalPerson(merchantInfo.getPrincipalDetail().getPrincipalPerson());
        request.setPrincipalCertNo(merchantInfo.getPrincipalDetail().getPrincipalCertNo());
        request.setPrincipalCertType(merchantInfo.getPrincipalDetail().getPrincipalCertType());
        request.setCertOrgCode(merchantInfo.getPrincipalDetail().getCertOrgCode());
        request.setMerchantType(merchantInfo.getMerchantType().code);
        request.setServicePhoneNo(merchantInfo.getServicePhoneNo());
        request.setSupportPrepayment(merchantAccount.getSupportPrepayment().toString());
        request.setTradeTypeList("01,02,06");
        request.setDeniedPayToolList("");
        request.setSupportStage(merchantAccount.getSupportStage().toString());
        request.setPartnerType(merchantInfo.getPartnerType());
        // Subscription merchant id, path, open app id and subscribe app id all come straight from
        // the merchant info, whatever the partner type.
        request.setSubscribeMerchId(merchantInfo.getSubscribeMerchId());
        request.setPath(merchantInfo.getPath());
        request.setOpenAppId(merchantInfo.getAppId());
        request.setSubscribeAppId(merchantInfo.getSubscribeAppId());
        request.setSettleMode(merchantAccount.getSettleMode().code);
        request.setOtherBankCardNo(merchantAccount.getOtherBankCardNo());

        List<MerchantFeeDTO> dtoList = new ArrayList<>();
        for (MyBankServiceFee myBankServiceFee: signMyBankMerchant.getServiceFees()) {
            MerchantFeeDTO dto = new MerchantFeeDTO();
            dto.setChannelType(myBankServiceFee.getChannelType().toString());
            // The fee value is sent as its plain float with no division by 100, so a stored 0.38
            // goes out as 0.38.
            dto.setFeeRate(myBankServiceFee.getFeeValue().floatValue());
            dto.setFeeType(myBankServiceFee.getFeeType().code);
            dtoList.add(dto);
        }
        request.setFees(dtoList);

        log.info("网商银行进件提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);

        MyBankMerchantApplyWithAccountResponse response = polyClient.execute(request);

        log.info("网商银行进件提交返回结果："+JSONObject.toJSONString(response));
        // On success the record gets the returned merchantNum and ISV identifiers and is
        // persisted, and the method returns null instead of the response.
        if (response != null && "T".equals(response.getIsSuccess())){
            signMyBankMerchant.submitToMyBank(response.getMerchantNum(),response.getIsvId(), response.getIsvName());
            signMyBankMerchantRepository.update(signMyBankMerchant);
            return null;
        }else {
            throw new SignMyBankErrorPolyPayException(response.getErrorMsg());

        }
    }

    /**
     * 网商银行图片请求
     * @param signMyBankMerchant
     * @param merchant
     */
    private void uploadPhoto(SignMyBankMerchant signMyBankMerchant, Merchant merchant){

        // Photo paths are stored relative to a host: the Aliyun outer domain by default, replaced
        // by the FastDFS access path when the configured upload system is exactly "fastdfs".
        String host = aliyunConfig.getOuterDomain();
        if ("fastdfs".equals(fastdfsConfig.getUploadSystem())){
            host = fastdfsConfig.getFastdfsAccessPath();
        }

        // One request object is reused for every photo, so all uploads share the same flagId,
        // preMerchantNum and nonce and differ only in attachment type and path.
        MyBankUploadAttachmentRequest uploadAttachmentRequest = new MyBankUploadAttachmentRequest();
        uploadAttachmentRequest.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        uploadAttachmentRequest.setFlagId(merchant.getFlagId());
        // The merchant's flagId is also sent as preMerchantNum, since no merchantNum exists before
        // the application is accepted.
        uploadAttachmentRequest.setPreMerchantNum(merchant.getFlagId());
        // The nonce is a 24-character value from RandomUtils, generated once for the whole batch.
        uploadAttachmentRequest.setNonceStr(RandomUtils.numberAndLetters(24));

        // Each photo is uploaded only when its path is non-null and non-empty; photos go up in
        // this fixed order and the first failure throws, so later photos are not sent.
        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getCertPhotoA())){
            uploadAttachmentRequest.setAttachmentType(PhotoType.ID_CARD_FRONT.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getCertPhotoA()));
            upload(uploadAttachmentRequest);
        }

        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getCertPhotoB())){
            uploadAttachmentRequest.setAttachmentType(PhotoType.ID_CARD_BEHIND.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getCertPhotoB()));
            upload(uploadAttachmentRequest);
        }

        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getLicensePhoto())){
            uploadAttachmentRequest.setAttachmentType(PhotoType.BUSINESS_LICENCE.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getLicensePhoto()));
            upload(uploadAttachmentRequest);
        }

        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getPrgPhoto())){
            uploadAttachmentRequest.setAttachmentType(PhotoType.PRG_PHOTO.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getPrgPhoto()));
            upload(uploadAttachmentRequest);
        }

        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getIndustryLicensePhoto())){
            // The industry licence photo is sent under the OPENING_ACCOUNT attachment type.
            uploadAttachmentRequest.setAttachmentType(PhotoType.OPENING_ACCOUNT.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getIndustryLicensePhoto()));
            upload(uploadAttachmentRequest);
        }

        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getShopPhoto())){
            uploadAttachmentRequest.setAttachmentType(PhotoType.MERCHANT_PHOTO.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getShopPhoto()));
            upload(uploadAttachmentRequest);
        }

        if (StringUtils.isNotEmpty(signMyBankMerchant.getMerchantPhoto().getOtherPhoto())){
            uploadAttachmentRequest.setAttachmentType(PhotoType.OTHER_PHOTO.toString());
            uploadAttachmentRequest.setAttachmentPath(ImgUrlConvertUtils.assemblyUrl(host,signMyBankMerchant.getMerchantPhoto().getOtherPhoto()));
            upload(uploadAttachmentRequest);
        }
    }

    /**
     * Sends one attachment and throws UploadFileException on a missing or unsuccessful response,
     * which aborts the calling submit or update.
     */
    private void upload(MyBankUploadAttachmentRequest request){
        log.info("网商银行提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        MyBankUploadAttachmentResponse response = polyClient.execute(request);
        log.info("网商银行提交返回结果："+JSONObject.toJSONString(response));
        if (response != null && "T".equals(response.getIsSuccess()) ){
            log.info("图片类型提交成功");
        }else {
            throw new UploadFileException();
        }
    }

    /**
     * Polls the bank for the audit outcome and applies it: approval signs the pay channel and sets
     * up defaults, rejection records the reason and rejects the record.
     */
    public MyBankMerchantResult resultQuery(SignMyBankMerchant signMyBankMerchant) {
        // A record with no merchantNum has not been accepted by the bank yet, so success with an
        // empty message is returned without calling the gateway.
        if (signMyBankMerchant.getMerchantNum() == null) {
            return new MyBankMerchantResult(Boolean.TRUE, "");
        }
        Merchant merchant = merchantRepositoryl.fromId(new MerchantId(signMyBankMerchant.getMerchantId()));
        if (merchant == null){
            throw new MerchantNoExitException();
        }
        MyBankMerchantResultQueryRequest request = new MyBankMerchantResultQueryRequest();
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setMerchantNum(signMyBankMerchant.getMerchantNum());

        log.info("网商银行进件查询提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        MyBankMerchantResultQueryResponse response = polyClient.execute(request);
        log.info("网商银行进件查询提交返回结果："+JSONObject.toJSONString(response));

        MyBankMerchantResult result = new MyBankMerchantResult();
        if (response != null && "T".equals(response.getIsSuccess())) {

            // The response must echo both this merchant's flagId and the stored merchantNum; any
            // mismatch throws before any state changes.
            if (!((merchant.getFlagId().equals(response.getFlagId())) && (signMyBankMerchant.getMerchantNum().equals(response.getMerchantNum())))) {
                throw new SignMyBankMerchantMatchException();
            }

            String auditMessage;
            // Status 0 is still under review, 1 approved, 2 rejected; any other value is reported
            // as a failure without changing stored state.
            switch (response.getApplyStatus()){
                case 0:
                    result.setSuccess(Boolean.TRUE);
                    result.setMessage("审核中");
                    break;
                case 1:
                    // Approval counts only when there is no wechat channel list or its first entry
                    // has status "1"; a present but empty list, or a first entry with another
                    // status, falls through into the rejection branch.
                    if (response.getWechatChannelList() == null || (response.getWechatChannelList().size() > 0 && "1".equals(response.getWechatChannelList().get(0).getStatus()))){
                        // successRegister stores the returned account number, smid and bank
                        // merchant number, passing null for its second argument.
                        signMyBankMerchant.successRegister(response.getAccountNo(),null, response.getSmid(),response.getMybankMerchantNum());

                        signMyBankMerchantRepository.update(signMyBankMerchant);

                        //save pay conf
                        payConfigurationDomainService.setDefaultPayConf(merchant.getId().getId(),PayChannelConstant.MY_BANK);
                        PayMerchantChannel channel = payMerchantChannelRepository.fromMerchantIdAndPayChannelId(new MerchantId(signMyBankMerchant.getMerchantId()),PayChannelConstant.MY_BANK);
                        channel.signed();
                        payMerchantChannelRepository.update(channel);
                        //save WeChatChannel
                        saveWechatChannel(response,signMyBankMerchant);

                        result.setSuccess(Boolean.TRUE);
                        break;
                    }
                    // wechat channel not approved: treated as rejected
                case 2:
                    // The reason joins the bank's failReason and the first wechat channel's
                    // failReason with "；", e.g. "A" and "B" give "A；B"; a null or empty bank
                    // reason gives just "B", and with no wechat list the bank reason stands alone.
                    auditMessage = response.getFailReason();
                    if (response.getWechatChannelList() != null && response.getWechatChannelList().size() > 0){
                        if (auditMessage != null && auditMessage.length() > 0) {
                            auditMessage += "；";
                        }
                        auditMessage = StringUtils.defaultString(auditMessage) + response.getWechatChannelList().get(0).getFailReason();
                    }
                    // The combined reason is stored as an audit message before the record is
                    // rejected and persisted.
                    SignAuditMSg msg = new SignAuditMSg(merchant.getId(), PayChannelConstant.MY_BANK,auditMessage,0L);
                    signAuditMSgRepository.save(msg);
                    signMyBankMerchant.reject();
                    signMyBankMerchantRepository.update(signMyBankMerchant);
                    //save wechatChannel
                    saveWechatChannel(response,signMyBankMerchant);

                    result.setSuccess(Boolean.FALSE);
                    result.setMessage(auditMessage);

                    break;
                // Unknown statuses return the bank's failReason as a failed result without
                // persisting anything.
                default:
                    result.setSuccess(Boolean.FALSE);
                    result.setMessage(response.getFailReason());
                    break;
            }
        }else {
            // A missing or unsuccessful query response throws rather than returning a failed
            // result.
            throw new SignMyBankErrorPolyPayException(response == null ? null : response.getErrorMsg());
        }
        return result;
    }

    /**
     * Requires a merchantNum from an accepted application; the local status changes only after the
     * gateway confirms the freeze.
     */
    public void freeze(SignMyBankMerchant signMyBankMerchant, Byte merStatus,String message) {
        if (signMyBankMerchant.getMerchantNum() == null) {
            throw new SignMyBankNoMerchantNumException();
        }

        MyBankMerchantFreezeRequest request = new MyBankMerchantFreezeRequest();
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setMerchantNum(signMyBankMerchant.getMerchantNum());
        request.setFreezeReason(message);

        log.info("网商银行禁用提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        GenerateResponse response = polyClient.execute(request);
        log.info("网商银行禁用提交返回结果："+JSONObject.toJSONString(response));
        if (response != null && "T".equals(response.getIsSuccess())) {
            // merStatus is mapped through MerchantStatus.getTypeByCode, and the same message sent
            // as the freeze reason is stored with the disabled state.
            signMyBankMerchant.disable(MerchantStatus.getTypeByCode(merStatus), message);
            signMyBankMerchantRepository.update(signMyBankMerchant);
        }else {
            throw  new SignMyBankErrorPolyPayException(response == null ? null : response.getErrorMsg());
        }
    }

    /**
     * Mirror of freeze: needs a merchantNum, sends the message as the unfreeze reason and enables
     * the record only after the gateway confirms.
     */
    public void unfreeze(SignMyBankMerchant signMyBankMerchant, Byte merStatus, String message) {
        if (signMyBankMerchant.getMerchantNum() == null) {
            throw new SignMyBankNoMerchantNumException();
        }

        MyBankMerchantUnfreezeRequest request = new MyBankMerchantUnfreezeRequest();
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setMerchantNum(signMyBankMerchant.getMerchantNum());
        request.setUnfreezeReason(message);

        log.info("网商银行启用提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        GenerateResponse response = polyClient.execute(request);
        log.info("网商银行启用提交返回结果："+JSONObject.toJSONString(response));
        if (response != null && "T".equals(response.getIsSuccess())) {
            signMyBankMerchant.enable(MerchantStatus.getTypeByCode(merStatus), message);
            signMyBankMerchantRepository.update(signMyBankMerchant);
        }else {
            throw  new SignMyBankErrorPolyPayException(response == null ? null : response.getErrorMsg());
        }
    }

    /**
     * Keeps one wechat channel record per merchant, built from the first list entry only; it is
     * created when absent and updated in place otherwise, and a null or empty list changes
     * nothing.
     */
    private void saveWechatChannel(MyBankMerchantResultQueryResponse response, SignMyBankMerchant signMyBankMerchant) {
        if (response.getWechatChannelList() != null && response.getWechatChannelList().size() > 0) {
            WechatChannelDTO wechatChannel = response.getWechatChannelList().get(0);
            SignMyBankWechatChannel signMyBankWechatChannel = signMyBankWechatChannelRepository.fromMerchantId(new MerchantId(signMyBankMerchant.getMerchantId()));
            if (signMyBankWechatChannel == null) {
                // The status string from the response is mapped through Status.getByValue before
                // it is stored.
                signMyBankWechatChannel = new SignMyBankWechatChannel(
                        signMyBankMerchant.getMerchantId(),
                        wechatChannel.getChannelId(),
                        SignMyBankWechatChannel.Status.getByValue(wechatChannel.getStatus()),
                        wechatChannel.getWechatMerchId(),
                        wechatChannel.getFailReason());
                signMyBankWechatChannelRepository.save(signMyBankWechatChannel);
            } else {
                signMyBankWechatChannel.updateInformation(
                        wechatChannel.getChannelId(),
                        SignMyBankWechatChannel.Status.getByValue(wechatChannel.getStatus()),
                        wechatChannel.getWechatMerchId(),
                        wechatChannel.getFailReason());
                signMyBankWechatChannelRepository.update(signMyBankWechatChannel);
            }
        }
    }

    /**
     * Requests an SMS code for the SUBMIT business type; the code the user receives is what submit
     * expects as its captcha.
     */
    public void sendCaptcha(String mobile) {
        MybankSendSmsCodeRequest request = new MybankSendSmsCodeRequest();
        request.setNonceStr(UUID.randomUUID().toString());
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setMobile(mobile);
        request.setBizType(MyBankBizType.SUBMIT);

        log.info("网商银行验证码提交请求参数："+ JSONObject.toJSONString(request));
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        GenerateResponse response = polyClient.execute(request);
        log.info("网商银行验证码提交返回结果："+JSONObject.toJSONString(response));
        // Success returns with nothing stored locally; any other outcome throws with the gateway's
        // error message.
        if (response != null && "T".equals(response.getIsSuccess())) {
            return;
        }else {
            throw  new SignMyBankErrorPolyPayException(response == null ? null : response.getErrorMsg());
        }
    }

}
