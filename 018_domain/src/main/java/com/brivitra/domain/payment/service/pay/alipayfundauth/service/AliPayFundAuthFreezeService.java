/*
 * Freezes a payer's funds through an Alipay pre-authorization request sent with a PolyClient, and
 * records the outcome on a locally stored pre-authorization order. aliPayFundAuthFreeze loads the
 * merchant user, merchant, signing record and optional store, then checks that payment is enabled
 * and pre-authorization is signed. It picks an order title and saves the order, plus a third-party
 * link when a caller trade number is given, before it sends the freeze. A SUCCESS reply marks the
 * order FREEZE at once; any other accepted reply is polled with authoriseQuery, where SUCCESS
 * marks FREEZE and CLOSED triggers aliFundAuthCancel and a FREEZE_FAILED update.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service;

import com.alibaba.fastjson.JSON;
import com.beust.jcommander.ParameterException;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayThird;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayThirdRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchant;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.SignAliAuthMerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.FreezeAliPayFundAuth;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliPayFundAuthFreezeResult;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthCancelRequest;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthFreezeRequest;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthOperationDetailQueryRequset;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthCancelResponse;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthFreezeResponse;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthOperationDetailQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component whose collaborators are all field-injected; the only other instance state is
 * the poll count, which this class reads but never changes.
 */
@Component
public class AliPayFundAuthFreezeService {

    /**
     * Writes to the shared logger named "pay" rather than one named after this class.
     */
    private static final Log logger = LogFactory.getLog("pay");

    /**
     * Pause in milliseconds between status polls in authoriseQuery.
     */
    protected static final int WAITINGTIMEQUERY = 5000;

    /**
     * Upper bound on status polls. Because a 5000 ms sleep follows every poll that does not
     * return, 13 polls that stay pending block the calling thread for about 65 seconds (13 × 5 s)
     * plus call time. The field is protected and non-final, so a subclass can change it.
     */
    protected int payQueryLoopInvokedCount = 13;


    @Autowired
    private OrderAuthorizationPayRepository orderAuthorizationPayRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private SignAliAuthMerchantRepository signAliAuthMerchantRepository;

    @Autowired
    private OrderAuthorizationPayThirdRepository orderAuthorizationPayThirdRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    @Autowired
    private StoreRepository storeRepository;

    /**
     * Supplies the customer key used to build the client and the app id sent in the freeze and
     * query requests.
     */
    @Autowired
    private AliPayFundAuthConfig aliPayFundAuthConfig;

