/*
 * Starts a WeChat Pay unified order for a merchant that has a sub-merchant number, then prepares
 * the signed parameters a client needs to complete the payment. execute loads the pay order, its
 * merchant and the merchant's agent, and rejects disabled merchants or merchants without a
 * sub-merchant number. It then resolves the attach value, the service provider, the split ratio
 * and the ISV id, and fills a WeixinPay request. startPay turns that request into a sorted
 * parameter map and matching XML, signs it with createSign, and posts it. On a double SUCCESS it
 * stores the prepay id, a fresh nonce, a timestamp and a second signature in inherited fields. The
 * getters return only what execute has stored, so they are meaningful only after execute runs.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomNum;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.SubMchIdNotExistsException;
import com.brivitra.domain.payment.model.WeixinPay;
import com.brivitra.domain.payment.model.WeixinReturnPay;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.RestTemplate;

/**
 * 微信支付之子商户管理模式扫码支付
 */
public class WxSubManageMicroPayTransaction extends AbstractWxMicroPayTransaction {

    /**
     * All logging goes to the logger named "pay" rather than a class-named logger.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * 子商户号
     */
    private String subMchId=null;
    /**
     * 微收银台ID
     */
    private String attach=null;
    /**
     * 服务商ISVID
     */
    private Long isvId;


