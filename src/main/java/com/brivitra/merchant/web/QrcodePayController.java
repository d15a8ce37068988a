/*
 * Creates payment orders after a payer scans a merchant code, with one JSON endpoint each for
 * Alipay, WeChat and Bestpay. Each handler turns the submitted form into a pay command: the
 * terminal comes from the numeric channel, the amount from totalFee, and an optional WebSocketId
 * from id. The command goes to PayApplication with one target chosen in order: QR code id, then
 * order id, then merchant user id. Alipay and WeChat first require a payer identity stored in the
 * session and throw when it is absent, while Bestpay needs none; the application's result becomes
 * the response data.
 */
package com.brivitra.merchant.web;

import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliMicroPayResult;
import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.bestpay.model.BestPayResult;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.payment.wxpay.model.WxMicroPayResult;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.merchant.form.CreatePayQrcodeOrderForm;
import com.brivitra.merchant.response.Response;
import com.brivitra.payment.application.PayApplication;
import com.brivitra.payment.application.command.AliMicroPayCommand;
import com.brivitra.payment.application.command.BestPayCommand;
import com.brivitra.payment.application.command.WxMicroPayCommand;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivinia.merchant.VO.WeixinToken;
import com.brivinia.merchant.common.RequestUtils;
import com.brivinia.merchant.service.exception.AlipayInfoErrorException;
import com.brivinia.merchant.service.exception.WXPayTokenNotExistsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/qrcode")
public class QrcodePayController {

    @Autowired
    private PayApplication payApplication;


    /**
     * (被扫)创建支付宝支付订单
     */
    @RequestMapping(value = "/create-ali-pay-qrcode-order", produces = "application/json")
    @ResponseBody
    public Response createAliPayQrcodeOrder(
            HttpSession session,
            HttpServletRequest request,
            CreatePayQrcodeOrderForm createPayQrcodeOrderForm
    ) throws Exception {
        // The response starts successful; failures surface only as thrown exceptions, never as a
        // false flag.
        Response response = new Response(true);
        //授权信息查询
        String aliUserId = (String) session.getAttribute("ali-token-userInfo");

        //若为空，则需要重新授权
        if (aliUserId == null || "".equals(aliUserId)) {
            throw new AlipayInfoErrorException("授权信息错误");
        } else {
            //支付宝付款
            AliMicroPayCommand aliMicroPayCommand = new AliMicroPayCommand(
                    PayTerminal.getPayTerminalByCode(Integer.parseInt(createPayQrcodeOrderForm.getChannel())),
                    new Money(Double.valueOf(createPayQrcodeOrderForm.getTotalFee())),
                    new AliUserId(aliUserId),
                    PayEntry.ALIPAY,
                    createPayQrcodeOrderForm.getId() == null ? null : new WebSocketId(createPayQrcodeOrderForm.getId()),
                    createPayQrcodeOrderForm.getNote() == null ? "" : createPayQrcodeOrderForm.getNote()
            );
            //二维码、订单或收银员收款码
            AliMicroPayResult aliMicroPayResult = createPayQrcodeOrderForm.getQrcodeId() != null
                    ? payApplication.aliMicroPay(new QrcodeId(createPayQrcodeOrderForm.getQrcodeId()), aliMicroPayCommand)
                    : createPayQrcodeOrderForm.getOrderId() != null
                    ? payApplication.aliMicroPay(new PayOrderId(createPayQrcodeOrderForm.getOrderId()), aliMicroPayCommand)
                    : payApplication.aliMicroPay(new MerchantUserId(Long.valueOf(createPayQrcodeOrderForm.getUserId())), aliMicroPayCommand);

            response.setData(aliMicroPayResult);
        }
        return response;
    }


    /**
     * (被扫)创建微信支付订单
     */
    @RequestMapping(value = "/create-wx-pay-qrcode-order", produces = "application/json")
    @ResponseBody
    public Response createWXPayQrcodeOrder(
            HttpSession session,
            HttpServletRequest request,
            CreatePayQrcodeOrderForm from
    ) throws Exception {
        Response response = new Response(true);
        //授权信息查询
        WeixinToken weixinToken = (WeixinToken) session.getAttribute("wx-token");
        //若为空，则需要重新授权
        if (weixinToken == null || weixinToken.getOpenid() == null) {
            throw new WXPayTokenNotExistsException();
        } else {
            // Only the openid is set on the access object passed to the command.
            WeiXinAccess weiXinAccess = new WeiXinAccess();
            weiXinAccess.setOpenid(weixinToken.getOpenid());
            WxMicroPayCommand wxMicroPayCommand = new WxMicroPayCommand(
                    PayTerminal.getPayTerminalByCode(Integer.parseInt(from.getChannel())),
                    new Money(Double.valueOf(from.getTotalFee())),
                    weiXinAccess,
                    PayEntry.WXPAY,
                    new SpbillCreateIp(RequestUtils.getRequestIp(request)),
                    from.getId() == null ? null : new WebSocketId(from.getId()),
                    null
            );
            // Same target order as the Alipay handler: QR code id, then order id, then the numeric
            // userId.
            WxMicroPayResult wxMicroPayResult = from.getQrcodeId() != null
                    ? payApplication.wxMicroPay(new QrcodeId(from.getQrcodeId()), wxMicroPayCommand)
                    : from.getOrderId() != null
                    ? payApplication.wxMicroPay(new PayOrderId(from.getOrderId()), wxMicroPayCommand)
                    : payApplication.wxMicroPay(new MerchantUserId(Long.valueOf(from.getUserId())), wxMicroPayCommand);

            response.setData(wxMicroPayResult);
        }
        return response;
    }

    /**
     * 创建翼支付支付订单
     */
    @RequestMapping(value = "/create-bestpay-qrcode-order", produces = "application/json")
    @ResponseBody
    public Response createBestpayQrcodeOrder(
            HttpSession session,
            HttpServletRequest request,
            CreatePayQrcodeOrderForm createPayQrcodeOrderForm
    ) throws Exception {
        // No session check: a Bestpay order is built from the form and the request alone.
        Response response = new Response(true);
        BestPayCommand bestPayCommand = new BestPayCommand(
                PayTerminal.getPayTerminalByCode(Integer.parseInt(createPayQrcodeOrderForm.getChannel())),
                new Money(Double.valueOf(createPayQrcodeOrderForm.getTotalFee())),
                PayEntry.BESTPAY,
                new SpbillCreateIp(RequestUtils.getRequestIp(request)),
                createPayQrcodeOrderForm.getNote(),
                createPayQrcodeOrderForm.getId() == null ? null : new WebSocketId(createPayQrcodeOrderForm.getId())
        );
        // Same target order as the other handlers; a form with none of qrcodeId, orderId or a
        // numeric userId throws here.
        BestPayResult bestPayResult = createPayQrcodeOrderForm.getQrcodeId() != null
                ? payApplication.bestPayCommit(new QrcodeId(createPayQrcodeOrderForm.getQrcodeId()), bestPayCommand)
                : createPayQrcodeOrderForm.getOrderId() != null
                ? payApplication.bestPayCommit(new PayOrderId(createPayQrcodeOrderForm.getOrderId()), bestPayCommand)
                : payApplication.bestPayCommit(new MerchantUserId(Long.valueOf(createPayQrcodeOrderForm.getUserId())), bestPayCommand);
        response.setData(bestPayResult);
        return response;
    }
}
