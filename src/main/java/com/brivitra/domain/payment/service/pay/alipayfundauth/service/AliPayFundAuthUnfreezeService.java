/*
 * Cancels a frozen fund authorization so the frozen amount is released, then marks the local
 * authorization order as thawed. The caller's merchant user must belong to the same merchant as
 * the authorization order, and the order must be in FREEZE status. The merchant's signing record
 * supplies the platform merchant number for the cancel request. The status changes to THAW and is
 * saved only after the gateway accepts. The result echoes the order's numbers and its full frozen
 * amount with status SUCCESS.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.UnfreezeAliPayFundAuth;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliPayFundAuthUnfreezeResult;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthCancelRequest;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthCancelResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝资金授权解冻：撤销商户的授权冻结，冻结金额全部退回
 */
@Component
public class AliPayFundAuthUnfreezeService {

    /**
     * Writes to the logger named "PAY"; the refund transaction uses "pay".
     */
    private static final Logger log = LoggerFactory.getLogger("PAY");

    @Autowired
    private OrderAuthorizationPayRepository orderAuthorizationPayRepository;
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private SignAliAuthMerchantRepository signAliAuthMerchantRepository;
    @Autowired
    private AliPayFundAuthConfig aliPayFundAuthConfig;

    public AliPayFundAuthUnfreezeResult aliPayFundAuthUnfreeze(Appid appid, OutTradeNo outTradeNo, UnfreezeAliPayFundAuth unfreezeAliPayFundAuth) {
        // The user and the authorization order are both fetched before the combined check below,
        // which handles either being missing.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(unfreezeAliPayFundAuth.getMerchantUserId()));
        OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOutAuthOrderNumber(unfreezeAliPayFundAuth.getOutAuthOrderNumber());
        // One exception covers a missing user, a missing order and an order that belongs to
        // another merchant; for example, a user of merchant 7 asking about an order of merchant 9
        // gets the same not-exists error.
        if (merchantUser == null || orderAuthorizationPay == null
                || !Objects.equals(orderAuthorizationPay.getMerchantId().getId(), merchantUser.getMerchantId().getId())) {
            throw new AliFundAuthNotExistsException();
        }
        // Only FREEZE orders can be thawed; any other status is rejected before the gateway is
        // called.
        if (!OrderAuthorizationPay.Status.FREEZE.equals(orderAuthorizationPay.getStatus())) {
            throw new BaseException("080000", "授权单不是冻结状态，不能解冻");
        }
        // Looking up by the user's merchant is the same as looking up by the order's merchant,
        // because the check above made them equal.
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchantUser.getMerchantId());
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        }
        AliFundAuthCancelRequest aliFundAuthCancelRequest = new AliFundAuthCancelRequest();
        aliFundAuthCancelRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        aliFundAuthCancelRequest.setOutAuthOrderNum(orderAuthorizationPay.getOutAuthOrderNumber());
        // The cancel points at the original freeze operation through its out operation number.
        aliFundAuthCancelRequest.setOutAuthOperationNum(orderAuthorizationPay.getFreezeOutOperationNumber());
        // Each cancel gets a fresh 24-character nonce.
        aliFundAuthCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        AliFundAuthCancelResponse aliFundAuthCancelResponse = polyClient.execute(aliFundAuthCancelRequest);
        if (aliFundAuthCancelResponse == null) {
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        // A rejection is logged and rethrown, and the local status stays FREEZE.
        if (!"T".equals(aliFundAuthCancelResponse.getIsSuccess())) {
            log.info("预授权解冻失败:" + aliFundAuthCancelResponse.getErrorMsg());
            throw new BaseException("080000", aliFundAuthCancelResponse.getErrorMsg());
        }
        // The row changes only after the gateway accepts, so a rejected cancel never marks the
        // order THAW.
        orderAuthorizationPay.editStatus(OrderAuthorizationPay.Status.THAW);
        orderAuthorizationPayRepository.update(orderAuthorizationPay);
        AliPayFundAuthUnfreezeResult result = new AliPayFundAuthUnfreezeResult();
        result.setOutAuthOrderNum(orderAuthorizationPay.getOutAuthOrderNumber());
        result.setOutOperationNum(orderAuthorizationPay.getFreezeOutOperationNumber());
        // The whole frozen amount is reported as thawed; a freeze amount that prints as 200.00
        // returns "200.00", and a null amount would give "null".
        result.setThawAmount(String.valueOf(orderAuthorizationPay.getFreezeAmount()));
        // SUCCESS is fixed here because every failure path has already thrown.
        result.setStatus("SUCCESS");
        return result;
    }
}
