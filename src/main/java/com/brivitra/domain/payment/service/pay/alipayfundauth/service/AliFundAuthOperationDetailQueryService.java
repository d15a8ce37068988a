/*
 * Queries the gateway for a single fund-authorization operation. The authorization order is found
 * by the caller's out auth order number, and that order's merchant supplies the signing record and
 * its platform merchant number. The request goes out with the configured app id and a client built
 * with the customer key. A missing order, a missing signing record, a null response or an
 * isSuccess other than "T" each throw; otherwise the response's matching properties are copied
 * into the result.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.AliFundAuthOperationDetailQuery;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliFundAuthOperationDetailQueryResult;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthOperationDetailQueryRequset;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthOperationDetailQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝资金授权操作查询
 */
@Component
public class AliFundAuthOperationDetailQueryService {

    @Autowired
    private OrderAuthorizationPayRepository orderAuthorizationPayRepository;
    @Autowired
    private SignAliAuthMerchantRepository signAliAuthMerchantRepository;
    @Autowired
    private AliPayFundAuthConfig aliPayFundAuthConfig;

    /**
     * 按商户授权单号查到授权单所属商户的签约，再向聚合平台查询该次操作
     */
    public AliFundAuthOperationDetailQueryResult aliFundAuthOperationDetailQuery(Appid appid, String outTradeNo, AliFundAuthOperationDetailQuery query) {
        // A null lookup result throws AliFundAuthNotExistsException before anything is sent.
        OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOutAuthOrderNumber(query.getOutAuthOrderNum());
        if (orderAuthorizationPay == null) {
            throw new AliFundAuthNotExistsException();
        }
        // The signing record is taken from the order's merchant, so the request always targets the
        // merchant that owns the authorization.
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(orderAuthorizationPay.getMerchantId());
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        }
        AliFundAuthOperationDetailQueryRequset request = new AliFundAuthOperationDetailQueryRequset();
        request.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        request.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        // All four identifiers are passed through as given; only the out auth order number was
        // checked locally.
        request.setOutAuthOrderNum(query.getOutAuthOrderNum());
        request.setOutAuthOperationNum(query.getOutAuthOperationNum());
        request.setAliAuthOrderNum(query.getAliAuthOrderNum());
        request.setAliAuthOperationNum(query.getAliAuthOperationNum());
        // Each query gets a fresh 24-character nonce.
        request.setNonceStr(RandomDigital.randomNumberAll(24));
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        AliFundAuthOperationDetailQueryResponse response = polyClient.execute(request);
        if (response == null) {
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        // Any isSuccess other than "T", including null, throws with the gateway's message.
        if (!"T".equals(response.getIsSuccess())) {
            throw new BaseException("080000", response.getErrorMsg());
        }
        AliFundAuthOperationDetailQueryResult result = new AliFundAuthOperationDetailQueryResult();
        // Spring's copyProperties copies only readable and writable properties whose names match
        // and whose types are assignable; all other result fields stay unset.
        BeanUtils.copyProperties(response, result);
        return result;
    }
}
