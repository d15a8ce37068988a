/*
 * Handles onboarding a merchant with the remote payment service. Images are stored through the
 * upload service and, for the remote path, also pushed to the remote service. A stored record with
 * status 2 is submitted with a callback URL, and the returned request id is saved. That request id
 * is later how laCaraBack finds the record when the result arrives. A successful callback, or a
 * manual examineLaCara, sets the sub-merchant id, resets the matching merchant-channel row and
 * applies the default pay configuration. updateMchId later changes the id on an already signed
 * record.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.dal.dto.LaCaraInfoDTO;
import com.brivitra.domain.dal.mapper.SignLaCaraDalDomainMapper;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCara;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraId;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraLaCaraStatusException;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraMchIdExistedException;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraRepository;
import com.brivitra.domain.mobilepay.signed.lacara.service.model.UploadResult;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
import com.brivitra.publicmodule.domain.upload.model.UploadFlie;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.partner.platform.dao.InPayMerchantChannelMapper;
import com.brivitra.partner.platform.model.InPayMerchantChannel;
import com.brivitra.partner.platform.model.InPayMerchantChannelExample;
import com.brivitra.polypay.lakala.request.LakalaMerchantRequest;
import com.brivitra.polypay.lakala.request.UploadRequest;
import com.brivitra.polypay.lakala.response.LakalaMerchantResponse;
import com.brivitra.polypay.lakala.response.UploadResponse;
import com.brivitra.polypay.poly.notify.Request.LakalaMerchantNotifyRequest;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.FileItem;
import com.brivitra.sdkpay.utils.JacksonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Func:拉卡拉进件
 *
 */
@Component
public class SignLaCaraDomainService {

    private static final Logger log = LoggerFactory.getLogger(SignLaCaraDomainService.class);

    /**
     * These six are set once through the constructor. payConfigurationDomainService is
     * field-injected separately.
     */
    private UploadFileService uploadFileService;

    private SignLaCaraConfig signLaCaraConfig;

    private SignLaCaraDalDomainMapper signLaCaraDalDomainMapper;

    private ObjectMapper objectMapper;

    private SignLaCaraRepository signLaCaraRepository;

    private InPayMerchantChannelMapper inPayMerchantChannelMapper;
    
    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    @Autowired
    public SignLaCaraDomainService(UploadFileService uploadFileService,
                                   SignLaCaraConfig signLaCaraConfig,
                                   SignLaCaraDalDomainMapper signLaCaraDalDomainMapper,
                                   ObjectMapper objectMapper,
                                   SignLaCaraRepository signLaCaraRepository,
                                   InPayMerchantChannelMapper inPayMerchantChannelMapper) {
        this.uploadFileService = uploadFileService;
        this.signLaCaraConfig = signLaCaraConfig;
        this.signLaCaraDalDomainMapper = signLaCaraDalDomainMapper;
        this.objectMapper = objectMapper;
        this.signLaCaraRepository = signLaCaraRepository;
        this.inPayMerchantChannelMapper = inPayMerchantChannelMapper;
    }