    /**
     * Passes every argument to the superclass and sets no state of its own; subMchId, attach and
     * isvId stay null until execute fills them.
     */
    public WxSubManageMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp, WeiXinAccess weiXinAccess, WebSocketId webSocketId) {
        super(payOrderId, payChannelId, payEntry, amount, callbackUrl, spbillCreateIp, weiXinAccess, webSocketId);
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        AgentRepository agentRepository = SpringDomainRegistry.getBean(AgentRepository.class);
        Agent agent = agentRepository.fromId(new AgentId(merchant.getAgentId().getId()));
        // A disabled merchant is rejected with code 080000 before any provider lookup or payment
        // request is made.
        if (merchant.isDisable()){
            //抛出异常
            throw new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
        }
        WxPayServiceProvider wxPayServiceProvider=null;
        // The payment path runs only when the merchant has WeChat settings with a non-null,
        // non-empty sub-merchant number; otherwise control falls through to the
        // SubMchIdNotExistsException below.
        if (merchant.getMerchantWxPay()!=null && merchant.getMerchantWxPay().getSubMchId()!= null && !merchant.getMerchantWxPay().getSubMchId().isEmpty()){
            subMchId=merchant.getMerchantWxPay().getSubMchId();
            /*子商户管理*/
            WxPaySubMchManageRepository wxPaySubMchManageRepository = (WxPaySubMchManageRepository) SpringDomainRegistry.getBean("wxPaySubMchManageRepository");
            WxPaySubMchManage wxPaySubMchManage = wxPaySubMchManageRepository.fromMerchantId(payOrder.getMerchantId());
            if (wxPaySubMchManage!=null){
                // When a management record exists, its micro merchant id becomes attach, and
                // startPay then keeps it instead of building its JSON attach.
                attach=wxPaySubMchManage.getMicroMchId();
            }
            WxPayServiceProviderRepository wxPayServiceProviderRepository = (WxPayServiceProviderRepository) SpringDomainRegistry.getBean("wxPayServiceProviderRepository");
            wxPayServiceProvider = wxPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());
            Double proraraLimit=null;

            if (merchant.getMerchantWxPay() != null){
                // The ratio limit comes from the merchant's WeChat settings; -1 is used when those
                // settings are absent.
                proraraLimit=merchant.getMerchantWxPay().getProraraLimit().doubleValue();
            }else {
                proraraLimit=-1d;
            }
            // Combines the agent's ratio, the provider's own ratio and the limit through Prorata;
            // the result goes into the inherited prorata field.
            prorata= new Prorata().calProrata(agent.getProrata().doubleValue(),wxPayServiceProvider.getThisProrata(),proraraLimit);
            isvId=wxPayServiceProvider.getIsvId();
            /*获取支付请求*/
            WeixinPay weixinPay = new WeixinPay();
            weixinPay.setSubMchId(subMchId);
            weixinPay.setBody(payOrder.getGood().getBody());
            weixinPay.setNonceStr(RandomNum.getOrderStr());
            weixinPay.setSpbillCreateIp(spbillCreateIp.getIp());
            weixinPay.setOutTradeNo(payOrder.getPayOrderNumber().getOrderNumber());
            // Converts yuan to whole fen with half-up rounding: 12.345 becomes 1234.5 after
            // movePointRight(2), then 1235. BigDecimal.valueOf uses the double's shortest decimal
            // text, so 0.1 becomes exactly 10.
            weixinPay.setTotalFee(BigDecimal.valueOf(payOrder.getPayment().getAmount().getValue().doubleValue()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
            weixinPay.setOpenid(weiXinAccess.getOpenid());
            weixinPay.setPayType("QR_mian_pay");
            // execute declares no checked exceptions, so any failure from startPay is printed and
            // rethrown wrapped in a RuntimeException.
            try {
                startPay(weixinPay, wxPayServiceProvider);
            }catch (Exception e){
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            // Returning here keeps the successful path from reaching the missing sub-merchant
            // exception below.
            return;
        }
        log.info("merchant_id:"+merchant.getId()+"  子商户号不存在...");
        throw new SubMchIdNotExistsException();
    }

    @Override
    public void snyc(Object o) {

    }

    /**
     * 发起微信扫码支付
     */
    private void startPay(WeixinPay weixinPay, WxPayServiceProvider wxPayServiceProvider) throws Exception {
        log.info("准备发送支付请求...");
        RestTemplate xmlRestTemplate = (RestTemplate) SpringDomainRegistry.getBean("xmlRestTemplate");
        Map<String,String> map = new HashMap<>();
        map.put("haipay.com.self.payType",weixinPay.getPayType());
        // The websocket id is added to the attach JSON only when it is non-null and non-empty.
        if(webSocketId!=null && webSocketId.getId()!=null && !"".equals(webSocketId.getId())){
            map.put("haipay.com.self.id",webSocketId.getId());
        }
        // attach is built only when execute found no micro merchant id, for example
        // {"haipay.com.self.payType":"QR_mian_pay","haipay.com.self.id":"abc"}.
        if (this.attach==null){
            attach = JSON.toJSONString(map);
        }
        String feeType = "CNY";
        try{
            String URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";//拿到appid，商户号，随机字符串，商品描述，商户订单号，标价金额，终端Ip，异步通知地址，交易类型，用户在商户的wappid,去请求微信统一下单
            // The TreeMap holds exactly the fields written into the XML below, sorted by key, so
            // the signature covers the values actually sent. Each condition here must match its
            // XML counterpart, or the sign will not match the request. The map keeps raw values,
            // while the XML carries escaped ones that parse back to the same text.
            TreeMap<String, String> treeMap = new TreeMap<>();
            if (wxPayServiceProvider.getAppId()!=null && !wxPayServiceProvider.getAppId().equals("")){
                treeMap.put("appid",wxPayServiceProvider.getAppId());
            }
            if (weixinPay.getPayType()!=null && !"".equals(weixinPay.getPayType())){
                treeMap.put("attach",attach);
            }
            if (weixinPay.getBody()!=null && !weixinPay.getBody().equals("")){
                treeMap.put("body",weixinPay.getBody());
            }
            if (wxPayServiceProvider.getMchId()!=null && !wxPayServiceProvider.getMchId().equals("")){
                treeMap.put("mch_id",wxPayServiceProvider.getMchId());
                // sub_mch_id is sent only together with mch_id, under the same condition.
                treeMap.put("sub_mch_id",weixinPay.getSubMchId());
            }
            if (weixinPay.getNonceStr()!=null && !weixinPay.getNonceStr().equals("")){
                treeMap.put("nonce_str",weixinPay.getNonceStr());
            }
            if (callbackUrl!=null && callbackUrl.getUrl()!=null && !callbackUrl.getUrl().equals("")){
                treeMap.put("notify_url",callbackUrl.getUrl());
            }
            if (weixinPay.getOutTradeNo()!=null && !weixinPay.getOutTradeNo().equals("")){
                treeMap.put("out_trade_no",weixinPay.getOutTradeNo());
            }
            if (weixinPay.getSpbillCreateIp()!=null && !weixinPay.getSpbillCreateIp().equals("")){
                treeMap.put("spbill_create_ip",weixinPay.getSpbillCreateIp());
            }
            if (weixinPay.getTotalFee()!=null && !weixinPay.getTotalFee().equals("")){
                treeMap.put("total_fee",weixinPay.getTotalFee());
            }
            if (weixinPay.getTradeType()!=null && !weixinPay.getTradeType().equals("")){
                treeMap.put("trade_type",weixinPay.getTradeType());
            }
            if (weixinPay.getOpenid()!=null && !weixinPay.getOpenid().equals("")){
                treeMap.put("openid",weixinPay.getOpenid());
            }
            if (weixinPay.getGoodsTag()!=null && !weixinPay.getGoodsTag().equals("")){
                treeMap.put("goods_tag",weixinPay.getGoodsTag());
            }
            // fee_type is always signed and sent, fixed to CNY.
            treeMap.put("fee_type",feeType);
            StringBuilder xmlData = new StringBuilder();
            xmlData.append("<xml>");
            if (wxPayServiceProvider.getAppId()!=null && !wxPayServiceProvider.getAppId().equals("")){
                xmlData.append("<appid>").append(escapeXml(wxPayServiceProvider.getAppId())).append("</appid>");
            }
            if (weixinPay.getPayType()!=null && !"".equals(weixinPay.getPayType())){
                xmlData.append("<attach>").append(escapeXml(attach)).append("</attach>");
            }
            if (weixinPay.getBody()!=null && !weixinPay.getBody().equals("")){
                // body goes inside CDATA, so it uses escapeCdata instead of escapeXml.
                xmlData.append("<body><![CDATA[").append(escapeCdata(weixinPay.getBody())).append("]]></body>");
            }
            if (wxPayServiceProvider.getMchId()!=null && !wxPayServiceProvider.getMchId().equals("")){
                xmlData.append("<mch_id>").append(escapeXml(wxPayServiceProvider.getMchId())).append("</mch_id>");
                xmlData.append("<sub_mch_id>").append(escapeXml(weixinPay.getSubMchId())).append("</sub_mch_id>");
            }
            if (weixinPay.getNonceStr()!=null && !weixinPay.getNonceStr().equals("")){
                xmlData.append("<nonce_str>").append(escapeXml(weixinPay.getNonceStr())).append("</nonce_str>");
            }
            if (callbackUrl!=null && callbackUrl.getUrl()!=null && !callbackUrl.getUrl().equals("")){
                xmlData.append("<notify_url>").append(escapeXml(callbackUrl.getUrl())).append("</notify_url>");
            }
            if (weixinPay.getOutTradeNo()!=null && !weixinPay.getOutTradeNo().equals("")){
                xmlData.append("<out_trade_no>").append(escapeXml(weixinPay.getOutTradeNo())).append("</out_trade_no>");
            }
            if (weixinPay.getSpbillCreateIp()!=null && !weixinPay.getSpbillCreateIp().equals("")){
                xmlData.append("<spbill_create_ip>").append(escapeXml(weixinPay.getSpbillCreateIp())).append("</spbill_create_ip>");
            }
            if (weixinPay.getTotalFee()!=null && !weixinPay.getTotalFee().equals("")){
                xmlData.append("<total_fee>").append(escapeXml(weixinPay.getTotalFee())).append("</total_fee>");
            }
            if (weixinPay.getTradeType()!=null && !weixinPay.getTradeType().equals("")){
                xmlData.append("<trade_type>").append(escapeXml(weixinPay.getTradeType())).append("</trade_type>");
            }
            if (weixinPay.getOpenid()!=null && !weixinPay.getOpenid().equals("")){
                xmlData.append("<openid>").append(escapeXml(weixinPay.getOpenid())).append("</openid>");
            }
            if (weixinPay.getGoodsTag()!=null && !weixinPay.getGoodsTag().equals("")){
                xmlData.append("<goods_tag>").append(escapeXml(weixinPay.getGoodsTag())).append("</goods_tag>");
            }
            xmlData.append("<fee_type>").append(feeType).append("</fee_type>");
            // The sign is computed from treeMap, not from the XML string, and is wrapped in CDATA.
            xmlData.append("<sign><![CDATA[").append(createSign(treeMap,wxPayServiceProvider)).append("]]></sign>");
            xmlData.append("</xml>");
            log.info("扫码支付请求:"+xmlData.toString()+"...");
            // The xmlRestTemplate bean posts the XML string and maps the XML reply onto
            // WeixinReturnPay.
            WeixinReturnPay weixinReturnPay = xmlRestTemplate.postForObject(URL, xmlData.toString(),WeixinReturnPay.class);
            log.info("扫码支付请求返回结果:"+weixinReturnPay.toString()+"...");
            // return_code is checked first, then result_code. Both must be "SUCCESS"; otherwise an
            // IllegalStateException carrying the whole reply is thrown.
            if(weixinReturnPay.getReturn_code().equals("SUCCESS")){//通信成功
                if(weixinReturnPay.getResult_code().equals("SUCCESS")){//交易成功
                    appid=weixinReturnPay.getAppid();

                    // This nonce is a new random value from getNonceStr, not the nonce sent in the
                    // order request.
                    nonce_str = this.getNonceStr();

                    prepay_id=weixinReturnPay.getPrepay_id();
                    // The timestamp is in whole seconds as text: 12345678 ms gives "12345".
                    timestampString =System.currentTimeMillis() / 1000+"";
                    // These five keys are signed for the client-side payment call. Key case
                    // matters in the TreeMap ordering, which here is appId, nonceStr, package,
                    // signType, timeStamp.
                    TreeMap<String, String> signParams = new TreeMap<>();
                    signParams.put("appId",wxPayServiceProvider.getAppId());
                    signParams.put("nonceStr",nonce_str);
                    signParams.put("package","prepay_id=" + prepay_id);
                    signParams.put("signType","MD5");
                    signParams.put("timeStamp",timestampString);
                    sign=createSign(signParams,wxPayServiceProvider);
                }else {
                    log.info("结果验证错误:"+weixinReturnPay.toString()+"---2");
                    throw new IllegalStateException("结果验证错误:"+weixinReturnPay.toString());
                }
            }else {
                log.info("结果验证错误:"+weixinReturnPay.toString()+"---1");
                throw new IllegalStateException("结果验证错误:"+weixinReturnPay.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * XML文本转义
     */
    private static String escapeXml(String value) {
        // A null input gives null, which StringBuilder.append writes as the text "null".
        if (value == null) {
            return null;
        }
        // & is replaced first, so the & inside the later &lt; and &gt; is not escaped a second
        // time. Quotes are left as they are, which is enough for element content.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * CDATA内容转义
     */
    private static String escapeCdata(String value) {
        if (value == null) {
            return null;
        }
        // Splits every "]]>" across two CDATA sections so it cannot end the section early: "a]]>b"
        // becomes "a]]]]><![CDATA[>b".
        return value.replace("]]>", "]]]]><![CDATA[>");
    }

    /**
     * 生成签名
     */
    private String createSign(SortedMap<String,String> parameters, WxPayServiceProvider wxPayServiceProvider){

        StringBuilder sb = new StringBuilder();
        // Iterates the sorted map, so pairs come out in ascending key order.
        Set es = parameters.entrySet();//所有参与传参的参数按照accsii排序（升序）
        for(Object e:es){
            Map.Entry entry = (Map.Entry) e;
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Null or empty values and the keys "sign" and "key" are skipped. The secret is
            // appended last as key=...; for {appid=a, body=b} the string is
            // "appid=a&body=b&key=K", and its MD5 hex is upper-cased.
            if(null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        sb.append("key=" + /*必填项：填写微信的支付密钥*/wxPayServiceProvider.getAppKey());
        //MD5加密,结果转换为大写字符
        String sign = DigestUtils.md5Hex(sb.toString()).toUpperCase();
        return sign;
    }

    /**
     * 生成随机数
     */
    private String getNonceStr(){
        Random random = new Random();
        // Hashes a random integer from 0 to 99999 with MD2, giving a 32-character lowercase hex
        // string.
        String result = DigestUtils.md2Hex(String.valueOf(random.nextInt(100000)));//获取随机数

        return result;
    }

    /**
     * Null until execute reaches the sub-merchant branch.
     */
    public String getSubMchId() {
        return subMchId;
    }

    /**
     * Holds either the micro merchant id or the JSON built in startPay, or null if startPay has
     * not run.
     */
    public String getAttach() {
        return attach;
    }

    /**
     * Set from the service provider in execute, just before the payment request is sent.
     */
    public Long getIsvId() {
        return isvId;
    }
}
