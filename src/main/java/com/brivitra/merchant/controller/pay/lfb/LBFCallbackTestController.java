/*
 * Serves four fixed responses for callback testing: order query, create, refund and confirm. Each
 * method builds a fresh response object from literal values and returns it as the response body.
 * None of them reads the request or calls any other service.
 */
package com.brivitra.merchant.controller.pay.lfb;

import com.brivitra.payment.application.LBFPayApplication;
import com.brivitra.polypay.lbf.response.LBFOrderConfirmResponse;
import com.brivitra.polypay.lbf.response.LBFOrderCreateResponse;
import com.brivitra.polypay.lbf.response.LBFOrderQueryResponse;
import com.brivitra.polypay.lbf.response.LBFOrderRefundResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 回调测试
 */
@Controller
public class LBFCallbackTestController {

    @Autowired
    private LBFPayApplication lbfPayApplication;

    /**
     * There is no class-level prefix and no method restriction, so any HTTP method on this exact
     * path returns the same object.
     */
    @RequestMapping("/lebaifen/order/query")
    @ResponseBody
    public LBFOrderQueryResponse test() {
        LBFOrderQueryResponse lbfOrderQueryResponse=new LBFOrderQueryResponse();
        // All values are strings, amounts and counts included. The contract code matches the other
        // three replies and the order id matches the create and refund replies, so a test can
        // follow one order across them.
        lbfOrderQueryResponse.setMerId("666");
        lbfOrderQueryResponse.setMerName("测试");
        lbfOrderQueryResponse.setMerAbbr("测试");
        lbfOrderQueryResponse.setContractsCode("CJKJ110110110110");
        lbfOrderQueryResponse.setRespCode("0000");
        lbfOrderQueryResponse.setRespMsg("3");
        lbfOrderQueryResponse.setContractsState("0");
        lbfOrderQueryResponse.setOrderId("lbf11011011011011101101");
        lbfOrderQueryResponse.setSumAmount("555");
        lbfOrderQueryResponse.setSumTerms("2");
        lbfOrderQueryResponse.setRemainAmount("655");
        lbfOrderQueryResponse.setValueAdded("66");
        lbfOrderQueryResponse.setReceipt("1");
        lbfOrderQueryResponse.setRate("10");
        lbfOrderQueryResponse.setIsSuccess("T");
        return lbfOrderQueryResponse;
    }

    @RequestMapping("/lebaifen/order/create")
    @ResponseBody
    public LBFOrderCreateResponse test1() {
        // Carries the same field set and values as the query reply, so a create test sees the same
        // order that a later query reports.
        LBFOrderCreateResponse lbfOrderCreateResponse=new LBFOrderCreateResponse();
        lbfOrderCreateResponse.setMerId("666");
        lbfOrderCreateResponse.setMerName("测试");
        lbfOrderCreateResponse.setMerAbbr("测试");
        lbfOrderCreateResponse.setContractsCode("CJKJ110110110110");
        lbfOrderCreateResponse.setRespCode("0000");
        lbfOrderCreateResponse.setRespMsg("3");
        lbfOrderCreateResponse.setContractsState("0");
        lbfOrderCreateResponse.setOrderId("lbf11011011011011101101");
        lbfOrderCreateResponse.setSumAmount("555");
        lbfOrderCreateResponse.setSumTerms("2");
        lbfOrderCreateResponse.setRemainAmount("655");
        lbfOrderCreateResponse.setValueAdded("66");
        lbfOrderCreateResponse.setReceipt("1");
        lbfOrderCreateResponse.setRate("10");
        lbfOrderCreateResponse.setIsSuccess("T");
        return lbfOrderCreateResponse;
    }

    @RequestMapping("/lebaifen/order/refund")
    @ResponseBody
    public LBFOrderRefundResponse test2() {
        // Adds a refund state and amount. It omits the contract state and the sum, remaining
        // amount, terms, value-added, receipt and rate fields of the order replies.
        LBFOrderRefundResponse lbfOrderRefundResponse=new LBFOrderRefundResponse();
        lbfOrderRefundResponse.setMerId("666");
        lbfOrderRefundResponse.setMerName("测试");
        lbfOrderRefundResponse.setMerAbbr("测试");
        lbfOrderRefundResponse.setContractsCode("CJKJ110110110110");
        lbfOrderRefundResponse.setRespCode("0000");
        lbfOrderRefundResponse.setRespMsg("3");
        lbfOrderRefundResponse.setOrderId("lbf11011011011011101101");
        lbfOrderRefundResponse.setState("1");
        lbfOrderRefundResponse.setAmount("100");
        lbfOrderRefundResponse.setIsSuccess("T");
        return lbfOrderRefundResponse;
    }

    @RequestMapping("/lebaifen/order/confirm")
    @ResponseBody
    public LBFOrderConfirmResponse test3() {
        // Holds only the merchant details, the contract code, the response code and message and
        // the success flag; it has no order id and no amounts.
        LBFOrderConfirmResponse lbfOrderConfirmResponse=new LBFOrderConfirmResponse();
        lbfOrderConfirmResponse.setMerId("666");
        lbfOrderConfirmResponse.setMerName("测试");
        lbfOrderConfirmResponse.setMerAbbr("测试");
        lbfOrderConfirmResponse.setContractsCode("CJKJ110110110110");
        lbfOrderConfirmResponse.setRespCode("0000");
        lbfOrderConfirmResponse.setRespMsg("3");
        lbfOrderConfirmResponse.setIsSuccess("T");
        return lbfOrderConfirmResponse;
    }
}