    /**
     * The stream feeds the storage upload and the byte array feeds the remote upload. The result
     * holds the stored link and preview link, plus the remote image content.
     */
    public UploadResult uploadFile(final InputStream is, byte[] file, String filename) {
        Preconditions.checkNotNull(filename, "文件不能为空");
        // Takes the text after the last dot, e.g. "shop.front.jpg" gives "jpg". With no dot,
        // lastIndexOf returns -1, so the whole filename becomes the suffix.
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);
        UploadFlie upload = this.uploadFileService.upload(is, suffix);
        UploadResult result = new UploadResult();
        result.setOssPic(upload.getLink());
        result.setPreviewLink(upload.getPreviewLink());
        //上传拉卡拉
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        UploadRequest request = new UploadRequest();
        FileItem fileItem = new FileItem(filename, file);
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setPicFile(fileItem);
        UploadResponse response = polyClient.execute(request);
        // A null response throws the generic upload error. An "F" flag throws with the remote
        // message. Any other flag value is treated as success.
        if (response == null) {
            throw new SignLaCaraUploadException();
        }
        if ("F".equals(response.getIsSuccess())) {
            throw new SignLaCaraUploadException(response.getErrorMsg());
        }
        result.setPic(response.getImg_content());
        return result;
    }

    /**
     * Same storage step as uploadFile, but nothing is sent remotely, so the pic field of the
     * result is left unset.
     */
    public UploadResult uploadFileDirect(final InputStream is, byte[] file, String filename) {
        Preconditions.checkNotNull(filename, "文件不能为空");
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);
        UploadFlie upload = this.uploadFileService.upload(is, suffix);
        UploadResult result = new UploadResult();
        result.setOssPic(upload.getLink());
        result.setPreviewLink(upload.getPreviewLink());
        return result;
    }

    /**
     * Reads a flattened view of the record through the mapper to build the request, then reloads
     * the domain object only after a successful submit.
     */
    public void submitToLaCara(Long id) {
        LaCaraInfoDTO laCaraInfo = signLaCaraDalDomainMapper.laCaraInfo(id);
        if (laCaraInfo == null) {
            throw new SignLaCaraNotExistException();
        }
        // Only a status byte equal to 2 may be submitted; every other value, including 4, is
        // rejected here.
        if (!laCaraInfo.getLaCaraStatus().equals((byte) 2)) {
            throw new SignLaCaraLaCaraStatusException();
        }
        if (laCaraInfo.getLaCaraStatus().equals((byte) 4)) {
            throw new SignLaCaraLaCaraStatusException();
        }
        LakalaMerchantRequest request = new LakalaMerchantRequest();
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setName(laCaraInfo.getMerchantName());
        request.setContacts(laCaraInfo.getContact());
        request.setPhoneNumber(laCaraInfo.getMobilePhone());
        request.setBusinessLicense(laCaraInfo.getBusinessLicense());
        request.setTaxRegistration(laCaraInfo.getTaxRegistration());
        request.setTaxRegistration(laCaraInfo.getTaxRegistration());
        request.setIdCard(laCaraInfo.getIdCard());
        request.setBankCard(laCaraInfo.getBankCard());
        request.setStoreFront(laCaraInfo.getStoreFront());
        request.setStoreCheckstand(laCaraInfo.getStoreCheckstand());
        request.setStoreInfo(laCaraInfo.getStoreInfo());
        request.setGreement(laCaraInfo.getGreement());
        request.setSpecial(laCaraInfo.getSpecial());
        // The remote service reports the result to this URL, which is expected to reach
        // laCaraBack.
        request.setNotifyUrl(signLaCaraConfig.getCallbackUrl());
        log.info("拉卡拉提交请求参数：" + JacksonUtils.toJson(objectMapper, request));
        //提交至拉卡拉
        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        LakalaMerchantResponse response = polyClient.execute(request);
        log.info("拉卡拉提交返回结果：" + JacksonUtils.toJson(objectMapper, response));
        // The request and response are logged before this check, so a null response is still
        // recorded as "null" in the log.
        if (response == null) {
            throw new SignLaCaraSubmitException();
        }
        // Success also requires a non-empty request id, because that id is the only key laCaraBack
        // uses to find the record.
        if ("T".equals(response.getIsSuccess())) {
            if (response.getRequestId() == null || "".equals(response.getRequestId())) {
                throw new SignLaCaraSubmitException();
            }
            SignLaCara laCara = signLaCaraRepository.fromId(new SignLaCaraId(id));
            if (laCara == null) {
                throw new SignLaCaraNotExistException();
            }
            // Stores the app id and request id on the record; the status change, if any, is
            // handled inside updateSignLaCara.
            laCara.updateSignLaCara(CustomerConstant.CUSTOMER_APP_ID, response.getRequestId());
            signLaCaraRepository.update(laCara);
            log.info("提交成功");
            return;
        }
        // Any flag other than "T", including null, is treated as a failure and carries the remote
        // error message.
        throw new SignLaCaraSubmitException(response.getErrorMsg());
    }

    /**
     * Finds the record by the request id saved in submitToLaCara. Anything other than "T" in the
     * success flag goes down the failure branch and records the error message.
     */
    public void laCaraBack(LakalaMerchantNotifyRequest request) {
        if (request == null) {
            throw new SignLaCaraBackRequestException();
        }
        SignLaCara laCara = signLaCaraRepository.getByRequestId(request.getRequestId());
        if (laCara == null) {
            throw new SignLaCaraNotExistException();
        }
        // A record whose status code is 0 is refused, so callbacks are only applied to records in
        // other states.
        if (laCara.getLaCaraStatus().code.equals((byte) 0)) {
            throw new SignLaCaraLaCaraStatusException();
        }
        if ("T".equals(request.getIsSuccess())) {
            // A successful callback without a sub-merchant id is rejected before any state
            // changes.
            if (request.getMchId() == null) {
                throw new SignLaCaraBackRequestException("子商户id不能为空");
            }
            laCara.updateMchId(request.getMchId());
            /* 成功：
             * 1-修改进件状态
             * 2-根据商户id和支付渠道id修改附表inPayMerchantChannel中渠道进件状态
             * 3-以及修改商户号支付渠道配置信息
             * */
            this.updatePayMerchantChannel(laCara.getMerchantId(), laCara.getPayChannelId());
            // Runs before the record itself is saved at the end, so if this or the channel update
            // throws, the new sub-merchant id is not persisted.
            payConfigurationDomainService.setDefaultPayConf(laCara.getMerchantId(), laCara.getPayChannelId());
        } else {
            /*
             * 拉卡拉回调，审核失败：
             * 1-修改进件状态
             * 2-记录错误信息!
             * */
            laCara.signFailed(request.getErr_msg());
        }
        // One save covers both branches, persisting either the new sub-merchant id or the failure
        // message.
        signLaCaraRepository.update(laCara);
    }

    /**
     * Manual counterpart of a successful callback. It applies an operator-given sub-merchant id to
     * a record still in SUBMITINFO, then performs the same channel and pay-config follow-up.
     */
    public void examineLaCara(Long laCaraId, String mchId) {
        Preconditions.checkNotNull(laCaraId);
        Preconditions.checkNotNull(mchId);
        //查询拉卡拉进件数据
        SignLaCara signLaCara = signLaCaraRepository.fromId(new SignLaCaraId(laCaraId));
        if (!signLaCara.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SUBMITINFO)) {
            throw new SignLaCaraLaCaraStatusException();
        }
        //校验子商户号已存在不
        Integer num = signLaCaraDalDomainMapper.countLaCaraDirectByMchId(mchId);
        if (num > 0) {
            throw new SignLaCaraMchIdExistedException();
        }
        signLaCara.updateMchId(mchId);
        // Unlike laCaraBack, the record is saved before the channel row and pay configuration are
        // changed, so a later failure leaves the new id already stored.
        signLaCaraRepository.update(signLaCara);
        
        /* 1-根据商户id和支付渠道id修改附表inPayMerchantChannel中渠道进件状态
         * 2-以及修改商户号支付渠道配置信息
         * */
        this.updatePayMerchantChannel(signLaCara.getMerchantId(), signLaCara.getPayChannelId());
        payConfigurationDomainService.setDefaultPayConf(signLaCara.getMerchantId(), signLaCara.getPayChannelId());
    }

    /**
     * Only an already signed record may have its sub-merchant id changed. It goes through
     * changeMchId and, unlike examineLaCara, touches neither the channel row nor the pay
     * configuration.
     */
    public void updateMchId(Long laCaraId, String mchId) {
        Preconditions.checkNotNull(laCaraId);
        Preconditions.checkNotNull(mchId);
        SignLaCara signLaCara = signLaCaraRepository.fromId(new SignLaCaraId(laCaraId));
        if (!signLaCara.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SIGNED)) {
            throw new SignLaCaraLaCaraStatusException();
        }
        //校验子商户号已存在不
        Integer num = signLaCaraDalDomainMapper.countLaCaraDirectByMchId(mchId);
        if (num > 0) {
            throw new SignLaCaraMchIdExistedException();
        }
        signLaCara.changeMchId(mchId);
        signLaCaraRepository.update(signLaCara);
    }

    /**
     * Builds a criteria on pay channel id and merchant id and updates every matching row.
     */
    private void updatePayMerchantChannel(Long merchantId, Integer payChannelId) {
        Preconditions.checkNotNull(merchantId);
        Preconditions.checkNotNull(payChannelId);
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        example.createCriteria().andPayChannelIdEqualTo(payChannelId).andMerchantIdEqualTo(merchantId);
        InPayMerchantChannel payMerchantChannel = new InPayMerchantChannel();
        payMerchantChannel.setIsSigned((byte) 0);
        // A selective update writes only non-null fields, so only isSigned is changed. The
        // returned row count is ignored, so zero matches pass silently.
        inPayMerchantChannelMapper.updateByExampleSelective(payMerchantChannel, example);
    }

}
