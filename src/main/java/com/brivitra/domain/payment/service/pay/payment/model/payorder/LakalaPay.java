package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The generated constructor takes all eighteen fields in declaration order. It sits beside the two
 * partial constructors below, which have different arities and so do not clash with it.
 */
@AllArgsConstructor
@Getter
public class LakalaPay {

    //支付交易付款金额,微信是单位为分。
    private Money amount;

    private PayEntry payEntry;

    private Terminal terminal;

    //完成时间，格式：yyyyMMddhhmmss
    private String endTime;

    //响应码，此处为‘00’表示成功，其它表示失败。
    private String rescode;

    //错误或异常描述信息。
    private String reason;

    //该交易在支付宝系统中的交易流水号。
    private String refernumber;

    //微信 平台返回应用ID。
    private String appid;

    //微信 平台返回的商户号。
    private String merid;

    //微信 平台返回的终端号。
    private String termid;

    //微信 平台返回的批次号。
    private String batchno;

    //微信 平台返回的授权码。
    private String authcode;

    /**
     * 支付类型,示例值
     * WXPAY 微信 支付
     * ALIPAY 支付宝
     * CCB（中国建行）
     * REALCARD（工商卡）
     * PAYPASS（工商 Paypass 卡）
     * BESTPAY（翼支付）
     * ETCPAY（易建联通 eTCchip 卡）
     * DYB（附一百）
     * YL（银联二维码）
     * DOCA（居卡通 CPU）
     * DOKA（居卡通 M1）
     * YHK（银行卡刷卡支付）
     * SWPAY（收未付模式）
     * AE（美国运通）
     */
    private String pay_tp;

    //微信 平台返回的卡组织代码信息。
    private String card_org;

    //该交易在微信 平台的交易流水号。
    private String batchbillno;

    //微信 平台返回的终端流水号。
    private String systraceno;

    //拉卡拉流水号。
    private String orderid_scan;

    /**
     * Request-side constructor: it sets only the amount, entry and terminal, and every response
     * field stays null.
     */
    public LakalaPay(Money amount, PayEntry payEntry, Terminal terminal) {
        this.amount = amount;
        this.payEntry = payEntry;
        this.terminal = terminal;
    }

    /**
     * Response-side constructor: payEntry and terminal stay null. Every argument after amount is a
     * String, so two swapped arguments still compile.
     */
    public LakalaPay(Money amount, String endTime, String rescode, String reason, String refernumber, String appid,
            String merid, String termid, String batchno, String authcode, String pay_tp, String card_org,
            String batchbillno, String systraceno, String orderid_scan) {
        this.amount = amount;
        this.endTime = endTime;
        this.rescode = rescode;
        this.reason = reason;
        this.refernumber = refernumber;
        this.appid = appid;
        this.merid = merid;
        this.termid = termid;
        this.batchno = batchno;
        this.authcode = authcode;
        this.pay_tp = pay_tp;
        this.card_org = card_org;
        this.batchbillno = batchbillno;
        this.systraceno = systraceno;
        this.orderid_scan = orderid_scan;
    }
}
