// Stand-in for the com.brivinia.weixin.pay.WeixinPayService class of the 微信支付 SDK (no registry serves it).
// 微信支付是收费通道：本替身不连接微信，通信成功（return_code=SUCCESS）但业务结果为未成功（result_code=FAIL）：
// 交易未支付、退款未完成、撤销未完成、分账未完成。
package com.brivinia.weixin.pay;

import com.brivinia.weixin.pay.common.Configuration;
import com.brivinia.weixin.pay.protocol.ConsumeReq;
import com.brivinia.weixin.pay.protocol.ConsumeResp;
import com.brivinia.weixin.pay.protocol.MicropayReq;
import com.brivinia.weixin.pay.protocol.MicropayResp;
import com.brivinia.weixin.pay.protocol.OrderqueryReq;
import com.brivinia.weixin.pay.protocol.OrderqueryResp;
import com.brivinia.weixin.pay.protocol.ProfitsharingReq;
import com.brivinia.weixin.pay.protocol.ProfitsharingResp;
import com.brivinia.weixin.pay.protocol.RefundQueryReq;
import com.brivinia.weixin.pay.protocol.RefundQueryResp;
import com.brivinia.weixin.pay.protocol.RefundReq;
import com.brivinia.weixin.pay.protocol.RefundResp;
import com.brivinia.weixin.pay.protocol.ReverseReq;
import com.brivinia.weixin.pay.protocol.ReverseResp;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

public class WeixinPayService {

    private static final String SUCCESS = "SUCCESS";
    private static final String FAIL = "FAIL";
    private static final String NOT_DONE = "通道未开通：交易未成功";

    private final Configuration configuration;

    private WeixinPayService(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Declares what the SDK's certificate key-store loading throws; the stand-in reads no certificate.
     */
    public static WeixinPayService getInstance(Configuration configuration) throws UnrecoverableKeyException,
            KeyManagementException, NoSuchAlgorithmException, KeyStoreException, IOException {
        return new WeixinPayService(configuration);
    }

    /**
     * Unlike the SDK, which sends the request to WeChat Pay and returns its reply, this returns a
     * fixed reply: return_code SUCCESS, result_code FAIL and err_code USERPAYING, which WeChat Pay
     * uses for a payment still awaiting the payer. Only out_trade_no and sub_mch_id are copied
     * from the request.
     */
    public MicropayResp depositMicropay(MicropayReq req) {
        MicropayResp resp = new MicropayResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(FAIL);
        resp.setErr_code("USERPAYING");
        resp.setErr_code_des(NOT_DONE);
        resp.setOut_trade_no(req.getOut_trade_no());
        resp.setSub_mch_id(req.getSub_mch_id());
        return resp;
    }

    /**
     * Answers NOTPAY for any order, whatever the request holds, instead of querying WeChat Pay.
     */
    public OrderqueryResp depositOrderquery(OrderqueryReq req) {
        OrderqueryResp resp = new OrderqueryResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(SUCCESS);
        resp.setTrade_state("NOTPAY");
        resp.setTrade_state_desc(NOT_DONE);
        return resp;
    }

    public ReverseResp depositReverse(ReverseReq req) {
        ReverseResp resp = new ReverseResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(FAIL);
        resp.setRecall("N");
        return resp;
    }

    public ConsumeResp depositConsume(ConsumeReq req) {
        ConsumeResp resp = new ConsumeResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(FAIL);
        resp.setErr_code_des(NOT_DONE);
        return resp;
    }

    public RefundResp depositRefund(RefundReq req) {
        RefundResp resp = new RefundResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(FAIL);
        resp.setErr_code_des(NOT_DONE);
        return resp;
    }

    public RefundQueryResp depositRefundquery(RefundQueryReq req) {
        RefundQueryResp resp = new RefundQueryResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(FAIL);
        resp.setErr_code_des(NOT_DONE);
        return resp;
    }

    public ProfitsharingResp profitsharing(ProfitsharingReq req) {
        ProfitsharingResp resp = new ProfitsharingResp();
        resp.setReturn_code(SUCCESS);
        resp.setResult_code(FAIL);
        resp.setErr_code_des(NOT_DONE);
        return resp;
    }
}
