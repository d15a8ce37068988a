/*
 * Exposes merchant payment actions under /pay as JSON endpoints: scan-code payment, refund,
 * reversal and status refresh, plus several test routes. Most handlers take the logged-in user id
 * from the session through BaseController, wrap it in MerchantUserId, build a command object and
 * hand it to PayApplication, while reversals go through PayService instead. Refunds first pass
 * beforeRefundCheck, which looks the pay order up and blocks member recharge orders. Each handler
 * creates a Response, fills in data when there is a result, and marks it successful once the
 * downstream call returns without throwing.
 */
package com.brivitra.merchant.web;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.share.order.model.MbrOrderType;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.payment.application.PayApplication;
import com.brivitra.payment.application.command.LacaraPayCommand;
import com.brivitra.payment.application.command.LacaraPayConfirmCommand;
import com.brivitra.payment.application.command.RefreshCommand;
import com.brivitra.payment.application.command.RefundCommand;
import com.brivitra.payment.application.command.ReverseCommand;
import com.brivitra.payment.application.command.ScanPayCommand;
import com.brivitra.payment.application.result.LacaraPayResult;
import com.brivitra.payment.application.result.OrderPayResult;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.pay.LacaraPayConfirmForm;
import com.brivinia.merchant.service.PayService;
import com.brivinia.merchant.service.WxPublicAuthService;
import com.brivinia.merchant.service.exception.ArgumentFormatWrongException;
import com.brivinia.merchant.service.exception.MissingArgumentException;
import com.brivinia.partner.platform.model.AgentWXPublicUserInfo;

import java.math.BigDecimal;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 支付相关 接口
 *
 */
@Controller
@RequestMapping(value = "/pay")
public class PayController extends BaseController {
    /**
     * Used by the three reversal endpoints and by the /test123 route; the other payment actions go
     * through payApplication.
     */
    @Autowired
    private PayService payService;

    /**
     * Receives every scan-pay, refund, refresh and test reversal command, and both card-payment
     * test flows.
     */
    @Autowired
    private PayApplication payApplication;

    /**
     * Read only by wxPay, to attach a QR code URL to the payment result.
     */
    @Autowired
    private WxPublicAuthService wxPublicAuthService;

    /**
     * Together with mbrOrderRepository, consulted only inside beforeRefundCheck to find the pay
     * order behind a refund.
     */
    @Autowired
    private PayOrderQuery payOrderQuery;

    @Autowired
    private MbrOrderRepository mbrOrderRepository;

