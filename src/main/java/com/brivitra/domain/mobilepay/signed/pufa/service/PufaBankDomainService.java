/*
 * Manages a merchant's bank-signing application, which is held as one SignPufaBank aggregate with
 * three parts: merchant basic, merchant detail and bank account. createPufaBankInfo fills those
 * parts one step at a time. Images go to file storage and also to the bank through one of two
 * clients: the aggregated PolyClient or the direct MerchantAddApplication SDK. Each submit method
 * turns the three parts into one merchant-add request, and a success flag "T" moves the status to
 * THIRDCHECKING while any other flag moves it to REJECTED. pufaIndirectBack or pufaDirectPass then
 * records the final decision, and an approval marks the merchant's channel as signed, sets the
 * default pay configuration and creates pay-type rows.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.domain.dal.dto.PufaBankDetailInfoDTO;
import com.brivitra.domain.dal.mapper.SignPufaBankDomainMapper;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayType;
import com.brivitra.domain.mobilepay.signed.pufa.model.PufaMerchantPayTypeRepository;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBank;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankAccount;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankId;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankMerchant;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankMerchantDetail;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankRepository;
import com.brivitra.domain.mobilepay.signed.pufa.model.SignPufaBankStatusException;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.CreatePufaBankCommand;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.SubmitPufaBankResult;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.UploadFileResult;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.dao.InXingyePayTypeMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.partner.platform.model.InXingyePayType;
import com.brivitra.partner.platform.model.InXingyePayTypeExample;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.FileItem;
import com.brivitra.polypay.xingye.request.PolyMerchantAddRequest;
import com.brivitra.polypay.xingye.request.PolyPicUploadRequest;
import com.brivitra.polypay.xingye.response.MerchantAddResponse;
import com.brivitra.polypay.xingye.response.PicUploadResponse;
import com.brivitra.publicmodule.domain.upload.model.UploadFlie;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.sdkpay.application.MerchantAddApplication;
import com.brivitra.sdkpay.request.MerchantAddRequest;
import com.brivitra.sdkpay.request.UploadImageRequest;
import com.brivitra.sdkpay.utils.JacksonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.List;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class PufaBankDomainService {

    private static final Logger log = LoggerFactory.getLogger(PufaBankDomainService.class);

    /**
     * Used only by pufaIndirectBack, to find the detail record from the merchant id the platform
     * returned at submit time.
     */
    @Autowired
    private SignPufaBankDomainMapper signPufaBankDomainMapper;

    @Autowired
    private SignPufaBankRepository signPufaBankRepository;

    @Autowired
    private PufaMerchantPayTypeRepository pufaMerchantPayTypeRepository;

    @Autowired
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    @Autowired
    private InXingyePayTypeMapper inXingyePayTypeMapper;

    @Autowired
    private UploadFileService uploadFileService;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Supplies the app id, customer key and notify url for PolyClient calls, and the partner, key
     * and url for direct image upload; submitToPufaBankDirect takes its credentials as parameters
     * instead.
     */
    @Autowired
    private SignPufaBankConfig signPufaBankConfig;

    /**
     * Called after an approval to set the merchant's default pay configuration for the signed
     * channel.
     */
    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    /**
     * Stores the stream through UploadFileService and returns both its preview link and its stored
     * link (ossPic); the bank-side pic field is left unset for uploadToPufaBank or
     * uploadToPufaDirect to fill.
     */
    public UploadFileResult uploadFile(InputStream inputStream, String suffix) {
        UploadFlie upload = uploadFileService.upload(inputStream, suffix);
        UploadFileResult result = new UploadFileResult();
        result.setPreviewLink(upload.getPreviewLink());
        result.setOssPic(upload.getLink());
        return result;
    }

    /**
     * Removes an application only while it is still editable: the detail status must be TOBECHECK
     * or REJECTED, so a record under bank review (THIRDCHECKING) or already approved raises
     * SignPufaBankStatusException.
     */
    public void deletePudaBank(Long detaiId,Integer payChannelId) {
        SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(detaiId));
        if (signPufaBank == null){
            throw new SignPufaBankNotExistException();
        }
        // Status lives on the detail part of the aggregate, and every status check in this class
        // reads it from there.
        Byte status = signPufaBank.getSignPufaBankMerchantDetail().getStatus();
        if (!status.equals(SignPufaBank.Status.TOBECHECK.code) && !status.equals(SignPufaBank.Status.REJECTED.code)){
            throw new SignPufaBankStatusException();
        }
        signPufaBankRepository.deletePufaBank(signPufaBank,payChannelId);
    }

    /**
     * Sends the raw bytes to the aggregated platform with the caller's id as the picture type. The
     * caller's result is changed in place: on "T" its pic is set to the platform's picture
     * reference, while a null response or any other flag throws UploadPufaBankPicException.
     */
    public void uploadToPufaBank(byte[] file, String filename, String id, UploadFileResult result) {
        PolyPicUploadRequest request = new PolyPicUploadRequest();
        FileItem fileItem = new FileItem(filename, file);
        request.setAppId(signPufaBankConfig.getCustomerAppId());
        request.setPicFile(fileItem);
        request.setPicType(id);
        // A new client is built on each call, signed with the customer key from configuration.
        PolyClient polyClient = new PolyModelClient(signPufaBankConfig.getCustomerKey());
        PicUploadResponse response = (PicUploadResponse) polyClient.execute(request);
        if (response == null){
            throw new UploadPufaBankPicException();
        }
        if ("T".equals(response.getIsSuccess())) {
            result.setPic(response.getPic());
        } else {
            throw new UploadPufaBankPicException();
        }
    }
    /**
     * Direct-channel counterpart of uploadToPufaBank, using the SDK service "pic_upload" with the
     * configured partner, key and url. On failure the bank's error message is carried in the
     * exception; on success only result.pic is written.
     */
    public void uploadToPufaDirect(String id,MultipartFile multipartFile,UploadFileResult result){   //上传图片到浦发银行
        UploadImageRequest uploadImageRequest = new UploadImageRequest();
        uploadImageRequest.setMultipartFile(multipartFile);
        uploadImageRequest.setPicType(id);
        uploadImageRequest.setPARTNER(signPufaBankConfig.getPartner());
        uploadImageRequest.setService("pic_upload");
        uploadImageRequest.setSECURITY_KEY(signPufaBankConfig.getKey());
        uploadImageRequest.setURL(signPufaBankConfig.getUrl());
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        com.brivitra.sdkpay.response.PicUploadResponse picUploadResponse = merchantAddApplication.uploadImage(uploadImageRequest);
        // The response is logged before the null check, so the log shows what came back even when
        // the upload then fails.
        log.info("银行上传图片返回参数："+JacksonUtils.toJson(objectMapper,picUploadResponse));
        if (picUploadResponse == null){
            throw new UploadPufaBankPicException();
        }
        if ("T".equals(picUploadResponse.getIsSuccess())) {
            result.setPic(picUploadResponse.getPic());
        } else {
            throw new UploadPufaBankPicException(picUploadResponse.getErrorMsg());
        }
    }

    //聚合返回调用
    public void pufaIndirectBack(String mchId, String isSuccess, String errMsg) {
        // mchId is the merchant id the platform returned at submit, which submitToPufaBank saved
        // on the merchant part; without it the record cannot be found.
        Validate.notNull(mchId);
        PufaBankDetailInfoDTO detailDto = signPufaBankDomainMapper.searchForPufaBankByMerchantId(mchId);
        if (detailDto == null) {
            throw new SignPufaBankNotExistException();
        }
        // Guards against a repeated approval callback: with status SUCCESSCHECKED and mchId "M1"
        // it throws SignPufaBankBackException, so the channel, default-config and pay-type writes
        // below are not repeated.
        if (detailDto.getStatus().equals(SignPufaBank.Status.SUCCESSCHECKED.code) && detailDto.getMchId() != null) {
            throw new SignPufaBankBackException();
        }
        SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(detailDto.getId()));
        // The callback is applied only when the aggregate has all three parts; any missing part is
        // reported the same way as a missing record.
        if (signPufaBank != null && signPufaBank.getSignPufaBankMerchantDetail()!= null && signPufaBank.getSignPufaBankMerchant() != null && signPufaBank.getSignPufaBankAccount() != null) {
            if ("T".equals(isSuccess)) {
                signPufaBank.updatePoly(SignPufaBank.Status.SUCCESSCHECKED,"");
                signPufaBankRepository.updateDetailInfo(signPufaBank.getSignPufaBankMerchantDetail());
                //修改商户支付通道是否签约
                InPayMerchantChannel channel = new InPayMerchantChannel();
                // updateByExampleSelective writes only non-null fields, so isSigned is the only
                // column changed, on every channel row that matches this merchant and pay channel.
                channel.setIsSigned(PayMerchantChannel.Status.SIGNED.value);
                InPayMerchantChannelExample example = new InPayMerchantChannelExample();
                example.createCriteria()
                        .andMerchantIdEqualTo(signPufaBank.getSignPufaBankMerchantDetail().getMerchantId())
                        .andPayChannelIdEqualTo(signPufaBank.getSignPufaBankMerchantDetail().getPayChannelId());
                inPayMerchantChannelMapper.updateByExampleSelective(channel, example);
                //设置默认支付方式
                payConfigurationDomainService.setDefaultPayConf(detailDto.getMerchantId(), detailDto.getPayChannelId());
                //开启支付按钮
                addPayType(signPufaBank.getSignPufaBankMerchantDetail().getMerchantId());
                log.info("聚合回调通过");
            } else {
                //注册失败
                signPufaBank.updatePoly(SignPufaBank.Status.REJECTED,errMsg);
                signPufaBankRepository.updateDetailInfo(signPufaBank.getSignPufaBankMerchantDetail());
                log.info("聚合回调拒绝");
            }
        } else {
            throw new SignPufaBankNotExistException();
        }
    }

    //浦发直连
    public void pufaDirectPass(Long id,Integer status) {
        Validate.notNull(id);
        SignPufaBank pufaBank = signPufaBankRepository.fromId(new SignPufaBankId(id));
        SignPufaBankMerchantDetail detail = pufaBank.getSignPufaBankMerchantDetail();
        SignPufaBankMerchant merchant = pufaBank.getSignPufaBankMerchant();
        if (!detail.getStatus().equals(SignPufaBank.Status.THIRDCHECKING.code)) {
            throw new SignPufaBankStatusException();
        }
        if (status ==0){
            pufaBank.updatePufaBank(SignPufaBank.Status.SUCCESSCHECKED,"");
            signPufaBankRepository.updateDetailInfo(detail);
            //修改商户支付通道是否签约
            InPayMerchantChannel channel = new InPayMerchantChannel();
            // Same selective update as in pufaIndirectBack: only the signed flag of the matching
            // merchant and channel rows is set.
            channel.setIsSigned(PayMerchantChannel.Status.SIGNED.value);
            InPayMerchantChannelExample example = new InPayMerchantChannelExample();
            example.createCriteria().andMerchantIdEqualTo(detail.getMerchantId()).andPayChannelIdEqualTo(detail.getPayChannelId());
            inPayMerchantChannelMapper.updateByExampleSelective(channel, example);
            //设置默认支付方式
            payConfigurationDomainService.setDefaultPayConf(merchant.getMerchantId(), merchant.getPayChannelId());
            //开启支付按钮
            addPayType(merchant.getMerchantId());
            log.info("最终审核银行通过");
        }
    }

    //初始化支付方式
    private void addPayType(Long merchantId) {
        // An example with no criteria matches every row, so selectByExample returns the whole
        // table.
        InXingyePayTypeExample example = new InXingyePayTypeExample();
        List<InXingyePayType> inXingyePayTypes = inXingyePayTypeMapper.selectByExample(example);
        for (InXingyePayType inXingyePayType : inXingyePayTypes) {
            PufaMerchantPayType payType = new PufaMerchantPayType(merchantId, inXingyePayType.getId());
            pufaMerchantPayTypeRepository.save(payType);
            log.info("初始化支付方式:"+JacksonUtils.toJson(objectMapper,payType));
        }
    }

    /**
     * Submits through the aggregated platform, filling the request from the merchant, detail and
     * account parts plus the configured app id and notify url. A null response throws, while a
     * failure flag marks the record REJECTED and returns false with the platform's message.
     * Success needs a non-empty merchant id, then marks THIRDCHECKING and saves that id as mchId
     * for the later callback.
     */
    public SubmitPufaBankResult submitToPufaBank(Long id) {
        Validate.notNull(id);
        SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(id));
        PolyMerchantAddRequest addReceive = new PolyMerchantAddRequest();
        SignPufaBankMerchant merchant = signPufaBank.getSignPufaBankMerchant();
        addReceive.setAppId(signPufaBankConfig.getCustomerAppId());
        addReceive.setNotify_url(signPufaBankConfig.getMerchantNotifyUrl());
        addReceive.setMerchantName(merchant.getName());
        addReceive.setFeeType(merchant.getFeeType());
        addReceive.setMchDealType(String.valueOf(merchant.getMchDealType()));
        addReceive.setRemark(merchant.getRemark());
        addReceive.setChPayAuth(String.valueOf(merchant.getChPayAuth()));
        SignPufaBankMerchantDetail detail = signPufaBank.getSignPufaBankMerchantDetail();
        // The check runs after the merchant fields are copied but before any remote call, so a
        // record already under review is never sent twice.
        if (detail.getStatus().equals(SignPufaBank.Status.THIRDCHECKING.code)) {
            throw new SignPufaBankStatusException();
        }
        addReceive.setMerchantShortName(detail.getMerchantShortName());
        addReceive.setIndustrId(String.valueOf(detail.getIndustrId()));
        addReceive.setMerchantDetail_province(detail.getProvince());
        addReceive.setMerchantDetail_city(detail.getCity());
        addReceive.setMerchantDetail_address(detail.getAddress());
        addReceive.setMerchantDetail_tel(detail.getTel());
        addReceive.setEmail(detail.getEmail());
        addReceive.setLegalPerson(detail.getLegalPerson());
        addReceive.setCustomerPhone(detail.getCustomerPhone());
        addReceive.setPrincipal(detail.getPrincipal());
        addReceive.setPrincipalMobile(detail.getPrincipalMobile());
        addReceive.setIdCode(detail.getIdCode());
        addReceive.setIdCode(detail.getIdCode());
        addReceive.setIndentityPhoto(detail.getIndentityPhoto());
        addReceive.setLicensePhoto(detail.getLicensePhoto());
        addReceive.setProtocolPhoto(detail.getProtocolPhoto());
        addReceive.setOrgPhoto(detail.getOrgPhoto());
        addReceive.setCounty(detail.getCounty());
        addReceive.setBusinessLicense(detail.getBusinessLicense());

        SignPufaBankAccount account = signPufaBank.getSignPufaBankAccount();
        addReceive.setAccountCode(account.getAccountCode());
        addReceive.setBankId(String.valueOf(account.getBankId()));
        addReceive.setAccountName(account.getAccountName());
        addReceive.setAccountType(String.valueOf(account.getAccountType()));
        addReceive.setContactLine(account.getContactLine());
        addReceive.setBankName(account.getBankName());
        addReceive.setProvince(account.getProvince());
        addReceive.setCity(account.getCity());
        addReceive.setAccountCounty(account.getCounty());
        addReceive.setIdCardType(String.valueOf(account.getIdCardType()));
        addReceive.setIdCard(account.getIdCard());
        addReceive.setAddress(account.getAddress());
        addReceive.setTel(account.getTel());
        PolyClient polyClient = new PolyModelClient(signPufaBankConfig.getCustomerKey());
        log.info("提交聚合请求参数:"+JacksonUtils.toJson(objectMapper,addReceive));
        // The cast relies on execute returning the response type that matches the request sent.
        MerchantAddResponse response = (MerchantAddResponse) polyClient.execute(addReceive);
        log.info("提交聚合返回参数:"+JacksonUtils.toJson(objectMapper,response));
        if (response == null){
            throw new IllegalArgumentException("提交聚合平台失败");
        }
        if ("T".equals(response.getIsSuccess())) {
            // A "T" flag without a merchant id throws before any state change, because
            // pufaIndirectBack could not find the record without it.
            if (response.getMerchantId()==null || "" .equals(response.getMerchantId())){
                throw new IllegalArgumentException("参数缺失");
            }
            //成功 变聚合审核中
            signPufaBank.updatePufaBank(SignPufaBank.Status.THIRDCHECKING,"");
            signPufaBankRepository.updateDetailInfo(detail);
            merchant.setMchId(response.getMerchantId());
            signPufaBankRepository.updateBasicInfo(merchant);
            log.info("提交聚合成功");
            return new SubmitPufaBankResult(true,"");
        } else {
            //注册失败
            signPufaBank.updatePufaBank(SignPufaBank.Status.REJECTED,response.getErrorMsg());
            signPufaBankRepository.updateDetailInfo(detail);
            return new SubmitPufaBankResult(false,response.getErrorMsg());
        }
    }

    /**
     * Direct-channel submit, using SDK service "normal_mch_add" with partner, key and url from the
     * caller. It follows the same status rules as submitToPufaBank: refused while THIRDCHECKING,
     * THIRDCHECKING on success, REJECTED with the bank's message on failure. The final decision
     * then arrives through pufaDirectPass.
     */
    public SubmitPufaBankResult submitToPufaBankDirect(Long id,String partner,String key,String url) {
        Validate.notNull(id);
        SignPufaBank signPufaBank = signPufaBankRepository.fromId(new SignPufaBankId(id));
        SignPufaBankMerchantDetail detail = signPufaBank.getSignPufaBankMerchantDetail();
        SignPufaBankMerchant merchant = signPufaBank.getSignPufaBankMerchant();
        if (detail.getStatus().equals(SignPufaBank.Status.THIRDCHECKING.code)) {
            throw new SignPufaBankStatusException();
        }
        //齐活     信息准备完毕  开始调用银行api

        MerchantAddRequest merchantAddRequest = new MerchantAddRequest();
        merchantAddRequest.setMerchantName(merchant.getName());
        merchantAddRequest.setFeeType(merchant.getFeeType());
        merchantAddRequest.setMchDealType(String.valueOf(merchant.getMchDealType()));
        merchantAddRequest.setRemark(merchant.getRemark());
        merchantAddRequest.setChPayAuth(String.valueOf(merchant.getChPayAuth()));
        // MerchantDetail and BankAccount are inner classes of MerchantAddRequest, so each instance
        // is created through the request object that holds it.
        MerchantAddRequest.MerchantDetail merchantDetail = merchantAddRequest.new MerchantDetail();
        merchantDetail.setMerchantShortName(detail.getMerchantShortName());
        merchantDetail.setIndustrId(String.valueOf(detail.getIndustrId()));
        merchantDetail.setProvince(detail.getProvince());
        merchantDetail.setCity(detail.getCity());
        merchantDetail.setAddress(detail.getAddress());
        merchantDetail.setTel(detail.getTel());
        merchantDetail.setEmail(detail.getEmail());
        merchantDetail.setLegalPerson(detail.getLegalPerson());
        merchantDetail.setCustomerPhone(detail.getCustomerPhone());
        merchantDetail.setPrincipal(detail.getPrincipal());
        merchantDetail.setPrincipalMobile(detail.getPrincipalMobile());
        merchantDetail.setIdCode(detail.getIdCode());
        merchantDetail.setIdCode(detail.getIdCode());
        merchantDetail.setIndentityPhoto(detail.getIndentityPhoto());
        merchantDetail.setLicensePhoto(detail.getLicensePhoto());
        merchantDetail.setProtocolPhoto(detail.getProtocolPhoto());
        merchantDetail.setOrgPhoto(detail.getOrgPhoto());
        merchantDetail.setCounty(detail.getCounty());
        merchantDetail.setBusinessLicense(detail.getBusinessLicense());


        MerchantAddRequest.BankAccount bankAccount =merchantAddRequest.new BankAccount();

        SignPufaBankAccount account = signPufaBank.getSignPufaBankAccount();
        bankAccount.setAccountCode(account.getAccountCode());
        bankAccount.setBankId(String.valueOf(account.getBankId()));
        bankAccount.setAccountName(account.getAccountName());
        bankAccount.setAccountType(String.valueOf(account.getAccountType()));
        bankAccount.setContactLine(account.getContactLine());
        bankAccount.setBankName(account.getBankName());
        bankAccount.setProvince(account.getProvince());
        bankAccount.setCity(account.getCity());
        bankAccount.setIdCardType(String.valueOf(account.getIdCardType()));
        bankAccount.setIdCard(account.getIdCard());
        bankAccount.setAddress(account.getAddress());
        bankAccount.setTel(account.getTel());
        // Both nested parts are attached after they are filled; the SDK reads them from the
        // request when it is sent.
        merchantAddRequest.setBankAccount(bankAccount);
        merchantAddRequest.setMerchantDetail(merchantDetail);
        merchantAddRequest.setPARTNER(partner);
        merchantAddRequest.setSECURITY_KEY(key);
        merchantAddRequest.setURL(url);
        merchantAddRequest.setService("normal_mch_add");



        // Only the detail id and service name are logged here, so the security key set above is
        // kept out of the log.
        log.info("提交银行审核请求, 详情id:"+id+", service:"+merchantAddRequest.getService());
        MerchantAddApplication merchantAddApplication = MerchantAddApplication.getInstance();
        com.brivitra.sdkpay.response.MerchantAddResponse merchantAddResponse = merchantAddApplication.normalMerchantAdd(merchantAddRequest);
        log.info("提交银行审核返回参数:"+JacksonUtils.toJson(objectMapper,merchantAddResponse));
        if (merchantAddResponse == null){
            throw new IllegalArgumentException("提交失败");
        }
        if ("T".equals(merchantAddResponse.getIsSuccess())) {
            if (merchantAddResponse.getMerchantId()==null || "" .equals(merchantAddResponse.getMerchantId())){
                throw new IllegalArgumentException("参数缺失");
            }
            //成功 变审核中
            signPufaBank.updatePufaBank(SignPufaBank.Status.THIRDCHECKING,"");
            signPufaBankRepository.updateDetailInfo(detail);
            // The bank's merchant id goes onto the aggregate through updateMchId, and the merchant
            // part is then saved through updateBasicInfo.
            signPufaBank.updateMchId(merchantAddResponse.getMerchantId());
            signPufaBankRepository.updateBasicInfo(merchant);
            log.info("提交银行成功");
            return new SubmitPufaBankResult(true,"");
        } else {
            //注册失败
            signPufaBank.updatePufaBank(SignPufaBank.Status.REJECTED,merchantAddResponse.getErrorMsg());
            signPufaBankRepository.updateDetailInfo(detail);
            return new SubmitPufaBankResult(false,merchantAddResponse.getErrorMsg());
        }
    }

    /**
     * Saves one wizard step per call on an existing aggregate found by detail id. Each step
     * records its input on the matching part and saves only that part, so the steps may arrive in
     * any order or be repeated.
     */
    public void createPufaBankInfo(CreatePufaBankCommand command) {
        Validate.notNull(command.getId(), "详情id不能为空");
        SignPufaBank pufaBank = signPufaBankRepository.fromId(new SignPufaBankId(command.getId()));
        switch (command.getStep()) {
            case BASIC_INFO :
                pufaBank.recordBasic(command.getMerchantBasicInfo());
                signPufaBankRepository.saveBasicInfo(pufaBank.getSignPufaBankMerchant());
                break;
            case DETAIL_INFO :
                pufaBank.recordDetail(command.getMerchantDetailInfo());
                signPufaBankRepository.saveDetailInfo(pufaBank.getSignPufaBankMerchantDetail());
                break;
            case ACCOUNT_INFO :
                pufaBank.recordAccount(command.getMerchantAccountInfo());
                signPufaBankRepository.saveAccountInfo(pufaBank.getSignPufaBankAccount());
                break;
            // A step outside the three known values is rejected with IllegalArgumentException and
            // nothing is saved.
            default :
                throw  new IllegalArgumentException();
        }
    }
}
