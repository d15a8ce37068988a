/*
 * Enrols a merchant in a fund pre-authorisation pay channel and confirms the merchant's signing
 * with a remote payment gateway. wxFundAuthApply resolves the merchant from a user id, then
 * creates a sign record in WAIT_ISV_AUDIT status and a merchant-to-channel link for channel 3,
 * each only if missing. confirmSign needs the user and that sign record to already exist. It sends
 * a confirm-sign request built from configuration and the record's merchant number, and marks the
 * record signed only after the gateway reports success. Each public method runs inside a Spring
 * transaction.
 */
package com.brivitra.domain.payment.service.pay.apply.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.service.config.PolyPayConfig;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannel;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannelRepository;
import com.brivitra.domain.payment.service.pay.wxpayfundauth.model.SignWxAuthMerchant;
import com.brivitra.domain.payment.service.pay.wxpayfundauth.model.SignWxAuthMerchantRepository;
import com.brivitra.polypay.aliauth.request.AliFundAuthConfirmSignRequest;
import com.brivitra.polypay.aliauth.response.AliFundAuthConfirmSignResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付宝预授权 Service
 */
@Service
public class WxFundAuthService {

    private static final Logger log = Logger.getLogger(WxFundAuthService.class);

    @Autowired
    private SignWxAuthMerchantRepository signWxAuthMerchantRepository;

    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private PolyPayConfig polyPayConfig;

    /**
     * 支付宝预授权申请
     */
    @Transactional
    public void wxFundAuthApply(Long userId) {
        // The user id is mapped to its merchant here; every later lookup and save is keyed by the
        // merchant id, not the user id.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (null == merchantUser) {
            throw new MerchantUserNotExistsException();
        }
        // The same channel id 3 is used for the new sign record and for the channel-link lookup,
        // so both always refer to one channel.
        PayChannelId payChannelId = new PayChannelId(3L);
        SignWxAuthMerchant signWxAuthMerchant = signWxAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        // A record is created only when none exists, so a repeated apply call never resets an
        // existing record, for example one already confirmed as signed.
        if (null == signWxAuthMerchant) {
            signWxAuthMerchant = new SignWxAuthMerchant(merchantUser.getMerchantId(),
                    SignWxAuthMerchant.SignStatus.WAIT_ISV_AUDIT,
                    SignWxAuthMerchant.IsCanPay.CAN_PAY,
                    payChannelId,
                    new Date(),
                    new Date()
            );
            signWxAuthMerchantRepository.save(signWxAuthMerchant);
        }

        // The channel link is checked separately from the sign record, so a missing link is still
        // created when the sign record already existed.
        PayMerchantChannel payMerchantChannel = payMerchantChannelRepository.fromMerchantId(merchantUser.getMerchantId(), payChannelId);
        if (null == payMerchantChannel) {
            PayMerchantChannel newPayMerchantChannel = new PayMerchantChannel(payChannelId, merchantUser.getMerchantId());
            payMerchantChannelRepository.save(newPayMerchantChannel);
        }
    }

    /**
     * 商户签约成功确认
     *
     * @param userId
     */
    @Transactional
    public void confirmSign(Long userId) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (null == merchantUser) {
            throw new MerchantUserNotExistsException();
        }
        SignWxAuthMerchant signWxAuthMerchant = signWxAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        // confirmSign depends on wxFundAuthApply having run first for this merchant; otherwise no
        // sign record exists and this exception is thrown.
        if (null == signWxAuthMerchant) {
            throw new AliFundAuthNotExistsException();
        }

        AliFundAuthConfirmSignRequest aliFundAuthConfirmSignRequest = new AliFundAuthConfirmSignRequest();

        aliFundAuthConfirmSignRequest.setAppId(polyPayConfig.getCustomerAppId());
        // Each call gets a fresh 24-digit random nonce.
        aliFundAuthConfirmSignRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        aliFundAuthConfirmSignRequest.setMerchantNum(signWxAuthMerchant.getMerchantNum());

        // A new client is built per call with the configured customer key, so key changes in
        // PolyPayConfig take effect on the next call.
        PolyClient polyClient = new PolyModelClient(polyPayConfig.getCustomerKey());
        log.info("支付宝预授权商户确认已签约请求参数："+aliFundAuthConfirmSignRequest.toString());
        AliFundAuthConfirmSignResponse aliFundAuthConfirmSignResponse = polyClient.execute(aliFundAuthConfirmSignRequest);
        // A null response is handled as a failure before any success check, so the later
        // getIsSuccess call never runs on null.
        if (null == aliFundAuthConfirmSignResponse){
            throw new BaseException("080000", "获取支付宝预授权url出错，请稍后再试");
        }
        log.info("支付宝预授权商户确认已签约请求返回参数："+ JSON.toJSONString(aliFundAuthConfirmSignResponse));
        // Only the exact string "T" counts as success; "F", null or any other value throws with
        // the gateway's error message.
        if (!"T".equals(aliFundAuthConfirmSignResponse.getIsSuccess())) {
            log.info(aliFundAuthConfirmSignResponse.getErrorMsg());
            throw new BaseException("080000", aliFundAuthConfirmSignResponse.getErrorMsg());
        }

        // The local status changes only after the gateway has confirmed, so a failed call leaves
        // the stored record as it was.
        signWxAuthMerchant.confirmSigned();
        signWxAuthMerchantRepository.update(signWxAuthMerchant);
    }
}