    /**
     * Runs one freeze for the merchant user in freezeAliPayFundAuth. appid is read only when
     * outTradeNo carries an order number. Throws BaseException with code 080000 for a disabled
     * merchant, an unsigned pre-authorization, a null or rejected freeze reply, or a null or
     * rejected cancel. Throws AliFundAuthNotExistsException when there is no signing record, and
     * ParameterException when the trade number was already used.
     */
    public AliPayFundAuthFreezeResult aliPayFundAuthFreeze(Appid appid, OutTradeNo outTradeNo, FreezeAliPayFundAuth freezeAliPayFundAuth) {

        Long userId = freezeAliPayFundAuth.getMerchantUserId();
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        // The merchant is resolved through the user's merchant id, and the signing record below is
        // keyed by that merchant's id.
        Merchant merchant = merchantRepository.fromId(merchantUser.getMerchantId());

        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(merchant.getId());

        // The store lookup is optional. A user without a store user id, or a store user without a
        // store id, leaves store null, and the store description is then never consulted.
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }

        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }

        // The checks run after all lookups, in this order: disabled merchant, missing signing
        // record, sign status. A disabled merchant is therefore reported first even when it also
        // has no signing record.
        if (merchant.isDisable()) {
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        }
        // Only SUCCESS_AUTH counts as signed; any other status is rejected.
        if (!signAliAuthMerchant.getSignStatus().equals(SignAliAuthMerchant.SignStatus.SUCCESS_AUTH)) {
            throw new BaseException("080000", "商户未开通预授权功能，请先申请开通");
        }
        // Order title precedence is store goods description, then merchant Alipay goods
        // description, then merchant name, and null or empty descriptions fall through. Example:
        // merchant "A" with an empty Alipay description and store description "Coffee" gives the
        // title "Coffee".
        String body = merchant.getName();
        if (merchant.getMerchantAliPay().getGoodsDescription() != null && !merchant.getMerchantAliPay().getGoodsDescription().isEmpty()) {
            body = merchant.getMerchantAliPay().getGoodsDescription();
        }
        if (store != null) {
            if (store.getGoodsDescription() != null && !store.getGoodsDescription().isEmpty()) {
                body = store.getGoodsDescription();
            }
        }

        //  三方订单号
        OrderAuthorizationPayThird orderAuthorizationPayThird = null;
        // A caller trade number may be used only once. An existing third-party record for it
        // rejects the request before any order is created or any gateway call is made.
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            orderAuthorizationPayThird = orderAuthorizationPayThirdRepository.infoByOutTradeNo(outTradeNo);
            if (orderAuthorizationPayThird != null) {
                throw new ParameterException("冻结订单已存在");
            }
        }

        // Both outgoing numbers share one generated order number; for example, 123 gives auth123
        // and freeze123. These numbers identify the order and the freeze operation in the freeze,
        // query and cancel requests.
        PayOrderNumber payOrderNumber = new PayOrderNumber(); //订单号
        String ordernumber = payOrderNumber.createOrderNumber().getOrderNumber();

        String outAuthOrderNumber = "auth" + ordernumber; //auth+订单号
        String freezeOutOperationNumber = "freeze" + ordernumber; //"freeze"+订单号

        //  创建预授权订单
        OrderAuthorizationPay orderAuthorizationPay = new OrderAuthorizationPay(null, freezeAliPayFundAuth.getTotalFee(), OrderAuthorizationPay.Status.CREATE_ORDER, outAuthOrderNumber, freezeOutOperationNumber, merchant.getId());

        // The order is saved in CREATE_ORDER state before any gateway call. Every exception thrown
        // below therefore leaves this record behind in that state.
        logger.info("初始化预授权订单:" + orderAuthorizationPay.toString() + "...");
        orderAuthorizationPayRepository.save(orderAuthorizationPay);
        // Links the caller's trade number and appid to the new order's id. It is written under the
        // same condition as the duplicate check above, so that check stays meaningful on later
        // calls.
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            //插入第三方订单信息
            orderAuthorizationPayThirdRepository.save(new OrderAuthorizationPayThird(outTradeNo.getOrderNumber(), orderAuthorizationPay.getId(), appid.getAppid()));
        }

        //  发送支付宝预授权冻结请求
        AliFundAuthFreezeRequest aliFundAuthFreezeRequest = new AliFundAuthFreezeRequest();
        // One client, built from the customer key, is reused for the freeze, query and cancel
        // calls of this order.
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());

        // Each request sent in this method gets its own 24-character nonce from RandomDigital.
        aliFundAuthFreezeRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        aliFundAuthFreezeRequest.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        aliFundAuthFreezeRequest.setAuthCode(freezeAliPayFundAuth.getAuthCode());
        aliFundAuthFreezeRequest.setAuthCodeType("bar_code");
        aliFundAuthFreezeRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        aliFundAuthFreezeRequest.setOutAuthOrderNum(outAuthOrderNumber);
        aliFundAuthFreezeRequest.setOutOperationNum(freezeOutOperationNumber);
        aliFundAuthFreezeRequest.setOrderTitle(body);
        // The freeze amount is the String.valueOf text of the total fee, so the gateway receives
        // whatever form that type prints.
        aliFundAuthFreezeRequest.setFreezeAmount(String.valueOf(freezeAliPayFundAuth.getTotalFee()));
        aliFundAuthFreezeRequest.setProductCode("PRE_AUTH");

        logger.info("预授权冻结请求参数:" + aliFundAuthFreezeRequest.toString() + "...");
        AliFundAuthFreezeResponse aliFundAuthFreezeResponse = polyClient.execute(aliFundAuthFreezeRequest);

        // A null reply, or one whose isSuccess is not "T", aborts with BaseException and leaves
        // the order in CREATE_ORDER. isSuccess tells whether the request was accepted; status,
        // checked next, carries the freeze outcome.
        if (aliFundAuthFreezeResponse == null) {
            logger.info("aliFundAuthFreezeResponse is null ...");
            throw new BaseException("080000", "系统异常，请稍后再试");
        } else {
            if (!"T".equals(aliFundAuthFreezeResponse.getIsSuccess())) {
                logger.info("聚合支付支付宝预授权支付错误:" + aliFundAuthFreezeResponse.getErrorMsg());
                throw new BaseException("080000", aliFundAuthFreezeResponse.getErrorMsg());
            }
        }

        logger.info("预授权冻结请求返回:" + aliFundAuthFreezeResponse.toString() + "...");

        // isSuccess is always "T" here, because every other case threw above.
        if ("T".equals(aliFundAuthFreezeResponse.getIsSuccess())) {
            // Immediate SUCCESS: the order takes the reply's amount, time and numbers in FREEZE
            // state, and the reply itself becomes the result.
            if ("SUCCESS".equals(aliFundAuthFreezeResponse.getStatus())) {
                logger.info("冻结成功...");

                //*********修改预授权订单状态*********//
                orderAuthorizationPay.editOrderAuthorizationPay(
                        new BigDecimal(aliFundAuthFreezeResponse.getFreezeAmount()),
                        switchTime(aliFundAuthFreezeResponse.getFundAuthTime()),
                        aliFundAuthFreezeResponse.getOutAuthOrderNum(),
                        aliFundAuthFreezeResponse.getAliAuthOrderNum(),
                        OrderAuthorizationPay.Status.FREEZE,
                        aliFundAuthFreezeResponse.getAliOperationNum(),
                        aliFundAuthFreezeResponse.getOutOperationNum());
                orderAuthorizationPayRepository.update(orderAuthorizationPay);

            } else {
                // Any status other than SUCCESS is resolved by polling the operation detail. The
                // query uses the same app id and merchant number, the gateway numbers from the
                // freeze reply, and the local auth and freeze numbers.
                AliFundAuthOperationDetailQueryRequset aliFundAuthOperationDetailQueryRequset = new AliFundAuthOperationDetailQueryRequset();
                aliFundAuthOperationDetailQueryRequset.setAppId(aliPayFundAuthConfig.getCustomerAppId());
                aliFundAuthOperationDetailQueryRequset.setMerchantNum(signAliAuthMerchant.getMerchantNum());
                aliFundAuthOperationDetailQueryRequset.setAliAuthOperationNum(aliFundAuthFreezeResponse.getAliOperationNum());
                aliFundAuthOperationDetailQueryRequset.setAliAuthOrderNum(aliFundAuthFreezeResponse.getAliAuthOrderNum());
                aliFundAuthOperationDetailQueryRequset.setOutAuthOperationNum(freezeOutOperationNumber);
                aliFundAuthOperationDetailQueryRequset.setOutAuthOrderNum(outAuthOrderNumber);
                aliFundAuthOperationDetailQueryRequset.setNonceStr(RandomDigital.randomNumberAll(24));

                //*********预授权冻结返回 验证*********//
                AliFundAuthOperationDetailQueryResponse aliFundAuthOperationDetailQueryResponse = authoriseQuery(payQueryLoopInvokedCount, polyClient, aliFundAuthOperationDetailQueryRequset);
                // A null or not-accepted query result is only logged here. When the result is
                // null, or its status is neither CLOSED nor SUCCESS (for instance still INIT after
                // all polls), the order stays in CREATE_ORDER and the original freeze reply is
                // returned.
                if (aliFundAuthOperationDetailQueryResponse == null
                        || !"T".equals(aliFundAuthOperationDetailQueryResponse.getIsSuccess())) { //  查询结果：请求冻结失败

                    logger.info("冻结失败...  aliFundAuthOperationDetailQueryResponse  is  null...");
                }

                // CLOSED means the freeze did not complete, so a cancel is sent with the local
                // auth and freeze numbers. The order is marked FREEZE_FAILED only after that
                // cancel is accepted; a null or rejected cancel throws and leaves the order in
                // CREATE_ORDER. The result returned afterwards is still built from the original
                // freeze reply.
                if (aliFundAuthOperationDetailQueryResponse != null && "CLOSED".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                    //********* 若冻结失败则进行撤单操作 *********//
                    AliFundAuthCancelRequest aliFundAuthCancelRequest = new AliFundAuthCancelRequest();
                    aliFundAuthCancelRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
                    aliFundAuthCancelRequest.setOutAuthOperationNum(freezeOutOperationNumber);
                    aliFundAuthCancelRequest.setOutAuthOrderNum(outAuthOrderNumber);
                    aliFundAuthCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));
                    AliFundAuthCancelResponse aliFundAuthCancelResponse = aliFundAuthCancel(polyClient, aliFundAuthCancelRequest);

                    if (aliFundAuthCancelResponse == null) {
                        logger.info("aliFundAuthCancelResponse is null ...");
                        throw new BaseException("080000", "系统异常，请稍后再试");
                    } else {
                        if (!"T".equals(aliFundAuthCancelResponse.getIsSuccess())) {
                            throw new BaseException("080000", aliFundAuthCancelResponse.getErrorMsg());
                        }

                    }
                    //********* 修改预授权订单状态*********//
                    orderAuthorizationPay.editOrderAuthorizationPay(
                            new BigDecimal(aliFundAuthOperationDetailQueryResponse.getFreezeAmount()),
                            switchTime(aliFundAuthOperationDetailQueryResponse.getAliTransTime()),
                            aliFundAuthOperationDetailQueryResponse.getOutAuthOrderNum(),
                            aliFundAuthOperationDetailQueryResponse.getAliAuthOrderNum(),
                            OrderAuthorizationPay.Status.FREEZE_FAILED,
                            aliFundAuthOperationDetailQueryResponse.getAliAuthOperationNum(),
                            aliFundAuthOperationDetailQueryResponse.getOutAuthOperationNum());
                    orderAuthorizationPayRepository.update(orderAuthorizationPay);
                }
                // SUCCESS after polling marks the order FREEZE, using the query's amount,
                // transaction time and numbers instead of the freeze reply's.
                if (aliFundAuthOperationDetailQueryResponse != null && "SUCCESS".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                    logger.info("冻结成功...");

                    //*********修改预授权订单状态*********//
                    orderAuthorizationPay.editOrderAuthorizationPay(
                            new BigDecimal(aliFundAuthOperationDetailQueryResponse.getFreezeAmount()),
                            switchTime(aliFundAuthOperationDetailQueryResponse.getAliTransTime()),
                            aliFundAuthOperationDetailQueryResponse.getOutAuthOrderNum(),
                            aliFundAuthOperationDetailQueryResponse.getAliAuthOrderNum(),
                            OrderAuthorizationPay.Status.FREEZE,
                            aliFundAuthOperationDetailQueryResponse.getAliAuthOperationNum(),
                            aliFundAuthOperationDetailQueryResponse.getOutAuthOperationNum());
                    orderAuthorizationPayRepository.update(orderAuthorizationPay);

                    // Copies same-named, type-compatible properties of the query result onto the
                    // freeze reply, so the returned result reflects the confirmed freeze.
                    // Properties the two classes name differently keep the freeze reply's values.
                    BeanUtils.copyProperties(aliFundAuthOperationDetailQueryResponse, aliFundAuthFreezeResponse);
                }

            }
        }
        // The result is filled only from the freeze reply's properties whose names and types
        // match, whichever branch above ran.
        AliPayFundAuthFreezeResult aliPayFundAuthFreezeResult = new AliPayFundAuthFreezeResult();
        BeanUtils.copyProperties(aliFundAuthFreezeResponse, aliPayFundAuthFreezeResult);
        return aliPayFundAuthFreezeResult;
    }


    // 支付宝预授权冻结结果查询：最多循环 index 次，冻结成功或结果不再是冻结处理中(INIT)时停止查询
    private AliFundAuthOperationDetailQueryResponse authoriseQuery(int index, PolyClient polyClient, AliFundAuthOperationDetailQueryRequset aliFundAuthOperationDetailQueryRequset) {
        AliFundAuthOperationDetailQueryResponse aliFundAuthOperationDetailQueryResponse = null;
        try {
            // A count of 0 still makes one query, while a negative count makes none and returns
            // null.
            if (index == 0) {
                index = 1;
            }
            logger.info("支付宝预授权冻结查询请求参数：" + aliFundAuthOperationDetailQueryRequset.toString());
            for (int i = 0; i < index; i++) {
                aliFundAuthOperationDetailQueryResponse = polyClient.execute(aliFundAuthOperationDetailQueryRequset);
                if (aliFundAuthOperationDetailQueryResponse != null &&
                        "FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType()) &&
                        "FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType()) &&
                        "SUCCESS".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                    logger.info("支付宝授权冻结查询返回:response=" + aliFundAuthOperationDetailQueryResponse.toString());
                    return aliFundAuthOperationDetailQueryResponse;
                }
                if (aliFundAuthOperationDetailQueryResponse != null) {
                    logger.info("支付宝查询授权冻结查返回:response=" + aliFundAuthOperationDetailQueryResponse.toString());
                }
                // Any response that is not a pending freeze ends polling, for example CLOSED or an
                // operation type other than FREEZE. Only a null response, or FREEZE with INIT,
                // waits and retries. Example with count 13: INIT, INIT, CLOSED returns the CLOSED
                // response after two 5-second waits.
                if (aliFundAuthOperationDetailQueryResponse != null &&
                        (!"FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType()) || !"INIT".equals(aliFundAuthOperationDetailQueryResponse.getStatus()))) {
                    return aliFundAuthOperationDetailQueryResponse;
                }
                // The sleep holds the caller's thread, and it follows even the final attempt
                // before the loop exits.
                Thread.sleep(WAITINGTIMEQUERY);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see the interrupt; the last
            // response seen is returned.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aliFundAuthOperationDetailQueryResponse;
    }

    // 支付宝预授权撤单
    private AliFundAuthCancelResponse aliFundAuthCancel(PolyClient polyClient, AliFundAuthCancelRequest aliFundAuthCancelRequest) {
        logger.info("预授权撤单请求参数:" + JSON.toJSONString(aliFundAuthCancelRequest) + "...");
        AliFundAuthCancelResponse aliFundAuthCancelResponse = polyClient.execute(aliFundAuthCancelRequest);
        logger.info("预授权撤单请求返回:" + JSON.toJSONString(aliFundAuthCancelResponse) + "...");
        return aliFundAuthCancelResponse;
    }

    /**
     * Parses a millisecond epoch string into a Date. A null string gives null, and non-numeric
     * text throws NumberFormatException from Long.valueOf.
     */
    private Date switchTime(String time) {
        return time != null ? new Date(Long.valueOf(time)) : null;
    }
}
