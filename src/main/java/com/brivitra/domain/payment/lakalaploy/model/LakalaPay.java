/*
 * Carries one payment's amount, entry route and terminal together with the response fields
 * returned for it, such as response code, reference number and trace number. Values are set only
 * through the three constructors and read through getters, since no setters exist, so an instance
 * keeps whatever reference its constructor assigned. Which constructor is used decides which
 * fields are filled, and any field it skips stays null.
 */
package com.brivitra.domain.payment.lakalaploy.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.shared.model.PayEntry;

public class LakalaPay {
    /**
     * Amount is the only field all three constructors set.
     */
    private Money amount;
    //支付途径
    private PayEntry payEntry;
    private Terminal terminal;
    private String endTime;//交易时间
    private String rescode;//响应码
    private String reason;//响应描述
    private String refernumber;//检索号
    private String appid;//微信appid
    private String merid;//商户号，卡联商户号
    private String termid;//终端号
    private String batchno;//批次号
    private String authcode;//授权码
    private String pay_tp;//交易类型
    private String card_org;//发卡机构
    /**
     * Every response field, the transaction time included, is a plain string stored as given, with
     * no parsing or format check here.
     */
    private String batchbillno;//商户订单号
    private String systraceno;//平台流水号
    private String orderid_scan;//渠道订单号

    /**
     * Fills only amount, payEntry and terminal; every response field from endTime to orderid_scan
     * stays null.
     */
    public LakalaPay(Money amount, PayEntry payEntry, Terminal terminal) {
        this.amount = amount;
        this.payEntry = payEntry;
        this.terminal = terminal;
    }
    /**
     * Fills amount and the response fields but leaves payEntry and terminal null, so getPayEntry
     * and getTerminal return null on instances built here.
     */
    public LakalaPay(Money amount, String endTime, String rescode, String reason, String refernumber, String appid, String merid, String termid, String batchno, String authcode, String pay_tp, String card_org, String batchbillno, String systraceno, String orderid_scan) {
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

    public Money getAmount() {
        return amount;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRescode() {
        return rescode;
    }

    public String getReason() {
        return reason;
    }

    public String getRefernumber() {
        return refernumber;
    }

    public String getAppid() {
        return appid;
    }

    public String getMerid() {
        return merid;
    }

    public String getTermid() {
        return termid;
    }

    public String getBatchno() {
        return batchno;
    }

    public String getAuthcode() {
        return authcode;
    }

    /**
     * Getters keep the underscore field names, so pay_tp is read through getPay_tp and
     * orderid_scan through getOrderid_scan.
     */
    public String getPay_tp() {
        return pay_tp;
    }

    public String getCard_org() {
        return card_org;
    }

    public String getBatchbillno() {
        return batchbillno;
    }

    public String getSystraceno() {
        return systraceno;
    }

    public String getOrderid_scan() {
        return orderid_scan;
    }

    /**
     * Sets every field at once; the argument order matches the other constructors, with payEntry
     * and terminal placed between amount and endTime.
     */
    public LakalaPay(Money amount, PayEntry payEntry, Terminal terminal, String endTime, String rescode, String reason, String refernumber, String appid, String merid, String termid, String batchno, String authcode, String pay_tp, String card_org, String batchbillno, String systraceno, String orderid_scan) {
        this.amount = amount;
        this.payEntry = payEntry;
        this.terminal = terminal;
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