    /**
     * Turns a scanned auth code and amount into a ScanPayCommand for the session user. Any
     * exception from validation or from the payment call propagates out of the handler instead of
     * coming back as a failed Response.
     */
    @RequestMapping(value = "/wx-pay", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2101")
    public Response wxPay(HttpSession session, String body, String detail, BigDecimal totalFee,
                          String deviceInfo, String feeType, String goodsTag, String authCode,
                          Integer payType, Integer channel) throws Exception {
        // The response starts out unsuccessful and is flipped to true only after the payment
        // result and QR code URL have been set.
        Response response = new Response(false);

        // Rejects a missing or non-positive amount, an empty or missing auth code, or a missing
        // payType or channel. For example, totalFee 0 fails compareTo(ZERO) <= 0 and raises
        // MissingArgumentException before any command is built.
        if (totalFee == null || totalFee.compareTo(BigDecimal.ZERO) <= 0 || authCode == null || authCode.isEmpty() || payType == null || channel == null) {
            throw new MissingArgumentException();
        }

        // Checks BigDecimal scale rather than the numeric value, so 1.50 (scale 2) passes, while
        // 1.005 and 1.500 (both scale 3) are rejected even though 1.500 equals 1.5.
        if (totalFee.scale() > 2) {
            throw new ArgumentFormatWrongException("小数点后两位小数!");
        }

        // The amount is converted to double for Money. Body and detail go into Good with an empty
        // third field, and payType and channel are mapped to PayEntry and PayTerminal by their
        // codes.
        ScanPayCommand scanPayCommand = new ScanPayCommand(
                new MerchantUserId(getUserId(session)),
                authCode,
                new Money(totalFee.doubleValue()),
                new Good(body, detail, ""),
                PayEntry.getPayEntry(payType),
                PayTerminal.getPayTerminalByCode(channel),
                "", "", null);
        OrderPayResult result = payApplication.scanPay(scanPayCommand);

        // The lookup uses the merchant id of the session user, not the user id passed in the
        // command.
        AgentWXPublicUserInfo agentWXPublicUserInfo = wxPublicAuthService.getWxInfoByMerchantId(getUser(session).getMerchantId());
        // The QR code URL is copied onto the OrderPayResult before it becomes the response data.
        result.setQrcodeUrl(agentWXPublicUserInfo.getQrcodeUrl());
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * Refund for the session user. The recharge check runs before the RefundCommand is built, so a
     * blocked order never reaches payApplication.refund.
     */
    @RequestMapping(value = "/wx-pay-refund-self", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2203")
    public Response wxPayRefundSelf(HttpSession session, Long id, BigDecimal refundFee, String password) throws Exception {
        Response response = new Response(false);
        // 校验
        beforeRefundCheck(id);

        //退款
        RefundCommand command = new RefundCommand(new MerchantUserId(this.getUserId(session)), new PayOrderId(id), new Money(refundFee.doubleValue()), password);
        // Returns nothing, so success depends only on refund completing without an exception.
        payApplication.refund(command);

        response.setSuccess(true);
        return response;
    }

    /**
     * 退款 店员
     */
    @RequestMapping(value = "/wx-pay-refund-self-store", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0304")
    public Response wxPayRefundSelfStore(HttpSession session, Long id, BigDecimal refundFee, String password) throws Exception {
        // Same flow as wxPayRefundSelf and wxPayRefundAll; the three differ only in path and
        // required permission.
        Response response = new Response(false);
        // 校验
        beforeRefundCheck(id);

        //退款
        RefundCommand command = new RefundCommand(new MerchantUserId(this.getUserId(session)), new PayOrderId(id), new Money(refundFee.doubleValue()), password);
        payApplication.refund(command);

        response.setSuccess(true);
        return response;
    }

    /**
     * 退款 管理员
     */
    @RequestMapping(value = "/wx-pay-refund-all", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1304")
    public Response wxPayRefundAll(HttpSession session, Long id, BigDecimal refundFee, String password) throws Exception {
        // Refund under a third permission code; validation and command are identical to the other
        // two refund handlers.
        Response response = new Response(false);

        // 校验
        beforeRefundCheck(id);
        //退款
        RefundCommand command = new RefundCommand(new MerchantUserId(this.getUserId(session)), new PayOrderId(id), new Money(refundFee.doubleValue()), password);
        payApplication.refund(command);

        response.setSuccess(true);
        return response;
    }

    /**
     * 退款前校验 会员充值订单不允许退款
     */
    private void beforeRefundCheck(Long id) {
        // Looks the pay order up by the same id that the refund command will use.
        PayOrder order = payOrderQuery.getOrderById(id);
        // If no pay order is found, the check passes silently and the refund call proceeds.
        if (order != null) {
            // Links the pay order to a member order through the order number inside its
            // PayOrderNumber.
            MbrOrder mbrOrder = mbrOrderRepository.fromOrderPayNumber(order.getPayOrderNumber().getOrderNumber());
            if (null != mbrOrder) {
                // Only the RECHARGE member order type blocks a refund; other types, or no member
                // order at all, pass. Objects.equals compares the enum without dereferencing a
                // null type.
                if (Objects.equals(MbrOrderType.RECHARGE, mbrOrder.getType())) {
                    // The thrown BaseException carries an empty code and aborts the calling refund
                    // handler.
                    throw new BaseException("", "会员充值订单不可以退款");
                }
            }
        }
    }

    /**
     * 冲正 商户
     */
    @RequestMapping(value = "/wx-pay-reverse-self", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2205")
    public Response wxPayReverseSelf(HttpSession session, Long id) throws Exception {
        // Reversal is delegated to a PayService method chosen per role, and each variant receives
        // the raw session user id and order id.
        Response response = new Response(false);
        payService.wxPayReverseSelf(getUserId(session), id);
        response.setSuccess(true);
        return response;
    }

    /**
     * 冲正 店员
     */
    @RequestMapping(value = "/wx-pay-reverse-self-store", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0303")
    public Response wxPayReverseSelfStore(HttpSession session, Long id) throws Exception {
        // Store-level reversal; it calls wxPayReverseSelfStore rather than the merchant or admin
        // variant.
        Response response = new Response(false);
        payService.wxPayReverseSelfStore(getUserId(session), id);
        response.setSuccess(true);
        return response;

    }

    /**
     * 冲正 管理员
     */
    @RequestMapping(value = "/wx-pay-reverse-all", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1303")
    public Response wxPayReverseAll(HttpSession session, Long id) throws Exception {
        // Admin-level reversal through wxPayReverseAll.
        Response response = new Response(false);
        payService.wxPayReverseAll(getUserId(session), id);
        response.setSuccess(true);
        return response;
    }

    /**
     * 刷新 管理员
     */
    @RequestMapping(value = "/wx-pay-refresh-all", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1305")
    public Response wxPayRefreshAll(HttpSession session, Long id) throws Exception {
        // Refresh builds a RefreshCommand from the session user and order id and returns the
        // updated OrderPayResult as data. The three refresh handlers share this body and differ
        // only in path and permission.
        Response response = new Response(false);
        RefreshCommand command = new RefreshCommand(new MerchantUserId(this.getUserId(session)), new PayOrderId(id));
        OrderPayResult result = payApplication.refresh(command);
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 刷新 店员
     */
    @RequestMapping(value = "/wx-pay-refresh-self-store", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("0305")
    public Response wxPayRefreshSelfStore(HttpSession session, Long id) throws Exception {
        // Same refresh flow as wxPayRefreshAll, under the store permission.
        Response response = new Response(false);
        RefreshCommand command = new RefreshCommand(new MerchantUserId(this.getUserId(session)), new PayOrderId(id));
        OrderPayResult result = payApplication.refresh(command);
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 刷新 商户
     */
    @RequestMapping(value = "/wx-pay-refresh-self", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2204")
    public Response wxPayRefreshSelf(HttpSession session, Long id) throws Exception {
        // Same refresh flow, under the merchant permission.
        Response response = new Response(false);
        RefreshCommand command = new RefreshCommand(new MerchantUserId(this.getUserId(session)), new PayOrderId(id));
        OrderPayResult result = payApplication.refresh(command);
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 测试
     */
    @RequestMapping(value = "/test", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2101")
    public Response test(HttpSession session, HttpServletRequest request, String body, String detail, BigDecimal totalFee,
                         String deviceInfo, String feeType, String goodsTag, String authCode, Integer payType,
                         Integer channel, Long searchIndex) {
        // The response is created already successful, so whatever scanPay returns is sent with
        // success true.
        Response response = new Response(true);
        // Uses the ScanPayCommand overload with an extra Money argument and searchIndex as the
        // last value. The user id is fixed at 1 rather than taken from the session, and the goods
        // detail is a fixed JSON list of two items instead of the detail parameter.
        ScanPayCommand scanPayCommand = new ScanPayCommand(
                new MerchantUserId(1l),
                authCode,
                new Money(totalFee.doubleValue()),
                new Money(),
                new Good(body, "[{\"goods_id\":\"050003\",\"goods_name\":\"汉堡\",\"goods_category\":\"04\",\"price\":\"8\",\"quantity\":\"1.00\"},{\"goods_id\":\"050003\",\"goods_name\":\"汉堡\",\"goods_category\":\"04\",\"price\":\"8\",\"quantity\":\"1.00\"}]", ""),
                PayEntry.getPayEntry(payType),
                PayTerminal.getPayTerminalByCode(channel),
                "", "", searchIndex);
        OrderPayResult result = payApplication.scanPay(scanPayCommand);
        response.setData(result);
        return response;
    }

    /**
     * 测试
     */
    @RequestMapping(value = "/refresh-test", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1305")
    public Response refreshTest(Long id) throws Exception {
        // Refresh with user id 1 in place of the session user.
        Response response = new Response(false);
        RefreshCommand command = new RefreshCommand(new MerchantUserId(1l), new PayOrderId(id));
        OrderPayResult result = payApplication.refresh(command);

        response.setData(result);
        response.setSuccess(true);
        return response;
    }

    /**
     * 测试
     */
    @RequestMapping(value = "/refund-test", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1304")
    public Response refundTest(Long id, BigDecimal refundFee, String password) throws Exception {
        // Refund with user id 1. It skips beforeRefundCheck, so recharge orders are not blocked on
        // this path.
        Response response = new Response(false);
        RefundCommand command = new RefundCommand(new MerchantUserId(1l), new PayOrderId(id), new Money(refundFee.doubleValue()), password);
        payApplication.refund(command);

        response.setSuccess(true);
        return response;
    }

    /**
     * 测试
     */
    @RequestMapping(value = "/reverse-test", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("1303")
    public Response reverseTest(Long id) throws Exception {
        // Unlike the reversal endpoints above, this calls payApplication.reverse directly with a
        // ReverseCommand.
        Response response = new Response(false);
        ReverseCommand command = new ReverseCommand(new MerchantUserId(1l), new PayOrderId(id));
        payApplication.reverse(command);

        response.setSuccess(true);
        return response;
    }

    /**
     * Calls PayService.wxPay with fixed arguments, including an amount of 0.01 and an empty auth
     * code, and returns the resulting MerchantPayOrderCommon as data.
     */
    @RequestMapping(value = "/test123", produces = "application/json")
    @ResponseBody
    public Response ttt() throws Exception {

        Response response = new Response(true);

        String authCode = "";
        MerchantPayOrderCommon result = payService.wxPay(14186L, "", "", new BigDecimal("0.01"), "", "", "", authCode, 0, 1, new BigDecimal("0"), "", (byte) 0, null);
        response.setData(result);
        return response;
    }

    /**
     * 测试拉卡拉支付源创建订单
     */
    @RequestMapping(value = "/test-lakala-create", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2101")
    public Response lacaraCreateOrder(HttpServletRequest request, double totalFee, String terminalId) throws BaseException {
        // Creates a card-payment order for fixed user id 1 and returns the LacaraPayResult with
        // success already true.
        Response response = new Response(true);
        MerchantUserId merchantUserId = new MerchantUserId(1L);
        // The entry is fixed to CARDPAY and the terminal type to LKL. The caller supplies the
        // terminal id, which is wrapped in Terminal, and the amount, which goes straight into
        // Money.
        LacaraPayResult orderPayResultDTO = payApplication.lacaraPay(new LacaraPayCommand(
                merchantUserId, new Money(totalFee), PayEntry.CARDPAY, PayTerminal.LKL, new Terminal(terminalId)
        ));
        response.setData(orderPayResultDTO);
        return response;
    }

    /**
     * 测试拉卡拉支付源更新订单
     */
    @RequestMapping(value = "/test-lakala-update", produces = "application/json")
    @ResponseBody
    @Login
    @Permissions("2101")
    public Response lacaraUpdateOrder(HttpServletRequest request, LacaraPayConfirmForm lacaraPayConfirmForm) throws BaseException {
        // Confirms a card payment from the bound form fields and returns the OrderPayResult with
        // success already true.
        Response response = new Response(true);
        // The form's total fee is converted with Double.valueOf and its order number is wrapped in
        // PayOrderNumber. The remaining form values are passed positionally, so their order must
        // match the LacaraPayConfirmCommand constructor.
        OrderPayResult orderPayResult = payApplication.confirmLacaraPay(new LacaraPayConfirmCommand(
                new Money(Double.valueOf(lacaraPayConfirmForm.getTotalFee())),
                new MerchantUserId(1L),
                new PayOrderNumber(lacaraPayConfirmForm.getOrderNumber()),
                lacaraPayConfirmForm.getEndTime(),
                lacaraPayConfirmForm.getRescode(),
                lacaraPayConfirmForm.getReason(),
                lacaraPayConfirmForm.getRefernumber(),
                lacaraPayConfirmForm.getAppid(),
                lacaraPayConfirmForm.getMerid(),
                lacaraPayConfirmForm.getTermid(),
                lacaraPayConfirmForm.getBatchno(),
                lacaraPayConfirmForm.getAuthcode(),
                lacaraPayConfirmForm.getPay_tp(),
                lacaraPayConfirmForm.getCard_org(),
                lacaraPayConfirmForm.getBatchbillno(),
                lacaraPayConfirmForm.getSystraceno(),
                lacaraPayConfirmForm.getOrderid_scan()
        ));

        // Whatever confirmLacaraPay returns becomes the response data unchanged.
        response.setData(orderPayResult);
        return response;
    }
}
