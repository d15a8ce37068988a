/*
 * Lets a merchant user apply for Alipay fund authorisation and then confirm the signing with the
 * payment gateway. aliFundAuthApply follows the same pattern as the plain Alipay application:
 * inside a transaction it creates a SignAliAuthMerchant awaiting agent audit and an unsigned
 * PayMerchantChannel for channel 12, each only when absent. confirmSign must come after it, since
 * it fails when no SignAliAuthMerchant exists; it sends a confirmation request built from
 * PolyPayConfig and, only when the response reports success, marks the record signed and saves it.
 */
package com.brivitra.domain.payment.service.pay.apply.service;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.service.config.PolyPayConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannel;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannelRepository;
import com.brivitra.polypay.aliauth.request.AliFundAuthConfirmSignRequest;
import com.brivitra.polypay.aliauth.response.AliFundAuthConfirmSignResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能：申请支付宝预授权Service
 **/
@Service("aliFundAuthService")
public class AliFundAuthService {

    private  static final Logger log = LoggerFactory.getLogger(AliFundAuthService.class);

    @Autowired
    private SignAliAuthMerchantRepository signAliAuthMerchantRepository;

    @Autowired
    private PayMerchantChannelRepository payMerchantChannelRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private PolyPayConfig polyPayConfig;

    /**
     * 申请支付宝预授权
     * @param userId 用户id
     */
    @Transactional
    public void aliFundAuthApply(Long userId) {

        // An unknown user id stops here with MerchantUserNotExistsException before any record is
        // created.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }

        final PayChannelId payChannelId = new PayChannelId(12L);

        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        if (signAliAuthMerchant == null) {
            // A new record starts as WAIT_AGENT_AUDIT and NOT_CAN_PAY; an existing one is left as
            // it is, whatever its status.
            signAliAuthMerchant = new SignAliAuthMerchant(merchantUser.getMerchantId(), SignAliAuthMerchant.SignStatus.WAIT_AGENT_AUDIT, SignAliAuthMerchant.IsCanPay.NOT_CAN_PAY, payChannelId, new Date(), new Date());
            signAliAuthMerchantRepository.save(signAliAuthMerchant);
        }

        // Looked up on its own, so the channel link is still added when the sign record already
        // existed.
        PayMerchantChannel payMerchantChannel = payMerchantChannelRepository.fromMerchantId(merchantUser.getMerchantId(), payChannelId);
        if(payMerchantChannel == null) {
            PayMerchantChannel newPayMerchantChannel  = new PayMerchantChannel(payChannelId, merchantUser.getMerchantId());
            payMerchantChannelRepository.save(newPayMerchantChannel);
        }
    }

    /**
     * 商户确认已签约
     * @param userId 用户id
     */
    @Transactional
    public void confirmSign(Long userId) {

        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }

        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        // Confirming needs an earlier aliFundAuthApply; otherwise AliFundAuthNotExistsException
        // ends the call before any gateway request.
        if(signAliAuthMerchant == null){
            throw new AliFundAuthNotExistsException();
        }


        AliFundAuthConfirmSignRequest aliFundAuthConfirmSignRequest = new AliFundAuthConfirmSignRequest();
        aliFundAuthConfirmSignRequest.setAppId(polyPayConfig.getCustomerAppId());
        // A fresh random nonce for each request, produced by RandomDigital.randomNumberAll with a
        // length argument of 24.
        aliFundAuthConfirmSignRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        // The gateway identifies the merchant by the merchant number stored on the sign record,
        // not by the local merchant id.
        aliFundAuthConfirmSignRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());

        // A new client is built for each call, keyed with the customer key from the same
        // configuration that supplies the app id above.
        PolyClient polyClient = new PolyModelClient(polyPayConfig.getCustomerKey());

        log.info("支付宝预授权商户确认已签约请求参数：" + aliFundAuthConfirmSignRequest.toString());
        AliFundAuthConfirmSignResponse aliFundAuthConfirmSignResponse = polyClient.execute(aliFundAuthConfirmSignRequest);
        // A null response is turned into BaseException with code 080000, so the record is never
        // marked signed.
        if (aliFundAuthConfirmSignResponse == null) {
            throw  new BaseException("080000","获取支付宝预授权url出错，请稍后再试");
        }
        log.info("支付宝预授权商户确认已签约请求返回参数：" + JSON.toJSONString(aliFundAuthConfirmSignResponse));
        // Only the exact string T counts as success; any other value, null included, raises
        // BaseException carrying the gateway's error message.
        if(!"T".equals(aliFundAuthConfirmSignResponse.getIsSuccess())) {
            log.info(aliFundAuthConfirmSignResponse.getErrorMsg());
            throw new BaseException("080000",aliFundAuthConfirmSignResponse.getErrorMsg());
        }
        // The state changes only after the gateway confirms, so a failed request leaves the record
        // as it was.
        signAliAuthMerchant.confirmSigned();
        // Writes the changed record back; without this call the signed state would exist only in
        // memory.
        signAliAuthMerchantRepository.update(signAliAuthMerchant);
    }

}
