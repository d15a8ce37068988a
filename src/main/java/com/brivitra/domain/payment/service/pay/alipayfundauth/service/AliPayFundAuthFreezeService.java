/*
 * Freezes funds on a payer's Alipay account through an aggregated payment client as a merchant
 * pre-authorization, and keeps a local order record of it. aliPayFundAuthFreeze loads the merchant
 * user, merchant, signed authorization and optional store, validates them, and saves a
 * CREATE_ORDER record, plus a link to the caller's order number when one is given. It then sends
 * the freeze request. When the reply is accepted but not yet SUCCESS, authoriseQuery polls the
 * operation, and aliFundAuthCancel runs if the operation comes back CLOSED. The record moves to
 * FREEZE or FREEZE_FAILED, and the result is copied by property name from the freeze reply.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service;

import com.alibaba.fastjson.JSON;
import com.beust.jcommander.ParameterException;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.AliAuthConstant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayThird;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayThirdRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.FreezeAliPayFundAuth;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliPayFundAuthFreezeResult;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthCancelRequest;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthFreezeRequest;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthOperationDetailQueryRequset;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthCancelResponse;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthFreezeResponse;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthOperationDetailQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AliPayFundAuthFreezeService {

    private static final Logger log                 = LoggerFactory.getLogger("PAY");

    /**
     * Milliseconds slept after each unresolved detail query; with the default of 13 tries the poll
     * can block the calling thread for about 13 × 5000 ms = 65 seconds plus request time.
     */
    protected static final int  WAITINGTIMEQUERY    = 5000;

    /**
     * Maximum number of detail queries authoriseQuery sends for one freeze; it is passed in as
     * index, where 0 is raised to 1. It is protected and not final, so it can be changed per
     * instance.
     */
    protected int  payQueryLoopInvokedCount = 13;

    @Autowired
    private OrderAuthorizationPayRepository           orderAuthorizationPayRepository;

    @Autowired
    private MerchantUserRepository                    merchantUserRepository;

    @Autowired
    private MerchantRepository                        merchantRepository;

    @Autowired
    private SignAliAuthMerchantRepository             signAliAuthMerchantRepository;
    @Autowired
    private OrderAuthorizationPayThirdRepository      orderAuthorizationPayThirdRepository;
    @Autowired
    private StoreUserRepository                       storeUserRepository;
    @Autowired
    private StoreRepository                           storeRepository;
    @Autowired
    private AliPayFundAuthConfig aliPayFundAuthConfig;

    /**
     * The merchant user id, auth code and total fee come from freezeAliPayFundAuth. All validation
     * and the duplicate check run before anything is saved, so a rejected call leaves no local
     * record. Every business failure is thrown as a BaseException with code 080000, except a
     * missing authorization and a duplicate order number, which use their own exception types.
     */
    public AliPayFundAuthFreezeResult aliPayFundAuthFreeze(Appid appid, OutTradeNo outTradeNo, FreezeAliPayFundAuth freezeAliPayFundAuth) {
        //查询商户用户信息
        Long userId = freezeAliPayFundAuth.getMerchantUserId();
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));

        //查询商户信息
        Merchant merchant = merchantRepository.fromId(merchantUser.getMerchantId());

        //查询商户授权信息
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchant.getId());

        //查询门店信息
        StoreUser storeUser = null;
        // The store is optional: without a store user id, or a store id on that store user, store
        // stays null and the description falls back to the merchant's values.
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }

        //检验是否开通
        if (merchant.isDisable()) {
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }

        //判断是否有授权
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        }
        // Only SUCCESS_AUTH passes; a signed authorization in any other state is treated as not
        // enabled.
        if (!signAliAuthMerchant.getSignStatus().equals(SignAliAuthMerchant.SignStatus.SUCCESS_AUTH)) {
            throw new BaseException("080000", "商户未开通预授权功能，请先申请开通");
        }

        //获取商品描述
        String body = merchant.getName();
        // Precedence for the order title is store description, then the merchant's Alipay goods
        // description, then the merchant name; empty strings count as absent. Example: name "A",
        // Alipay description "", store description "Coffee" gives "Coffee".
        if (merchant.getMerchantAliPay().getGoodsDescription() != null && !merchant.getMerchantAliPay().getGoodsDescription().isEmpty()) {
            body = merchant.getMerchantAliPay().getGoodsDescription();
        }
        if (store != null && store.getGoodsDescription() != null && !store.getGoodsDescription().isEmpty()) {
            body = store.getGoodsDescription();
        }

        //判断平台订单号是否存在
        OrderAuthorizationPayThird orderAuthorizationPayThird = null;
        // Duplicate guard: if the caller's order number is already linked to an authorization
        // order, the call is rejected before a new one is created, so resending the same number
        // cannot start a second freeze.
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            orderAuthorizationPayThird = orderAuthorizationPayThirdRepository.infoByOutTradeNo(outTradeNo);
            if (orderAuthorizationPayThird != null) {
                throw new ParameterException("冻结订单已存在");
            }
        }

        //生成授权订单号
        String ordernumber = new PayOrderNumber().createOrderNumber().getOrderNumber();
        // Both numbers share one generated order number with different prefixes, e.g. N gives
        // "authN" and "freezeN". They are reused unchanged in the query and cancel requests to
        // identify this operation.
        String outAuthOrderNumber = "auth" + ordernumber;
        //生成操作订单号
        String freezeOutOperationNumber = "freeze" + ordernumber;

        //存入我方订单系统
        OrderAuthorizationPay orderAuthorizationPay = new OrderAuthorizationPay(null, freezeAliPayFundAuth.getTotalFee(), OrderAuthorizationPay.Status.CREATE_ORDER, outAuthOrderNumber, freezeOutOperationNumber, merchant.getId());

        log.info("初始化预授权订单:" + orderAuthorizationPay.toString() + "...");
        // Saved before the remote call, so the record exists as CREATE_ORDER even when a later
        // step throws. The throwing paths below do not update it, so it stays in that state.
        orderAuthorizationPayRepository.save(orderAuthorizationPay);

        //存储外部系统订单号
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            // Links the caller's order number and appid to the saved record's id; appid is only
            // read here, when an order number is present.
            orderAuthorizationPayThirdRepository.save(new OrderAuthorizationPayThird(outTradeNo.getOrderNumber(), orderAuthorizationPay.getId(), appid.getAppid()));
        }

        //封装聚合支付请求参数
        AliFundAuthFreezeRequest aliFundAuthFreezeRequest = new AliFundAuthFreezeRequest();

        // A single client, keyed with the configured customer key, is used for the freeze, the
        // polling queries and the cancel.
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        // Each request built in this class gets its own 24-character random nonce.
        aliFundAuthFreezeRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        aliFundAuthFreezeRequest.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        aliFundAuthFreezeRequest.setAuthCode(freezeAliPayFundAuth.getAuthCode());
        aliFundAuthFreezeRequest.setAuthCodeType("bar_code");
        aliFundAuthFreezeRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        aliFundAuthFreezeRequest.setOutAuthOrderNum(outAuthOrderNumber);
        aliFundAuthFreezeRequest.setOutOperationNum(freezeOutOperationNumber);
        aliFundAuthFreezeRequest.setOrderTitle(body);
        // The amount is sent in its string form. On success the amount the provider returns, not
        // this value, is parsed back into a BigDecimal and stored.
        aliFundAuthFreezeRequest.setFreezeAmount(String.valueOf(freezeAliPayFundAuth.getTotalFee()));
        aliFundAuthFreezeRequest.setProductCode(AliAuthConstant.PRODUCT_CODE);

        log.info("预授权冻结请求参数:" + aliFundAuthFreezeRequest.toString() + "...");
        //请求聚合API冻结
        AliFundAuthFreezeResponse aliFundAuthFreezeResponse = polyClient.execute(aliFundAuthFreezeRequest);
        // A null reply throws with a generic message; the record keeps CREATE_ORDER.
        if (aliFundAuthFreezeResponse == null) {
            log.info("aliFundAuthFreezeResponse is null ...");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }

        // isSuccess "T" means the request itself was accepted. Any other value throws with the
        // provider's message, so below this point only the operation status decides the branch.
        if (!"T".equals(aliFundAuthFreezeResponse.getIsSuccess())) {
            log.info("聚合支付支付宝预授权支付错误:" + aliFundAuthFreezeResponse.getErrorMsg());
            throw new BaseException("080000", aliFundAuthFreezeResponse.getErrorMsg());
        }

        log.info("预授权冻结请求返回:" + aliFundAuthFreezeResponse.toString() + "...");
        // An immediate SUCCESS status stores the provider's amount, time, and order and operation
        // numbers, and marks the record FREEZE.
        if ("T".equals(aliFundAuthFreezeResponse.getIsSuccess())  && "SUCCESS".equals(aliFundAuthFreezeResponse.getStatus())) {
            //更新订单状态
            log.info("冻结成功...");
            orderAuthorizationPay.editOrderAuthorizationPay(new BigDecimal(aliFundAuthFreezeResponse.getFreezeAmount()),
                    switchTime(aliFundAuthFreezeResponse.getFundAuthTime()),
                    aliFundAuthFreezeResponse.getOutAuthOrderNum(),
                    aliFundAuthFreezeResponse.getAliAuthOrderNum(),
                    OrderAuthorizationPay.Status.FREEZE,
                    aliFundAuthFreezeResponse.getAliOperationNum(),
                    aliFundAuthFreezeResponse.getOutOperationNum());
            orderAuthorizationPayRepository.update(orderAuthorizationPay);
        } else {
            //冻结状态未确认成功
            //向聚合支付发送冻结查询
            AliFundAuthOperationDetailQueryRequset aliFundAuthOperationDetailQueryRequset = new AliFundAuthOperationDetailQueryRequset();
            aliFundAuthOperationDetailQueryRequset.setAppId(aliPayFundAuthConfig.getCustomerAppId());
            aliFundAuthOperationDetailQueryRequset.setMerchantNum(signAliAuthMerchant.getMerchantNum());
            aliFundAuthOperationDetailQueryRequset.setAliAuthOperationNum(aliFundAuthFreezeResponse.getAliOperationNum());
            aliFundAuthOperationDetailQueryRequset.setAliAuthOrderNum(aliFundAuthFreezeResponse.getAliAuthOrderNum());
            aliFundAuthOperationDetailQueryRequset.setOutAuthOperationNum(freezeOutOperationNumber);
            aliFundAuthOperationDetailQueryRequset.setOutAuthOrderNum(outAuthOrderNumber);
            aliFundAuthOperationDetailQueryRequset.setNonceStr(RandomDigital.randomNumberAll(24));

            // This call blocks until the operation is resolved or the tries run out.
            AliFundAuthOperationDetailQueryResponse aliFundAuthOperationDetailQueryResponse = this.authoriseQuery(this.payQueryLoopInvokedCount, polyClient, aliFundAuthOperationDetailQueryRequset);
            // This only logs and execution continues. If the final status is neither CLOSED nor
            // SUCCESS, the record stays CREATE_ORDER and the result is built from the original
            // freeze reply.
            if (aliFundAuthOperationDetailQueryResponse == null || !"T".equals(aliFundAuthOperationDetailQueryResponse.getIsSuccess())) {
                //订单查询失败
                log.info("冻结失败...  aliFundAuthOperationDetailQueryResponse  is  null...");
            }
            // A CLOSED operation is cancelled first. The record becomes FREEZE_FAILED only after
            // the cancel is accepted; a null or rejected cancel throws and leaves it as
            // CREATE_ORDER.
            if (aliFundAuthOperationDetailQueryResponse != null && "CLOSED".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                //撤销订单
                AliFundAuthCancelRequest aliFundAuthCancelRequest = new AliFundAuthCancelRequest();

                aliFundAuthCancelRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
                aliFundAuthCancelRequest.setOutAuthOperationNum(freezeOutOperationNumber);
                aliFundAuthCancelRequest.setOutAuthOrderNum(outAuthOrderNumber);
                aliFundAuthCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));
                // The cancel identifies the operation only by merchant number and this side's auth
                // order and operation numbers.
                AliFundAuthCancelResponse aliFundAuthCancelResponse = this.aliFundAuthCancel(polyClient, aliFundAuthCancelRequest);
                if (aliFundAuthCancelResponse == null) {
                    log.info("aliFundAuthCancelResponse is null ...");
                    throw new BaseException("080000", "系统异常，请稍后再试");
                }

                if (!"T".equals(aliFundAuthCancelResponse.getIsSuccess())) {
                    throw new BaseException("080000", aliFundAuthCancelResponse.getErrorMsg());
                }
                //更新订单信息
                orderAuthorizationPay.editOrderAuthorizationPay(new BigDecimal(aliFundAuthOperationDetailQueryResponse.getFreezeAmount()),
                        switchTime(aliFundAuthOperationDetailQueryResponse.getAliTransTime()),
                        aliFundAuthOperationDetailQueryResponse.getOutAuthOrderNum(),
                        aliFundAuthOperationDetailQueryResponse.getAliAuthOrderNum(),
                        OrderAuthorizationPay.Status.FREEZE_FAILED,
                        aliFundAuthOperationDetailQueryResponse.getAliAuthOperationNum(),
                        aliFundAuthOperationDetailQueryResponse.getOutAuthOperationNum());
                orderAuthorizationPayRepository.update(orderAuthorizationPay);
            }
            // SUCCESS after polling marks the record FREEZE using the query's values. The query
            // reply is then copied onto the freeze reply so the returned result reflects it.
            if (aliFundAuthOperationDetailQueryResponse != null && "SUCCESS".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                log.info("冻结成功...");
                //更新订单状态
                orderAuthorizationPay.editOrderAuthorizationPay(new BigDecimal(aliFundAuthOperationDetailQueryResponse.getFreezeAmount()),
                        switchTime(aliFundAuthOperationDetailQueryResponse.getAliTransTime()),
                        aliFundAuthOperationDetailQueryResponse.getOutAuthOrderNum(),
                        aliFundAuthOperationDetailQueryResponse.getAliAuthOrderNum(),
                        OrderAuthorizationPay.Status.FREEZE,
                        aliFundAuthOperationDetailQueryResponse.getAliAuthOperationNum(),
                        aliFundAuthOperationDetailQueryResponse.getOutAuthOperationNum());
                orderAuthorizationPayRepository.update(orderAuthorizationPay);
                // BeanUtils.copyProperties copies only readable-to-writable properties with
                // matching names and assignable types; freeze-reply fields without a match keep
                // their original values.
                BeanUtils.copyProperties(aliFundAuthOperationDetailQueryResponse, aliFundAuthFreezeResponse);
            }
            
        }
        AliPayFundAuthFreezeResult aliPayFundAuthFreezeResult = new AliPayFundAuthFreezeResult();

        // The result takes every property whose name and type match the freeze reply, which may
        // already hold values copied from the query.
        BeanUtils.copyProperties(aliFundAuthFreezeResponse,aliPayFundAuthFreezeResult);
        return aliPayFundAuthFreezeResult;
    }

    /**
     * Polls the operation detail up to index times. It returns at once on FREEZE with SUCCESS, and
     * also on any non-null reply that is not FREEZE with INIT. Only a null reply or FREEZE/INIT
     * sleeps and tries again. When the tries run out, or an exception is caught, it returns the
     * last reply, which may be null.
     */
    private AliFundAuthOperationDetailQueryResponse authoriseQuery(int index, PolyClient polyClient, AliFundAuthOperationDetailQueryRequset aliFundAuthOperationDetailQueryRequset) {
        AliFundAuthOperationDetailQueryResponse aliFundAuthOperationDetailQueryResponse = null;
        try {
            // Raising 0 to 1 guarantees at least one query; a negative count skips the loop and
            // returns null.
            if (index == 0) {
                index = 1;
            }
            log.info("支付宝预授权冻结查询请求参数：" + aliFundAuthOperationDetailQueryRequset.toString());
            int i = 0;
            while (i < index) {
                aliFundAuthOperationDetailQueryResponse = polyClient.execute(aliFundAuthOperationDetailQueryRequset);
                if (aliFundAuthOperationDetailQueryResponse != null) {
                    if ("FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType())
                            && "FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType())
                            && "SUCCESS".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                        log.info("支付宝授权冻结查询返回:response=" + aliFundAuthOperationDetailQueryResponse.toString());
                        return aliFundAuthOperationDetailQueryResponse;
                    }
                }
                if (aliFundAuthOperationDetailQueryResponse != null) {
                    log.info("支付宝查询授权冻结查返回:response=" + aliFundAuthOperationDetailQueryResponse.toString());
                }
                // Example: operation type FREEZE with status CLOSED fails the INIT test and is
                // returned for the caller to cancel, while FREEZE with INIT falls through to the
                // sleep.
                if(aliFundAuthOperationDetailQueryResponse != null && (!"FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType()) || !"INIT".equals(aliFundAuthOperationDetailQueryResponse.getStatus()))) {
                    return aliFundAuthOperationDetailQueryResponse;
                }
                // The sleep also runs after the last unresolved try, so the full wait is index ×
                // 5000 ms.
                Thread.sleep(WAITINGTIMEQUERY);
                i++;
            }
            return aliFundAuthOperationDetailQueryResponse;
        } catch (Exception e) {
            // Restores the interrupt flag cleared by the interrupted sleep so callers can still
            // see it. The method then returns the last reply instead of throwing.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            log.error("出错", e);
        }
        return aliFundAuthOperationDetailQueryResponse;
    }

    /**
     * Sends the cancel and logs the request and reply as JSON. The reply is returned unchecked;
     * the caller handles null and a non-"T" isSuccess.
     */
    private AliFundAuthCancelResponse aliFundAuthCancel(PolyClient polyClient, AliFundAuthCancelRequest aliFundAuthCancelRequest) {
        log.info("预授权撤单请求参数:" + JSON.toJSONString(aliFundAuthCancelRequest) + "...");
        AliFundAuthCancelResponse aliFundAuthCancelResponse = polyClient.execute(aliFundAuthCancelRequest);
        log.info("预授权撤单请求返回:" + JSON.toJSONString(aliFundAuthCancelResponse) + "...");
        return aliFundAuthCancelResponse;
    }

    /**
     * 转化时间字段类型
     */
    private Date switchTime(String time){
        // The time string is read as epoch milliseconds, e.g. "1000" is one second after the
        // epoch. Null gives null, and a non-numeric string throws NumberFormatException from
        // Long.valueOf.
        return time != null ? new Date(Long.valueOf(time)) : null;
    }
}
