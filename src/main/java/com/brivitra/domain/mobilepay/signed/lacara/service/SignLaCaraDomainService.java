/*
 * Drives the signing workflow for a merchant. Files are stored through the upload service and, in
 * uploadFile, also sent through a PolyClient. submitToLaCara builds a merchant request from the
 * DAL view of a record and, on success, stores the returned request id on the record. The result
 * then arrives either through laCaraBack, which finds the record by that request id, or through
 * examineLaCara, which sets the sub-merchant id by hand; both mark the merchant's pay channel as
 * signed and make it the default pay configuration. updateMchId changes the id only on a record
 * that is already signed.
 */
package com.brivitra.domain.mobilepay.signed.lacara.service;

import com.brivitra.domain.constant.CustomerConstant;
import com.brivitra.domain.dal.dto.LaCaraInfoDTO;
import com.brivitra.domain.dal.mapper.SignLaCaraDalDomainMapper;
import com.brivitra.domain.mobilepay.signed.channel.model.PayMerchantChannel;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCara;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraId;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraLaCaraStatusException;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraMchIdExistedException;
import com.brivitra.domain.mobilepay.signed.lacara.model.SignLaCaraRepository;
import com.brivitra.domain.mobilepay.signed.lacara.service.model.UploadResult;
import com.brivitra.domain.mobilepay.signed.payconfiguration.service.PayConfigurationDomainService;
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
import com.brivitra.publicmodule.domain.upload.model.UploadFlie;
import com.brivitra.publicmodule.domain.upload.service.UploadFileService;
import com.brivitra.sdkpay.utils.JacksonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignLaCaraDomainService {

    private static final Logger log = LoggerFactory.getLogger(SignLaCaraDomainService.class);

    private UploadFileService uploadFileService;
    private SignLaCaraConfig signLaCaraConfig;
    private SignLaCaraDalDomainMapper signLaCaraDalDomainMapper;
    private ObjectMapper objectMapper;
    private SignLaCaraRepository signLaCaraRepository;
    private InPayMerchantChannelMapper inPayMerchantChannelMapper;

    @Autowired
    private PayConfigurationDomainService payConfigurationDomainService;

    @Autowired
    public SignLaCaraDomainService(UploadFileService uploadFileService, SignLaCaraConfig signLaCaraConfig, SignLaCaraDalDomainMapper signLaCaraDalDomainMapper, ObjectMapper objectMapper, SignLaCaraRepository signLaCaraRepository, InPayMerchantChannelMapper inPayMerchantChannelMapper) {
        this.uploadFileService = uploadFileService;
        this.signLaCaraConfig = signLaCaraConfig;
        this.signLaCaraDalDomainMapper = signLaCaraDalDomainMapper;
        this.objectMapper = objectMapper;
        this.signLaCaraRepository = signLaCaraRepository;
        this.inPayMerchantChannelMapper = inPayMerchantChannelMapper;
    }

    /**
     * 上传文件
     */
    public UploadResult uploadFile(InputStream is, byte[] file, String filename) {
        // The suffix is everything after the last dot, so "a.b.png" gives "png"; a name without a
        // dot gives the whole name, because lastIndexOf returns -1 and substring then starts at 0.
        Validate.notNull(filename, "文件不能为空");
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);
        // The stream is stored before the remote upload, so a stored copy exists even when the
        // remote call below throws.
        UploadFlie upload = uploadFileService.upload(is, suffix);
        UploadResult result = new UploadResult();
        result.setOssPic(upload.getLink());
        result.setPreviewLink(upload.getPreviewLink());

        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        UploadRequest request = new UploadRequest();
        // The byte array, not the stream, is what the remote upload sends, under the original
        // filename and the fixed app id.
        FileItem fileItem = new FileItem(filename, file);
        request.setAppId(CustomerConstant.CUSTOMER_APP_ID);
        request.setPicFile(fileItem);
        UploadResponse response = polyClient.execute(request);
        // A null response or an isSuccess of "F" raises SignLaCaraUploadException, the latter with
        // the remote error message; any other isSuccess value counts as success and its image
        // content goes into pic.
        if (response == null) {
            throw new SignLaCaraUploadException();
        }
        if ("F".equals(response.getIsSuccess())){
            throw new SignLaCaraUploadException(response.getErrorMsg());
        }
        result.setPic(response.getImg_content());
        return result;
    }

    /**
     * 上传文件
     */
    public UploadResult uploadFileDirect(InputStream is, byte[] file, String filename) {
        // Stores the file just like uploadFile but makes no remote call, so the result carries
        // only the stored and preview links and pic stays unset.
        Validate.notNull(filename, "文件不能为空");
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);
        UploadFlie upload = uploadFileService.upload(is, suffix);
        UploadResult result = new UploadResult();
        result.setOssPic(upload.getLink());
        result.setPreviewLink(upload.getPreviewLink());
        return result;
    }

    public void submitToLaCara(Long id){

        // The record must exist and its status code must equal SUBMITINFO; any other status,
        // AUDITING included, raises SignLaCaraLaCaraStatusException.
        LaCaraInfoDTO laCaraInfo = signLaCaraDalDomainMapper.laCaraInfo(id);
        if (laCaraInfo == null) {
            throw new SignLaCaraNotExistException();
        }
        if (!laCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SUBMITINFO.code)) {
            throw new SignLaCaraLaCaraStatusException();
        }
        if (laCaraInfo.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.AUDITING.code)) {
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
        // The configured callback URL is sent as the notify URL; laCaraBack later finds the record
        // by the request id stored below.
        request.setNotifyUrl(signLaCaraConfig.getCallbackUrl());

        log.info("拉卡拉提交请求参数：" + JacksonUtils.toJson(objectMapper, request));

        PolyClient polyClient = new PolyModelClient(CustomerConstant.CUSTOMER_KEY);
        LakalaMerchantResponse response = polyClient.execute(request);
        log.info("拉卡拉提交返回结果：" + JacksonUtils.toJson(objectMapper, response));
        // Only isSuccess "T" with a non-empty request id counts as success; a null response or a
        // missing id raises SignLaCaraSubmitException, and any other isSuccess value raises it
        // with the remote error message.
        if (response == null) {
            throw new SignLaCaraSubmitException();
        }
        if ("T".equals(response.getIsSuccess())) {
            if (response.getRequestId() == null || "".equals(response.getRequestId())) {
                throw new SignLaCaraSubmitException();
            }
            // The entity is loaded only after the remote call succeeded; it gets the app id and
            // the request id, which lets getByRequestId find it later.
            SignLaCara laCara = signLaCaraRepository.fromId(new SignLaCaraId(id));
            if (laCara == null) {
                throw new SignLaCaraNotExistException();
            }

            laCara.updateSignLaCara(CustomerConstant.CUSTOMER_APP_ID, response.getRequestId());
            signLaCaraRepository.update(laCara);
            log.info("提交成功");
            return;
        }
        throw new SignLaCaraSubmitException(response.getErrorMsg());
    }

    public void laCaraBack(LakalaMerchantNotifyRequest request){

        if (request == null) {
            throw new SignLaCaraBackRequestException();
        }
        // The record is found by the request id stored in submitToLaCara; a record already SIGNED
        // is refused, so a repeated notification cannot apply the signing twice.
        SignLaCara laCara = signLaCaraRepository.getByRequestId(request.getRequestId());
        if (laCara == null) {
            throw new SignLaCaraNotExistException();
        }
        if (laCara.getLaCaraStatus().code.equals(SignLaCara.LaCaraStatus.SIGNED.code)) {
            throw new SignLaCaraLaCaraStatusException();
        }

        // On "T" a sub-merchant id is required; it is set on the record, the pay channel row is
        // marked signed and that channel becomes the default pay configuration. Any other value
        // stores the error message through signFailed.
        if ("T".equals(request.getIsSuccess())) {
            if (request.getMchId() == null){
                throw new SignLaCaraBackRequestException("子商户id不能为空");
            }

            laCara.updateMchId(request.getMchId());
            updatePayMerchantChannel(laCara.getMerchantId(), laCara.getPayChannelId());
            payConfigurationDomainService.setDefaultPayConf(laCara.getMerchantId(), laCara.getPayChannelId());
        } else {
            laCara.signFailed(request.getErr_msg());
        }
        // The record is saved in both branches, in the success branch only after the channel and
        // the configuration are updated.
        signLaCaraRepository.update(laCara);
    }

    /**
     * Manual path instead of the notification: the record must be in SUBMITINFO and the
     * sub-merchant id must not be counted on any record yet; the record is saved before the
     * channel is marked signed and made the default.
     */
    public void examineLaCara(Long laCaraId, String mchId){
        Validate.notNull(laCaraId);
        Validate.notNull(mchId);

        SignLaCara signLaCara = signLaCaraRepository.fromId(new SignLaCaraId(laCaraId));
        if (!signLaCara.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SUBMITINFO)){
            throw new SignLaCaraLaCaraStatusException();
        }
        Integer num = signLaCaraDalDomainMapper.countLaCaraDirectByMchId(mchId);
        if (num > 0){
            throw new SignLaCaraMchIdExistedException();
        }
        signLaCara.updateMchId(mchId);
        signLaCaraRepository.update(signLaCara);
        updatePayMerchantChannel(signLaCara.getMerchantId(), signLaCara.getPayChannelId());
        payConfigurationDomainService.setDefaultPayConf(signLaCara.getMerchantId(), signLaCara.getPayChannelId());
    }

    /**
     * Replaces the sub-merchant id of a SIGNED record after the same uniqueness count as
     * examineLaCara, but leaves the pay channel and the default configuration untouched.
     */
    public void updateMchId(Long laCaraId, String mchId){
        Validate.notNull(laCaraId);
        Validate.notNull(mchId);

        SignLaCara signLaCara = signLaCaraRepository.fromId(new SignLaCaraId(laCaraId));
        if (!signLaCara.getLaCaraStatus().equals(SignLaCara.LaCaraStatus.SIGNED)){
            throw new SignLaCaraLaCaraStatusException();
        }
        Integer num = signLaCaraDalDomainMapper.countLaCaraDirectByMchId(mchId);
        if (num > 0){
            throw new SignLaCaraMchIdExistedException();
        }
        signLaCara.changeMchId(mchId);
        signLaCaraRepository.update(signLaCara);
    }

    /**
     * Marks every channel row that matches both the merchant id and the pay channel id as signed;
     * updateByExampleSelective writes only non-null fields, so isSigned is the only column set.
     */
    private void updatePayMerchantChannel(Long merchantId, Integer payChannelId){
        Validate.notNull(merchantId);
        Validate.notNull(payChannelId);
        InPayMerchantChannelExample example = new InPayMerchantChannelExample();
        example.createCriteria().andPayChannelIdEqualTo(payChannelId)
                .andMerchantIdEqualTo(merchantId);

        InPayMerchantChannel inPayMerchantChannel = new InPayMerchantChannel();
        inPayMerchantChannel.setIsSigned(PayMerchantChannel.Status.SIGNED.value);
        inPayMerchantChannelMapper.updateByExampleSelective(inPayMerchantChannel, example);
    }
}
