/*
 * Prepares a WeChat JS payment for a pay order through the poly client and stores the returned
 * payment parameters in fields inherited from the parent transaction. execute loads the pay order,
 * looks up the signing record for its merchant and channel, and rejects a disabled merchant. It
 * then fills the request and passes it to jsPay with a client built from the record's secret. The
 * total fee is the amount times 100, rounded half up to an integer, so 0.125 becomes 12.5 and then
 * 13. jsPay rejects any response that fails its status checks and parses pay_info into appid,
 * timestamp, nonce, prepay id and sign.
 */
package com.brivitra.domain.payment.service.pay.xingye.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.polypay.xingye.request.PolyWeiXinJsPayRequest;
import com.brivitra.polypay.xingye.response.WeiXinJsPayResponse;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XingYeWxMicroPayTransaction extends AbstractWxMicroPayTransaction{

    private static final Logger log = LoggerFactory.getLogger("pay");

    //用户标识
    private String customerAppId;
    //密钥
    private String customerKey;

    /**
     * Merchant number taken from the signing record on each execute call and sent as the request's
     * mch_id.
     */
    private String mch_id;

    public XingYeWxMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp, WeiXinAccess weiXinAccess, WebSocketId webSocketId) {
        super(payOrderId, payChannelId, payEntry, amount, callbackUrl, spbillCreateIp, weiXinAccess, webSocketId);
    }

    @Override
    public void execute() {
        // Repositories are fetched from the Spring registry by bean name, so execute only works
        // once that registry holds these beans.
        PayOrderRepository payOrderRepository = (PayOrderRepository)SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

        XingYeSignRepository xingYeSignRepository = (XingYeSignRepository)SpringDomainRegistry.getBean("xingYeSignRepository");
        // The signing record is keyed by both merchant and pay channel; a missing record stops the
        // payment with code 080000 before any request is built.
        XingYeSign xingYeSign = xingYeSignRepository.fromMerchantId(payOrder.getMerchantId(),getPayChannelId());
        if (xingYeSign == null){
            throw new BaseException("080000", "获取签约信息失败");
        }
        MerchantRepository merchantRepository=(MerchantRepository)SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant=merchantRepository.fromId(payOrder.getMerchantId());
        // A disabled merchant is refused before credentials are read or the remote call is made.
        if(merchant.isDisable()){
            throw new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
        }
        customerAppId = xingYeSign.getCustomerAppId();
        customerKey = xingYeSign.getCustomerSecret();
        mch_id = xingYeSign.getMch_id();
        //实例化PolyWeiXinJsPayRequest
        PolyWeiXinJsPayRequest polyWeiXinJsPayRequest = new PolyWeiXinJsPayRequest();
        //设置appId
        polyWeiXinJsPayRequest.setAppId(customerAppId);
        //设置商号
        polyWeiXinJsPayRequest.setMch_id(mch_id);
        //是否返回原始数据，设1时返回原始码
        polyWeiXinJsPayRequest.setIs_raw("1");
        //设置订单号
        polyWeiXinJsPayRequest.setMch_order_number(payOrder.getPayOrderNumber().getOrderNumber());
        //设置扩展信息，如商户号、安卓设备号
        polyWeiXinJsPayRequest.setDevice_info(null);
        //订单描述
        polyWeiXinJsPayRequest.setBody(payOrder.getGood().getBody());
        //设置用户微信OPENID
        polyWeiXinJsPayRequest.setSub_openid(getWeiXinAccess().getOpenid());
        //附加数据
        if(payOrder.getPayment().getAttach() != null){
            // An attach value already on the payment is passed through unchanged; only when it is
            // null is a JSON map built here.
            polyWeiXinJsPayRequest.setAttach(payOrder.getPayment().getAttach());
        }else {
            //附加数据
            Map<String , String> map = new HashMap<>();
            // The generated attach always carries the payType entry and gains an id entry only for
            // a non-empty websocket id, so the JSON has one or two keys.
            map.put("haipay.com.self.payType", "QR_mian_pay");
            if(webSocketId != null && webSocketId.getId() != null && !"".equals(webSocketId.getId())){
                map.put("haipay.com.self.id",webSocketId.getId());
            }
            polyWeiXinJsPayRequest.setAttach(JSON.toJSONString(map));
        }
        //设置交易金额
        polyWeiXinJsPayRequest.setTotal_fee( new BigDecimal((payOrder.getPayment().getAmount().getValue()*100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        //设置异步通知地址
        polyWeiXinJsPayRequest.setNotify_url(this.getCallbackUrl().getUrl());
        //设置同步通知地址
        polyWeiXinJsPayRequest.setCallback_url(null);
        //交易起始时间(系统时间)
        polyWeiXinJsPayRequest.setTime_start(null);
        //订单失效时间
        polyWeiXinJsPayRequest.setTime_expire(null);
        //商品优惠标识
        polyWeiXinJsPayRequest.setGoods_tag(null);
        //是否能使用信用卡支付（1许用0不许用）
        polyWeiXinJsPayRequest.setLimit_credit_pay("0");
        //实例化PolyClient
        PolyClient polyClient = new PolyModelClient(customerKey);
        // jsPay either throws or fills the inherited pay parameters; execute adds nothing after
        // it, so a normal return means the parameters are set.
        jsPay(polyClient,polyWeiXinJsPayRequest);
    }

    /**
     * Left as a no-op, so sync calls on this transaction change nothing.
     */
    @Override
    public void snyc(Object o) {

    }

    /**
     * Checks run in order: null response, isSuccess equal to "T", status "0", result_code "0", and
     * non-null pay_info. Each failure logs and throws code 080000; the middle three checks pass on
     * the response's own message.
     */
    private void jsPay(PolyClient polyClient, PolyWeiXinJsPayRequest polyWeiXinJsPayRequest) throws BaseException {
        log.info("银行扫码支付请求：" + polyWeiXinJsPayRequest.toString() + "...");
        //调用接口
        WeiXinJsPayResponse weiXinJsPayResponse = polyClient.execute(polyWeiXinJsPayRequest);
        if (weiXinJsPayResponse == null) {
            log.info("weiXinJsPayResponse is null ...");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        log.info("银行扫码支付返回：" + weiXinJsPayResponse.toString() + "...");
        //校验返回报文
        if(!"T".equals(weiXinJsPayResponse.getIsSuccess())){
            log.info(weiXinJsPayResponse.getErrorMsg());
            throw new BaseException("080000", weiXinJsPayResponse.getErrorMsg());
        }
        //校验返回报文
        if(!"0".equals(weiXinJsPayResponse.getStatus())){
            log.info(weiXinJsPayResponse.getMessage());
            throw new BaseException("080000", weiXinJsPayResponse.getMessage());
        }
        if(!"0".equals(weiXinJsPayResponse.getResult_code())){
            log.info(weiXinJsPayResponse.getErr_msg());
            throw new BaseException("080000", weiXinJsPayResponse.getErr_msg());
        }
        if(weiXinJsPayResponse.getPay_info() == null){
            log.info("系统异常，请稍后再试");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        try {
            // pay_info is JSON whose package value carries a "prepay_id=" prefix, which is
            // stripped, so "prepay_id=wx1" yields "wx1". A parse error, a missing package key or a
            // non-string value ends in the catch below. Other missing keys just leave the field
            // null.
            JSONObject json = JSON.parseObject(weiXinJsPayResponse.getPay_info());
            appid = (String) json.get("appId");
            timestampString = (String) json.get("timeStamp");
            nonce_str = (String) json.get("nonceStr");
            prepay_id = ((String)json.get("package")).replace("prepay_id=","");
            sign = (String) json.get("paySign");
        } catch (Exception e) {
            e.printStackTrace();
            throw new BaseException("080000", "参数异常，请稍后再试");
        }
    }

}
